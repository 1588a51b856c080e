package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleObserver
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.utils.FileUtils
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.toast
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.ui.mediapreview.MediaPreviewActivity
import app.mobi.getassist.v2.util.ImagePickerActivity
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import com.videotrimmer.library.utils.CompressOption
import com.videotrimmer.library.utils.TrimVideo
import java.io.File
import java.util.ArrayList
import net.alhazmy13.mediapicker.FileProcessing
import timber.log.Timber

/**
 * Chat screen for one group or direct conversation. It reacts to socket events, adapter actions
 * and media picker choices, and it keeps the header and input bar in step with results from the
 * screens it opens.
 */
class ChattingActivity : BaseActivity<ActivityChattingBinding>(),
    SocketManager.SocketListener,
    SocketManager.BaseSocketListeners,
    ChattingAdapterKitchenSink.ChatListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener,
    LifecycleObserver, AddFriendsToCall.OnFriendsSelectListener {


    /**
     * Source path of the video last sent to the trimmer. For request 2111 it may be null when the
     * path cannot be resolved.
     */
    private var inputVideoPath : String?= null
    private var isArchive = false
    private var isMute = false

    private var mAdapter: ChattingAdapterKitchenSink? = null
    /**
     * Must be set before the camera is launched with request 2114. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPhotoPath: String
    var groupType: String? = null
    private var joinedGroupResponse: JoinedGroupResponse? = null
    var user: User? = null

    companion object {
        fun newInstance(
            context: Context,
            groupId: String?,
            type: String?,
            fromNotification: Boolean,
            quickShareUri: Uri?
        ): Intent {
            // The extra keys "groupId", "type", "fromNotification" and "quickShareUri" are what
            // this screen reads back, so they must stay in step with that code.
            val currentIntent = Intent(context, ChattingActivity::class.java)
            currentIntent.putExtra("groupId", groupId)
            currentIntent.putExtra("type", type)
            currentIntent.putExtra("fromNotification", fromNotification)
            currentIntent.putExtra("quickShareUri", quickShareUri)
            return currentIntent
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The image picker decides for itself whether a result is its own, so it is checked before
        // resultCode. Every other branch runs only on RESULT_OK.
        if (ImagePickerActivity.shouldHandle(requestCode, resultCode, data)) {
            handleUploadImages(ImagePickerActivity.getImages(data), null)
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2114) {
                handleUploadImages(arrayListOf(currentPhotoPath), null)
            } else if (requestCode == 2111) {
                val uri: Uri? = data?.getData()
                val path: String? = FileProcessing.getVideoPath(uri, this)
                // A Google Photos URI with no local path is a cloud-only item and cannot be
                // trimmed, so it stops here with a toast.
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
            } else if (requestCode == 2115) {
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
                    // Throws if the trimmer returns a URI without a path component.
                    val trimmedVideoFileName = File(trimmedVideoPath.path!!).name
                    Timber.e("Video Path" + trimmedVideoPath.path)
                    Timber.e("Trimmed Video Name" + trimmedVideoFileName)
                    handleVideoThumb(trimmedVideoPath.path!!)
                }
            } else if (requestCode == 2113) {
                // nothing to handle for this request
            } else if (requestCode == 1118) {
                // The preview hands its items back through a static list, not the result intent.
                // When that list is null, nothing is added.
                val imageList: ArrayList<ChatImageUploadDataModel>? = MediaPreviewActivity.mediaList
                if (imageList == null) {
                    return
                }
                // Every field except messageTypeCode, duration and fileSize is force-unwrapped, so
                // one null field throws. The rows go into the adapter before the same list is
                // queued for upload.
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
            } else if (requestCode == 1120) {
                // Selection mode is turned off even when the screen is about to finish.
                if (data?.hasExtra("isChatDisable") != null && data.hasExtra("isChatDisable") && data.getBooleanExtra(
                        "isChatDisable",
                        false
                    )
                ) {
                    finish()
                }

                turnOffSelectionMode()
            } else if (requestCode == 1112) {
                // Passes the group id from the result, with this chat's type and user, back to the
                // screen that opened this one.
                val returnIntent = Intent()
                returnIntent.putExtra("groupId", data?.getStringExtra("groupId"))
                returnIntent.putExtra("type", groupType)
                returnIntent.putExtra("userId", user?.userId)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            } else if (requestCode == 1122) {
                // This branch and the 1123 and 1124 branches need a non-null data. The first check
                // throws NullPointerException if data is null.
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
                // the chat.
                if (data.hasExtra("isDeleted") && data.getBooleanExtra(
                        "isDeleted",
                        false
                    ) || data.hasExtra("isLeave") && data.getBooleanExtra("isLeave", false)
                ) {
                    finish()
                }

                // The archive state changes only when the extra is present. Archived sets
                // groupStatus 300, hides the input and call controls and shows the archived bar.
                // Unarchived sets 100 and reverses each of those views.
                if (data.hasExtra("isArchive")) {
                    isArchive = data.getBooleanExtra("isArchive", false)
                    if (isArchive) {
                        joinedGroupResponse?.groupInfo?.groupStatus = 300
                        mAdapter?.archive = isArchive
                        bindView?.archiveIcon?.visible()
                        bindView?.typeLayout?.gone()
                        bindView?.callAudioTextView?.gone()
                        bindView?.callVideoTextView?.gone()
                        bindView?.archivedLayout?.visible()
                    } else {
                        joinedGroupResponse?.groupInfo?.groupStatus = 100
                        mAdapter?.archive = isArchive
                        bindView?.archiveIcon?.gone()
                        bindView?.typeLayout?.visible()
                        bindView?.callAudioTextView?.visible()
                        bindView?.callVideoTextView?.visible()
                        bindView?.archivedLayout?.gone()
                    }

                }

                // For example, 5 shows "5 Participants". The 0 is used only if the extra is not an
                // int.
                if (data.hasExtra("currentParticipant")) {
                    bindView?.groupdStatusTextView.let {
                        it?.setText(
                            data.getIntExtra(
                                "currentParticipant", 0
                            ).toString() + " Participants"
                        )
                    }
                }

                // The member info and the local flag are updated together, and the mute icon
                // follows them.
                if (data.hasExtra("isMute")) {
                    joinedGroupResponse?.memberInfo?.mute = data.getBooleanExtra("isMute", false)
                    isMute = data.getBooleanExtra("isMute", false)
                    if (isMute) {
                        bindView?.muteIcon?.visible()
                    } else {
                        bindView?.muteIcon?.gone()
                    }
                }
            } else if (requestCode == 1123) {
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
                    joinedGroupResponse?.memberInfo?.mute = data.getBooleanExtra("isMute", false)
                    isMute = data.getBooleanExtra("isMute", false)
                    if (isMute) {
                        bindView?.muteIcon?.visible()
                    } else {
                        bindView?.muteIcon?.gone()
                    }
                }
                // A blocked result closes the chat, whatever else the result carries.
                if (data.hasExtra("isBlocked") && data.getBooleanExtra("isBlocked", false)) {
                    finish()
                }
                // Only when both a group id and a type come back is this chat closed and the named
                // chat opened in its place. It opens without the notification flag and without a
                // share URI.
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
                        1113
                    )
                }
            } else if (requestCode == 1124) {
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
                    joinedGroupResponse?.memberInfo?.mute = data.getBooleanExtra("isMute", false)
                    isMute = data.getBooleanExtra("isMute", false)
                    if (isMute) {
                        bindView?.muteIcon?.visible()
                    } else {
                        bindView?.muteIcon?.gone()
                    }
                }
                // A disabled chat is closed, the same as the block check in the 1123 branch.
                if (data.hasExtra("isChatDisable") && data.getBooleanExtra(
                        "isChatDisable",
                        false
                    )
                ) {
                    finish()
                }

                // This matches the 1123 branch: this chat is swapped for the group named in the
                // result.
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
                        1113
                    )
                }
            }
        }
    }



}
