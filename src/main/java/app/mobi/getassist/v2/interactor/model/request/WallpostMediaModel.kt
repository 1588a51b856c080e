package app.mobi.getassist.v2.interactor.model.request

import android.net.Uri

/**
 * Strings start empty and sizes at 0.0; only fileUri and filePassword start null.
 */
class WallpostMediaModel(){
    var sizeMb = 0.0
    var sizeKb = 0.0
    var guid = ""
    var fileName = ""
    var fileSourcePath = ""
    var fileOutputPath = ""
    var fileExtension = ""
    var fileType = ""
    var fileUri: Uri? = null
    var filePassword:String? = null
}
