package app.mobi.getassist.v2.ui.chat

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import java.util.ArrayList

/**
 * Acts as its own listener for sockets, chat rows, media picking, lifecycle and call friend
 * selection.
 */
class ChattingActivity : BaseActivity<ActivityChattingBinding>(), SocketManager.SocketListener, SocketManager.BaseSocketListeners, ChattingAdapterKitchenSink.ChatListener,
        MediaPickerDialogFragment.MediaPickerDialogFragmentListener, LifecycleObserver, AddFriendsToCall.OnFriendsSelectListener {

    private var joinedGroupResponse: JoinedGroupResponse? = null
    private var mAdapter: ChattingAdapterKitchenSink? = null
    /**
     * Flipped back when a mute request fails, so it should hold the state last sent to the server.
     */
    private var isMute = false
    /**
     * Passed to the adapter through setArchive whenever it changes, so rows and screen agree on
     * archive state.
     */
    private var isArchive = false
    private var user: User? = null

    /**
     * Setup live data and other observers
     */
    private fun setupObserver() {
        // The handler's listener is registered before its upload event is observed.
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
        chatViewModel.chatMessagesLiveData.observe(this, Observer<Resource<ArrayList<ChatMessage>>> { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> showProgressBar(true)
                // SUCCESS must carry a non-null message list, or the !! throws.
                ResourceState.SUCCESS -> setupScreenForSuccess(resource.data!!)
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    // With no exception attached, null is passed to the snackbar instead of a
                    // message.
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
        chatViewModel.muteStatusLiveData.observe(this, Observer<Resource<String>> { resource ->
            when (resource?.status) {
                ResourceState.ERROR -> {
                    // Revert the mute state since the request failed
                    isMute = !isMute
                    // Keeps the icon in step with the reverted flag.
                    bindView?.muteIcon?.let { visible(it, isMute) }
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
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
                        // Both branches set inviteState to 100 on the cached response. Only the
                        // visible views differ.
                        joinedGroupResponse?.memberInfo?.inviteState = 100
                        bindView?.typeLayout?.let { visible(it) }
                        bindView?.acceptDialogLayout?.let { gone(it) }
                        bindView?.overflowMenu?.let { visible(it) }
                        bindView?.callAudioTextView?.let { visible(it) }
                        bindView?.callVideoTextView?.let { visible(it) }
                    } else {
                        // An archived group gets only the archive views. Typing and call controls
                        // are not shown here.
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
                    // LOADING hid the accept dialog, so it is shown again to allow a retry.
                    bindView?.acceptDialogLayout?.let { visible(it) }
                    showProgressBar(false)
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
        chatViewModel.declineInvitationLiveData.observe(this, Observer<Resource<String>> { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> showProgressBar(true)
                // The screen closes once the invitation is declined.
                ResourceState.SUCCESS -> finish()
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(resource.e?.let { filter(it, this).message })
                }
                else -> {}
            }
        })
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
        // Only success is handled here. Loading and errors give no feedback.
        chatViewModel.leaveGroupAfterRemoveLiveData.observe(this, Observer { resource ->
            when (resource?.status) {
                ResourceState.SUCCESS -> finish()
                else -> {}
            }
        })
        chatDetailsVideModel.userLiveData.observe(this, Observer { resource ->
            when (resource?.status) {
                ResourceState.SUCCESS -> {
                    user = resource.data
                    doAfterUserFetch()
                }
                else -> {}
            }
        })
        // Called after the user observer is attached. The result reaches doAfterUserFetch through
        // userLiveData.
        chatDetailsVideModel.getUserDetails()
        chatViewModel.archiveGroupLiveData.observe(this, Observer<Resource<Boolean>> { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> showProgressBar(true)
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    // true means the group was archived and false means it was restored. The
                    // cached groupStatus is set to match, 300 or 100, so the 300 check on accept
                    // sees the current state.
                    if (resource.data!!) {
                        joinedGroupResponse?.groupInfo?.groupStatus = 300
                        // This branch and the restore branch toggle the same views in opposite
                        // ways. Keep them symmetric when adding controls.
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

}
