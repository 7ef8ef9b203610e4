{
 "data": [
  {
   "AppName": "Sketch Book",
   "PkgName": "com.example.sketchbook",
   "AppDescreption": "Draw and paint on your photos",
   "AppIcon": "${server}/icons/red.png"
  },
  {
   "AppName": "Collage Maker",
   "PkgName": "com.example.collage",
   "AppDescreption": "Put photos together in a grid",
   "AppIcon": "${server}/icons/green.png"
  },
  {
   "AppName": "Sticker Fun",
   "PkgName": "com.example.stickers",
   "AppDescreption": "Stickers for every picture",
   "AppIcon": "${server}/icons/blue.png"
  },
  {
   "AppName": "Photo Filter Effects",
   "PkgName": "com.ralvitix.prisam.filter.effect.app",
   "AppDescreption": "This app itself",
   "AppIcon": "${server}/icons/purple.png"
  }
 ]
}
