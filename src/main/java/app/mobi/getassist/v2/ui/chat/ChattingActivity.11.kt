package app.mobi.getassist.v2.ui.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.models.CallGroupInfo
import app.mobi.getassist.v2.models.CallInfo
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.calling.CallingService
import io.reactivex.functions.Consumer

class ChattingActivity : BaseActivity<ActivityChattingBinding>(),
    ChattingAdapterKitchenSink.ChatListener, SocketManager.SocketListener,
        SocketManager.BaseSocketListeners, MediaPickerDialogFragment.MediaPickerDialogFragmentListener,
        LifecycleObserver, AddFriendsToCall.OnFriendsSelectListener {

    private var fromNotification: Boolean = false

    private var joinedGroupResponse: JoinedGroupResponse? = null
    private var groupId: String? = null
    private var user: User? = null
    private var groupType: String? = null

    /**
     * Resolved on first access, so SocketManager.instance must be set by then or the !! throws.
     */
    val socketManager: SocketManager by lazy {
        SocketManager.instance!!
    }

    val imageHandler: ChatImageHandler by lazy {
        ChatImageHandler(this)
    }

    val storageHelper: PreferencesHelper by lazy {
        PreferencesHelper()
    }

    val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider(this).get(ChatViewModel::class.java)
    }

    val chatDetailsVideModel: ChatDetailsViewModel by lazy {
        ViewModelProvider(this).get(ChatDetailsViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_chatting

    override fun onResume() {
        super.onResume()
        // A call can start or end while this screen is paused, so the ongoing-call banner is
        // rechecked on every resume.
        bindView?.ongoingCallLayout?.let {
            it.visible(AppConstants.isCallingActive() != 0)
        }
    }

    /**
     * Ignored while a call is active. groupType must already be set, or the !! throws.
     */
    override fun onFriendsSelected(userList: ArrayList<CallingUser>, callType: String) {
        if (AppConstants.isCallingActive() == 0) {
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
     * One-to-one call. Builds a single-entry list from the group's friend member. Requires
     * friendMemberId to parse as Int and memberRole to be non-null.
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

        // The "FRIEND" category with a null groupInfo marks a direct call, unlike the group path
        // in onFriendsSelected.
        initiateCall(callType, "FRIEND", friendUserList, null)
    }

    private fun initiateCall(
        callType: String, callCategory: String,
        friendList: ArrayList<CallingUser>, groupInfo: CallGroupInfo?
    ) {

        // Does nothing while another call is active (nonzero). Otherwise the passed list is
        // changed in place: the current user is inserted at index 0. Requires user with userId and
        // role set, or the !! throws.
        if (AppConstants.isCallingActive() == 0) {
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
            // The call itself is run by CallingService; this activity only hands over the CallInfo
            // and the initOngoing flag.
            val startCalling = Intent(this, CallingService::class.java)
            startCalling.putExtra("outgoingCallData", callInfo)
            startCalling.putExtra("initOngoing", true)
            startService(startCalling)
        }
    }

    private fun subscribeForEventBus() {
        // Only an Int payload of 8 on channel 5 refreshes the banner; other payloads and errors
        // are ignored.
        RxBus.subscribe(5, this, Consumer { data ->
            if (data is Int && data == 8) {
                bindView?.ongoingCallLayout?.let {
                    it.visible(AppConstants.isCallingActive() != 0)
                }
            }
        }, Consumer<Throwable> { })
    }

    private fun handleQuickShare() {

    }

    override fun onDisconnect() {
    }

    companion object {

        /**
         * A null groupId, type or quickShareUri is still stored under its key.
         */
        fun newInstance(context: Context, groupId: String?, type:String?,
                        fromNotification: Boolean, quickShareUri: Uri?
        ): Intent {
            val intent = Intent(context, ChattingActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("type", type)
            intent.putExtra("fromNotification",fromNotification)
            intent.putExtra("quickShareUri",quickShareUri)
            return intent
        }
    }
}
