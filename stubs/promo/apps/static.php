{
 "data": [
  {
   "AppName": "Photo Filter Effects",
   "PkgName": "com.ralvitix.prisam.filter.effect.app",
   "AppDescreption": "This app itself",
   "AppIcon": "${server}/icons/purple.png"
  },
  {
   "AppName": "Sketch Book",
   "PkgName": "com.example.sketchbook",
   "AppDescreption": "Draw and paint on your photos",
   "AppIcon": "${server}/icons/red.png"
  },
  {
   "AppName": "Sticker Fun",
   "PkgName": "com.example.stickers",
   "AppDescreption": "Stickers for every picture",
   "AppIcon": "${server}/icons/blue.png"
  }
 ]
}
