/*
 * Applies one group access event to the community detail screen, and only for users who are not
 * admins. Events for other groups are dropped. Depending on the type, it shows a disable dialog,
 * marks the group archived (isArchive 300), or marks it restored (isArchive 100). Archiving shows
 * the archive icon and hides the name edit icon, and restoring reverses both. It also acts as the
 * OnGroupAccessHost that DisableChatDialogConfigurer receives.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import org.json.JSONObject

internal class GroupAccessRunnable(private val listener: GroupAccessListener,
                          private val data: Any) : Runnable, OnGroupAccessHost {

    /**
     * Exposes the listener, and through it the activity, to whatever receives this host.
     */
    override val parent get() = listener

    override fun run() {
        val json = data as JSONObject
        // getString throws a JSONException when "type" is absent, so an event without a type ends
        // run here.
        val type = json.getString("type")
        // Events whose groupId does not equal the open screen's groupId end here.
        if (json.optString("groupId") != listener.activity.groupId) return
        if (type == "GROUP_DISABLE" && !listener.activity.isAdmin) {
            GaDialog.Builder(listener.activity, DisableChatDialogConfigurer(this)).build().show()
        }else if (type == "GROUP_ARCHIVE" && !listener.activity.isAdmin){
            listener.activity.isArchive=300
            // If bindView is null, the icons are left alone, but isArchive has already been
            // updated.
            listener.activity.bindView?.apply {
                chatCommunityArchiveIcon.visible()
                groupChatNameEditIcon.gone()
            }
        }else if (type == "GROUP_RESTORE" && !listener.activity.isAdmin){
            listener.activity.isArchive=100
            listener.activity.bindView?.apply {
                chatCommunityArchiveIcon.gone()
                groupChatNameEditIcon.visible()
            }
        }
    }
}
