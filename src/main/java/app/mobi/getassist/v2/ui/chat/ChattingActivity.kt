/*
 * Runs one chat conversation: it reads the group id, type and optional share URI from the launch
 * intent, waits for the current user to load, and then builds the message list, pages in history
 * and joins the group over the shared socket. Socket events such as new messages, typing, join
 * results, denials and removals arrive on socket threads and are moved to the main thread before
 * they touch the adapter or views. Outgoing text is emitted straight through the socket and added
 * to the list at once. Images, documents, GIFs and videos become upload models, pass through a
 * caption screen and then appear as UPLOADING rows handed to the image handler. Results from the
 * detail, forward and create-group screens update the shared header state (mute, archive, name,
 * image) or close the screen.
 */
package app.mobi.getassist.v2.ui.chat

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.CommunityDetailActivity
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.FileUtils
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.toast
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.interactor.model.response.AttachmentItem
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.models.CallGroupInfo
import app.mobi.getassist.v2.models.CallInfo
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.ui.calling.CallingSharedInstance
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailScreenActivity
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import app.mobi.getassist.v2.ui.chat.communitydetails.ChatCommunityDetailActivity
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupActivity
import app.mobi.getassist.v2.ui.chat.userdetails.ChatUserDetailActivity
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.forwardmessage.ForwardListingActivity
import app.mobi.getassist.v2.ui.mediapreview.MediaPreviewActivity
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.CommonMethods
import app.mobi.getassist.v2.util.FilePickerUtils
import app.mobi.getassist.v2.util.GifKeyboard
import app.mobi.getassist.v2.util.ImagePickerActivity
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.TimeAgo
import app.mobi.getassist.v2.util.calling.CallingService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.videotrimmer.library.utils.CompressOption
import com.videotrimmer.library.utils.TrimVideo
import id.zelory.compressor.Compressor
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.socket.emitter.Emitter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import net.alhazmy13.mediapicker.FileProcessing
import org.apache.commons.io.FilenameUtils
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Quiet period in milliseconds before a STOP typing event; it equals the literal delay the text
 * watcher passes to postDelayed.
 */
const val TYPING_TIMER_LENGTH = 1200L

/**
 * Acts as its own listener for sockets, chat rows, media picking, lifecycle and call friend
 * selection.
 *
 * Chat screen for one group or direct conversation. It reacts to socket events, adapter actions
 * and media picker choices, and it keeps the header and input bar in step with results from the
 * screens it opens.
 */
class ChattingActivity : BaseActivity<ActivityChattingBinding>(),
    SocketManager.SocketListener,
    SocketManager.BaseSocketListeners,
    ChattingAdapterKitchenSink.ChatListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener, LifecycleObserver,
    AddFriendsToCall.OnFriendsSelectListener {

    /**
     * Null until chatDetailsVideModel.userLiveData delivers SUCCESS. Chat setup, message building
     * and most socket payloads read it, and many handlers force-unwrap userId, so they assume the
     * user has loaded.
     */
    var user: User? = null
    /**
     * When true, the process lifecycle is observed so ON_START and ON_STOP emit online and offline
     * events, and onDestroy also stops the shared socket.
     */
    private var fromNotification = false
    /**
     * Created in onCreate and used only for the floating date header; while it is null the header
     * text is empty and the header stays hidden.
     */
    var timeAgo: TimeAgo? = null
    /**
     * Mirrors the archived state into the adapter, the overflow menus and the input bar; it is
     * changed by the archive observer, by accepting an invitation into a group whose status is
     * 300, and by the group details result.
     */
    var isArchive: Boolean = false
    /**
     * Group and member info read by click handlers, menus, calls and result handlers; several of
     * those reads are force-unwrapped, so they expect this to have been filled before the user
     * taps.
     */
    var joinedGroupResponse: JoinedGroupResponse? = null
    /**
     * Flipped at once by the mute menu items and flipped back by the muteStatusLiveData observer
     * if the request fails.
     */
    var isMute: Boolean = false
    /**
     * Compared against "FRIEND", "GROUP" and "COMMUNITY" to choose menus, detail screens and call
     * paths.
     */
    var groupType: String? = null
    var groupId: String? = null
    /**
     * Created in setupRecyclerView after the user loads; calls made before that through mAdapter?.
     * do nothing.
     */
    var mAdapter: ChattingAdapterKitchenSink? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Messages picked in selection mode; they drive the count, copy and forward actions and are
     * emptied by turnOffSelectionMode and after a copy.
     */
    val selectedArray:  ArrayList<ChatMessage> = ArrayList()
    /**
     * Set when the camera button launches capture and read back when REQUEST_IMAGE_CAPTURE
     * returns, to build the upload for that photo.
     */
    private lateinit var currentPhotoPath: String
    /**
     * Handed to the adapter so its subscriptions share this container; everything in it is
     * disposed in onDestroy.
     */
    val disposable = CompositeDisposable()
    /**
     * Read from the "quickShareUri" extra; when non-null, handleQuickShare runs at the end of user
     * setup.
     */
    private var  quickShareImageUri: Uri?=null
    val socketManager: SocketManager by inject()
    val imageHandler: ChatImageHandler by inject()
    private val storageHelper: PreferencesHelper by inject()
       val gson = Gson()
    /**
     * Typing payloads from other members, at most one per memberId, kept in arrival order; the
     * last one names the typist in the indicator.
     */
    private val typingUserList: MutableList<JSONObject> = ArrayList()
    val chatViewModel: ChatViewModel by viewModel()
    val chatDetailsVideModel: ChatDetailsViewModel by viewModel()

    /**
     * The send button also clears this flag, so the first keystroke after sending emits START
     * again.
     */
    private var mTyping = false
    /**
     * Built while the activity is constructed, so the typing timeout runs on the main thread's
     * looper.
     *
     * mTyping and this timeout throttle the "typing" START event. The first keystroke emits it
     * once, and each later keystroke pushes the reset 1200 ms further out. After 1200 ms without a
     * text change, mTyping goes false, so the next keystroke emits START again.
     */
    private val mTypingHandler = Handler()
    /**
     * Set from the picked or recorded video before trimming; handleVideoThumb goes on only when
     * this is non-null.
     */
    private var inputVideoPath: String? = null

    /**
     * Builds the launch intent. groupId, type and quickShareUri may be null; the extras are stored
     * under the keys "groupId", "type", "fromNotification" and "quickShareUri".
     * A null groupId, type or quickShareUri is still stored under its key.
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

    /**
     * Listener for "removeMessageSuccess", attached in setupGroupListeners and detached with the
     * same instance in stopGroupListeners.
     */
    private val onRemovedMessage = ChattingActivityRemovedMessageListener(this)

    /**
     * Handles "newChatMessage": a JSONObject first argument is forwarded, a first argument of any
     * other type is dropped, and an empty or missing argument array forwards null, which
     * onNewMessage ignores.
     */
    private val onNewMessage = Emitter.Listener { args ->
        if (args != null && args.isNotEmpty()) {
            val jsonObject = args.get(0)
            if (jsonObject != null && jsonObject is JSONObject) {
                onNewMessage(jsonObject)
            }
        } else {
            onNewMessage(null)
        }
    }

    /**
     * Handles "joinGroupSuccess" the same way: a JSONObject first argument is forwarded, other
     * types are dropped, and no arguments forward null.
     */
    private val onJoinGroup = Emitter.Listener { array ->
        if (array != null && array.any()) {
            val obj = array[0]
            if (obj != null && obj is JSONObject) {
                onJoinGroup(obj)
            }
        } else {
            onJoinGroup(null)
        }
    }

    /**
     * Handles "chatAccessDenied"; only a String first argument is forwarded, and no arguments
     * forward null to the denial dialog runnable.
     */
    private val onChatDenied = Emitter.Listener { array ->
        if (array != null && array.any()) {
            val obj = array[0]
            if (obj != null && obj is String) {
                onChatDenied(obj)
            }
        } else {
            onChatDenied(null)
        }
    }

    /**
     * Handles "chatProcessError"; only a String first argument is forwarded, and no arguments
     * forward null to the error dialog runnable.
     */
    private val onChatProcessError = Emitter.Listener { array ->
        if (array != null && array.any()) {
            val obj = array[0]
            if (obj != null && obj is String) {
                onChatProcessError(obj)
            }
        } else {
            onChatProcessError(null)
        }
    }

    /**
     * Handles "typingSuccess"; unlike the other listeners it forwards nothing when there are no
     * arguments, because onTyping takes a non-null object.
     */
    private val onTyping = Emitter.Listener { array ->
        if (array != null && array.any()) {
            val obj = array[0]
            if (obj != null && obj is JSONObject) {
                onTyping(obj)
            }
        }
    }

    // Tells the group that this member stopped typing.
    private val onTypingTimeout = Runnable {
        // Sends nothing if mTyping was already cleared, for example by the send button.
        if (!mTyping) return@Runnable
        val json = JSONObject()
        json.put("event", "STOP")
        json.put("memberId", user?.userId)
        json.put("groupId", groupId)
        json.put("memberName", this.getMemberName())
        json.put("memberProfileImage", user?.profileImageUrl)
        // Uses the same fields as the START event, so receivers can match the pair by memberId.
        socketManager.mSocket?.emit("typing", json)
        mTyping = false
    }


    /**
     * Handles "chatSubscription": only an ADD_MESSAGE event refreshes the chat listing silently. A
     * first argument that is not a JSONObject, a payload without "event", or a missing user ends
     * in an exception, which the empty catch absorbs.
     */
    private val onSubscription = Emitter.Listener { array ->
        if (array == null || !array.any()) return@Listener
        try {
            val data = array.get(0) as JSONObject
            val event = data.getString("event")
            if (event == "ADD_MESSAGE") {
                chatViewModel.silentChatListing(user?.userId!!)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Listener for "groupAccess", attached and detached together with the other group listeners.
     */
    private val onGroupAccess = ChattingActivityGroupAccessListener(this)
    /**
     * Detached in onDestroy under the event named by the friend's member id when that id is known.
     */
    val onUserOnline = ChattingActivityUserOnlineListener(this)

    /**
     * Document picker launcher: a cancelled pick gives a null uri and is ignored; otherwise the
     * real path is resolved and passed to handleFile with the original uri, and the path is
     * force-unwrapped, so it must resolve.
     */
    private val fileResult = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let {
            val inputFilePath = FilePickerUtils.getRealPath(this, it)
            handleFile(inputFilePath!!, it)
        }
    }
    /**
     * Only reads extras, prepares folders and wires views and observers here; the user-dependent
     * chat setup starts later from the user observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBack(true)
        groupId = intent.getStringExtra("groupId")
        groupType = intent.getStringExtra("type")
        fromNotification = intent.getBooleanExtra("fromNotification", false)
        quickShareImageUri = intent.getParcelableExtra("quickShareUri")
        // Below API 33 the storage permission is requested first and the folders are made only
        // once it is granted. From API 33 they are made at once. Paths are plain string
        // concatenation, so the IMAGE, FILE, VIDEO and MESSAGE folders sit under the prefix from
        // getGetAssistDir, which is the same prefix later used with "IMAGE/" and "VIDEO/".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        val dir =  File(AppConstants.getGetAssistDir(this@ChattingActivity)+"IMAGE")
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val dir1 =  File(AppConstants.getGetAssistDir(this@ChattingActivity)+"FILE")
                        if (!dir1.exists()) {
                            dir1.mkdirs()
                        }

                        val dir2 =  File(AppConstants.getGetAssistDir(this@ChattingActivity)+"VIDEO")
                        if (!dir2.exists()) {
                            dir2.mkdirs()
                        }
                        val dir3 =  File(AppConstants.getGetAssistDir(this@ChattingActivity)+"MESSAGE")
                        if (!dir3.exists()) {
                            dir3.mkdirs()
                        }
                    }

                    // A denial only shows a toast; the screen keeps running without the folders.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        Toast.makeText(this@ChattingActivity, "Accept permissions to continue", Toast.LENGTH_LONG).show()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Lets the system permission dialog appear again after a rationale case.
                        token.continuePermissionRequest()
                    }
                })
                .check()

        }
        else{
            val dir =  File(AppConstants.getGetAssistDir(this)+"IMAGE")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val dir1 =  File(AppConstants.getGetAssistDir(this)+"FILE")
            if (!dir1.exists()) {
                dir1.mkdirs()
            }

            val dir2 =  File(AppConstants.getGetAssistDir(this)+"VIDEO")
            if (!dir2.exists()) {
                dir2.mkdirs()
            }
            val dir3 =  File(AppConstants.getGetAssistDir(this)+"MESSAGE")
            if (!dir3.exists()) {
                dir3.mkdirs()
            }

        }

        timeAgo = TimeAgo(this)
        setListeners()
        // Must run after timeAgo and the listeners are set: it also requests the user details, and
        // their SUCCESS result starts doAfterUserFetch.
        setupObserver()
    }

  /**
   * Second setup stage, run on each SUCCESS from the user observer. The adapter needs the user,
   * the first history page needs groupId and userId, and the group listeners are attached before
   * joinGroup is emitted so that joinGroupSuccess is not missed.
   */
  private fun doAfterUserFetch() {
    setupRecyclerView()
    invalidateOptionsMenu()

    chatViewModel.getChatList(groupId!!, user?.userId!!)
    socketManager.registerBaseSocketListeners(this)
    socketManager.registerSocketListener(this)
    setupGroupListeners()
    // With a live connection the group is joined now. Otherwise setupSocket starts connecting, and
    // onConnect later emits onlineUser and joinGroup.
    if (socketManager.isConnected) {
      val obj = JSONObject()
      try {
        obj.put("memberId", user?.userId)
        obj.put("groupId", groupId)
        socketManager.mSocket?.emit("joinGroup", obj)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    } else {
      socketManager.setupSocket()
    }
    // The process-wide observer is added only for notification launches, so onMoveToForeground and
    // onMoveToBackground fire only in that case; onDestroy removes it.
    if (fromNotification) {
      ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    if (quickShareImageUri != null) {
      handleQuickShare()
    }

    subscribeForEventBus()
    // The typing indicator GIF is loaded from a raw resource with no disk caching; the image view
    // is force-unwrapped, so the binding must exist.
    Glide.with(this)
        .asGif()
        .load(R.raw.typing_indicator)
        .apply(
            RequestOptions.diskCacheStrategyOf(
                DiskCacheStrategy.NONE))
        .into(bindView?.typingIndicatorImageView!!)
  }

  /**
   * Rebuilds a pending upload model as a list row with one attachment; status is always "SENT" and
   * createdDate is the current time rather than the original send time, and fileName must be
   * non-null.
   */
  private fun parseChatModelToChatMessage(chatImageUploadDataModel: ChatImageUploadDataModel): ChatMessage {
    val attachmentItem = AttachmentItem(chatImageUploadDataModel.ext,
        chatImageUploadDataModel.fileGuid,
        chatImageUploadDataModel.messageType,
        chatImageUploadDataModel.fileUploadStatus,
        chatImageUploadDataModel.fileLocalPath,
        fileName = chatImageUploadDataModel.fileName!!)
    val list = ArrayList<AttachmentItem>()
    list.add(attachmentItem)
    return ChatMessage(_id = chatImageUploadDataModel.messageId,
        groupId = chatImageUploadDataModel.groupId,
        memberId = chatImageUploadDataModel.memberId,
        messageTypeCode = chatImageUploadDataModel.messageTypeCode,
        memberName = chatImageUploadDataModel.memberName,
        memberProfileImage = chatImageUploadDataModel.memberProfileImage,
        memberRole = chatImageUploadDataModel.memberRole,
        message = chatImageUploadDataModel.message,
        messageType = chatImageUploadDataModel.messageType,
        messageStatus = "SENT",
        messageStatusCode = chatImageUploadDataModel.messageStatusCode,
        createdDate = Date().time,
        attachment = list)
  }

  /**
   * reverseLayout puts position 0 at the bottom, so position 0 is the newest message,
   * scrollToBottom targets 0 and the "last visible" position is the oldest row on screen.
   */
  private fun setupRecyclerView() {
    mAdapter = ChattingAdapterKitchenSink(this,
        user!!,
        ArrayList(),
        groupType,
        this,
        disposable)

    mLayoutManager = LinearLayoutManager(this)
    mLayoutManager?.orientation = LinearLayoutManager.VERTICAL
    mLayoutManager?.reverseLayout = true
    bindView?.chattingRecyclerView?.layoutManager = mLayoutManager
    bindView?.chattingRecyclerView?.adapter = mAdapter
    bindView?.chattingRecyclerView?.isNestedScrollingEnabled = true
    bindView?.chattingRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val totalItemCount = mLayoutManager?.itemCount!!
        val lastVisibleItemPosition = mLayoutManager?.findLastVisibleItemPosition()!!

        // Paging: with the reversed layout, high positions are older messages. Example: 40 items
        // and last visible position 35 gives 35 + 5 = 40 >= 40, so the next page is requested; at
        // position 30 it is not. This check runs on every scroll state change.
        if (totalItemCount > 0 && lastVisibleItemPosition + 5 >= totalItemCount) {
          chatViewModel.getChatList(groupId!!, user?.userId!!)
        }
        // for date header
        if (mAdapter?.itemCount!! > 0) {
          // The date header shows the label of the oldest visible row, which is the topmost row on
          // screen; an empty label hides the header.
          val lastVisibleItem = mLayoutManager?.findLastVisibleItemPosition()
          var timeData = if (timeAgo != null) {
            timeAgo?.timeAgo(mAdapter?.getItem(lastVisibleItem!!)?.createdDate!!, 4)
          } else ""

          if (timeData.isNullOrEmpty()) {
            bindView?.dateHeader?.gone()
          } else {
            bindView?.dateHeader?.visible()
            bindView?.dateHeader?.text = timeData
          }
        }
      }
    })

    // One-shot header setup after the first layout: it stays registered while no row is visible
    // (position -1) and removes itself once the header has been set from a visible row.
    bindView?.chattingRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Holds the last visible position, which with the reversed layout is the topmost row.
        val firstVisibleItem = mLayoutManager?.findLastVisibleItemPosition()

        if (firstVisibleItem != null && firstVisibleItem >= 0) {

          val timeData = if (timeAgo != null) {
            timeAgo?.timeAgo(mAdapter?.getItem(firstVisibleItem)?.createdDate!!, 4)
          } else ""

          if (timeData.isNullOrEmpty()) {
            bindView?.dateHeader?.gone()
          } else {
            bindView?.dateHeader?.visible()
            bindView?.dateHeader?.text = timeData
          }

          bindView?.chattingRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
      }
    })
  }

    /**
     * Called from onCreate before the user loads, so each handler reads user and
     * joinedGroupResponse only when it is tapped.
     */
    fun setListeners() {
        bindView?.backLayout?.setOnClickListener { finish() }
        // The arrow on the selection toolbar leaves selection mode instead of closing the screen.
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

        // Audio calls start only when groupId is known and no call is active. A FRIEND chat calls
        // directly if the friend allows calls and otherwise shows a dialog; other types open the
        // AddFriendsToCall picker, which answers through onFriendsSelected.
        bindView?.callAudioTextView?.setOnClickListener {
            if (groupId != null && AppConstants.isCallingActive() == AppConstants.INACTIVE_CALL) {
                if (groupType == "FRIEND") {
                    if (joinedGroupResponse?.groupInfo?.isFriendAllowCall!!)
                        initiateCall("AUDIO")
                    else
                        GaDialog.Builder(this, NotAvailableForCallDialog).build().show()
                } else {
                    AddFriendsToCall().newInstance(user?.userId!!, "AUDIO", groupId!!, groupType!!)
                        .show(supportFragmentManager)
                }
            }
        }

        // Same rules as the audio button, with "VIDEO" as the call type and a different dialog for
        // a friend who does not allow calls.
        bindView?.callVideoTextView?.setOnClickListener {
            if (groupId != null && AppConstants.isCallingActive() == AppConstants.INACTIVE_CALL) {
                if (groupType == "FRIEND") {
                    if (joinedGroupResponse?.groupInfo?.isFriendAllowCall!!)
                        initiateCall("VIDEO")
                    else
                        GaDialog.Builder(this, NotAvailableForCallSecondDialog).build().show()
                } else {
                    AddFriendsToCall().newInstance(user?.userId!!, "VIDEO", groupId!!, groupType!!)
                        .show(supportFragmentManager)
                }

            }
        }

        // Text is sent only over a live socket; without one, a reconnect is attempted, an error is
        // shown and the typed text stays in the field.
        bindView?.sendButton?.setOnClickListener {

            if (socketManager.isConnected) {
                mTyping = false
                // Trims every character up to and including space at both ends; a blank result
                // only refocuses the input.
                val message = bindView?.writeMessageEditText?.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(message)) {
                    bindView?.writeMessageEditText?.requestFocus()
                    return@setOnClickListener
                }
                bindView?.writeMessageEditText?.setText("")
                try {
                    val uuid = UUID.randomUUID().toString()
                    // A fresh UUID becomes the message id and type code 100 marks plain text; the
                    // same object is serialised with Gson for the socket and added to the adapter,
                    // so the row appears without waiting for the server.
                    val jsonObj = createMessageObjectForAdapter(uuid, message, "MESSAGE", 100, arrayListOf())
                    val json = Gson().toJson(jsonObj)
                    socketManager.mSocket?.emit("chatMessageV1", JSONObject(json))
                    mAdapter?.addMessage(jsonObj)
                    val firstVisibleItemPosition = mLayoutManager?.findFirstVisibleItemPosition()
                    // memberId comes from the current user, so the sender's own message always
                    // scrolls the list to the newest row.
                    if (jsonObj.memberId?.equals(user?.userId)!! || firstVisibleItemPosition == 0) {
                        scrollToBottom()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                socketManager.mSocket?.connect()
                snack().error(R.string.something_went_wrong)
            }
        }

        // Keyboard-committed content is handled only when its URI path contains ".gif"; it is
        // copied into the IMAGE folder as "<guid>.gif" and then sent with that guid.
        bindView?.writeMessageEditText?.setInputConectionListener(object : GifKeyboard.GifKeyboardListener {
            override fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat) {
                val localUri = inputContentInfo.contentUri
                val path: String = localUri.path.toString()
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

            // Does nothing until the user is loaded and the socket is connected. START goes out
            // once per typing burst, and each change restarts the 1200 ms STOP timer.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (user == null || !socketManager.isConnected) return
                if (!mTyping) {
                    mTyping = true
                    val data = JSONObject()
                    data.put("event", "START")
                    data.put("memberId", user?.userId)
                    data.put("groupId", groupId)
                    data.put("memberName", getMemberName())
                    data.put("memberProfileImage", user?.profileImageUrl)
                    socketManager.mSocket?.emit("typing", data)
                }

                mTypingHandler.removeCallbacks(onTypingTimeout)
                mTypingHandler.postDelayed(onTypingTimeout, 1200)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        
        // Each attachment option slides the panel back down before it starts its picker.
        bindView?.attachmentIcon?.setOnClickListener {
                slideUp(bindView?.attachmentLayout as View)
        }

        bindView?.attachmentCamera?.setOnClickListener {
                slideDown(bindView?.attachmentLayout as View)
                // The helper returns the file the camera will write to; its path is kept for the
                // REQUEST_IMAGE_CAPTURE result.
                val file: File = CommonMethods.launchCameraImageIntent(this)
                currentPhotoPath = file.absolutePath
        }

        bindView?.attachmentDocument?.setOnClickListener {
                slideDown(bindView?.attachmentLayout as View)
                // The MIME types passed to OpenDocument limit which documents the system picker
                // offers.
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
                // The result comes back to onActivityResult, where
                // ImagePickerActivity.shouldHandle picks it up before the result-code checks.
                startActivityForResult(
                    ImagePickerActivity.newInstance(this, "Select"),
                    AppConstants.ImagePickerActivityRequestCode
                )

        }

        bindView?.attachmentVideo?.setOnClickListener {
                slideDown(bindView?.attachmentLayout as View)
                // The chosen option comes back through onItemClicked, which hands it to
                // MediaPickerDialogFragment.onItemClicked.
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
                // No details screen opens while inviteState is 300, and a FRIEND chat also skips
                // it when inviteState is 200. Each type opens its own screen under its own request
                // code, handled in onActivityResult.
                if (joinedGroupResponse?.memberInfo?.inviteState != 300) {
                    when (groupType) {
                        "GROUP" -> {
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
                                AppConstants.ChatGroupDetailsActivityRequestCode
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
                                AppConstants.CommunityChatDetailsActivityRequestCode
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
                                    AppConstants.UserChatDetailsActivityRequestCode
                                )
                            }
                        }
                    }
                }
        }

        bindView?.blockButton?.setOnClickListener {
                // The tag is compared with the Int 300: a match sends declineInvitation, whose
                // success closes the screen; any other tag closes the screen directly.
                if (it.tag == 300) {
                    chatViewModel.declineInvitation(
                        UpdateChatMuteStatusRequest(groupId = groupId, memberId = user?.userId, groupType = groupType)
                    )
                } else {
                    finish()
                }

        }

        bindView?.acceptBUtton?.setOnClickListener {
                // Both tag cases send the same acceptInvitation request; acceptInvitationLiveData
                // then updates the layout.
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

        // Copies only selected messages of type "MESSAGE" with non-empty text, one per line. The
        // toast counts every selected message: with 3 selected of which 1 is an image, 2 texts are
        // copied and the toast says "3 messages copied".
        bindView?.copyMessageTextView?.setOnClickListener {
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

            selectedArray.clear()
            bindView?.optionToolbar?.gone()
            bindView?.chatActionBar?.visible()
        }

        // Collects the ids of all selected messages, force-unwrapped, for the forward screen; its
        // result under ForwardActivityRequestCode ends selection mode.
        bindView?.forwardMessageTextView?.setOnClickListener {
            val messageIds = arrayListOf<String>()
            selectedArray.forEach {
                messageIds.add(it._id!!)
            }
            //messageIds contain the list of message id's
            startActivityForResult(
                ForwardListingActivity.newInstance(this, messageIds),
                AppConstants.ForwardActivityRequestCode
            )
        }

        bindView?.deleteMessageTextView?.setOnClickListener(app.mobi.getassist.v2.ui.chat.DeleteMessageClickListener(this))

        // Opens the same create-group screen as the friend menu's create-group item, with the same
        // arguments and request code.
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
                    AppConstants.CreateGroupActivityRequestCode
                )

        }
    }

    /**
     * The animation runs while the view is made visible right away.
     */
    private fun slideUp(view: View) {
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_up)
        view.startAnimation(animation)
        view.visible()
    }

    /**
     * The view is set to gone immediately while the slide-out animation plays.
     */
    private fun slideDown(view: View) {
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_down)
        view.startAnimation(animation)
        view.gone()
    }

    /**
     * Long press starts selection mode, but never while the group status is 300. Forward is shown
     * for the first selection and hidden when the pressed message still has an upload running.
     */
    override fun onImageLongPress(chatMessage: ChatMessage) {
        hideKeyboard(this@ChattingActivity)
        if (joinedGroupResponse?.groupInfo?.groupStatus != 300) {
            if (selectedArray.isEmpty()) bindView?.forwardMessageTextView?.visible()
            if (imageHandler.isUploadInProgress(chatMessage._id!!)) {
                bindView?.forwardMessageTextView?.invisible()
            }
            if (!selectedArray.contains(chatMessage)) {
                selectedArray.add(chatMessage)
            }
            // Copy is only offered while no media message is selected
            val filteredList = arrayListOf<ChatMessage>()
            selectedArray.forEach {
                if (it.messageType == "IMAGE" || it.messageType == "FILE" || it.messageType == "VIDEO") {
                    filteredList.add(it)
                }
            }
            if (filteredList.isEmpty()) {
                bindView?.copyMessageTextView?.visible()
            } else {
                bindView?.copyMessageTextView?.invisible()
            }
            bindView?.selectionCountTextView?.text = selectedArray.size.toString()
            bindView?.optionToolbar?.visible()
            bindView?.chatActionBar?.gone()
        }
    }


    /**
     * The adapter has already toggled message.isSelected; this syncs selectedArray with that flag.
     * When the list empties, selection mode ends without notifying the adapter again.
     */
    override fun onClickParent(message: ChatMessage, selectionMode: Boolean) {
        if (joinedGroupResponse?.groupInfo?.groupStatus != 300) {
            if (selectionMode) {
                if (imageHandler.isUploadInProgress(message._id!!)) bindView?.forwardMessageTextView?.invisible()
                if (!message.isSelected) {
                    if (selectedArray.isNotEmpty()) selectedArray.remove(message)
                } else if (!selectedArray.contains(message)) {
                    selectedArray.add(message)
                }
                bindView?.selectionCountTextView?.text = selectedArray.size.toString()

                if (selectedArray.isEmpty()) {
                    turnOffSelectionMode(false)
                }

                val filteredList = arrayListOf<ChatMessage>()
                selectedArray.forEach {
                    if (it.messageType == "IMAGE" || it.messageType == "FILE" || it.messageType == "VIDEO") {
                        filteredList.add(it)
                    }
                }
                if (filteredList.isEmpty()) {
                    bindView?.copyMessageTextView?.visible()
                } else {
                    bindView?.copyMessageTextView?.invisible()
                }
            }

        }

    }


    /**
     * Streams the content into the file in 8 KiB chunks. A null input stream still leaves an empty
     * file at path, and both streams are closed in the finally block.
     */
    fun copyInputStreamToFile(uri: Uri, path: String): File {
        val `in` = contentResolver.openInputStream(uri)
        val out = File(path)
        val output = FileOutputStream(out)

        val buffer = ByteArray(1024 * 8)
        var read: Int
        try {
            if (`in` != null) {
                while (true) {
                    read = `in`.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                }
            }
        } finally {
            output.close()
            `in`?.close()
        }
        return out
    }

    /**
     * Opens the community details screen, passing the group as COMMUNITYID and the current user as
     * USERID.
     */
    fun showCommunityDetails(groupId: String?) {
        val intent = Intent(this@ChattingActivity, CommunityDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("VIA_GRAPEVINE", true)
        bundle.putString("COMMUNITYID", groupId)
        bundle.putString("USERID", user?.userId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Setup live data and other observers
     */
    private fun setupObserver() {
        // A finished upload and a failed upload both push the updated model into its list row;
        // other states are ignored.
        imageHandler.registerListener()
        imageHandler.imageUploadCompleteLiveEvent.observe(this,
            Observer<Resource<ChatImageUploadDataModel>> { resource ->
                when (resource?.status) {
                    ResourceState.SUCCESS -> {
                        val task = resource.data
                        mAdapter?.updateObject(task)
                    }
                    ResourceState.ERROR -> {
                        val task = resource.data
                        mAdapter?.updateObject(task)
                    }
                    else -> {}
                }
            })
        // Each SUCCESS page is appended by setupScreenForSuccess, and its data is force-unwrapped,
        // so a successful result must carry a list.
        chatViewModel.chatMessagesLiveData.observe(this, Observer<Resource<ArrayList<ChatMessage>?>?> { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> showProgressBar(true)
                ResourceState.SUCCESS -> setupScreenForSuccess(resource.data!!)
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
        // The mute state has already been flipped when the request starts, so an error flips it
        // back and resyncs the icon.
        chatViewModel.muteStatusLiveData.observe(this, Observer<Resource<String>> { resource ->
            when (resource?.status) {
                ResourceState.ERROR -> {
                    // Revert the mute state since the request failed
                    isMute = !isMute
                    bindView?.muteIcon?.let { visible(it, isMute) }
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
        // LOADING hides the accept panel. On SUCCESS the member's inviteState becomes 100, and the
        // input and call buttons appear, or, for an archived group, the archived UI appears
        // instead. On ERROR the accept panel comes back.
        chatViewModel.acceptInvitationLiveData.observe(this, Observer<Resource<String>> { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> {
                    bindView?.acceptDialogLayout?.let { gone(it) }
                    showProgressBar(true)
                }
                ResourceState.SUCCESS -> {
                    showProgressBar(false)

                    bindView?.listLayout?.let { visible(it) }
                    val groupStatus = joinedGroupResponse?.groupInfo?.groupStatus
                    // Group status 300 marks an archived group
                    if (groupStatus != 300) {
                        joinedGroupResponse?.memberInfo?.inviteState = 100
                        bindView?.typeLayout?.let { visible(it) }
                        bindView?.acceptDialogLayout?.let { gone(it) }
                        bindView?.overflowMenu?.let { visible(it) }
                        bindView?.callAudioTextView?.let { visible(it) }
                        bindView?.callVideoTextView?.let { visible(it) }
                    } else {
                        joinedGroupResponse?.memberInfo?.inviteState = 100
                        isArchive = true
                        bindView?.acceptDialogLayout?.let { gone(it) }
                        mAdapter?.setArchive(isArchive)
                        bindView?.archiveIcon?.let { visible(it) }
                        bindView?.archivedLayout?.let { visible(it) }
                        bindView?.overflowMenu?.let { visible(it) }
                    }
                }
                ResourceState.ERROR -> {
                    bindView?.acceptDialogLayout?.let { visible(it) }
                    showProgressBar(false)
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
        // A successful decline, which the block button and the block dialog both send, closes the
        // screen.
        chatViewModel.declineInvitationLiveData.observe(this, Observer<Resource<String>> { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> showProgressBar(true)
                ResourceState.SUCCESS -> finish()
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
        // Leaving or removing the group through the details view model closes this screen on
        // success.
        chatDetailsVideModel.leaveChatGroupLiveData.observe(this, Observer { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> showProgressBar(true)
                ResourceState.SUCCESS -> finish()
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
        chatDetailsVideModel.removeChatGroupLiveData.observe(this, Observer { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> showProgressBar(true)
                ResourceState.SUCCESS -> finish()
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
        chatViewModel.leaveGroupAfterRemoveLiveData.observe(this, Observer { resource ->
            when (resource?.status) {
                ResourceState.SUCCESS -> finish()
                else -> {}
            }
        })
        // Each SUCCESS emission stores the user and runs doAfterUserFetch.
        chatDetailsVideModel.userLiveData.observe(this, Observer { resource ->
            when (resource?.status) {
                ResourceState.SUCCESS -> {
                    user = resource.data
                    doAfterUserFetch()
                }
                else -> {}
            }
        })
        // Requested only after the user observer is attached; its result starts the rest of the
        // setup.
        chatDetailsVideModel.getUserDetails()
        // true means the group was archived: status becomes 300 and input and calls are hidden.
        // false means it was restored: status becomes 100 and they are shown again.
        chatViewModel.archiveGroupLiveData.observe(this, Observer<Resource<Boolean>> { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> showProgressBar(true)
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    if (resource.data!!) {
                        joinedGroupResponse?.groupInfo?.groupStatus = 300
                        isArchive = true
                        mAdapter?.setArchive(isArchive)
                        bindView?.archiveIcon?.let { visible(it) }
                        bindView?.typeLayout?.let { gone(it) }
                        bindView?.callAudioTextView?.let { gone(it) }
                        bindView?.callVideoTextView?.let { gone(it) }
                        bindView?.archivedLayout?.let { visible(it) }
                        snack().success("Group archived successfully")
                    } else {
                        joinedGroupResponse?.groupInfo?.groupStatus = 100
                        isArchive = false
                        mAdapter?.setArchive(isArchive)
                        bindView?.archiveIcon?.let { gone(it) }
                        bindView?.typeLayout?.let { visible(it) }
                        bindView?.callAudioTextView?.let { visible(it) }
                        bindView?.callVideoTextView?.let { visible(it) }
                        bindView?.archivedLayout?.let { gone(it) }
                        snack().success("Group restored successfully")
                    }
                }
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
    }

    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
        } else {
            bindView?.progressBar?.gone()
        }
    }

    /**
     * Appends one page from the chat list request and, while the list is still small, shows
     * pending media uploads for this group.
     */
    private fun setupScreenForSuccess(data: ArrayList<ChatMessage>) {
        showProgressBar(false)

        // On the first page, a short list is anchored to the bottom of the screen
        if (chatViewModel.offset == 0) {
            // Example: 3 messages on the first page sets stackFromEnd to true and 12 sets it to
            // false; later pages leave the flag unchanged.
            mLayoutManager?.stackFromEnd = data.size in 0..5
        }
        val size = mAdapter!!.itemCount
        // The adapter size is read before this page is added, so an empty adapter on the first
        // load qualifies. Every pending item of this group becomes a row, but only the first of
        // each stored list is handed to the image handler here.
        if (size < 20) {
            // Resume image messages of this group that are still waiting for upload or sending
            val arrayList = ArrayList<ChatMessage>()
            val awaitingUpload = storageHelper.getPendingImageList("s3Array")?.filter {
                it.groupId == groupId
            }
            if (!awaitingUpload.isNullOrEmpty()) {
                imageHandler.upload(awaitingUpload[0])
            }

            val awaitingSend = storageHelper.getPendingImageList("socketArray")?.filter {
                it.groupId == groupId
            }

            if (!awaitingSend.isNullOrEmpty()) {
                imageHandler.sendMessage(awaitingSend[0])
            }
            awaitingUpload?.forEach {
                arrayList.add(parseChatModelToChatMessage(it))
            }

            awaitingSend?.forEach {
                arrayList.add(parseChatModelToChatMessage(it))
            }

            mAdapter?.addAll(arrayList)
            scrollToBottom()
        }


        if (data.isNotEmpty()) {
            // Sorted newest first because position 0 is the bottom row of the reversed list.
            val sortedPostList = data.sortedWith(compareByDescending { it.createdDate })
            mAdapter?.addAll(sortedPostList)
        }
    }

    /**
     * The mute item's title reflects the current isMute, and block is visible only when
     * inviteState is 100.
     */
    private fun showOverFlowMenuFriend(view: View) {
        val popup = PopupMenu(this, view)
        var menu1: MenuItem
        popup.setOnMenuItemClickListener(ShowOverFlowMenuFriendListener(this))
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
        menu1.isVisible = inviteState == 100

    }

    override fun onChatProcessError(data: String?) {
        // Called from the socket thread, so the dialog runnable is posted to the main thread.
        runOnUiThread(ChatProcessErrorDialogRunnable(this, data))

    }

    /**
     * Visibility rules: mute is hidden while archived. COMMUNITY shows disable-chat only for
     * roleCode 100 and never delete, leave, archive or restore. In GROUP the owner gets delete
     * plus archive or restore by state, and other members get leave. Other types keep the inflated
     * defaults.
     */
    private fun showOverFlowMenuCommunity(view: View) {
        val popup = PopupMenu(this, view)
        var menu1: MenuItem
        popup.setOnMenuItemClickListener(ShowOverFlowMenuCommunityListener(this))
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_chat_community, popup.menu)
        popup.show()

        menu1 = popup.menu.findItem(R.id.action_mute)
        if (isMute) {
            menu1.title = "Unmute"
        } else {
            menu1.title = "Mute"
        }

        if (isArchive) {
            menu1.isVisible = false
        }

        val menuDisableChat = popup.menu.findItem(R.id.action_disableChat)
        val menuLeave = popup.menu.findItem(R.id.action_leaveGroup)
        val menuDelete = popup.menu.findItem(R.id.action_deleteGroup)
        val menuArchive = popup.menu.findItem(R.id.action_archiveGroup)
        val menuRestore = popup.menu.findItem(R.id.action_restoreGroup)
        val menuGrapevine = popup.menu.findItem(R.id.action_openCommunityGrapevine)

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

    /**
     * REST call that disables chat for this group; an accepted response closes the screen, while
     * an unsuccessful response only hides the progress bar.
     */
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
     * Runs when the socket connects: emits onlineUser and then joinGroup with the same payload,
     * which also joins the group when setup had to start the socket.
     */
    override fun onConnect(data: JSONObject?) {
        val obj = JSONObject()
        try {
            obj.put("memberId", user?.userId)
            obj.put("groupId", groupId)
            obj.put("memberName", getMemberName())
            obj.put("memberProfileImage", user?.profileImageUrl)
            obj.put("memberRole", user?.role)
            socketManager.mSocket?.emit("onlineUser", obj)
            socketManager.mSocket?.emit("joinGroup", obj)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Fires only while this object observes ProcessLifecycleOwner, which happens for notification
     * launches, and only emits when connected.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Throws(JSONException::class)
    fun onMoveToForeground() {
        val obj = JSONObject()
        obj.put("memberId", user?.userId)
        obj.put("groupId", groupId)
        obj.put("memberName", getMemberName())
        obj.put("memberProfileImage", user?.profileImageUrl)
        obj.put("memberRole", user?.role)
        if (socketManager.isConnected) {
            socketManager.mSocket?.emit("onlineUser", obj)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Throws(JSONException::class)
    fun onMoveToBackground() {
        // The offline event carries only memberId.
        val obj = JSONObject()
        obj.put("memberId", user?.userId)
        if (socketManager.isConnected) {
            socketManager.mSocket?.emit("offlineUser", obj)
        }
    }

    override fun onConnectError(data: JSONObject?) {
        runOnUiThread {
            snack().error("Something went wrong")
        }
    }

    /**
     * Socket thread to main thread. Own messages with a type code other than 100 are added only if
     * no row has the same _id, because local media rows already use that id. Every other message
     * is added; type 300 flags its first attachment to use base64. Another member's message while
     * the user has scrolled away from position 0 shows a "New message" toast instead of scrolling.
     */
    override fun onNewMessage(data: JSONObject?) {
        runOnUiThread {
            if (data != null) {
                val chatMessage = gson.fromJson(data.toString(), ChatMessage::class.java)
                // Own messages are added only if they are not in the list yet
                if (chatMessage.messageTypeCode != 100 && chatMessage.memberId?.equals(user?.userId)!!) {
                    val isExists = mAdapter?.getItems()?.find { it._id == chatMessage._id }
                    if (isExists == null) {
                        mAdapter?.addMessage(chatMessage)
                        scrollToBottom()
                    }
                } else {
                    if (chatMessage.messageTypeCode == 300) {
                        chatMessage.attachment?.let {
                            if (it.isNotEmpty()) {
                                it[0]?.useBase64 = true
                            }
                        }
                    }
                    mAdapter?.addMessage(chatMessage)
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
     * Position 0 is the newest message because the layout is reversed.
     */
    private fun scrollToBottom() {
        bindView?.chattingRecyclerView?.scrollToPosition(0)
    }

    override fun onJoinGroup(data: JSONObject?) {
        runOnUiThread(ChattingActivityOnJoinGroupRunnable(this, data))
    }

    override fun onChatDenied(data: String?) {
        runOnUiThread(ChatDeniedDialogRunnable(this, data))
    }

    /**
     * STOP removes the member's entry, and START adds one unless the member is already listed or
     * is the current user. Example: A starts and B starts gives "B is typing"; B stops gives "A is
     * typing"; A stops hides the indicator.
     */
    override fun onTyping(data: JSONObject) {
        runOnUiThread {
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
     * Linear search by memberId; returns the index or -1.
     */
    private fun isInTypingList(data: JSONObject): Int {
        for ((index, item) in typingUserList.withIndex()) {
            if (item.getString("memberId") == data.getString("memberId")) {
                return index
            }
        }
        return -1
    }

    /**
     * Cleanup order: delete trimmed videos, emit leaveGroup, detach the friend's online listener
     * and the group listeners, stop the shared socket only for notification launches, detach the
     * process observer and dispose subscriptions.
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
        if (fromNotification)
            socketManager.stopSocket()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        disposable.dispose()
    }

    /**
     * Every listener here must have a matching off() in stopGroupListeners with the same instance,
     * or it would stay on the shared socket after this screen closes.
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

    /**
     * On every pause the read event "readMessags" is emitted if the socket is connected and
     * inviteState is not 300.
     */
    override fun onPause() {
        super.onPause()
        try {
            val objSend = JSONObject()
            objSend.put("memberId", user?.userId)
            objSend.put("groupId", groupId)
            if (socketManager.isConnected() && joinedGroupResponse?.memberInfo?.inviteState != 300)
                socketManager.mSocket?.emit("readMessags", objSend)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Users with role 2 are shown by companyName and others by name; null when the user has not
     * loaded.
     */
    fun getMemberName(): String? {
        return if (user?.role == 2) {
            user?.companyName
        } else
            user?.name
    }

    /**
     * Opens the media popup for the first attachment's guid in this group.
     */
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

    /**
     * Retry first looks in the stored "s3Array" list and re-uploads every model with the message
     * id. Only when none is found there does it re-send matches from "socketArray" through the
     * socket path.
     */
    override fun onClickRetry(data: ChatMessage) {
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

    /**
     * The image picker result is checked first, whatever the result code, and the other requests
     * need RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ImagePickerActivity.shouldHandle(requestCode, resultCode, data)) {
            handleUploadImages(ImagePickerActivity.getImages(data), null)
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_IMAGE_CAPTURE) {
                handleUploadImages(arrayListOf(currentPhotoPath), null)
            } else if (requestCode == AppConstants.VIDEO_GALLERY_REQUEST_CODE) {
                // When the uri is a photos-app uri with no local path, a toast explains cloud
                // storage is not supported. Otherwise the path is kept and the trimmer opens with
                // the fixed compress options.
                val uri: Uri? = data?.getData()
                val path: String? = FileProcessing.getVideoPath(uri, this)
                if (FileUtils.isGooglePhotosUri(uri) && path == null) {
                    toast("Cloud storage not supported")
                } else {
                    inputVideoPath = path
                    TrimVideo.activity(uri?.toString())
                        .setCompressOption(
                            CompressOption(
                                30, 10
                            )
                        )
                        .start(this@ChattingActivity)
                }
            } else if (requestCode == AppConstants.REQUEST_VIDEO_CAPTURE) {
                // Camera video follows the same trimming path, with the local path resolved
                // through FileUtils.getPath.
                inputVideoPath = FileUtils.getPath(this, data?.getData())
                TrimVideo.activity(data?.getData()?.toString())
                    .setCompressOption(
                        CompressOption(
                            30, 10
                        )
                    )
                    .start(this@ChattingActivity)
            } else if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE) {
                if (resultCode == RESULT_OK && data != null) {
                    val trimmedVideoPath = Uri.parse(TrimVideo.getTrimmedVideoPath(data))
                    val trimmedVideoFileName = File(trimmedVideoPath.path!!).name
                    Timber.e("Video Path" + trimmedVideoPath.path)
                    Timber.e("Trimmed Video Name" + trimmedVideoFileName)
                    // The trimmed file, not inputVideoPath, is what gets a thumbnail, is copied
                    // and is sent.
                    handleVideoThumb(trimmedVideoPath.path!!)
                }
            } else if (requestCode == 2113) {
                // nothing to handle for this request
            } else if (requestCode == AppConstants.CaptionActivityRequestCode) {
                // Reads back the list that launchCaptionScreen stored in
                // MediaPreviewActivity.mediaList. Each model becomes an UPLOADING row, then the
                // whole list is queued; the model fields are force-unwrapped, so the caption
                // screen must keep them set.
                val imageList: ArrayList<ChatImageUploadDataModel>? = MediaPreviewActivity.mediaList
                if (imageList == null) {
                    return
                }
                for (model in imageList) {
                    addFileToAdapter(
                        model.ext!!,
                        model.fileGuid!!,
                        model.message!!,
                        model.messageId!!,
                        model.messageType!!,
                        model.messageTypeCode,
                        model.fileName!!,
                        model.fileLocalPath!!,
                        model.duration,
                        model.fileSize
                    )
                }
                imageHandler.addS3Array(imageList)
            } else if (requestCode == AppConstants.ForwardActivityRequestCode) {
                // A forward that disabled chat closes the screen; every forward result ends
                // selection mode.
                if (data?.hasExtra("isChatDisable") != null && data.hasExtra("isChatDisable") && data.getBooleanExtra(
                        "isChatDisable",
                        false
                    )
                ) {
                    finish()
                }

                turnOffSelectionMode()
            } else if (requestCode == AppConstants.CreateGroupActivityRequestCode) {
                // Returns the new group's id, this chat type and the user id to this screen's
                // caller with RESULT_OK, then closes.
                val returnIntent = Intent()
                returnIntent.putExtra("groupId", data?.getStringExtra("groupId"))
                returnIntent.putExtra("type", groupType)
                returnIntent.putExtra("userId", user?.userId)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            } else if (requestCode == AppConstants.ChatGroupDetailsActivityRequestCode) {
                // Applies each change reported by the group details screen: name, image, a delete
                // or leave that closes the screen, archive state, participant count and mute.
                if (data?.hasExtra("groupName")!! && data.getStringExtra("groupName") != null) {
                    bindView?.groupNameTextView.let {
                        it?.setText(data.getStringExtra("groupName"))
                    }
                    joinedGroupResponse?.groupInfo?.groupName =
                        data.getStringExtra("groupName")
                }
                if (data.hasExtra("groupImage") && data.getStringExtra("groupImage") != null) {
                    bindView?.userImageView.let {
                        it?.loadUrlGlide(
                            this@ChattingActivity,
                            data.getStringExtra("groupImage"),
                            R.drawable.avatar,
                            true,
                            false
                        )
                    }
                    joinedGroupResponse?.groupInfo?.groupProfileImage =
                        data.getStringExtra("groupImage")
                }

                // && binds tighter than ||, so either a true isDeleted or a true isLeave closes
                // the screen.
                if (data.hasExtra("isDeleted") && data.getBooleanExtra(
                        "isDeleted",
                        false
                    ) || data.hasExtra("isLeave") && data.getBooleanExtra("isLeave", false)
                ) {
                    finish()
                }

                if (data.hasExtra("isArchive")) {
                    isArchive = data.getBooleanExtra("isArchive", false)
                    // Archived sets status 300 and hides input and calls; restored sets status 100
                    // and shows them again.
                    if (isArchive) {
                        joinedGroupResponse?.groupInfo?.groupStatus = 300
                        mAdapter?.isArchive = isArchive
                        bindView?.archiveIcon?.visible()
                        bindView?.typeLayout?.gone()
                        bindView?.callAudioTextView?.gone()
                        bindView?.callVideoTextView?.gone()
                        bindView?.archivedLayout?.visible()
                    } else {
                        joinedGroupResponse?.groupInfo?.groupStatus = 100
                        mAdapter?.isArchive = isArchive
                        bindView?.archiveIcon?.gone()
                        bindView?.typeLayout?.visible()
                        bindView?.callAudioTextView?.visible()
                        bindView?.callVideoTextView?.visible()
                        bindView?.archivedLayout?.gone()
                    }

                }

                if (data.hasExtra("currentParticipant")) {
                    bindView?.groupdStatusTextView.let {
                        it?.setText(
                            data.getIntExtra(
                                "currentParticipant", 0
                            ).toString() + " Participants"
                        )
                    }
                }

                if (data.hasExtra("isMute")) {
                    joinedGroupResponse?.memberInfo?.isMute = data.getBooleanExtra("isMute", false)
                    isMute = data.getBooleanExtra("isMute", false)
                    if (isMute) {
                        bindView?.muteIcon?.visible()
                    } else {
                        bindView?.muteIcon?.gone()
                    }
                }
            } else if (requestCode == AppConstants.UserChatDetailsActivityRequestCode) {
                // The friend details screen reports name, image and mute the same way; a block
                // closes the screen.
                if (data?.hasExtra("groupName")!! && data.getStringExtra("groupName") != null) {
                    bindView?.groupNameTextView.let {
                        it?.setText(data.getStringExtra("groupName"))
                    }
                    joinedGroupResponse?.groupInfo?.groupName =
                        data.getStringExtra("groupName")
                }
                if (data.hasExtra("groupImage") && data.getStringExtra("groupImage") != null) {
                    bindView?.userImageView?.let {
                        it.loadUrlGlide(
                            this@ChattingActivity,
                            data.getStringExtra("groupImage"),
                            R.drawable.avatar,
                            false,
                            false
                        )
                    }
                    joinedGroupResponse?.groupInfo?.groupProfileImage =
                        data.getStringExtra("groupImage")
                }
                if (data.hasExtra("isMute")) {
                    joinedGroupResponse?.memberInfo?.isMute = data.getBooleanExtra("isMute", false)
                    isMute = data.getBooleanExtra("isMute", false)
                    if (isMute) {
                        bindView?.muteIcon?.visible()
                    } else {
                        bindView?.muteIcon?.gone()
                    }
                }
                if (data.hasExtra("isBlocked") && data.getBooleanExtra("isBlocked", false)) {
                    finish()
                }
                // When the result names another chat by groupId and type, this screen closes and
                // opens that chat.
                if (data.hasExtra("groupId") && data.getStringExtra("groupId") != null && data.hasExtra(
                        "type"
                    ) && data.getStringExtra("type") != null
                ) {
                    finish()
                    startActivityForResult(
                        newInstance(
                            this@ChattingActivity, data.getStringExtra("groupId"),
                            data.getStringExtra("type"), false, null
                        ),
                        AppConstants.ChattingActivityRequestCode
                    )
                }
            } else if (requestCode == AppConstants.CommunityChatDetailsActivityRequestCode) {
                // Community details results follow the group pattern, and a disabled chat closes
                // the screen.
                if (data?.hasExtra("groupName")!! && data.getStringExtra("groupName") != null) {
                    bindView?.groupNameTextView.let {
                        it?.setText(data.getStringExtra("groupName"))
                    }
                    joinedGroupResponse?.groupInfo?.groupName =
                        data.getStringExtra("groupName")
                }
                if (data.hasExtra("groupImage") && data.getStringExtra("groupImage") != null) {
                    bindView?.userImageView?.let {
                        it.loadUrlGlide(
                            this@ChattingActivity,
                            data.getStringExtra("groupImage"),
                            R.drawable.avatar,
                            false,
                            false
                        )
                    }
                    joinedGroupResponse?.groupInfo?.groupProfileImage =
                        data.getStringExtra("groupImage")
                }
                if (data.hasExtra("isMute")) {
                    joinedGroupResponse?.memberInfo?.isMute = data.getBooleanExtra("isMute", false)
                    isMute = data.getBooleanExtra("isMute", false)
                    if (isMute) {
                        bindView?.muteIcon?.visible()
                    } else {
                        bindView?.muteIcon?.gone()
                    }
                }
                if (data.hasExtra("isChatDisable") && data.getBooleanExtra(
                        "isChatDisable",
                        false
                    )
                ) {
                    finish()
                }

                if (data.hasExtra("groupId") && data.getStringExtra("groupId") != null && data.hasExtra(
                        "type"
                    ) && data.getStringExtra("type") != null
                ) {
                    finish()
                    startActivityForResult(
                        newInstance(
                            this@ChattingActivity, data.getStringExtra("groupId"),
                            data.getStringExtra("type"), false, null
                        ),
                        AppConstants.ChattingActivityRequestCode
                    )
                }
            }
        }
    }

    /**
     * Adds the row first, then builds a thumbnail: a JPEG of at most 200 x 200 at quality 20 in
     * cacheDir, re-encoded at quality 100 into base64. The model is queued directly with
     * addS3Array, without the caption screen, and the same guid serves as row id and upload
     * messageId.
     */
    private fun sendKeyboardGif(path: String?, id: String?) {
        if (path != null) {
            val guid = UUID.randomUUID().toString()
            addFileToAdapter(
                "gif",
                id,
                message = "",
                messageId = guid,
                messageType = "IMAGE",
                messageTypeCode = 300,
                fileName = "",
                localFilePath = path, 0, 0
            )
            val file = Compressor(this)
                .setQuality(20).setMaxHeight(
                    200
                ).setMaxWidth(
                    200
                )
                .setDestinationDirectoryPath(cacheDir.path)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .compressToFile(File(path))
            val baos = ByteArrayOutputStream()
            val myBitmap = BitmapFactory.decodeFile(file.path)
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            myBitmap.recycle()
            val largeBase64Str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            val base64ImageObject = createChatMessageObject(
                "gif",
                id,
                file.name,
                guid,
                "IMAGE",
                300,
                path,
                largeBase64Str, 0, file.length()
            )
            val base64ImageObjectList = ArrayList<ChatImageUploadDataModel>()
            base64ImageObjectList.add(base64ImageObject)
            imageHandler.addS3Array(base64ImageObjectList)
        }
    }

    /**
     * Each path gets a new messageId, and a fileGuid from guid or a fresh UUID. Non-GIF images are
     * recompressed at quality 80 into IMAGE/ as "<fileGuid>.<ext>", keeping the original
     * extension; for "photo.PNG" that is "<fileGuid>.png". A null or empty list does nothing;
     * otherwise all models go to the caption screen together.
     */
    private fun handleUploadImages(pathList: ArrayList<String>?, guid: String?) {
        val base64ArrayList = ArrayList<ChatImageUploadDataModel>()
        if (pathList != null) {
            if (pathList.size > 0) {
                for (pathString in pathList) {
                    val uploadingFileExtension =
                        FilenameUtils.getExtension(pathString).toLowerCase()
                    val messageId = UUID.randomUUID().toString()
                    val fileGuid = guid ?: UUID.randomUUID().toString()


                    val localFilePath = if (pathString.contains("gif")) {
                        pathString
                    } else {
                        Compressor(this).setQuality(80)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                AppConstants.getGetAssistDir(
                                    this
                                ) + "IMAGE/"
                            )
                            .compressToFile(File(pathString), "$fileGuid.$uploadingFileExtension")
                            .path
                    }

                    // low-size copy, encoded as base64
                    val file =
                        Compressor(this)
                            .setQuality(20)
                            .setMaxHeight(200)
                            .setMaxWidth(200)
                            .setDestinationDirectoryPath(cacheDir.path)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .compressToFile(File(pathString))
                    val baos = ByteArrayOutputStream()
                    val myBitmap = BitmapFactory.decodeFile(file.path)
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    myBitmap.recycle()
                    val largeBase64Str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                    // fileName is the cache thumbnail's name and fileSize its length, while
                    // localFilePath points at the full image.
                    val imageModelObject = createChatMessageObject(
                        extension = uploadingFileExtension,
                        fileToUploadPathString = fileGuid,
                        fileName = file.name,
                        messageId = messageId,
                        messageType = "IMAGE",
                        messageTypeCode = 300,
                        localFilePath = localFilePath,
                        base64ImageString = largeBase64Str,
                        duration = 0,
                        fileSize = file.length()
                    )
                    base64ArrayList.add(imageModelObject)
                }
                if (base64ArrayList.size > 0) {
                    launchCaptionScreen(base64ArrayList)
                }
            }
        }
    }

    /**
     * Copies the document into the FILE folder under its own name, shows that local copy, uses the
     * messageId as fileGuid and type code 400, and has no thumbnail.
     */
    private fun handleFile(path: String, uri: Uri?) {
        val fileUploadObjectList = ArrayList<ChatImageUploadDataModel>()

        val fileUploadingExtension: String = FilenameUtils.getExtension(path).toLowerCase()
        val messageId = UUID.randomUUID().toString()
        val fromFile = File(path)
        FileUtils.copyFile(
            this,
            path,
            AppConstants.getGetAssistDir(this) + "FILE",
            fromFile.name, uri
        )
        val pathToShowLocally = "${AppConstants.getGetAssistDir(this)}FILE/${fromFile.name}"
        fileUploadObjectList.add(
            createChatMessageObject(
                extension = fileUploadingExtension,
                fileToUploadPathString = messageId,
                fileName = fromFile.name,
                messageId = messageId,
                messageType = "FILE",
                messageTypeCode = 400,
                localFilePath = pathToShowLocally,
                base64ImageString = "",
                duration = 0,
                fileSize = fromFile.length()
            )
        )
        launchCaptionScreen(fileUploadObjectList)

    }

    /**
     * One guid names both the video and its thumbnail. Duration metadata is in milliseconds and is
     * divided down to seconds, so "65432" gives 65. The frame closest to 5 s (5,000,000
     * microseconds) becomes a PNG in IMAGE/; it is uploaded, and the video is copied into VIDEO/
     * and passed on.
     */
    private fun handleVideoThumb(path: String?) {

        val guid = UUID.randomUUID().toString()
        val videoFileName = CommonMethods.getVideoName(guid)
        val thumbImageFileName = CommonMethods.getVideoThumbName(guid)
        val srcImgFile = File(
            AppConstants.getGetAssistDir(
                this
            ) + "IMAGE/", thumbImageFileName
        )


        val destVideoPath =
            AppConstants.getGetAssistDir(this) + "VIDEO/" + videoFileName
        val mediaMetadataRetriever: MediaMetadataRetriever
        // inputVideoPath only gates this branch; metadata and frames come from the trimmed path.
        if (inputVideoPath != null) {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(path)
            val durationStr = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )
            val videoDuration: Long = java.lang.Long.parseLong(durationStr) / 1000
            val bitmaps = mediaMetadataRetriever.getFrameAtTime(
                TimeUnit.MICROSECONDS.convert(
                    5000,
                    TimeUnit.MILLISECONDS
                ), MediaMetadataRetriever.OPTION_CLOSEST
            )
            mediaMetadataRetriever.release()
            if (bitmaps != null) {
                // create a file to write bitmap data
                try {
                    val out = FileOutputStream(srcImgFile)
                    bitmaps.compress(Bitmap.CompressFormat.PNG, 100, out)

                    out.close()
                } catch (e: FileNotFoundException) {
                    Log.d("ChatActivity", "File not found: " + e.message)
                } catch (e: Exception) {
                    Log.d("ChatActivity", "Error accessing file: " + e.message)
                }
                imageHandler.uploadVideoThumb(
                    path = srcImgFile.path, messageId = guid
                )
                FileUtils.copyFile(
                    this, path,
                    AppConstants.getGetAssistDir(this) + "VIDEO", videoFileName
                )
                handleVideo(destVideoPath, videoFileName, guid, videoDuration, File(path).length())
            } else {
                Toast.makeText(this, "Video compression failed please try again", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(this, "Video compression failed please try again", Toast.LENGTH_SHORT)
                .show()
        }
    }
    /**
     * The message gets its own messageId, while fileGuid is the guid that the thumbnail was
     * uploaded with; type code 500 with an "mp4" extension.
     */
    private fun handleVideo(videoPath: String, videoName: String, guid: String, duration: Long, fileSize: Long) {

        //Send Video
        val fileUploadObjectList = ArrayList<ChatImageUploadDataModel>()
        val videoExtension = "mp4"
        val messageId = UUID.randomUUID().toString()
        Timber.e("Handle Local Video Path $videoPath")
        fileUploadObjectList.add(
            createChatMessageObject(
                extension = videoExtension,
                fileToUploadPathString = guid,
                fileName = videoName,
                messageId = messageId,
                messageType = "VIDEO",
                messageTypeCode = 500,
                localFilePath = videoPath,
                base64ImageString = "", duration, fileSize
            )
        )
        launchCaptionScreen(fileUploadObjectList)
    }

    /**
     * fileToUploadPathString becomes fileGuid and base64ImageString becomes thumbnail, so an empty
     * string means no thumbnail.
     */
    private fun createChatMessageObject(
        extension: String,
        fileToUploadPathString: String?,
        fileName: String,
        messageId: String,
        messageType: String,
        messageTypeCode: Int,
        localFilePath: String?,  //Saving File locally
        base64ImageString: String?,
        duration: Long, fileSize: Long
    ): ChatImageUploadDataModel {
        // Every upload object starts as UPLOADING; sender fields are null while user is null.
        return ChatImageUploadDataModel(
            ext = extension,
            fileGuid = fileToUploadPathString,
            fileLocalPath = localFilePath,
            fileName = fileName,
            fileUploadStatus = FileStatus.UPLOADING,
            memberId = user?.userId,
            memberName = getMemberName(),
            memberProfileImage = user?.profileImageUrl,
            memberRole = user?.role,
            groupId = groupId,
            messageType = messageType,
            messageId = messageId,
            messageTypeCode = messageTypeCode,
            groupType = groupType,
            thumbnail = base64ImageString, duration = duration, fileSize = fileSize
        )

    }

    /**
     * Shows a local UPLOADING row for media that the image handler uploads separately;
     * fileToUploadPathString is stored as the attachment thumbnail.
     */
    private fun addFileToAdapter(
        extension: String,
        fileToUploadPathString: String?,
        message: String,
        messageId: String,
        messageType: String,
        messageTypeCode: Int,
        fileName: String,
        localFilePath: String?, duration: Long, fileSize: Long
    ) {
        val attachmentList = ArrayList<AttachmentItem>()
        val attachmentItem: AttachmentItem = createAttachmentObjectForChatMessage(
            extension = extension,
            videoThumbFile = fileToUploadPathString,
            messageType = messageType,
            fileName = fileName,
            localFilePath = localFilePath, duration, fileSize
        )
        attachmentList.add(attachmentItem)
        val messageObject = createMessageObjectForAdapter(
            messageId = messageId, message = message,
            messageType = messageType, messageTypeCode = messageTypeCode, attachmentList = attachmentList
        )
        mAdapter?.addMessage(messageObject)
        scrollToBottom()
    }

    private fun createAttachmentObjectForChatMessage(
        extension: String, videoThumbFile: String?,
        messageType: String, fileName: String, localFilePath: String?, duration: Long, fileSize: Long
    ): AttachmentItem {
        return AttachmentItem(
            ext = extension,
            thumbnail = videoThumbFile,
            type = messageType,
            fileUploadStatus = FileStatus.UPLOADING, fileName = fileName, localFilePath = localFilePath, duration = duration, size = fileSize
        )
    }

    /**
     * Shared by text sending and media rows: the sender comes from the current user, status is
     * "SENT" and createdDate is the current time.
     */
    private fun createMessageObjectForAdapter(
        messageId: String, message: String,
        messageType: String, messageTypeCode: Int, attachmentList: ArrayList<AttachmentItem>
    ): ChatMessage {
        return ChatMessage(
            _id = messageId, groupId = groupId, memberId = user?.userId,
            memberRole = user?.role,
            memberName = getMemberName(), messageTypeCode = messageTypeCode,
            memberProfileImage = user?.profileImageUrl, message = message, messageType = messageType,
            messageStatus = "SENT",
            attachment = attachmentList,
            createdDate = Date().time, groupType = groupType
        )
    }

    /**
     * The list is handed over through the static MediaPreviewActivity.mediaList, which the
     * CaptionActivityRequestCode branch reads back, so a second launch replaces the first list.
     */
    private fun launchCaptionScreen(base64ImageList: ArrayList<ChatImageUploadDataModel>) {
        MediaPreviewActivity.mediaList = base64ImageList
        startActivityForResult(
            MediaPreviewActivity.newInstance(
                this, joinedGroupResponse?.groupInfo?.groupName
            ), AppConstants.CaptionActivityRequestCode
        )
    }

    override fun onBackPressed() {
        // Back first ends selection mode; the adapter is force-unwrapped, so this assumes setup
        // has created it.
        if (mAdapter?.isSelectionMode()!!) {
            turnOffSelectionMode()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Pass false when the adapter has already updated its rows, as onClickParent does after the
     * last deselection.
     */
    private fun turnOffSelectionMode(notifyAdapter: Boolean = true) {
        //Remove select mode
        mAdapter?.clearSelection(notifyAdapter)
        //Reset selectedList
        selectedArray.clear()
        bindView?.optionToolbar?.gone()
        bindView?.chatActionBar?.visible()
    }

    override fun getLayoutId(): Int = R.layout.activity_chatting

    override fun onResume() {
        super.onResume()
        // The ongoing-call banner shows whenever a call is active, and also after returning from
        // another screen.
        bindView?.ongoingCallLayout?.let {
            it.visible(AppConstants.isCallingActive() != AppConstants.INACTIVE_CALL)
        }
    }

    /**
     * Result of the AddFriendsToCall picker: the group becomes the call's group info and groupType
     * the call category, and nothing happens if a call started meanwhile.
     */
    override fun onFriendsSelected(userList: ArrayList<CallingUser>, callType: String) {
        if (AppConstants.isCallingActive() == AppConstants.INACTIVE_CALL) {
            val groupId = joinedGroupResponse?.groupInfo?.groupId
            val groupName = joinedGroupResponse?.groupInfo?.groupName
            val groupProfileImage = joinedGroupResponse?.groupInfo?.groupProfileImage
            val groupInfo = CallGroupInfo(groupName, groupProfileImage, groupId)
            initiateCall(
                callType,
                this@ChattingActivity.groupType!!,
                userList,
                groupInfo
            )
        }
    }

    /**
     * A friend call has one participant, built from the group's name, image and friendMemberId
     * converted to Int; both the id and memberRole are force-unwrapped.
     */
    private fun initiateCall(callType: String) {
        val friendUserList = ArrayList<CallingUser>()
        friendUserList.add(
            CallingUser(
                joinedGroupResponse?.groupInfo?.groupName,
                joinedGroupResponse?.groupInfo?.groupProfileImage,
                joinedGroupResponse?.groupInfo?.friendMemberId?.toInt()!!,
                null,
                joinedGroupResponse?.groupInfo?.memberRole!!,
                0,
                false,
                false, false, false
            )
        )

        initiateCall(callType, "FRIEND", friendUserList, null)
    }

    /**
     * Inserts the current user at index 0 of the list passed in, which changes the caller's list,
     * wraps everything in CallInfo and starts CallingService with "initOngoing" true.
     */
    private fun initiateCall(
        callType: String, callCategory: String,
        friendList: ArrayList<CallingUser>, groupInfo: CallGroupInfo?
    ) {

        if (AppConstants.isCallingActive() == AppConstants.INACTIVE_CALL) {
            // The current user goes first in the participant list
            friendList.add(
                0, CallingUser(
                    user?.memberName, user?.profileImageUrl, user?.userId?.toInt()!!, null,
                    user?.role!!, 0, false, false, false, false
                )
            )
            val callInfo = CallInfo(
                user?.userId, friendList,
                callType, callCategory, null, groupInfo
            )
            val startCalling = Intent(this, CallingService::class.java)
            startCalling.putExtra("outgoingCallData", callInfo)
            startCalling.putExtra("initOngoing", true)
            startService(startCalling)
        }
    }

    private fun subscribeForEventBus() {
        // Only the CANCEL_INCOMING_NOTIFICATION event refreshes the ongoing-call banner; errors
        // are ignored.
        RxBus.subscribe(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, this, Consumer { data ->
            if (data is Int && data == AppConstants.CANCEL_INCOMING_NOTIFICATION) {
                bindView?.ongoingCallLayout?.let {
                    it.visible(AppConstants.isCallingActive() != AppConstants.INACTIVE_CALL)
                }
            }
        }, Consumer<Throwable> { })
    }

    private fun handleQuickShare() {

    }

    override fun onDisconnect() {
    }

}
