package app.mobi.getassist.customuicontrols

import android.view.View
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.utils.LinkHandler
import app.mobi.getassist.v2.interactor.model.request.GetUserDataForCommunityRequest

internal class WebLinkClickListener(private val alert: EventDetailsDialogAlert) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The webpage text is passed as displayed. If the view is null, the string becomes "null".
        LinkHandler.handle(alert.mContext,
                alert.eventWebpageTxt?.text.toString(), object: LinkHandler.CrossUserListener {
            override fun onLinkClicked(link: String?) {
                val userId = CommonConstants.getUserid(alert.mContext)
                // The link must not be null. The lookup runs for the current user.
                alert.crossUserApiCall(GetUserDataForCommunityRequest(userId, link!!))
            }
        })
    }
}
