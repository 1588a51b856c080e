/*
 * Tapping the post text hands that text to LinkHandler. If LinkHandler reports a clicked user-name
 * link, a request is built with the current user id and the activity makes its cross-user API
 * call.
 */
package app.mobi.getassist

import android.view.View

import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.utils.LinkHandler
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest

class PostContentDetailsClickListener(val activity: PostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val crossUserListener: LinkHandler.CrossUserListener =
            object : LinkHandler.CrossUserListener {
                override fun onLinkClicked(userName: String?) {
                    val request = GetUserDataForCommunityRequest(
                        CommonConstants.getUserid(activity),
                        userName!!
                    )
                    activity.crossUserApiCall(request)
                }
            }

        LinkHandler.handle(
            activity, activity.postContentDetails!!.text.toString(),
            crossUserListener
        )
    }
}
