package app.mobi.getassist.v2.ui.chat

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.socket.emitter.Emitter
import org.json.JSONException
import org.json.JSONObject

class ChattingActivity : BaseActivity<ActivityChattingBinding>(),
    SocketManager.SocketListener,
    SocketManager.BaseSocketListeners,
    ChattingAdapterKitchenSink.ChatListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener, LifecycleObserver,
    AddFriendsToCall.OnFriendsSelectListener {

    internal var isArchive: Boolean = false
    internal var isMute: Boolean = false

    /**
     * Socket callbacks arrive off the main thread; a missing or non-JSONObject first argument is
     * caught and printed, not passed on.
     */
    private val onChatProcessError = Emitter.Listener { args ->
        try {
            val data = args[0] as JSONObject
            runOnUiThread {
                onChatProcessError(data.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    internal var groupId: String? = null
    private var mLayoutManager: LinearLayoutManager? = null
    internal var user: User? = null

    internal var mAdapter: ChattingAdapterKitchenSink? = null

    internal var groupType: String? = null

    internal var joinedGroupResponse: JoinedGroupResponse? = null

    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
        } else {
            bindView?.progressBar?.gone()
        }
    }

    private fun setupScreenForSuccess(data: ArrayList<ChatMessage>) {
        showProgressBar(false)

        // On the first page, a short list is anchored to the bottom of the screen
        if (chatViewModel.offset == 0) {
            // On the first page only, 0 to 5 loaded messages anchor the list to the bottom and 6
            // or more start it from the top; later pages keep the earlier choice.
            mLayoutManager?.stackFromEnd = data.size in 0..5
        }
        val size = mAdapter!!.itemCount
        // The item count is read before this page is added, so pending uploads are merged only
        // while the adapter holds fewer than 20 items.
        if (size < 20) {
            // Resume image messages of this group that are still waiting for upload or sending
            val arrayList = ArrayList<ChatMessage>()
            // Pending images are kept per store, and only those of this group are taken; a null
            // store counts as empty.
            val data3 = storageHelper.getPendingImageList("s3Array")?.filter {
                it.groupId == groupId
            }
            if (!data3.isNullOrEmpty()) {
                // Only the first pending item of each store is resumed here, but every pending
                // item of both stores is shown in the list.
                imageHandler.upload(data3[0])
            }

            val data2 = storageHelper.getPendingImageList("socketArray")?.filter {
                it.groupId == groupId
            }

            if (!data2.isNullOrEmpty()) {
                imageHandler.sendMessage(data2[0])
            }
            data3?.forEach {
                arrayList.add(parseChatModelToChatMessage(it))
            }

            data2?.forEach {
                arrayList.add(parseChatModelToChatMessage(it))
            }

            mAdapter?.addAll(arrayList)
            scrollToBottom()
        }


        if (data.isNotEmpty()) {
            // Messages are added newest first by timestamp, after any pending image messages.
            val sortedPostList = data.sortedWith(compareByDescending { it.timestamp })
            mAdapter?.addAll(sortedPostList)
        }
    }

    private fun showOverFlowMenuFriend(view: View) {
        val popup = PopupMenu(this, view)
        var menu1: MenuItem
        popup.setOnMenuItemClickListener(ShowOverFlowMenuFriendItemListener(this))
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_chat_friend, popup.menu)
        popup.show()

        menu1 = popup.menu.findItem(R.id.action_mute)
        if (isMute) {
            menu1.title = "Unmute"
        } else {
            menu1.title = "Mute"
        }
        menu1 = popup.menu.findItem(R.id.action_block)
        val inviteState = joinedGroupResponse?.memberInfo?.inviteState
        // Block is shown only when inviteState is exactly 100; a null response or memberInfo hides
        // it.
        menu1.isVisible = inviteState == 100

    }

    override fun onChatProcessError(data: String?) {
        runOnUiThread(ChatProcessErrorRunnable(this, data))

    }

    private fun showOverFlowMenuCommunity(view: View) {
        val popup = PopupMenu(this, view)
        var menu1: MenuItem
        popup.setOnMenuItemClickListener(ShowOverFlowMenuCommunityItemListener(this))
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_chat_community, popup.menu)
        popup.show()

        menu1 = popup.menu.findItem(R.id.action_mute)
        if (isMute) {
            menu1.title = "Unmute"
        } else {
            menu1.title = "Mute"
        }

        // For COMMUNITY this keeps mute hidden while archived; the GROUP branch below sets mute
        // visibility again itself.
        if (isArchive) {
            menu1.isVisible = false
        }

        val menuDisableChat = popup.menu.findItem(R.id.action_disableChat)
        val menuLeave = popup.menu.findItem(R.id.action_leaveGroup)
        val menuDelete = popup.menu.findItem(R.id.action_deleteGroup)
        val menuArchive = popup.menu.findItem(R.id.action_archiveGroup)
        val menuRestore = popup.menu.findItem(R.id.action_restoreGroup)
        val menuGrapevine = popup.menu.findItem(R.id.action_openCommunityGrapevine)

        // Any other groupType keeps the menu resource defaults, apart from the mute rule above.
        if (groupType == "COMMUNITY") {
            val roleCode = joinedGroupResponse?.memberInfo?.roleCode
            menuDisableChat.isVisible = roleCode == 100
            menuDelete.isVisible = false
            menuLeave.isVisible = false
            menuArchive.isVisible = false
            menuRestore.isVisible = false
        } else if (groupType == "GROUP") {
            menuGrapevine.isVisible = false

            menuDisableChat.isVisible = false
            // If both the owner id and user id are null, they compare equal and the owner options
            // are shown.
            if (joinedGroupResponse?.groupInfo?.groupOwner == user?.userId) {
                menuDelete.isVisible = true
                menuLeave.isVisible = false
                if (isArchive) {
                    menu1.isVisible = false
                    menuArchive.isVisible = false
                    menuRestore.isVisible = true
                } else {
                    menu1.isVisible = true
                    menuArchive.isVisible = true
                    menuRestore.isVisible = false
                }
            } else {
                menu1.isVisible = !isArchive
                menuDelete.isVisible = false
                menuLeave.isVisible = true
                menuArchive.isVisible = false
                menuRestore.isVisible = false
            }
        }
    }

    internal fun disableChat() {
        val caller = Caller(this)
        showProgressBar(true)
        caller.disableChat(groupId, false, user?.userId)
            .subscribe(
                object : SingleObserver<ApiResponse<List<String>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: ApiResponse<List<String>>) {
                        showProgressBar(false)
                        // On a failed response the screen stays open with no message; only a
                        // thrown error shows a snackbar.
                        if (t.isSuccess()) {
                            finish()
                        }
                    }

                    override fun onError(e: Throwable) {
                        showProgressBar(false)
                        snack().error(e.filter(this@ChattingActivity).message)
                    }

                }
            )
    }

    /**
     * The same payload announces presence and then joins the group room on every (re)connect.
     */
    override fun onConnect(data: JSONObject?) {
        val obj = JSONObject()
        try {
            obj.put("memberId", user?.userId)
            obj.put("groupId", groupId)
            obj.put("memberName", memberName)
            obj.put("memberProfileImage", user?.profileImageUrl)
            obj.put("memberRole", user?.role)
            socketManager.mSocket?.emit("onlineUser", obj)
            socketManager.mSocket?.emit("joinGroup", obj)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Coming back to the foreground re-sends only presence, and only while connected; joining the
     * group is left to onConnect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Throws(JSONException::class)
    fun onMoveToForeground() {
        val obj = JSONObject()
        obj.put("memberId", user?.userId)
        obj.put("groupId", groupId)
        obj.put("memberName", memberName)
        obj.put("memberProfileImage", user?.profileImageUrl)
        obj.put("memberRole", user?.role)
        if (socketManager.isConnected) {
            socketManager.mSocket?.emit("onlineUser", obj)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Throws(JSONException::class)
    fun onMoveToBackground() {
        // The offline event carries only the member id.
        val obj = JSONObject()
        obj.put("memberId", user?.userId)
        if (socketManager.isConnected) {
            socketManager.mSocket?.emit("offlineUser", obj)
        }
    }

    /**
     * Connection errors show a generic snackbar on the UI thread.
     */
    override fun onConnectError(data: JSONObject?) {
        runOnUiThread {
            snack().error("Something went wrong")
        }
    }

}
