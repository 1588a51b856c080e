/*
 * Handles group events from a socket.io connection for the chat detail screen, reading the
 * payload's "type" field to pick an action. If the group was deleted, or a non-admin was removed,
 * it shows a one-button GaDialog whose Ok sends a leave request through the activity's chatModel.
 * Archive and restore events set the activity's isArchive flag and swap the archive icon with the
 * three-dot menu. All of this work runs on the activity's UI thread, using activity state read at
 * that time.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import android.view.View
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.RemoveMemberRequest
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import io.socket.emitter.Emitter
import org.json.JSONObject

internal class GroupAccessListener(private val activity: ChatDetailScreenActivity) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // An event with no arguments, or whose first argument is not a JSONObject, is ignored.
        if (args.isNotEmpty()) {
            try {
                val any = args[0]
                if (any is JSONObject) {
                    // The try covers only the check and the posting; the posted block runs later,
                    // outside it.
                    activity.runOnUiThread {
                        val jsonObject = any as JSONObject
                        // optString gives a default when "type" is absent, and that matches none
                        // of the events below, so nothing changes.
                        val groupEvent = jsonObject.optString("type")
                        if (groupEvent == "DELETE_GROUP") {
                            GaDialog.Builder(this@GroupAccessListener.activity) { val builder = this
                                builder.setShowTitle(true)
                                builder.setTitle("Group Deleted")
                                builder.setMessage("This group has been deleted by Admin.")
                                builder.setPositiveButtonText("Ok")
                                builder.setPositiveListener(View.OnClickListener {
                                    val user = activity.user
                                    // Only the current user's fields, the group type and the group
                                    // id are set; the member name, group name and member id slots
                                    // stay null.
                                    val removeMemberRequest = RemoveMemberRequest(
                                        null,
                                        activity.groupType,
                                        null,
                                        null,
                                        activity.groupdId,
                                        user?.userId,
                                        user?.profileImageUrl,
                                        user?.role,
                                        user?.username
                                    )
                                    // The leave request is sent from the Ok listener, not when the
                                    // event arrives.
                                    activity.chatModel.leaveGroupAfterRemove(removeMemberRequest)
                                })
                            }.build().show()
                            return@runOnUiThread
                        }
                        // Admins get no dialog here and fall through to the checks below, which do
                        // not match REMOVE_MEMBER.
                        if (groupEvent == "REMOVE_MEMBER" && !activity.isAdmin) {
                            GaDialog.Builder(this@GroupAccessListener.activity) { val builder = this
                                builder.setShowTitle(true)
                                builder.setTitle("Group Not Accessible")
                                builder.setMessage("This group is no more accessible for you.")
                                builder.setPositiveButtonText("Ok")
                                builder.setPositiveListener(View.OnClickListener {
                                    val user = activity.user
                                    val removeMemberRequest = RemoveMemberRequest(
                                        null,
                                        activity.groupType,
                                        null,
                                        null,
                                        activity.groupdId,
                                        user?.userId,
                                        user?.profileImageUrl,
                                        user?.role,
                                        user?.username
                                    )
                                    activity.chatModel.leaveGroupAfterRemove(removeMemberRequest)
                                })
                            }.build().show()
                            return@runOnUiThread
                        }
                        // Archive handling runs only when isAdmin is false, but restore applies to
                        // every user.
                        val isUserMember = activity.isAdmin
                        if (groupEvent == "GROUP_ARCHIVE" && !isUserMember) {
                            activity.isArchive = true
                            // If bindView is null, only isArchive changes.
                            activity.bindView?.apply {
                                chatCommunityArchiveIcon?.visible()
                                groupChatThreeDotIcon?.gone()
                            }
                        } else if (groupEvent == "GROUP_RESTORE") {
                            activity.isArchive = false
                            activity.bindView?.apply {
                                chatCommunityArchiveIcon?.gone()
                                groupChatThreeDotIcon?.visible()
                            }

                        }
                    }
                }
            } catch (exception: Exception) {
                // On an exception the stack trace is printed and the event is dropped.
                exception.printStackTrace()
            }
        }
    }
}
