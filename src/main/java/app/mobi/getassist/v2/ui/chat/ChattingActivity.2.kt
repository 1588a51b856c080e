package app.mobi.getassist.v2.ui.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.FilePickerUtils
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.TimeAgo
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import io.reactivex.disposables.CompositeDisposable
import io.socket.emitter.Emitter
import java.io.File
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChattingActivity : BaseActivity<ActivityChattingBinding>(),
    SocketManager.SocketListener,
    SocketManager.BaseSocketListeners,
    ChattingAdapterKitchenSink.ChatListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener, LifecycleObserver,
    AddFriendsToCall.OnFriendsSelectListener {

    var user: User? = null
    private var fromNotification = false
    var timeAgo: TimeAgo? = null
    var isArchive: Boolean = false
    var joinedGroupResponse: JoinedGroupResponse? = null
    var isMute: Boolean = false
    var groupType: String? = null
    private var groupId: String? = null
    private lateinit var mAdapter: ChattingAdapterKitchenSink
    private lateinit var mLayoutManager: LinearLayoutManager
    val selectedArray:  ArrayList<ChatMessage> = ArrayList()
    private lateinit var currentPhotoPath: String
    val disposable = CompositeDisposable()
    private var  quickShareImageUri: Uri?=null
    val socketManager: SocketManager by inject()
    private val imageHandler: ChatImageHandler by inject()
    private val storageHelper: PreferencesHelper by inject()
       val gson = Gson()
    private val typingUserList: MutableList<JSONObject> = ArrayList()
    val chatViewModel: ChatViewModel by viewModel()
    private val chatDetailsVideModel: ChatDetailsViewModel by viewModel()

    private var mTyping = false
    /**
     * Built while the activity is constructed, so the typing timeout runs on the main thread's
     * looper.
     */
    private val mTypingHandler = Handler()
    private var inputVideoPath: String? = null

    companion object {
        fun newInstance(context: Context, groupId: String?, type: String?, fromNotification: Boolean, quickShareUri: Uri?) =
            Intent(context, ChattingActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("type", type)
                putExtra("fromNotification", fromNotification)
                putExtra("quickShareUri", quickShareUri)
            }
    }

    private val onRemovedMessage = RemovedMessageListener(this)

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
     * Unlike the other listeners, an empty payload is ignored here rather than forwarded as null.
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
        // Runs only after a typing burst has begun, and clears mTyping afterwards, so each burst
        // sends a single STOP event.
        if (!mTyping) return@Runnable
        val json = JSONObject()
        json.put("event", "STOP")
        // JSONObject.put with a null value removes the key, so if user is null the memberId and
        // memberProfileImage keys are left out of the event.
        json.put("memberId", user?.userId)
        json.put("groupId", groupId)
        json.put("memberName", this.memberName)
        json.put("memberProfileImage", user?.profileImageUrl)
        // If there is no socket, nothing is sent, but mTyping is still cleared below.
        socketManager.mSocket?.emit("typing", json)
        mTyping = false
    }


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

    private val onGroupAccess = GroupAccessListener(this)
    val onUserOnline = UserOnlineListener(this)

    private val fileResult = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let {
            val inputFilePath = FilePickerUtils.getRealPath(this, it)
            handleFile(inputFilePath!!, it)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBack(true)
        groupId = intent.getStringExtra("groupId")
        groupType = intent.getStringExtra("type")
        fromNotification = intent.getBooleanExtra("fromNotification", false)
        quickShareImageUri = intent.getParcelableExtra("quickShareImageUri")
        // Below API 33, WRITE_EXTERNAL_STORAGE is requested before the media folders are created.
        // From API 33 on, that permission is not asked for and the folders are created at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        // The folder name is appended to the base directory string with no
                        // separator, so that string must already end with one.
                        val dir =  File(AppConstants.getGetAssistDir(this@ChattingActivity)+"IMAGE")
                        if (!dir.exists()) {
                            // The mkdirs result is ignored. A folder that cannot be created is
                            // only found out later, when a file is written there.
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

                    // When permission is denied, the folders are not created and the activity
                    // stays open.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        Toast.makeText(this@ChattingActivity, "Accept permissions to continue", Toast.LENGTH_LONG).show()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Asks again with the system dialog and shows no rationale screen of its
                        // own.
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
        setupObserver()
    }

}
