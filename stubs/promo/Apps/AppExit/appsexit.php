{
 "data": [
  {
   "AppName": "Collage Maker",
   "PkgName": "com.example.collage",
   "AppDescreption": "Put photos together in a grid",
   "AppIcon": "${server}/icons/green.png"
  },
  {
   "AppName": "Photo Filter Effects",
   "PkgName": "com.ralvitix.prisam.filter.effect.app",
   "AppDescreption": "This app itself",
   "AppIcon": "${server}/icons/purple.png"
  },
  {
   "AppName": "Sticker Fun",
   "PkgName": "com.example.stickers",
   "AppDescreption": "Stickers for every picture",
   "AppIcon": "${server}/icons/blue.png"
  }
 ]
}
