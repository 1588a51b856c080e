/*
 * Mutable holder for a wall post in progress: a state, a string-keyed map of media models, up to
 * two SaveGrapevinePostRequest payloads with a flag for the second call, and an upload id,
 * percentage and string tags that start at zero or empty.
 */
package app.mobi.getassist.v2.interactor.model.request

import app.mobi.getassist.v2.interactor.model.response.WallPostProgressModel
import app.mobi.getassist.ws.request.SaveGrapevinePostRequest
import java.util.HashMap

class WallPostRequestData(){
  /**
   * Being lateinit, reading state before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var  state: WallPostProgressModel.STATE
  var mediaDataModel: HashMap<String, WallpostMediaModel>?=null
  var requestDataFirst: SaveGrapevinePostRequest?=null
  var requestDataSecond: SaveGrapevinePostRequest?=null
  var fileUploadId: Int = 0
    var percentage: Float = 0F
  var hasSecondRestCall: Boolean = false
  var mediaType = ""
    var lable = ""
    var guid = ""
    var postType = ""

  // Setter calls in the Java form that CreateWallPostActivity makes.
  @JvmName("putMediaDataModel") fun setMediaDataModel(value: HashMap<String, WallpostMediaModel>?) { mediaDataModel = value }
  @JvmName("putRequestDataFirst") fun setRequestDataFirst(value: SaveGrapevinePostRequest?) { requestDataFirst = value }
  @JvmName("putRequestDataSecond") fun setRequestDataSecond(value: SaveGrapevinePostRequest?) { requestDataSecond = value }
  @JvmName("putFileUploadId") fun setFileUploadId(value: Int) { fileUploadId = value }
  @JvmName("putHasSecondRestCall") fun setHasSecondRestCall(value: Boolean) { hasSecondRestCall = value }
  @JvmName("putGuid") fun setGuid(value: String) { guid = value }
  @JvmName("putPostType") fun setPostType(value: String) { postType = value }
}
