package app.mobi.getassist.v2.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.DeleteMessageRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.ui.calling.CallingSharedInstance
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailScreenActivity
import app.mobi.getassist.v2.ui.chat.communitydetails.ChatCommunityDetailActivity
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupActivity
import app.mobi.getassist.v2.ui.chat.userdetails.ChatUserDetailActivity
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.forwardmessage.ForwardListingActivity
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.CommonMethods
import app.mobi.getassist.v2.util.GifKeyboard
import app.mobi.getassist.v2.util.ImagePickerActivity
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import com.google.gson.Gson
import java.io.File
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class ChattingActivity : BaseActivity<ActivityChattingBinding?>(),
    SocketManager.SocketListener, SocketManager.BaseSocketListeners,
    ChattingAdapterKitchenSink.ChatListener, MediaPickerDialogFragment.MediaPickerDialogFragmentListener,
    LifecycleObserver, AddFriendsToCall.OnFriendsSelectListener {

    var groupId: String? = null
    var groupType: String? = null
    var mAdapter: ChattingAdapterKitchenSink? = null
    private var mLayoutManager: LinearLayoutManager? = null
    val selectedArray: ArrayList<ChatMessage> = ArrayList()
    var joinedGroupResponse: JoinedGroupResponse? = null
    var user: User? = null
    private var currentPhotoPath: String? = null
    var isArchive: Boolean = false
    var isMute: Boolean = false

    /**
     * mTyping and this timeout throttle the "typing" START event. The first keystroke emits it
     * once, and each later keystroke pushes the reset 1200 ms further out. After 1200 ms without a
     * text change, mTyping goes false, so the next keystroke emits START again.
     */
    private val mTypingHandler = Handler()
    private var mTyping = false
    private val onTypingTimeout = Runnable {
        mTyping = false
    }

    /**
     * registerForActivityResult must be called before the activity is STARTED. A property
     * initializer runs at construction, which meets that rule.
     */
    private val fileResult: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { }

    fun setListeners() {
        bindView?.backLayout?.setOnClickListener { finish() }
        bindView?.backArrow?.setOnClickListener { turnOffSelectionMode() }
        bindView?.overflowMenu?.setOnClickListener {
            if (groupType == "FRIEND") {
                showOverFlowMenuFriend(bindView?.overflowMenu!!)
            } else {
                showOverFlowMenuCommunity(bindView?.overflowMenu!!)
            }
        }

        bindView?.ongoingCallLayout?.setOnClickListener {
            CallingSharedInstance.getInstance().showActiveCallWindow(this)
        }

        bindView?.callAudioTextView?.setOnClickListener {
            // A call starts only with a known group and while isCallingActive() returns 0.
            if (groupId != null && AppConstants.isCallingActive() == 0) {
                if (groupType == "FRIEND") {
                    // Friend chats call directly when the other side allows calls, otherwise a
                    // dialog is shown. The `!!` throws if groupInfo or isFriendAllowCall is null.
                    if (joinedGroupResponse?.groupInfo?.isFriendAllowCall!!)
                        initiateCall("AUDIO")
                    else
                        GaDialog.Builder(this) { }.build().show()
                } else {
                    // For non-friend chats a picker opens instead. It needs user, groupId and
                    // groupType non-null or `!!` throws.
                    AddFriendsToCall().newInstance(user?.userId!!, "AUDIO", groupId!!, groupType!!)
                        .show(supportFragmentManager)
                }
            }
        }

        bindView?.callVideoTextView?.setOnClickListener {
            if (groupId != null && AppConstants.isCallingActive() == 0) {
                if (groupType == "FRIEND") {
                    if (joinedGroupResponse?.groupInfo?.isFriendAllowCall!!)
                        initiateCall("VIDEO")
                    else
                        GaDialog.Builder(this) { }.build().show()
                } else {
                    AddFriendsToCall().newInstance(user?.userId!!, "VIDEO", groupId!!, groupType!!)
                        .show(supportFragmentManager)
                }

            }
        }

        bindView?.sendButton?.setOnClickListener {

            if (socketManager.isConnected) {
                // Resetting mTyping here lets the next keystroke after a send announce typing
                // again.
                mTyping = false
                // Trimming every char up to ' ' removes spaces and control characters from both
                // ends. A whitespace-only message becomes empty and is not sent.
                val message = bindView?.writeMessageEditText?.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(message)) {
                    bindView?.writeMessageEditText?.requestFocus()
                    return@setOnClickListener
                }
                bindView?.writeMessageEditText?.setText("")
                try {
                    val uuid = UUID.randomUUID().toString()
                    val jsonObj = createMessageObjectForAdapter(uuid, message, "MESSAGE", 100, arrayListOf())
                    val json = Gson().toJson(jsonObj)
                    // The same object is emitted to the socket and added to the adapter, so the
                    // local row and the server copy share the client-generated uuid.
                    socketManager.mSocket?.emit("chatMessageV1", JSONObject(json))
                    mAdapter?.addMessage(jsonObj)
                    val firstVisibleItemPosition = mLayoutManager?.findFirstVisibleItemPosition()
                    // The list scrolls when the message belongs to the current user or the first
                    // visible position is 0. The `!!` throws if the new message has no memberId.
                    if (jsonObj.memberId?.equals(user?.userId)!! || firstVisibleItemPosition == 0) {
                        scrollToBottom()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                // When disconnected, only a reconnect is attempted. The field is not cleared, so
                // the text stays for a retry.
                socketManager.mSocket?.connect()
                snack().error(R.string.something_went_wrong)
            }
        }

        bindView?.writeMessageEditText?.setInputConectionListener(object : GifKeyboard.GifKeyboardListener {
            override fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat) {
                val localUri = inputContentInfo.contentUri
                val path: String = localUri.path.toString()
                // Only committed content whose URI path contains ".gif" is handled; other keyboard
                // content is ignored. The file is copied under IMAGE/<guid>.gif before sending,
                // and the same guid is passed on to sendKeyboardGif.
                if (path.contains(".gif")) {
                    val guid = UUID.randomUUID().toString()
                    val localFilePath =
                        AppConstants.getGetAssistDir(this@ChattingActivity) + "IMAGE/" + guid + ".gif"
                    copyInputStreamToFile(inputContentInfo.contentUri, localFilePath)
                    sendKeyboardGif(localFilePath, guid)
                }
            }
        })

        bindView?.writeMessageEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No typing event is sent before the user is loaded or while the socket is down.
                // mTyping stays unchanged in that case, so START goes out on the first keystroke
                // after reconnecting.
                if (user == null || !socketManager.isConnected) return
                if (!mTyping) {
                    mTyping = true
                    val data = JSONObject()
                    data.put("event", "START")
                    data.put("memberId", user?.userId)
                    data.put("groupId", groupId)
                    data.put("memberName", memberName)
                    data.put("memberProfileImage", user?.profileImageUrl)
                    socketManager.mSocket?.emit("typing", data)
                }

                // Removing before posting keeps a single pending timeout. Without it, every
                // keystroke would queue its own reset and mTyping would drop 1200 ms after the
                // first one.
                mTypingHandler.removeCallbacks(onTypingTimeout)
                mTypingHandler.postDelayed(onTypingTimeout, 1200)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        
        bindView?.attachmentIcon?.setOnClickListener {
                slideUp(bindView?.attachmentLayout as View)
        }

        bindView?.attachmentCamera?.setOnClickListener {
                slideDown(bindView?.attachmentLayout as View)
                // The photo path is kept because the capture result returns no file location of
                // its own.
                val file: File = CommonMethods.launchCameraImageIntent(this)
                currentPhotoPath = file.absolutePath
        }

        bindView?.attachmentDocument?.setOnClickListener {
                slideDown(bindView?.attachmentLayout as View)
                // These MIME types filter the document picker; repeated entries have no effect.
                val arrayListOf = arrayOf(
                    "application/pdf",
                    "application/docx",
                    "application/msword",
                    "application/doc",
                    "application/xls",
                    "application/xlsx",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "text/plain",
                )
                fileResult.launch(arrayListOf)


        }

        bindView?.attachmentGallery?.setOnClickListener {
                slideDown(bindView?.attachmentLayout as View)
                startActivityForResult(
                    ImagePickerActivity.newInstance(this, "Select"),
                    1114
                )

        }

        bindView?.attachmentVideo?.setOnClickListener {
                slideDown(bindView?.attachmentLayout as View)
                MediaPickerDialogFragment.newInstance(
                    false,
                    false,
                    true,
                    true,
                    false
                ).show(supportFragmentManager.beginTransaction(), "dialog")

        }

        bindView?.slideDownAttachmentLayout?.setOnClickListener {
                slideDown(bindView?.attachmentLayout as View)
        }

        bindView?.groupInfoLayout?.setOnClickListener {
                // With inviteState 300 no detail screen opens. FRIEND chats are also skipped at
                // 200.
                if (joinedGroupResponse?.memberInfo?.inviteState != 300) {
                    when (groupType) {
                        "GROUP" -> {
                            // Each detail screen is launched with its own request code (1122,
                            // 1123, 1124, and 1114, 1120, 1112 elsewhere). These values must stay
                            // distinct for results to be told apart.
                            startActivityForResult(
                                ChatDetailScreenActivity.newInstance(
                                    this,
                                    groupId,
                                    user?.userId!!,
                                    groupType,
                                    joinedGroupResponse?.groupInfo?.groupOwner == user?.userId,
                                    isMute,
                                    isArchive,
                                    joinedGroupResponse?.groupInfo?.groupName,
                                    joinedGroupResponse?.groupInfo?.groupProfileImage,
                                    user!!,
                                    joinedGroupResponse?.memberInfo?.memberProfileImage!!,
                                    joinedGroupResponse?.memberInfo?.memberRole!!
                                ),
                                1122
                            )
                        }
                        "COMMUNITY" -> {
                            startActivityForResult(
                                ChatCommunityDetailActivity.newInstance(
                                    this,
                                    joinedGroupResponse?.groupInfo?.groupName,
                                    joinedGroupResponse?.groupInfo?.groupProfileImage,
                                    groupId,
                                    user!!,
                                    groupType,
                                    joinedGroupResponse?.groupInfo?.groupOwner == user?.userId,
                                    isMute,
                                    joinedGroupResponse?.groupInfo?.groupPrivacy,
                                    joinedGroupResponse?.groupInfo?.groupStatus,
                                    joinedGroupResponse?.groupInfo?.activeMemberCount
                                ),
                                1124
                            )
                        }
                        "FRIEND" -> {
                            if (joinedGroupResponse?.memberInfo?.inviteState != 200) {
                                startActivityForResult(
                                    ChatUserDetailActivity.newInstance(
                                        this,
                                        isMute,
                                        joinedGroupResponse?.groupInfo?.groupProfileImage,
                                        user?.userId,
                                        groupId,
                                        joinedGroupResponse?.groupInfo?.groupName,
                                        groupType,
                                        joinedGroupResponse?.groupInfo?.friendMemberId
                                    ),
                                    1123
                                )
                            }
                        }
                    }
                }
        }

        bindView?.blockButton?.setOnClickListener {
                // The button tag selects the action: 300 declines the invitation, any other value
                // just closes the screen.
                if (it.tag == 300) {
                    chatViewModel.declineInvitation(
                        UpdateChatMuteStatusRequest(groupId = groupId, memberId = user?.userId, groupType = groupType)
                    )
                } else {
                    finish()
                }

        }

        bindView?.acceptBUtton?.setOnClickListener {
                if (it.tag == 300) {
                    chatViewModel.acceptInvitation(
                        UpdateChatMuteStatusRequest(groupId = groupId, memberId = user?.userId, groupType = groupType)
                    )
                } else {
                    chatViewModel.acceptInvitation(
                        UpdateChatMuteStatusRequest(groupId = groupId, memberId = user?.userId, groupType = groupType)
                    )
                }

        }

        bindView?.copyMessageTextView?.setOnClickListener {
            // Only non-empty MESSAGE-type texts are copied, one per line. The `!!` throws if a
            // selected message has a null message.
            mAdapter?.clearSelection(true)
            val stringBuilder = StringBuilder()
            var atLeastOneMessageCopied = false
            selectedArray.forEach {
                if (it.message?.length!! > 0 && it.messageType == "MESSAGE") {
                    stringBuilder.append(it.message)
                    stringBuilder.appendln()
                    atLeastOneMessageCopied = true
                }
            }

            if (atLeastOneMessageCopied) {
                val clipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("chat", stringBuilder.toString())
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(
                    this,
                    selectedArray.size.toString() + " messages copied",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(this, "No messages to copy", Toast.LENGTH_SHORT).show()
            }

            // The selection is emptied and the normal action bar restored whether or not anything
            // was copied.
            selectedArray.clear()
            bindView?.optionToolbar?.gone()
            bindView?.chatActionBar?.visible()
        }

        bindView?.forwardMessageTextView?.setOnClickListener {
            val messageIds = arrayListOf<String>()
            selectedArray.forEach {
                // Every selected message must carry an _id or `!!` throws.
                messageIds.add(it._id!!)
            }
            //messageIds contain the list of message id's
            startActivityForResult(
                ForwardListingActivity.newInstance(this, messageIds),
                1120
            )
        }

        bindView?.deleteMessageTextView?.setOnClickListener(DeleteMessageClickListener(this))

        bindView?.createNewGroupFloatingButton?.setOnClickListener {
                startActivityForResult(
                    CreateGroupActivity.newInstance(
                        this,
                        joinedGroupResponse?.groupInfo?.groupName,
                        joinedGroupResponse?.groupInfo?.friendMemberId,
                        joinedGroupResponse?.groupInfo?.groupProfileImage,
                        joinedGroupResponse?.groupInfo?.memberRole,
                        groupType == "FRIEND",
                        "",
                        "",
                        null,
                        null
                    ),
                    1112
                )

        }
    }

    /**
     * Selection mode is turned off before the ids are read, so the ids come from whatever
     * selectedArray holds at that moment. The `!!` throws if any selected message lacks an _id.
     */
    private class DeleteMessageClickListener(private val activity: ChattingActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.turnOffSelectionMode()
            val messageIds = arrayListOf<String>()
            activity.selectedArray.forEach {
                messageIds.add(it._id!!)
            }

            // With nothing selected, no progress dialog is shown and no delete request is made.
            // The selected messages are passed along with their ids.
            if (activity.selectedArray.isNotEmpty()) {
                activity.showProgressDialog()
                activity.chatViewModel.deleteMessages(DeleteMessageRequest(messageIds), activity.selectedArray)
            }
        }

    }

    /**
     * Builds the launch intent. groupId, type and quickShareUri may be null; the extras are stored
     * under the keys "groupId", "type", "fromNotification" and "quickShareUri".
     */
    companion object {
        fun newInstance(
            context: Context,
            groupId: String?,
            type: String?,
            fromNotification: Boolean,
            quickShareUri: Uri?
        ): Intent {
            return Intent(context, ChattingActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("type", type)
                putExtra("fromNotification", fromNotification)
                putExtra("quickShareUri", quickShareUri)
            }
        }
    }
}
