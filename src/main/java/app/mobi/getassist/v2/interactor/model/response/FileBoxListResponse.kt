/*
 * Groups video, image, document and locked-document lists, where lockFileList reuses
 * DocumentFileBox and any absent list stays null.
 */
package app.mobi.getassist.v2.interactor.model.response

import java.util.ArrayList

data class FileBoxListResponse(
    val videoList: ArrayList<VideoFileBox>? = null,
    val imageList: ArrayList<ImageFileBox>? = null,
    val fileList: ArrayList<DocumentFileBox>? = null,
    val lockFileList: ArrayList<DocumentFileBox>? = null
)
