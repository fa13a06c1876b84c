{"products":[
{"uid":"4","name":"four.png","url":"market://details?id=com.example.four","appname":"Four","icontype":"1"},
{"uid":"2","name":"two.png","url":"market://details?id=com.example.two","appname":"Two","icontype":"1"},
{"uid":"3","name":"three.png","url":"market://details?id=com.example.three","appname":"Three","icontype":"2"},
{"uid":"1","name":"one.png","url":"market://details?id=com.example.one","appname":"One","icontype":"1"},
{"uid":"5","name":"own.png","url":"market://details?id=com.myphotomusicplayer.allsongplayerforandroid","appname":"Own","icontype":"1"},
{"uid":"6","name":"six.png","url":"market://details?id=com.example.six","appname":"Six","icontype":"1"}
]}
