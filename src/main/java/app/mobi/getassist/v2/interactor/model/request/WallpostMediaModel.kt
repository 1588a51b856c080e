/*
 * Mutable description of one media file for a wall post: sizes in MB and KB, which nothing here
 * keeps consistent, plus name, paths, extension, type and an optional Uri and password.
 */
package app.mobi.getassist.v2.interactor.model.request

import android.net.Uri

class WallpostMediaModel(){
    var sizeMb = 0.0
    var sizeKb = 0.0
    var guid = ""
    var fileName = ""
    var fileSourcePath = ""
    var fileOutputPath = ""
    var fileExtension = ""
    var fileType = ""
    /**
     * fileUri and filePassword start null and, unlike the fields above, have no put function.
     */
    var fileUri: Uri? = null
    var filePassword:String? = null

    // Setter calls in the Java form that CreateWallPostActivity makes.
    @JvmName("putSizeMb") fun setSizeMb(value: Double) { sizeMb = value }
    @JvmName("putSizeKb") fun setSizeKb(value: Double) { sizeKb = value }
    @JvmName("putGuid") fun setGuid(value: String) { guid = value }
    @JvmName("putFileName") fun setFileName(value: String) { fileName = value }
    @JvmName("putFileSourcePath") fun setFileSourcePath(value: String) { fileSourcePath = value }
    @JvmName("putFileOutputPath") fun setFileOutputPath(value: String) { fileOutputPath = value }
    @JvmName("putFileExtension") fun setFileExtension(value: String) { fileExtension = value }
    @JvmName("putFileType") fun setFileType(value: String) { fileType = value }
}
