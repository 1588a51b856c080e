/*
 * Shows details of a chat partner: a header with image, name and mute icon, the first page of
 * shared media, groups in common and communities. onCreate reads the launch extras, sets up the
 * toolbar and lists, registers observers, then starts three loads. The community list is fetched
 * directly through Caller, with its disposable kept for onDestroy, while common groups and media
 * go through ChatDetailsViewModel LiveData. The overflow menu toggles mute or blocks through
 * ChatViewModel. Results go back to the caller with setResult: a group or community id to open, an
 * isBlocked flag, or the header values and mute state on back or up.
 */
package app.mobi.getassist.v2.ui.chat.userdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.GroupChatCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.GroupChatMediaRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateChatMuteStatusRequest
import app.mobi.getassist.v2.interactor.model.response.CommonGroupResponse
import app.mobi.getassist.v2.interactor.model.response.GroupAllCommunity
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.chat.ChatMediaPopUpActivity
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailMediaActivity
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.adapter.AllMediaThumbSliderAdapter
import app.mobi.getassist.v2.ui.chat.userdetails.adapter.CommonGroupAdapter
import app.mobi.getassist.v2.ui.chat.userdetails.adapter.GroupCommunityMemberAdapter
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.databinding.ViewGroupChatDetailBinding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the three adapter listener interfaces, so the media, community and common-group
 * adapters pass item clicks back into this activity.
 */
class ChatUserDetailActivity : BaseActivity<ViewGroupChatDetailBinding>(),
    AllMediaThumbSliderAdapter.AllMediaListener, GroupCommunityMemberAdapter.MemberActionListener,
    CommonGroupAdapter.GroupActionListener {

    /**
     * Header and identity values, copied from the launch Intent in onCreate and later sent back
     * unchanged in the back and up results.
     */
    private var groupImage: String? = null
    private var userId: String? = null
    private var friendId: String? =null
    private var groupId: String? = null
    /**
     * Starts false and is only replaced by getBoolean or by its own negation, so it is never null
     * and the `!!` reads below cannot throw.
     */
    private var isMute:Boolean?=false
    private var groupName: String? = null
    private var groupType:String?=null
    /**
     * Assigned in onCreate before commonGroupAndCommunityList runs; calling that method earlier
     * would throw an uninitialized lateinit error.
     */
    private lateinit var caller: Caller
    /**
     * Set in onSubscribe of the community request and disposed in onDestroy, so that response
     * stops reaching this activity once it is destroyed.
     */
    private var communityDisposable: Disposable? = null
    private val chatDetailViewModel: ChatDetailsViewModel by viewModel()
    private val chatViewModel: ChatViewModel by viewModel()





    companion object {

        // Builds the launch Intent; each extra key must match the key read in onCreate, or that
        // value arrives as an empty string.
        fun newInstance(context: Context, isMute: Boolean, groupImage:String?, userId: String?, groupId:String?, groupName:String?,
                        groupType:String?,friendId:String?): Intent {
            val intent = Intent(context, ChatUserDetailActivity::class.java).apply {
                putExtra("isMute",isMute)
                putExtra("groupImage", groupImage)
                putExtra("userId", userId)
                putExtra("friendId", friendId)
                putExtra("groupId", groupId)
                putExtra("groupName", groupName)
                putExtra("groupType", groupType)
            }
            return intent
        }



    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default returns "" when a key is missing or holds null, so after this
        // block these fields are non-null whenever extras exist. They stay null, and isMute stays
        // false, only when the Intent has no extras at all.
        intent.extras?.apply {
            isMute=getBoolean("isMute")
            groupImage = getString("groupImage", "")
            userId = getString("userId", "")
            friendId= getString("friendId", "")
            groupId = getString("groupId", "")
            groupName = getString("groupName", "")
            groupType= getString("groupType", "")
        }

        // Installs the toolbar as the action bar so the up arrow is delivered to
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(getBindView()?.groupChatToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Must come before commonGroupAndCommunityList, which uses caller.
        caller = Caller(this)
        // Observers are registered here, before the requests at the end of onCreate are issued.
        setUpUiAccordingToScreen()
        setListener()
        setUpObserver()
        getBindView()?.groupChatDetailName?.text = groupName

        getBindView()?.groupChatDetailGroupImage?.loadUrlGlide(
            this,
            groupImage,
            R.drawable.avatar,
            false,
            false,
            getBindView()?.groupChatDetailImageProgress
        )


        // Horizontal media strip; the GravitySnapHelper with START snaps the strip so that an item
        // lines up with the start edge after a fling.
        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler)


        // Communities fill the invited-member recycler and common groups fill the member recycler,
        // because this screen reuses the group detail layout.
        getBindView()?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.layoutManager =
            LinearLayoutManager(this)

        getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.layoutManager =
            LinearLayoutManager(this)

        commonGroupAndCommunityList()

        // Fetches only the first page: offset 0, 10 items, the three media kinds. The empty
        // searchText means no filter.
        val mediaRequest = GroupChatMediaRequest(
            memberId = userId,
            groupId = groupId,
            searchText = "",
            limit = 10,
            offset = 0,
            mediaType = arrayListOf("FILE", "IMAGE", "VIDEO")
        )

        chatDetailViewModel.getMediaList(mediaRequest)

    }


    /**
     * Adapts the group detail layout to this screen: it relabels the two list sections, hides the
     * add-member and delete controls, sets the header icon texts and installs the collapse
     * listener.
     */
    private fun setUpUiAccordingToScreen() {
        getBindView()?.groupChatNameEditIcon?.text="{ga-chat-3dots}"
        getBindView()?.groupChatMainContent?.groupChatContentMemberTitle?.text = resources.getString(R.string.common_chat_group_title)
        getBindView()?.groupChatMainContent?.groupChatContentInvitedMemberTitle?.text = resources.getString(R.string.common_community_title)

        getBindView()?.groupChatMainContent?.addNewMemberButton?.gone()
        getBindView()?.groupChatDetailIconCamera?.text="{ga-chat-mute}"
        getBindView()?.groupChatDetailDeleteBtn?.gone()
        initCollapsingToolbar()
    }

    /**
     * Swaps the mute icon and the toolbar title as the app bar collapses and expands.
     */
    private fun initCollapsingToolbar() {
        getBindView()?.groupChatDetailCollapsingToolbar?.setCollapsedTitleTextColor(ContextCompat.getColor(this,R.color.white))
        getBindView()?.appBar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Starts true so the first non-collapsed callback sets the icon and clears the title.
            var isShow = true
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The scroll range is read once, on the first callback, and reused afterwards.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 (expanded) down to minus the range. With a range of
                // 300, an offset of -300 gives 300 + -300 = 0, meaning fully collapsed, so the
                // name replaces the icon. The "Group Name" fallback only appears when onCreate
                // found no extras.
                if (scrollRange + verticalOffset == 0) {
                    getBindView()?.groupChatDetailIconCamera?.gone()
                    if (groupName != null) {
                        getBindView()?.groupChatDetailCollapsingToolbar?.title = groupName
                    } else {
                        getBindView()?.groupChatDetailCollapsingToolbar?.title = "Group Name"
                    }
                    isShow = true
                } else if (isShow) {
                    if (isMute!!)
                        getBindView()?.groupChatDetailIconCamera?.visible()
                    else
                        getBindView()?.groupChatDetailIconCamera?.gone()
                    getBindView()?.groupChatDetailCollapsingToolbar?.title = " "
                    isShow = false
                }
            }
        })
    }







    /**
     * The three-dot header view opens the overflow menu anchored to itself, and the whole media
     * section background opens the full media screen for this chat.
     */
    private fun setListener() {

        getBindView()?.groupChatNameEditIcon?.setOnClickListener {
            showOverflowMenu(getBindView()?.groupChatNameEditIcon!!)

        }


        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.groupChatContentAllMediaBackground!!.setOnClickListener {
            startActivity(ChatDetailMediaActivity.newInstance(this, groupId, userId, groupName))
        }


    }

    private fun setUpObserver() {
        // Media states: LOADING swaps the strip for a spinner, SUCCESS hands the list to
        // setupScreenWithMediaFiles, and ERROR hides both and shows the filtered error message.
        chatDetailViewModel.mediaListLiveData.observe(this) {
            when (it.status) {
                ResourceState.LOADING -> {
                    getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.visible()
                    getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.gone()
                }
                ResourceState.SUCCESS -> {
                    setupScreenWithMediaFiles(it.data!!)
                }
                ResourceState.ERROR -> {
                    getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.gone()
                    getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.gone()
                    snack().error(it.e?.filter(this)?.message)
                }
                else -> {
                }
            }
        }

        // Common groups have no LOADING branch. A non-empty result gets an adapter over a mutable
        // copy of the list, and an empty one shows the empty view with its message.
        chatDetailViewModel.commonGroupLiveData.observe(this) {
            when (it.status) {
                ResourceState.SUCCESS -> {
                    if (it.data?.isNotEmpty()!!) {
                        val adapter = CommonGroupAdapter(this, it.data!!.toMutableList(), this)
                        getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.adapter =
                            adapter

                    } else {
                        getBindView()?.groupChatMainContent?.memberEmptyView?.visible()
                          getBindView()?.groupChatMainContent?.memberEmptyView?.setEmptyMessage(resources.getString(R.string.empty_chat_group_msg))
                    }
                }
                ResourceState.ERROR -> {
                    getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.gone()
                    snack().error(it.e?.filter(this)?.message)
                }
                else -> {
                }
            }
        }

        // By the time SUCCESS arrives, showOverflowMenu has already flipped isMute, so this branch
        // only syncs the header icon with the new value.
        chatViewModel.muteStatusLiveData.observe(this) {
            it?.let {
                when (it.status) {
                    ResourceState.SUCCESS -> {
                        if (isMute!!)
                            getBindView()?.groupChatDetailIconCamera?.visible()
                        else
                            getBindView()?.groupChatDetailIconCamera?.gone()
                    }

                    ResourceState.ERROR -> {
                        // revert the toggle made before the request
                        isMute = isMute?.not()
                        snack().error(it.e?.filter(this)?.message)
                    }
                    else -> {

                    }
                }
            }
        }

        // Outcome of the block confirmation. On success, the screen finishes with RESULT_OK and
        // isBlocked=true so the caller can react to the block.
        chatViewModel.declineInvitationLiveData.observe(this) {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> showProgressBar(true)
                    ResourceState.SUCCESS -> {
                        showProgressBar(false)
                        val intent=Intent()
                        intent.putExtra("isBlocked",true)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    ResourceState.ERROR -> {
                        showProgressBar(false)
                        snack().error(it.e?.filter(this)?.message)
                    }
                    else -> {

                    }
                }
            }
        }

        // Answer to onCommunityClick. On success, the returned chat group id goes back with type
        // COMMUNITY and the screen finishes, so the progress bar is left as is.
        chatViewModel.chatGroupIdForCommunityLiveData.observe(this) {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> showProgressBar(true)
                    ResourceState.SUCCESS -> {
                      val intent=Intent()
                        intent.putExtra("groupId",it.data)
                        intent.putExtra("type","COMMUNITY")
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    ResourceState.ERROR -> {
                        showProgressBar(false)
                        snack().error(it.e?.filter(this)?.message)
                    }
                    else -> {

                    }
                }
            }
        }
    }


    /**
     * Hides the spinner in both cases. An empty list hides the whole media section instead of
     * showing an empty strip.
     */
    private fun setupScreenWithMediaFiles(response: ArrayList<GroupChatMediaResponse>) {
        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.gone()
        if (response.isEmpty()) {
            getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailContentAllMediaGroup?.gone()
        } else {
            getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.visible()
            val adapter = AllMediaThumbSliderAdapter(this, response, this)
            getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.adapter = adapter
        }
    }



    /**
     * Both lists request offset 0 with limit 45, so each shows at most 45 entries and no further
     * pages are loaded.
     */
    private fun commonGroupAndCommunityList() {
        val offset = 0
        val limit = 45

        // The same request type is used for both calls. Here userId is the fourth argument and the
        // fifth is empty; the common-group request below swaps those two.
        val communityRequest=GroupChatCommunityRequest(
            friendId,
            offset,
            limit,
            userId,
            ""
        )

        // Subscribed directly rather than through a view model. A non-empty result gets an
        // adapter; an empty one hides the recycler and shows the community empty message.
        caller.getGroupCommunityList(communityRequest).subscribe(object : SingleObserver<ApiResponse<ArrayList<GroupAllCommunity>>> {
            override fun onSuccess(t: ApiResponse<ArrayList<GroupAllCommunity>>) {
                if (t.content.isNotEmpty()) {
                    val adapter = GroupCommunityMemberAdapter(this@ChatUserDetailActivity, t.content!!, this@ChatUserDetailActivity)
                    getBindView()?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.adapter = adapter
                } else {
                    getBindView()?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.gone()
                    getBindView()?.groupChatMainContent?.invitedMemberEmptyView?.visible()
                    getBindView()?.groupChatMainContent?.invitedMemberEmptyView?.setEmptyMessage(resources.getString(R.string.empty_community_msg))


                }

            }

            override fun onSubscribe(d: Disposable) {
                communityDisposable = d
            }

            // On error, only a message is shown; the recycler keeps whatever it held before.
            override fun onError(e: Throwable) {
                snack().error(e.filter(this@ChatUserDetailActivity).message)
            }

        })


        val commonGroupRequest=GroupChatCommunityRequest(
            friendId,
            offset,
            limit,
            "",
            userId
        )

        chatDetailViewModel.getCommonGroupList(commonGroupRequest)

    }


    /**
     * Builds the friend popup menu. Mute sends the toggled state, and block asks for confirmation
     * first; both results come back through the ChatViewModel observers.
     */
    private fun showOverflowMenu(v:View) {
        val popup = PopupMenu(this, v,Gravity.END)
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {

                when (item.itemId) {
                    R.id.action_mute -> {
                        // Flipped before the request so the request carries the new state. For
                        // example, false becomes true and the request sends isMute=true; if it
                        // fails, the ERROR branch flips it back to false.
                        isMute=isMute?.not()
                        val request = UpdateChatMuteStatusRequest(
                            isMute = isMute,
                            groupId = groupId,
                            memberId = userId
                        )
                        chatViewModel.updateMuteStatus(request)
                        return true
                    }
                    R.id.action_block -> {

                        // Nothing is sent until the positive button is pressed. The request reuses
                        // UpdateChatMuteStatusRequest with groupType and goes to
                        // declineInvitation.
                        GaDialog.Builder(this@ChatUserDetailActivity) {
                            setShowIcon(false)
                            setTitle(getString(R.string.block_account))
                            setPositiveButtonText(resources.getString(R.string.block))
                            setMessage("Do you want to block $groupName?")
                            setNegativeButtonText(resources.getString(R.string.cancel))
                            setPositiveListener {
                                val request = UpdateChatMuteStatusRequest(
                                    groupId = groupId,
                                    memberId = userId,
                                    groupType = groupType
                                )
                                chatViewModel.declineInvitation(request)

                            }

                        }.build().show()
                        return true
                    }

                    else -> return true
                }

            }
        })
        // The menu is inflated and shown before it is edited. The create-group item is hidden, and
        // the mute item's title reflects the current isMute so it offers the opposite action.
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_chat_friend, popup.menu)
        popup.show()
        val muteItem=popup.menu.findItem(R.id.action_mute)
        val addUserItem=popup.menu.findItem(R.id.action_create_group)
        addUserItem.isVisible=false
        if (isMute!!)
            muteItem.title="Unmute"
        else
            muteItem.title="Mute"
    }


    /**
     * Toggles the shared content spinner used by the block and community-id requests.
     */
    private fun showProgressBar(value: Boolean) {
        if (value)
            getBindView()?.groupChatMainContent?.chatContentProgressBar?.visible()
        else
            getBindView()?.groupChatMainContent?.chatContentProgressBar?.gone()
    }







    /**
     * Opens the single-media popup for the tapped item, identified by its guid and type, within
     * this group and member.
     */
    override fun onMediaClick(data: GroupChatMediaResponse) {
        startActivity(ChatMediaPopUpActivity.newInstance(this, groupId, userId, data.guid,data.type))
    }


    /**
     * Does not navigate directly: it requests the chat group id for the community, and
     * chatGroupIdForCommunityLiveData finishes the screen when the id arrives.
     */
    override fun onCommunityClick(data: GroupAllCommunity) {
        val request=GetChatGroupIdCommunityRequest(
            groupId = data.communityId,
            memberId = userId
        )
        chatViewModel.getChatGroupIdForCommunityCase(request)


    }

    /**
     * Returns the group id with type GROUP and closes. A group without an id is ignored, and the
     * screen stays open.
     */
    override fun onGroupClick(data: CommonGroupResponse) {
        if(data.groupId!=null){
            val intent=Intent()
            intent.putExtra("groupId",data.groupId)
            intent.putExtra("type","GROUP")
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    /**
     * Up navigation returns the header values and mute state. Because onCreate defaults missing
     * strings to "", the condition holds whenever the launch Intent had extras.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (groupImage != null || groupName != null) {
                    val intent = Intent()
                    intent.putExtra("groupImage", groupImage)
                    intent.putExtra("groupName", groupName)
                    intent.putExtra("isMute", isMute)
                    setResult(RESULT_OK, intent)
                }

                finish()

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Same result as up navigation. The result is set before super.onBackPressed finishes the
     * activity, so it reaches the caller.
     */
    override fun onBackPressed() {
        if (groupImage != null || groupName != null) {
            val intent = Intent()
            intent.putExtra("groupImage", groupImage)
            intent.putExtra("groupName", groupName)
            intent.putExtra("isMute", isMute)
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    /**
     * Stops the community request callback from reaching views after destruction.
     */
    override fun onDestroy() {
        communityDisposable?.dispose()
        communityDisposable = null
        super.onDestroy()
    }

    /**
     * Supplies the group chat detail layout that ViewGroupChatDetailBinding corresponds to.
     */
    override fun getLayoutId() = R.layout.view_group_chat_detail
}
