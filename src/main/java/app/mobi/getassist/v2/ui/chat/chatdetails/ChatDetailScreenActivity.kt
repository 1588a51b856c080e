/*
 * Shows a group chat's detail screen: a header with the group name and image, a horizontal strip
 * of shared media, lists of joined and invited members, and actions to rename, change the image,
 * add or remove members, archive, mute, leave or delete. Intent extras written by newInstance seed
 * the fields in onCreate, which then registers LiveData observers and socket listeners and fires
 * the media and member requests. Results come back through the observers, which redraw views and
 * update the shared state isArchive, isMute, groupName, the id sets and the adapters. A new group
 * image goes from crop to upload through AWSImageHandler and then to updateGroupImage. Leaving by
 * back or up hands the latest name, image path, flags and participant count back to the caller.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.aws.AWSImageHandler
import app.mobi.getassist.databinding.ViewGroupChatDetailBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.showKeyboard
import app.mobi.getassist.v2.framework.extension.toast
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.GroupChatMediaRequest
import app.mobi.getassist.v2.interactor.model.request.MemberListByGroupRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateGroupNameRequest
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.chat.ChatMediaPopUpActivity
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.adapter.AllMediaThumbSliderAdapter
import app.mobi.getassist.v2.ui.chat.chatdetails.adapter.GroupMemberAdapter
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupActivity
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.DownloadFileHandler
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson

import io.socket.emitter.Emitter

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Implements several listener interfaces so that the media adapter, member adapters, image
 * uploader, download handler and socket manager can all call back into this screen. Only the
 * media, member, upload and join callbacks do any work.
 */
class ChatDetailScreenActivity : BaseActivity<ViewGroupChatDetailBinding>(),
    AllMediaThumbSliderAdapter.AllMediaListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener, AWSImageHandler.OnImageUploadAWSListener,
    GroupMemberAdapter.MemberActionListener, DownloadFileHandler.DownloadFileListener,
    SocketManager.SocketListener {

    /**
     * Read from the extras in onCreate and later replaced by the confirmed new name. It is sent as
     * the old name in rename requests and returned to the caller on exit.
     */
    var groupName: String? = null
    var groupType: String? = null
    var groupdId: String? = null
    var userId: String? = null
    var memberProfileImage: String? = null

    /**
     * Set once from the extras and never changed here. It decides the delete or leave label, the
     * header icons, the overflow menu entries and whether member removal is offered.
     */
    var isAdmin = false
    var isMute = false
    /**
     * Flipped by the archive observer, which also passes it to both member adapters, so it always
     * reflects the latest archive or restore result.
     */
    var isArchive = false
    /**
     * Read from the extras with a default of 0 and not used further in this screen.
     */
    var memberRole: Int? = 0
    private lateinit var awsImageUploader: AWSImageHandler
    /**
     * Path of the cropped image on the device. It is set in onActivityResult, decoded into the
     * header after the upload completes, and returned as "groupImage" on exit.
     */
    private var groupImageLocalPath: String? = null
    /**
     * Profile image reference from the extras. It is loaded into the header and sent unchanged
     * with rename requests.
     */
    private var groupProfileImge: String? = null
    var user: User? = null

    /**
     * Ids of invited and joined members, passed to CreateGroupActivity when adding members. Both
     * sets are cleared and refilled on every member list load, and trimmed when a member is
     * removed.
     */
    private var invitedIdStrings = hashSetOf<String>()
    private var memberIdStrings = hashSetOf<String>()

    /**
     * Total of joined plus invited members, returned as "currentParticipant". It is recomputed on
     * each member list load and after each removal.
     */
    private var currentParticipantMember: Int? = 0

    /**
     * Group info parsed from the joinGroupSuccess socket event. Stays null until that event
     * arrives, so the archive observer's groupStatus writes are skipped until then.
     */
    private var joinedGroupResponse: JoinedGroupResponse? = null
    /**
     * Two adapters share the GroupMemberAdapter type and this activity as their listener. The
     * invited one stays null when a load returns no invited rows.
     */
    private var groupMemberAdapter: GroupMemberAdapter? = null
    private var groupInvitedMemberAdapter: GroupMemberAdapter? = null

    /**
     * Both view models are bound to this activity: ChatDetailsViewModel serves the group requests,
     * and ChatViewModel serves mute, archive and removal-driven leave.
     */
    val socketManager: SocketManager by inject()
    val gson = Gson()

    internal val chatViewModel: ChatDetailsViewModel by viewModel()
    internal val chatModel: ChatViewModel by viewModel()

    /**
     * Kept in a field so that stopGroupListeners can pass the same instance to off(). An event
     * with arguments forwards the first one only if it is a JSONObject; an event with no arguments
     * forwards null.
     */
    private val onJoinGroup: Emitter.Listener = Emitter.Listener { args ->
        if (!args.isNullOrEmpty()) {
            val data = args[0]
            if (data is JSONObject) {
                onJoinGroup(data)
            }
        } else {
            onJoinGroup(null)
        }
    }

    /**
     * Reacts only when the first argument is the Boolean false. A true value, a non-Boolean value
     * or an empty list leaves the screen unchanged.
     */
    private val onGroupAccess: Emitter.Listener = Emitter.Listener { args ->
        if (args != null && args.isNotEmpty()) {
            val hasAccess = args[0]
            if (hasAccess is Boolean && !hasAccess) {
                snack().error("You don't have access for this group")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.view_group_chat_detail

    companion object {
        /**
         * Builds the launch intent. Each extra key here must match the key onCreate reads; note
         * that isAdmin is stored under "isAdminFlag". The user is put as a Parcelable and read
         * back with getParcelable.
         */
        fun newInstance(
            context: Context,
            groupId: String?,
            userId: String?,
            groupType: String?,
            isAdmin: Boolean,
            isMute: Boolean,
            isArchive: Boolean,
            groupName: String?,
            groupProfileImage: String?,
            user: User,
            memberProfileImage: String?,
            memberRole: Int
        ) = Intent(context, ChatDetailScreenActivity::class.java).apply {
            putExtra("groupId", groupId)
            putExtra("userId", userId)
            putExtra("groupType", groupType)
            putExtra("isAdminFlag", isAdmin)
            putExtra("isMute", isMute)
            putExtra("groupName", groupName)
            putExtra("groupProfileImage", groupProfileImage)
            putExtra("user", user)
            putExtra("memberProfileImage", memberProfileImage)
            putExtra("memberRole", memberRole)
            putExtra("isArchive", isArchive)
        }

        /**
         * Returns a new list with input moved to the front and everything else kept in order, or
         * the same list if input is absent (matched by equals). Example: items [A, B, C, D] with
         * input C at index 2 becomes [C] + [A, B] + [D] = [C, A, B, D].
         */
        private fun rearrangeList(items: ArrayList<MemberUser>, input: MemberUser): ArrayList<MemberUser> {
            val index = items.indexOf(input)
            if (index >= 0) {
                val result = ArrayList<MemberUser>(items.size)
                result.add(items[index])
                result.addAll(items.subList(0, index))
                result.addAll(items.subList(index + 1, items.size))
                return result
            }
            return items
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Strings default to "" and flags to false when a key is missing. With extras present,
        // groupName is therefore non-null, and the later groupName!! calls depend on that.
        intent.extras?.let {
            groupdId = it.getString("groupId", "")
            userId = it.getString("userId", "")
            isAdmin = it.getBoolean("isAdminFlag", false)
            isMute = it.getBoolean("isMute", false)
            groupType = it.getString("groupType", "")
            groupName = it.getString("groupName", "")
            groupProfileImge = it.getString("groupProfileImage", "")
            user = it.getParcelable("user")
            memberProfileImage = it.getString("memberProfileImage", "")
            memberRole = it.getInt("memberRole", 0)
            isArchive = it.getBoolean("isArchive", false)
        }

        // Created before setListeners runs, because the lateinit uploader must exist by the time a
        // crop result can arrive.
        awsImageUploader = AWSImageHandler(this)
        awsImageUploader.setOnImageUploadAWSListener(this)

        setSupportActionBar(bindView?.groupChatToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Registers the collapse handling that hides or shows header icons as the app bar scrolls.
        initCollapsingToolbar()

        bindView?.groupChatDetailName?.text = groupName
        bindView?.chatCommunityPrivateIcon?.text = getString(R.string.ga_chat_mute)

        bindView?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Snaps the horizontal media strip so that the first visible thumbnail aligns to the start
        // edge.
        val snapHelperStart = GravitySnapHelper(Gravity.START)
        snapHelperStart.attachToRecyclerView(bindView?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler)
        bindView?.groupChatMainContent?.groupChatContentMemberRecycler?.layoutManager =
            LinearLayoutManager(this)
        bindView?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.layoutManager =
            LinearLayoutManager(this)

        bindView?.groupChatDetailGroupImage?.loadUrlGlide(
            this,
            groupProfileImge,
            R.drawable.avatar,
            progressBar = bindView?.groupChatDetailImageProgress
        )

        // Observers are attached before the two requests below are fired, and the socket listeners
        // are registered before the socket may be connected.
        setUpObserver()
        setUpSocket()

        // Loads the media preview strip for FILE, IMAGE and VIDEO types. The result is handled by
        // the mediaListLiveData observer.
        chatViewModel.getMediaList(
            GroupChatMediaRequest(
                userId,
                groupdId,
                "",
                10,
                0,
                arrayListOf("FILE", "IMAGE", "VIDEO")
            )
        )
        // The result arrives in friendListLiveData and is split into joined and invited lists by
        // sortAndSetUpGroupMember.
        chatViewModel.getMemberListByGroup(MemberListByGroupRequest("", 0, groupdId, 1000, ""))

        setListeners()

        // Sets the initial header state from isAdmin and isArchive. An admin sees the delete label
        // and, unless the group is archived, the name edit icon. Everyone else sees the leave
        // label, with no name edit and no add-member button. In an archived group the camera is
        // disabled and the archive badge replaces the mute badge.
        if (isAdmin) {
            bindView?.groupChatDetailDeleteBtn?.text = resources.getString(R.string.delete_chat_group)
            if (isArchive) {
                bindView?.groupChatDetailIconCamera?.gone()
                bindView?.chatCommunityArchiveIcon?.visible()
                bindView?.chatCommunityPrivateIcon?.gone()
                bindView?.groupChatDetailIconCamera?.isEnabled = false
                bindView?.groupChatNameEditIcon?.gone()
                bindView?.groupChatMainContent?.addNewMemberButton?.gone()
            } else {
                bindView?.chatCommunityArchiveIcon?.gone()
                bindView?.groupChatNameEditIcon?.visible()
            }
        } else {
            if (isArchive) {
                bindView?.groupChatThreeDotIcon?.gone()
                bindView?.groupChatDetailIconCamera?.gone()
                bindView?.chatCommunityArchiveIcon?.visible()
                bindView?.chatCommunityPrivateIcon?.gone()
                bindView?.groupChatDetailIconCamera?.isEnabled = false
                bindView?.groupChatDetailIconCamera?.visible()
            } else {
                bindView?.chatCommunityArchiveIcon?.gone()
            }
            bindView?.groupChatNameEditIcon?.gone()
            bindView?.groupChatMainContent?.addNewMemberButton?.gone()
            bindView?.groupChatDetailDeleteBtn?.text = resources.getString(R.string.leave_chat_group)
        }
    }

    private fun setListeners() {
        // Opens the cropper at a 1:1 ratio with guidelines. The result comes back through
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        bindView?.groupChatDetailIconCamera?.setOnClickListener {
            CropImage.activity()
                .setActivityMenuIconColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .start(this)
        }

        bindView?.groupChatMainContent?.groupChatContentAllMediaView?.groupChatContentAllMediaBackground!!.setOnClickListener {
            startActivity(
                ChatDetailMediaActivity.newInstance(this, groupdId, userId, groupName)
            )
        }

        // Swaps the name label for an edit field prefilled with the current name. The submit
        // handler below swaps them back.
        bindView?.groupChatNameEditIcon?.setOnClickListener {
            bindView?.groupChatDetailName?.gone()
            bindView?.groupChatNameEditIcon?.gone()
            bindView?.groupChatNameEditText?.visible()
            bindView?.groupChatNameSubmitIcon?.visible()
            bindView?.groupChatNameEditText?.setText(groupName)
            bindView?.groupChatNameEditText?.requestFocus()

            showKeyboard()
        }
        bindView?.groupChatNameSubmitIcon?.setOnClickListener {
            hideKeyboard()
            // A request is sent only when the text is non-empty and differs from groupName. The
            // label is updated right away. On success the observer copies the label into
            // groupName; on error it restores the label from groupName. The views switch back to
            // display mode in every case.
            if (bindView?.groupChatNameEditText?.text!!.isNotEmpty() && groupName!! != bindView?.groupChatNameEditText?.text.toString()) {
                chatViewModel.updateGroupName(
                    UpdateGroupNameRequest(
                        bindView?.groupChatNameEditText?.text.toString(),
                        groupType,
                        groupName,
                        groupdId,
                        userId,
                        groupProfileImge
                    )
                )

                bindView?.groupChatDetailName!!.text = bindView?.groupChatNameEditText?.text
            }

            bindView?.groupChatDetailName?.visible()
            bindView?.groupChatNameEditIcon?.visible()
            bindView?.groupChatNameEditText?.gone()
            bindView?.groupChatNameSubmitIcon?.gone()
        }

        bindView?.groupChatDetailDeleteBtn?.setOnClickListener {
            // Chooses the action by comparing the button label with the two strings set in
            // onCreate. If the label matches neither, the click does nothing.
            when(bindView?.groupChatDetailDeleteBtn?.text) {
                resources.getString(R.string.delete_chat_group) -> GaDialog.Builder(
                    this@ChatDetailScreenActivity,
                    GroupChatDialogAction(
                        title = "Remove Group?",
                        description = "Once deleted, all of the messages and files in the Group will be removed for all participants. This cannot be undone.",
                        btnRightTxt = "Remove",
                        btnLeftTxt = "Cancel",
                        action = object : GroupChatDialogListener {
                            override fun onLeftBtnClick() {}

                            override fun onRightBtnClick() {
                                // Null ids are sent as empty strings. Success is handled by
                                // removeChatGroupLiveData, which finishes the screen with
                                // "isDeleted".
                                chatViewModel.removeGroup(groupdId ?: "", userId ?: "")
                            }
                        }
                    )
                ).build().show()
                resources.getString(R.string.leave_chat_group) -> GaDialog.Builder(
                    this@ChatDetailScreenActivity,
                    GroupChatDialogAction(
                        title = "Leave Group?",
                        description = "Once leave the group you can’t access the group messages or files. This cannot be undone.",
                        btnRightTxt = "Leave",
                        btnLeftTxt = "Cancel",
                        action = object : GroupChatDialogListener {
                            override fun onLeftBtnClick() {}

                            override fun onRightBtnClick() {
                                // Success is handled by leaveChatGroupLiveData, which finishes the
                                // screen with "isLeave".
                                chatViewModel.leaveChatGroup(
                                    GroupLeaveRequest(
                                        groupdId ?: "",
                                        userId ?: ""
                                    )
                                )
                            }
                        }
                    )
                ).build().show()
            }
        }

        bindView?.groupChatMainContent?.addNewMemberButton?.setOnClickListener {
            // Passes copies of both id sets so that CreateGroupActivity gets the current members
            // and invitees. Any return under this request code reloads the member list in
            // onActivityResult. The button is hidden for non-admins, so only admins reach this.
            startActivityForResult(
                CreateGroupActivity.newInstance(
                    this,
                    null,
                    null,
                    null,
                    -1,
                    false,
                    groupdId!!,
                    groupName!!,
                    ArrayList(invitedIdStrings),
                    ArrayList(memberIdStrings)
                ),
                AppConstants.CreateGroupActivityRequestCode
            )
        }

        bindView?.groupChatThreeDotIcon?.setOnClickListener{
            showOverFlowMenuCommunity(bindView?.groupChatThreeDotIcon!!)
        }
    }

    private fun initCollapsingToolbar() {
        bindView?.groupChatDetailCollapsingToolbar?.setCollapsedTitleTextColor(
            ContextCompat.getColor(this, R.color.white)
        )

        bindView?.appBar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // isShow begins true, so the first expanded offset restores the icons. After that, the
            // restore branch runs only once per return from the collapsed state, not on every
            // scroll step.
            var isShow = true
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // totalScrollRange is cached on the first callback and reused for every later
                // callback.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 down to minus the scroll range. Example: with a range
                // of 300, an offset of -300 gives a sum of 0, which means fully collapsed. In that
                // case the icons are hidden and the toolbar shows the name, or "Group Name" when
                // groupName is null.
                if (scrollRange + verticalOffset == 0) {
                    bindView?.groupChatDetailIconCamera?.gone()
                    bindView?.chatCommunityArchiveIcon?.gone()
                    bindView?.chatCommunityPrivateIcon?.gone()
                    bindView?.groupChatThreeDotIcon?.gone()
                    if (groupName != null) {
                        bindView?.groupChatDetailCollapsingToolbar?.title = groupName
                    } else {
                        bindView?.groupChatDetailCollapsingToolbar?.title = "Group Name"
                    }
                    isShow = true
                } else if (isShow) {
                    // Restores the icons from the current isAdmin, isArchive and isMute values. A
                    // single space is used as the title to clear it.
                    if (isAdmin) {
                        bindView?.groupChatThreeDotIcon?.visible()
                        bindView?.groupChatDetailIconCamera?.gone(isArchive)
                    } else {
                        bindView?.groupChatDetailIconCamera?.gone()
                        bindView?.groupChatThreeDotIcon?.gone(isArchive)
                    }
                    bindView?.chatCommunityArchiveIcon?.visible(isArchive)
                    bindView?.chatCommunityPrivateIcon?.visible(isMute)
                    bindView?.groupChatDetailCollapsingToolbar?.title = " "
                    isShow = false
                }
            }
        })
    }

    private fun setUpObserver() {
        // A success is expected to carry data, which the !! asserts. A null emission is ignored.
        chatViewModel.friendListLiveData.observe(this, Observer {
            it?.let { response ->
                when (response.status) {
                    ResourceState.SUCCESS -> {
                        sortAndSetUpGroupMember(response.data!!)
                    }

                    ResourceState.ERROR -> snack().error(
                        response.e?.filter(
                            this
                        )?.message
                    )
                    else -> Unit
                }
            }
        })

        // On success the confirmed name becomes the label text set by the submit handler. On error
        // the label goes back to the last confirmed groupName.
        chatViewModel.updateGroupNameLiveData.observe(this, Observer { response ->
            when (response.status) {
                ResourceState.SUCCESS -> {
                    bindView?.groupChatNameEditText?.text?.clear()
                    groupName = bindView?.groupChatDetailName?.text.toString()
                    toast("Group name updated successfully.")
                }
                ResourceState.ERROR -> {
                    bindView?.groupChatDetailName?.text = groupName
                    snack().error(response.e?.filter(this)?.message)
                }
                else -> Unit
            }
        })

        chatViewModel.updateGroupImageLiveData.observe(this, Observer { response ->
            when (response.status) {
                ResourceState.SUCCESS -> toast("Group profile updated successfully.")
                ResourceState.ERROR -> snack().error(response.e?.filter(this)?.message)
                else -> Unit
            }
        })

        // The removed id is dropped from both sets. The row is then removed from the adapter that
        // the removal data's role and inviteState select, and that list's title count is updated.
        // Example: a joined list of 4 and an invited list of 2, after removing one invited row,
        // shows (1) on the invited title and gives a participant count of 5.
        chatViewModel.removeMemberFromGroupLiveData.observe(this, Observer { response ->
            when (response.status) {
                ResourceState.SUCCESS -> {
                    val data = response.data
                    memberIdStrings.remove(data?.memberId)
                    invitedIdStrings.remove(data?.memberId)

                    if (groupMemberAdapter != null || groupInvitedMemberAdapter != null) {
                        if (data?.role == "MEMBER" && data.inviteState == 300) {
                            groupInvitedMemberAdapter?.removeItem(data.position)
                            bindView?.groupChatMainContent?.groupChatContentInvitedMemberTitle?.text =
                                "${resources.getString(R.string.invited_member_chat_group)} (${groupInvitedMemberAdapter?.itemCount})"
                        } else if (data?.role == "ADMIN" || (data?.role == "MEMBER" && data.inviteState == 100)) {
                            groupMemberAdapter?.removeItem(data.position)
                            bindView?.groupChatMainContent?.groupChatContentMemberTitle?.text =
                                "${resources.getString(R.string.member_chat_group)} (${groupMemberAdapter?.itemCount})"
                        }

                        currentParticipantMember = 0
                        currentParticipantMember = (groupInvitedMemberAdapter?.itemCount ?: 0) +
                                (groupMemberAdapter?.itemCount ?: 0)
                    }
                }
                ResourceState.ERROR -> snack().error(
                    response.e?.filter(
                        this
                    )?.message
                )
                else -> Unit
            }
        })

        // Deletion ends the screen with "isDeleted" set to true in a RESULT_OK intent.
        chatViewModel.removeChatGroupLiveData.observe(this, Observer { response ->
            when (response.status) {
                ResourceState.SUCCESS -> {
                    val intent = Intent()
                    intent.putExtra("isDeleted", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                ResourceState.ERROR -> snack().error(response.e?.filter(this)?.message)
                else -> Unit
            }
        })

        // Leaving ends the screen with "isLeave" set to true in a RESULT_OK intent.
        chatViewModel.leaveChatGroupLiveData.observe(this, Observer { response ->
            when (response.status) {
                ResourceState.SUCCESS -> {
                    val intent = Intent()
                    intent.putExtra("isLeave", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                ResourceState.ERROR -> snack().error(response.e?.filter(this)?.message)
                else -> Unit
            }
        })

        // While loading, the strip is swapped for a spinner. Success hands the list to
        // setupScreenWithMediaFiles; an error brings the strip back and shows the message.
        chatViewModel.mediaListLiveData.observe(this, Observer { response ->
            when (response.status) {
                ResourceState.LOADING -> {
                    bindView?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.visible()
                    bindView?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.gone()
                }
                ResourceState.SUCCESS -> {
                    setupScreenWithMediaFiles(response.data!!)
                }
                ResourceState.ERROR -> {
                    bindView?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.gone()
                    bindView?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.visible()
                    snack().error(response.e?.filter(this)?.message)
                }
                else -> Unit
            }
        })

        // On success the mute badge follows the current isMute. On error isMute is inverted, so a
        // flag toggled before the request takes its previous value again.
        chatModel.muteStatusLiveData.observe(this, Observer { response ->
            when (response?.status) {
                ResourceState.SUCCESS -> {
                    bindView?.chatCommunityPrivateIcon?.visible(isMute)
                }
                ResourceState.ERROR -> {
                    isMute = !isMute
                    snack().error(response?.e?.filter(this)?.message)
                }
                else -> Unit
            }
        })

        // The data flag is true after archiving and false after restoring. Each branch sets both
        // adapters, the joined group's groupStatus (300 or 100), isArchive and the header
        // controls. Both lists are then redrawn so that rows pick up the new archive state.
        chatModel.archiveGroupLiveData.observe(this, Observer { response ->
            when (response?.status) {
                ResourceState.LOADING -> {
                    showProgressBar(true)
                }
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    if (response.data!!) {
                        groupMemberAdapter?.isArchive = true
                        groupInvitedMemberAdapter?.isArchive = true
                        joinedGroupResponse?.groupInfo?.groupStatus = 300

                        isArchive = true
                        bindView?.chatCommunityArchiveIcon?.visible()
                        bindView?.groupChatDetailIconCamera?.gone()
                        bindView?.groupChatMainContent?.addNewMemberButton?.gone()
                        snack().success("Group archived successfully")
                    } else {
                        groupMemberAdapter?.isArchive = false
                        groupInvitedMemberAdapter?.isArchive = false
                        joinedGroupResponse?.groupInfo?.groupStatus = 100
                        isArchive = false
                        bindView?.chatCommunityArchiveIcon?.gone()
                        // Restoring shows the camera again for admins only. The add-member button
                        // is shown regardless of role.
                        if (isAdmin) {
                            bindView?.groupChatDetailIconCamera?.visible()
                        }
                        bindView?.groupChatMainContent?.addNewMemberButton?.visible()
                        snack().success("Group restored successfully")
                    }
                    groupMemberAdapter?.notifyDataSetChanged()
                    groupInvitedMemberAdapter?.notifyDataSetChanged()
                }
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(response.e?.filter(this)?.message)
                }
                else -> Unit
            }
        })

        // Success finishes with "isDeleted" set to true, the same signal the caller gets after a
        // deletion. All other states are ignored.
        chatModel.leaveGroupAfterRemoveLiveData.observe(this, Observer { response ->
            when (response?.status) {
                ResourceState.SUCCESS -> {
                    val intent = Intent()
                    intent.putExtra("isDeleted", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                else -> {}
            }
        })

    }

    /**
     * Toggles the content progress bar. It is used only around archive and restore.
     */
    private fun showProgressBar(temp: Boolean) {
        if (temp) {
            bindView?.groupChatMainContent?.chatContentProgressBar?.visible()
        } else {
            bindView?.groupChatMainContent?.chatContentProgressBar?.gone()
        }
    }

    /**
     * An empty list hides the whole media group. Otherwise a new adapter is attached, with this
     * activity receiving thumbnail clicks in onMediaClick.
     */
    private fun setupScreenWithMediaFiles(data: ArrayList<GroupChatMediaResponse>) {
        bindView?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.gone()
        if (data.isEmpty()) {
            bindView?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailContentAllMediaGroup?.gone()
        } else {
            bindView?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.visible()
            bindView?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.adapter =
                AllMediaThumbSliderAdapter(
                    this,
                    data,
                    this
                )
        }
    }

    /**
     * Rebuilds both member lists from scratch. It is called on every successful member list load,
     * including the reload after adding members.
     */
    private fun sortAndSetUpGroupMember(data: ArrayList<MemberUser>) {
        // Setup admin
        if (data.isNotEmpty()) {
            // Each rearrangeList call starts from the original data, so only the last ADMIN in the
            // loop ends up first. Example: [M1, A1, M2, A2] becomes [A2, M1, A1, M2].
            var sortedAdminList = data
            for(user in data) {
                if (user.role == "ADMIN") {
                    sortedAdminList = rearrangeList(data, user)
                }
            }
            // The joined list holds admins plus members with inviteState 100. Members with
            // inviteState 300 go to the invited list, which is filtered from the unsorted data.
            val memberList = sortedAdminList.filter { it.role == "ADMIN" || (it.role == "MEMBER" && it.inviteState == 100) }
            memberIdStrings.clear()
            if (memberList.isNotEmpty()) {
                for(member in memberList) {
                    memberIdStrings.add(member.memberId)
                }
            }
            bindView?.groupChatMainContent?.groupChatContentMemberTitle?.text =
                "${resources.getString(R.string.member_chat_group)} (${memberList.size})"

            // Passes isAdmin and isArchive to the adapter and uses this activity as its
            // MemberActionListener, so row actions reach onMemberAction.
            groupMemberAdapter = GroupMemberAdapter(
                this,
                memberList.toMutableList(),
                this,
                isAdmin,
                isArchive
            )
            bindView?.groupChatMainContent?.groupChatContentMemberRecycler?.adapter = groupMemberAdapter

            // Invited members
            val invitedList = data.filter { it.role == "MEMBER" && it.inviteState == 300 }
            invitedIdStrings.clear()
            if (invitedList.isNotEmpty()) {
                for(invited in invitedList) {
                    invitedIdStrings.add(invited.memberId)
                }
                bindView?.groupChatMainContent?.groupChatContentInvitedMemberTitle?.visible()
                bindView?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.visible()
                bindView?.groupChatMainContent?.groupChatContentInvitedMemberTitle?.text =
                    "${resources.getString(R.string.invited_member_chat_group)} (${invitedList.size})"

                groupInvitedMemberAdapter = GroupMemberAdapter(
                    this,
                    invitedList.toMutableList(),
                    this,
                    isAdmin,
                    isArchive
                )
                bindView?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.adapter =
                    groupInvitedMemberAdapter
            } else {
                bindView?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.gone()
                bindView?.groupChatMainContent?.groupChatContentInvitedMemberTitle?.gone()
            }
            // Not updated when the list is empty, so it keeps its last value in that case.
            currentParticipantMember = memberList.size + invitedList.size
        } else {
            bindView?.groupChatMainContent?.groupChatContentMemberTitle?.text =
                "${resources.getString(R.string.member_chat_group)} (0)"
            bindView?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.gone()
            bindView?.groupChatMainContent?.groupChatContentInvitedMemberTitle?.gone()
        }
    }

    /**
     * Starts by hiding every optional entry, then shows mute, archive or restore based on isAdmin
     * and isArchive. The mute title follows isMute. Item clicks go to
     * CommunityOverflowMenuListener.
     */
    private fun showOverFlowMenuCommunity(v: View) {
        val popup = PopupMenu(this, v)
        popup.setOnMenuItemClickListener(CommunityOverflowMenuListener(this))
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_chat_community, popup.menu)
        popup.show()
        val mute = popup.menu.findItem(R.id.action_mute)
        if (isMute)
            mute.title = "Unmute"
        else
            mute.title = "Mute"
        val disableChat = popup.menu.findItem(R.id.action_disableChat)
        val grapvinne = popup.menu.findItem(R.id.action_openCommunityGrapevine)
        val leaveGroup = popup.menu.findItem(R.id.action_leaveGroup)
        val deleteGroup = popup.menu.findItem(R.id.action_deleteGroup)
        val archive = popup.menu.findItem(R.id.action_archiveGroup)
        val unarchive = popup.menu.findItem(R.id.action_restoreGroup)
        archive.isVisible = false
        deleteGroup.isVisible = false
        unarchive.isVisible = false
        leaveGroup.isVisible = false
        disableChat.isVisible = false
        grapvinne.isVisible = false
        if (isAdmin) {
            if (isArchive) {
                unarchive.isVisible = true
                archive.isVisible = false
                mute.isVisible = false
            } else {
                mute.isVisible = true
                unarchive.isVisible = false
                archive.isVisible = true
            }
        } else {
            if (isArchive) {
                mute.isVisible = false
            } else {
                mute.isVisible = true
            }
        }
    }

    /**
     * Detaches the socket listeners registered in setupGroupListeners, using the same listener
     * instances.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopGroupListeners()
    }

    /**
     * Opens the single media item using its guid and type, together with the group and user ids.
     */
    override fun onMediaClick(data: GroupChatMediaResponse) {
        startActivity(
            ChatMediaPopUpActivity.newInstance(
                this,
                groupdId,
                userId,
                data.guid,
                data.type
            )
        )
    }

    /**
     * Delegates to MediaPickerDialogFragment with this activity and the flag true.
     */
    override fun onItemClicked(type: MediaPickerDialogFragment.MediaEnum) = MediaPickerDialogFragment.onItemClicked(
        type,
        this, true
    )

    /**
     * The crop result triggers the upload. Any return from CreateGroupActivity reloads the member
     * list, whatever the resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                // On Android Q and later the file path is resolved through getUriFilePath; older
                // versions use the content URI's path.
                groupImageLocalPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    result?.getUriFilePath(applicationContext)
                } else {
                    result?.uriContent?.path
                }

                // The object key is the group id plus ".png", so a new image for the same group
                // uses the same key. The outcome arrives in onImageUploadCompleted or
                // onImageUploadFailed.
                awsImageUploader.uploadFile(
                    "getassist-production",
                    groupImageLocalPath!!,
                    "chat/GROUP_ICON/${groupdId}.png"
                )
                val mPath = "getassist-production" + result?.getUriFilePath(applicationContext) + "chat/GROUP_ICON/${groupdId}.png"
                Timber.d(mPath, "ImageUpload")
            }
        } else if (requestCode == AppConstants.CreateGroupActivityRequestCode) {
            chatViewModel.getMemberListByGroup(MemberListByGroupRequest("", 0, groupdId, 1000, ""))
        }
    }

    override fun onBackPressed() {
        // The result is set whenever either value is non-null. Because groupName is read from the
        // extras with a default of "", this normally always returns the current state.
        if (groupImageLocalPath != null || groupName != null) {
            val intent = Intent()
            intent.putExtra("groupImage", groupImageLocalPath)
            intent.putExtra("groupName", groupName)
            intent.putExtra("isMute", isMute)
            intent.putExtra("isArchive", isArchive)
            intent.putExtra("currentParticipant", currentParticipantMember)
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Mirrors onBackPressed, so the up button hands back the same extras before
                // finishing.
                if (groupImageLocalPath != null || groupName != null) {
                    val intent = Intent()
                    intent.putExtra("groupImage", groupImageLocalPath)
                    intent.putExtra("groupName", groupName)
                    intent.putExtra("isMute", isMute)
                    intent.putExtra("isArchive", isArchive)
                    intent.putExtra("currentParticipant", currentParticipantMember)
                    setResult(RESULT_OK, intent)
                }
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Decodes the local file straight into the header image and stretches it to fill the view.
     */
    private fun loadLocalImage(mPath: String) {
        bindView?.groupChatDetailGroupImage?.setImageBitmap(BitmapFactory.decodeFile(mPath))
        bindView?.groupChatDetailGroupImage?.scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * After a successful upload, the cropped file is shown locally and the server is told the new
     * image name, "<groupId>.png", with an empty first field. The result is handled by
     * updateGroupImageLiveData.
     */
    override fun onImageUploadCompleted(url: String) {
        bindView?.groupChatDetailImageProgress?.gone()
        loadLocalImage(groupImageLocalPath!!)
        chatViewModel.updateGroupImage(
            UpdateGroupNameRequest(
                "",
                groupType,
                groupName,
                groupdId,
                userId,
                "$groupdId.png"
            )
        )
    }

    /**
     * Both failure callbacks hide the progress view and show the same upload error toast.
     */
    override fun onImageUploadFailed() {
        bindView?.groupChatDetailImageProgress?.gone()
        Toast.makeText(
            this,
            resources.getString(R.string.profile_upload_error_group_chat),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onError(error: String) {
        bindView?.groupChatDetailImageProgress?.gone()
        Toast.makeText(
            this,
            resources.getString(R.string.profile_upload_error_group_chat),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onImageUploadInProgress(id: Int) {
        bindView?.groupChatDetailImageProgress?.visible()
    }

    /**
     * Only admins get the removal dialog, and only for the "Remove" action. The dialog builder
     * receives the row position, which comes back in removeMemberFromGroupLiveData's data.
     */
    override fun onMemberAction(data: MemberUser, btnTxt: String, position: Int) {
        if (isAdmin) {
            if (btnTxt == "Remove")
                GaDialog.Builder(
                    this,
                    RemoveMemberDialogBuilder(this, data, position)
                ).build().show()
        }
    }

    /**
     * Listeners are registered first. The socket is set up only if it is not already connected.
     */
    private fun setUpSocket() {
        setupGroupListeners()

        if (!socketManager.isConnected()) {
            socketManager.setupSocket()
        }
    }

    private fun setupGroupListeners() {
        socketManager.mSocket?.on("joinGroupSuccess", onJoinGroup)
        socketManager.mSocket?.on("groupAccess", onGroupAccess)
    }

    private fun stopGroupListeners() {
        socketManager.mSocket?.off("joinGroupSuccess", onJoinGroup)
        socketManager.mSocket?.off("groupAccess", onGroupAccess)
    }

    /**
     * Stores the parsed group info. A null argument becomes the text "null", which Gson parses to
     * null, so joinedGroupResponse is cleared.
     */
    override fun onJoinGroup(data: JSONObject?) {
        joinedGroupResponse = gson.fromJson(
            data.toString(),
            JoinedGroupResponse::class.java
        )
    }

    /**
     * These download and chat callbacks are left empty; this screen acts only on the join and
     * access events registered in setupGroupListeners.
     */
    override fun onStartedDownload(tag: String) {
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
    }

    override fun onCompleteDownload(guid: String) {
    }

    override fun onFailedDownload(guid: String) {
    }

    override fun onNetworkWaiting() {
    }

    override fun onChatDenied(data: String?) {
    }

    override fun onChatProcessError(data: String?) {
    }

    override fun onNewMessage(data: JSONObject?) {
    }

    override fun onTyping(data: JSONObject) {
    }
}
