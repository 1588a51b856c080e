package app.mobi.getassist.v2.ui.chat

import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.util.SocketManager
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.socket.emitter.Emitter
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class ChattingActivity : BaseActivity<ActivityChattingBinding>(),
    SocketManager.SocketListener, SocketManager.BaseSocketListeners, ChattingAdapterKitchenSink.ChatListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener, LifecycleObserver, AddFriendsToCall.OnFriendsSelectListener {

    @Inject
    lateinit var storageHelper: PreferencesHelper
    @Inject
    lateinit var socketManager: SocketManager
    @Inject
    lateinit var imageHandler: ChatImageHandler
    private var mLayoutManager: LinearLayoutManager? = null
    var mAdapter: ChattingAdapterKitchenSink? = null
    @Inject
    lateinit var gson: Gson
    var groupId: String? = null
    private var fromNotification: Boolean = false
    var user: User? = null
    var joinedGroupResponse: JoinedGroupResponse? = null
    private val disposable = CompositeDisposable()
    private val typingUserList = mutableListOf<JSONObject>()

    /**
     * Emitter callbacks arrive off the main thread, so each handler posts its work through
     * runOnUiThread before touching views or the adapter.
     */
    private val onNewMessage =
        Emitter.Listener { args ->
            if (args.isNotEmpty()) onNewMessage(args[0] as JSONObject)
        }

    override fun onNewMessage(data: JSONObject?) {
        runOnUiThread {
            if (data != null) {
                val chatMessage = gson.fromJson(data.toString(), ChatMessage::class.java)
                // Own messages are added only if they are not in the list yet
                if (chatMessage.messageTypeCode != 100 && chatMessage.memberId?.equals(user?.userId)!!) {
                    val isExists = mAdapter?.items?.find { it._id == chatMessage._id }
                    if (isExists == null) {
                        mAdapter?.addMessage(chatMessage)
                        scrollToBottom()
                    }
                } else {
                    // For type 300, only the first attachment is flagged with useBase64. A null or
                    // empty attachment list is left as is.
                    if (chatMessage.messageTypeCode == 300) {
                        chatMessage.attachment?.let {
                            if (it.isNotEmpty()) {
                                it[0]?.useBase64 = true
                            }
                        }
                    }
                    mAdapter?.addMessage(chatMessage)
                    // The list auto-scrolls only for the user's own message or when position 0 is
                    // already visible. Otherwise a toast announces the message, so a reader
                    // scrolled back keeps their place.
                    val firstVisibleItemPosition = mLayoutManager?.findFirstVisibleItemPosition()
                    if (chatMessage.memberId?.equals(user?.userId)!! || firstVisibleItemPosition == 0) {
                        scrollToBottom()
                    } else {
                        Toast.makeText(applicationContext, "New message", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Position 0 is treated as the newest end of the list, the same convention as the
     * firstVisibleItemPosition == 0 check above.
     */
    private fun scrollToBottom() {
        bindView?.chattingRecyclerView?.scrollToPosition(0)
    }

    val onJoinGroup =
        Emitter.Listener { args -> if (args.isNotEmpty()) onJoinGroup(args[0] as JSONObject) }

    override fun onJoinGroup(data: JSONObject?) {
        runOnUiThread {
            if (data != null) {
                joinedGroupResponse = gson.fromJson(data.toString(), JoinedGroupResponse::class.java)
            }
        }
    }

    val onChatDenied =
        Emitter.Listener { args -> if (args.isNotEmpty()) onChatDenied(args[0].toString()) }

    override fun onChatDenied(data: String?) {
        runOnUiThread {
            Toast.makeText(applicationContext, data, Toast.LENGTH_SHORT).show()
        }
    }

    val onChatProcessError =
        Emitter.Listener {

        }

    val onTyping =
        Emitter.Listener { args ->
            if (args.isNotEmpty()) onTyping(args[0] as JSONObject)
        }

    /**
     * typingUserList holds at most one entry per memberId. START adds a member only if absent and
     * not the current user; STOP removes the member if present. The label shows the most recently
     * added member. For example, A starts and then B starts, giving "B is typing"; B stops, giving
     * "A is typing"; A stops, which hides the layout.
     */
    override fun onTyping(data: JSONObject) {
        runOnUiThread {
            // getString throws JSONException if "event" or "memberId" is missing from the payload.
            val event = data.getString("event")
            val id = data.getString("memberId")
            val indexInTypingList = isInTypingList(data)
            if (event == "STOP" && indexInTypingList != -1) {
                typingUserList.removeAt(indexInTypingList)
            } else if (event == "START" && indexInTypingList == -1 && id != user?.userId) {
                typingUserList.add(data)
            }
            if (typingUserList.isNotEmpty()) {
                val name = typingUserList[typingUserList.size - 1].getString("memberName")
                bindView?.typingLayout?.visible()
                bindView?.typingStatusTextView?.text = "$name is typing"
            } else
                bindView?.typingLayout?.gone()
        }
    }

    /**
     * Returns the index of the entry with the same memberId, or -1 if there is none.
     */
    private fun isInTypingList(data: JSONObject): Int {
        for ((index, item) in typingUserList.withIndex()) {
            if (item.getString("memberId") == data.getString("memberId")) {
                return index
            }
        }
        return -1
    }

    private val onRemovedMessage = Emitter.Listener {

    }

    private val onSubscription = Emitter.Listener {

    }

    private val onGroupAccess = Emitter.Listener {

    }

    val onUserOnline = Emitter.Listener {

    }

    /**
     * off() is given the same listener instances that were passed to on(), which is why the
     * listeners are kept as fields. A fresh lambda here would leave the handler registered.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Delete trimmed video files

        app.mobi.getassist.utils.FileUtils.deleteTrimmedVideoFiles(this)

        val objSend = JSONObject()
        try {
            objSend.put("memberId", user?.userId)
            objSend.put("groupId", groupId)
            socketManager.mSocket?.emit("leaveGroup", objSend)
            if (joinedGroupResponse?.groupInfo?.friendMemberId != null) {
                socketManager.mSocket?.off(
                    joinedGroupResponse?.groupInfo?.friendMemberId,
                    onUserOnline
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        stopGroupListeners()
        // The socket is shut down only when the screen was opened from a notification. Otherwise
        // it stays up for the rest of the app.
        if (fromNotification)
            socketManager.stopSocket()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        disposable.dispose()
    }

    /**
     * Every event registered here must have a matching off() in stopGroupListeners, or its handler
     * outlives this activity.
     */
    private fun setupGroupListeners() {
        socketManager.mSocket?.on("joinGroupSuccess", onJoinGroup)
        socketManager.mSocket?.on("chatAccessDenied", onChatDenied)
        socketManager.mSocket?.on("newChatMessage", onNewMessage)
        socketManager.mSocket?.on("chatProcessError", onChatProcessError)
        socketManager.mSocket?.on("typingSuccess", onTyping)
        socketManager.mSocket?.on("removeMessageSuccess", onRemovedMessage)
        socketManager.mSocket?.on("chatSubscription", onSubscription)
        socketManager.mSocket?.on("groupAccess", onGroupAccess)
    }

    private fun stopGroupListeners() {
        socketManager.mSocket?.off("joinGroupSuccess", onJoinGroup)
        socketManager.mSocket?.off("chatAccessDenied", onChatDenied)
        socketManager.mSocket?.off("newChatMessage", onNewMessage)
        socketManager.mSocket?.off("chatProcessError", onChatProcessError)
        socketManager.mSocket?.off("typingSuccess", onTyping)
        socketManager.mSocket?.off("removeMessageSuccess", onRemovedMessage)
        socketManager.mSocket?.off("chatSubscription", onSubscription)
        socketManager.mSocket?.off("groupAccess", onGroupAccess)
    }

    override fun onPause() {
        super.onPause()
        try {
            val objSend = JSONObject()
            objSend.put("memberId", user?.userId)
            objSend.put("groupId", groupId)
            // Read state is sent only while connected, and never when inviteState is 300.
            if (socketManager.isConnected() && joinedGroupResponse?.memberInfo?.inviteState != 300)
                socketManager.mSocket?.emit("readMessags", objSend)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun getMemberName(): String? {
        // Users with role 2 are shown by companyName instead of name.
        return if (user?.role == 2) {
            user?.companyName
        } else
            user?.name
    }

    override fun onClickImage(data: ChatMessage) {
        startActivity(
            ChatMediaPopUpActivity.newInstance(
                this,
                groupId,
                user?.userId!!,
                data.attachment?.get(0)?.guid,
                ""
            )
        )
    }

    override fun onClickRetry(data: ChatMessage) {
        // Entries in "s3Array" are re-uploaded. "socketArray" is consulted only when no s3 entry
        // matched, and then every entry with this messageId is resent.
        var isExists = false
        val s3List = storageHelper.getPendingImageList("s3Array")
        s3List?.let {
            for (model in s3List) {
                if (model.messageId == data._id) {
                    isExists = true
                    imageHandler.upload(model)
                }
            }
        }
        if (!isExists) {
            val socketList = storageHelper.getPendingImageList("socketArray")
            socketList?.let {
                for (model in it) {
                    if (model.messageId == data._id) {
                        imageHandler.sendMessage(model)
                    }
                }
            }
        }
    }

    override fun onItemClicked(type: MediaPickerDialogFragment.MediaEnum) {
        MediaPickerDialogFragment.onItemClicked(type, this, true)
    }

}
