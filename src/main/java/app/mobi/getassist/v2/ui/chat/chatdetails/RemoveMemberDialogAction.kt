package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.util.NetworkUtils

internal class RemoveMemberDialogAction(
    private val activity: ChatDetailScreenActivity,
    private val data: MemberUser,
    private val position: Int
) : (GaDialog.Builder) -> Unit
{
    // Only sets up the confirmation dialog; nothing is sent until the positive button is pressed.
    override fun invoke(builder: GaDialog.Builder) {
        with(builder) {
            setShowIcon(false)
            setTitle(activity.getString(R.string.remove_member_title_chat_group))
            setMessage("Do you want to remove '" + data.memberName + "' from this group?")
            setPositiveButtonText(activity.resources.getString(R.string.remove))
            setNegativeButtonText(activity.resources.getString(R.string.cancel))
            setPositiveListener(View.OnClickListener {
                NetworkUtils.isNetworkConnected(activity) {
                    // The request is built inside the callback passed to isNetworkConnected, using
                    // values read from activity at click time.
                    val removeMemberNetworkRequest = RemoveMemberRequest(
                        data.memberName,
                        activity.groupType,
                        activity.groupName,
                        data.memberId,
                        activity.groupdId,
                        activity.userId,
                        activity.user?.profileImageUrl,
                        activity.user?.role,
                        activity.user?.memberName
                    )
                    // The clicked row's position is written onto data, which is passed along with
                    // the request.
                    data.position = position
                    activity.chatViewModel.removeMemberFromGroup(removeMemberNetworkRequest, data)
                }
            })
        }
    }
}
