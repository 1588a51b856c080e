/*
 * Fills a GaDialog builder that asks to enable an inactive community chat, with a visible title, a
 * message, an Enable button and a Cancel button. Enable passes the chat group's id to the
 * activity's enableChatForCommunity, which reopens the chat on success; Cancel gets only its text
 * here.
 */
package app.mobi.getassist.v2.ui.chat

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog

internal class EnableCommunityDialogBuilder(
    private val activity: ActiveChatListingActivity,
    private val chatGroup: ChatGroups
) : Function1<GaDialog.Builder, Unit> {

    override fun invoke(builder: GaDialog.Builder) {
        builder.showTitle = true
        builder.setTitle(activity.resources.getString(R.string.enable_community))

        builder.setMessage(activity.resources.getString(R.string.enable_community_msg))

        builder.setPositiveButtonText(activity.resources.getString(R.string.enable))
        builder.setPositiveListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.enableChatForCommunity(chatGroup.groupId!!)
            }
        })

        builder.setNegativeButtonText(activity.resources.getString(R.string.cancel))
    }
}
