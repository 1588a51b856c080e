/*
 * Shows the detail screen of a community group chat: a collapsing header with name and image, a
 * horizontal strip of recent media, and a paged, searchable member list. onCreate reads the launch
 * extras into fields, sets up the UI, socket listeners, click handlers and LiveData observers,
 * then requests the first media page and the first member page; view model results come back
 * through the observers and fill the adapters. Member paging shares offset, limit, isListLoading
 * and noMoreItems between the scroll listener, loadMemberList and the two page handlers. Results
 * go back to the caller through setResult: name, image and mute flag on back, a friend chat group
 * id, or a chat-disabled flag.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.CommunityDetailActivity
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ViewGroupChatDetailBinding
import app.mobi.getassist.remote.ApiResponse
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.showKeyboard
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdFriendRequest
import app.mobi.getassist.v2.interactor.model.request.GroupChatMediaRequest
import app.mobi.getassist.v2.interactor.model.request.MemberListByGroupRequest
import app.mobi.getassist.v2.interactor.model.response.GroupChatMediaResponse
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.animation.AnimationHelper
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.chat.ChatMediaPopUpActivity
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailMediaActivity
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.adapter.AllMediaThumbSliderAdapter
import app.mobi.getassist.v2.ui.chat.communitydetails.adapter.CommunityMemberAdapter
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SocketManager

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.socket.emitter.Emitter

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.concurrent.TimeUnit

/**
 * Also receives callbacks from the media thumbnail adapter (media taps) and the member adapter
 * (member taps and search outcomes).
 */
class ChatCommunityDetailActivity : BaseActivity<ViewGroupChatDetailBinding>()
, AllMediaThumbSliderAdapter.AllMediaListener , CommunityMemberAdapter.MemberActionListener{
    override fun getLayoutId(): Int = R.layout.view_group_chat_detail


    /**
     * Stays null only when the intent has no extras bundle; otherwise onCreate reads it with an
     * empty-string default.
     */
    var groupId: String? = null

    private var groupImage: String? = null
    private var groupName: String? = null
    private var groupType: String? = null
    var isAdmin = false
    var isMute = false
    /**
     * A value of 1 shows the private icon, both at setup and whenever the header re-expands.
     */
    private var isPrivate: Int? = 0
    /**
     * When this equals 300, the archive icon shows, the mute menu item is hidden, and non-admins
     * lose the menu icon.
     */
    var isArchive: Int? = 0
    private var memberCount: Int? = 0
    var user: User? = null

    /**
     * Start index of the next member page; it only advances after a page that came back full.
     */
    var offset = 0
    /**
     * Page size sent with each member request, and also the size a page must reach to count as
     * full.
     */
    var limit = 100

    val socketManager: SocketManager by inject()
    val chatDetailViewModel: ChatDetailsViewModel by viewModel()
    val chatViewModel: ChatViewModel by viewModel()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Set by the LOADING state of either member stream and cleared on SUCCESS or ERROR, so the
     * scroll listener never starts a second page request while one is in flight.
     */
    private var isListLoading: Boolean = false
    /**
     * Becomes true once a page comes back empty or shorter than limit, which stops
     * scroll-triggered loading.
     */
    private var noMoreItems = false

    /**
     * Holds the reordered first page as built by sortAndSetUpGroupMember; pages appended later are
     * not added to it.
     */
    var originalArray = arrayListOf<MemberUser>()

    /**
     * The extras must be read before setUpUiAccordingToScreen, because that method and the toolbar
     * listener it installs branch on isPrivate, isArchive, isAdmin, isMute and memberCount.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getting intents
        intent.extras?.apply {
            isAdmin = this.getBoolean("isAdmin")
            isMute = this.getBoolean("isMute")
            isPrivate = this.getInt("isPrivate",0)
            isArchive = this.getInt("isArchive",0)
            groupImage = this.getString("groupImage", "")
            user = this.getParcelable("user")
            groupId = this.getString("groupId", "")
            groupName = this.getString("groupName","")
            groupType = this.getString("groupType", "")
            memberCount = this.getInt("memberCount", 0)
        }
        setSupportActionBar(getBindView()?.groupChatToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // show back button
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Pans the window instead of resizing it, so the focused member search field stays in view
        // when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setUpUiAccordingToScreen()
        setUpSocket()
        setListener()
        setUpObserver()
        getBindView()?.groupChatDetailName?.text = groupName
        getBindView()?.groupChatDetailGroupImage?.loadUrlGlide(
            this,
            groupImage,
            R.drawable.avatar,
            progressBar = getBindView()?.groupChatDetailImageProgress
        )
        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Snaps the media strip so that after a fling the first visible thumbnail lines up with
        // the start edge.
        var snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler)
        // The first media request asks for up to 10 files, images and videos from offset 0 with no
        // search text; the result arrives in mediaListLiveData.
        val apiRequest = GroupChatMediaRequest(
            memberId = user?.userId,
            groupId = groupId,
            searchText = "",
            limit = 10,
            offset = 0,
            mediaType = arrayListOf("FILE", "IMAGE", "VIDEO")
        )
        chatDetailViewModel.getMediaList(apiRequest)
        loadMemberList()
    }

    /**
     * Shows header icons and a blank title while the app bar is expanded. Once the app bar is
     * fully collapsed, it hides those icons and puts the group name in the toolbar title.
     */
    private fun initCollapsingToolbar() {
        getBindView()?.groupChatDetailCollapsingToolbar?.setCollapsedTitleTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        getBindView()?.appBar?.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            var isShow = true
            // Cached on the first callback, because totalScrollRange is only known after the app
            // bar has been laid out.
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded to -totalScrollRange when fully
                // collapsed. For example, with a range of 400, an offset of -400 gives 0 here and
                // picks the collapsed branch.
                if (scrollRange + verticalOffset == 0) {
                    getBindView()?.groupChatDetailIconCamera?.gone()
                    getBindView()?.chatCommunityPrivateIcon?.gone()
                    getBindView()?.chatCommunityArchiveIcon?.gone()
                    if (groupName != null) {
                        getBindView()?.groupChatDetailCollapsingToolbar?.title = groupName!!
                    } else {
                        getBindView()?.groupChatDetailCollapsingToolbar?.title = "Group Name"
                    }
                    isShow = true
                } else if (isShow) {
                    // This view carries the mute glyph set in setUpUiAccordingToScreen, so it
                    // reflects the mute state.
                    if (isMute) {
                        getBindView()?.groupChatDetailIconCamera?.visible()
                    } else {
                        getBindView()?.groupChatDetailIconCamera?.gone()
                    }
                    if (isPrivate == 1) {
                        getBindView()?.chatCommunityPrivateIcon?.visible()
                    } else {
                        getBindView()?.chatCommunityPrivateIcon?.gone()
                    }
                        if (isArchive == 300) {
                            getBindView()?.chatCommunityArchiveIcon?.visible()
                            if (!isAdmin) getBindView()?.groupChatNameEditIcon?.gone()
                        }
                        else {
                            getBindView()?.chatCommunityArchiveIcon?.gone()
                            getBindView()?.groupChatNameEditIcon?.visible()
                        }
                    // A single space blanks the toolbar title while the header image is showing.
                    getBindView()?.groupChatDetailCollapsingToolbar?.title = " "
                    isShow = false
                }

            }
        })
    }

    /**
     * Registers the group listeners on the current socket, then connects only if the socket is not
     * already connected.
     */
    private fun setUpSocket() {
        setupGroupListeners()
        if (!socketManager.isConnected)
        socketManager.setupSocket()
    }


    /**
     * Sets fixed glyphs on the header icons, hides the add-member and invited-member sections, and
     * restyles the bottom button as an open-community action. It also configures the member list
     * and its bottom-of-scroll paging.
     */
    private fun setUpUiAccordingToScreen() {

            getBindView()?.groupChatNameEditIcon?.text = "{ga-chat-3dots}"
            getBindView()?.groupChatDetailIconCamera?.text = "{ga-chat-mute}"
            getBindView()?.groupChatMainContent?.addNewMemberButton?.gone()
            getBindView()?.groupChatMainContent?.groupChatContentInvitedMemberRecycler?.gone()
            getBindView()?.groupChatMainContent?.groupChatContentInvitedMemberTitle?.gone()
                getBindView()?.groupChatMainContent?.chatContentMemberSearchIcon?.visible()
            getBindView()?.groupChatMainContent?.chatMemberSearchView?.customSearchEditText?.hint =
                resources.getString(R.string.search_member_hint)
            getBindView()?.groupChatDetailDeleteBtn?.background =
                ContextCompat.getDrawable(this, R.drawable.green_a_700_filled_low_radius)
            getBindView()?.groupChatDetailDeleteBtn?.text =
                this.resources.getString(R.string.open_community)
            getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.layoutManager =
                LinearLayoutManager(this)
            getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.setHasFixedSize(true)
            // Keeps up to 20 off-screen member rows cached, so they are not rebound when scrolled
            // back into view.
            getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.setItemViewCacheSize(20)
            // loads the next page of members once the list is scrolled to the bottom
            getBindView()?.groupChatMainContent?.chatDetailContentNestedScroll?.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                    if (v?.getChildAt(v.childCount - 1) != null) {
                        // This fires when the scroll reaches the bottom while moving down. For
                        // example, with content 3000 px tall and a 1200 px viewport, it triggers
                        // once scrollY is at least 1800 and greater than oldScrollY.
                        // loadMemberList sends the current search text, so paging follows an
                        // active search.
                        if (scrollY >= ((v?.getChildAt(v.childCount - 1)?.measuredHeight
                                ?: 0) - v.measuredHeight
                                    ) && scrollY > oldScrollY) {
                            if (!isListLoading) {
                                if (!noMoreItems) {
                                    loadMemberList()
                                }
                            }

                        }
                    }
                })
        // for private
        if (isPrivate == 1) {
            getBindView()?.chatCommunityPrivateIcon?.visible()
        } else {
            getBindView()?.chatCommunityPrivateIcon?.gone()
        }
        // for archived
        if (isArchive == 300) {
            getBindView()?.chatCommunityArchiveIcon?.visible()
            if (!isAdmin) getBindView()?.groupChatNameEditIcon?.gone()
        }
        else {
            getBindView()?.chatCommunityArchiveIcon?.gone()
            getBindView()?.groupChatNameEditIcon?.visible()
        }

        // With a positive count, the title gets the count appended; a count of 12 reads as the
        // member string followed by " (12)". A count of 0 shows the bare string.
        if (memberCount!! > 0) {
            getBindView()?.groupChatMainContent?.groupChatContentMemberTitle?.text = resources.getString(
                            R.string.member_chat_group
                        ) + " ($memberCount)"
        } else {
            getBindView()?.groupChatMainContent?.groupChatContentMemberTitle?.text = resources.getString(R.string.member_chat_group)
        }

        // The collapse listener is installed after the icons get their initial state, so its first
        // expanded callback repeats the same rules.
        initCollapsingToolbar()
    }

    /**
     * Wires the menu icon, the media strip, the bottom button and the member search, then starts
     * the debounced search pipeline.
     */
    private fun setListener() {
        getBindView()?.groupChatNameEditIcon?.setOnClickListener {
            showOverFlowMenuCommunity(getBindView()?.groupChatNameEditIcon!!)
        }
        // Tapping the media area opens the full media screen for this group and user.
        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.groupChatContentAllMediaBackground!!.setOnClickListener {
            startActivity(
                ChatDetailMediaActivity.newInstance(this,groupId,user?.userId,groupName)
            )
        }

        // Despite its name, this button was restyled as open community in
        // setUpUiAccordingToScreen, and it opens the community detail screen.
        getBindView()?.groupChatDetailDeleteBtn?.setOnClickListener {
            showCommunityDetails(groupId)
        }

        // Opening search swaps the member title and search icon for the search view. It slides the
        // view in from the right, then focuses the field and raises the keyboard.
        getBindView()?.groupChatMainContent?.chatContentMemberSearchIcon?.setOnClickListener {
            getBindView()?.groupChatMainContent?.groupChatContentMemberTitle?.gone()
            getBindView()?.groupChatMainContent?.chatContentMemberSearchIcon?.gone()
            getBindView()?.groupChatMainContent?.chatMemberSearchView?.root?.visible()
            getBindView()?.groupChatMainContent?.chatDetailMemberBackground?.background = null
            getBindView()?.groupChatMainContent?.chatMemberSearchView?.root?.startAnimation(
                AnimationHelper.inFromRightAnimation()
            )
            getBindView()?.groupChatMainContent?.chatMemberSearchView?.customSearchEditText?.requestFocus()
            showKeyboard()

        }

        // The cancel icon gets a listener built with this activity.
        getBindView()?.groupChatMainContent?.chatMemberSearchView?.customCancelIcon?.setOnClickListener(MemberSearchCloseListener(this))
        configureAutoComplete()
    }

    /**
     * Opens CommunityDetailActivity with VIA_GRAPEVINE set to true, the given community id and the
     * current user's id.
     */
    fun showCommunityDetails(id: String?) {
        val intent = Intent(this, CommunityDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("VIA_GRAPEVINE", true)
        bundle.putString("COMMUNITYID", id)
        bundle.putString("USERID", user?.userId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Connects the five LiveData streams: media, mute status, friend chat group id, the first
     * member page and later member pages.
     */
    private fun setUpObserver() {
        chatDetailViewModel.mediaListLiveData.observe(
            this,
            { listResource ->
                when (listResource.status) {
                    ResourceState.LOADING -> {
                        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.visible()
                        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.gone()
                    }

                    ResourceState.SUCCESS -> {
                        // A SUCCESS state must carry non-null data; the list replaces the media
                        // strip or hides it when empty.
                        setupScreenWithMediaFiles(listResource.data!!)
                    }

                    ResourceState.ERROR -> {
                        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.gone()
                        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.gone()
                        snack().error(listResource.e?.filter(this)?.message)
                    }
                }
            }
        )

        // On SUCCESS the mute icon follows the current isMute value. On ERROR isMute is inverted
        // and the error is shown, without touching the icon.
        chatViewModel.muteStatusLiveData.observe(
            this,
            { event ->
                event?.let { resource ->
                    when (resource.status) {
                        ResourceState.SUCCESS -> {
                            if (isMute) {
                                getBindView()?.groupChatDetailIconCamera?.visible()
                            } else {
                                getBindView()?.groupChatDetailIconCamera?.gone()
                            }
                        }
                        ResourceState.ERROR -> {
                            isMute = !isMute
                            snack().error(event.e?.filter(this)?.message)
                        }
                        else -> {}
                    }
                }
            }
        )

        // Ends this screen when a direct chat with a tapped member is resolved.
        chatViewModel.chatGroupIdForFriendLiveData.observe(
            this,
            { event ->
                event?.let { resource ->
                    when (resource.status) {
                        ResourceState.LOADING -> {
                            showProgressBar(true)
                        }
                        // Returns the chat group id with type FRIEND to the caller and closes, so
                        // the progress bar is left showing.
                        ResourceState.SUCCESS -> {
                            val intent = Intent()
                            intent.putExtra("groupId", resource.data)
                            intent.putExtra("type", "FRIEND")
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                        ResourceState.ERROR -> {
                            showProgressBar(false)
                            snack().error(event.e?.filter(this)?.message)
                        }
                    }
                }
            }
        )

        // Handles the first member page: SUCCESS builds a new adapter, replacing any earlier list.
        chatDetailViewModel.friendListLiveData.observe(this, { response ->
            response?.let { listResource ->
                when (listResource.status) {
                    ResourceState.LOADING -> {
                        isListLoading = true
                    }

                    ResourceState.SUCCESS -> {
                        isListLoading =false
                        sortAndSetUpGroupMember(listResource.data!!)
                    }
                    ResourceState.ERROR -> {
                        isListLoading =false
                        snack().error(listResource.e?.filter(this)?.message)
                    }
                }
            }
        })

        // Handles later member pages: SUCCESS appends them to the existing adapter and toggles the
        // horizontal progress bar around the request.
        chatDetailViewModel.friendListLiveDataLazyLoading.observe(this, { response ->
            response?.let { listResource ->
                when (listResource.status) {
                    ResourceState.LOADING -> {
                        isListLoading =true
                        showHorizontalProgressBar(true)
                    }

                    ResourceState.SUCCESS -> {
                        isListLoading =false
                        showHorizontalProgressBar(false)
                        addMoreMembers(listResource.data!!)
                    }
                    ResourceState.ERROR -> {
                        showHorizontalProgressBar(false)
                        isListLoading =false
                        snack().error(listResource.e?.filter(this)?.message)
                    }
                }
            }
        })
    }

    /**
     * An empty result hides the whole media group. Otherwise the recycler, hidden during LOADING,
     * is shown again with a fresh thumbnail adapter.
     */
    private fun setupScreenWithMediaFiles(data: ArrayList<GroupChatMediaResponse>) {
        getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.mediaProgressbar?.gone()
        if (data.isEmpty()) getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailContentAllMediaGroup?.gone()
        else {
            getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.visible()
            getBindView()?.groupChatMainContent?.groupChatContentAllMediaView?.chatDetailMediaRecycler?.adapter =
                AllMediaThumbSliderAdapter(this, data,this)
        }
    }

    /**
     * The popup is shown first, and its item titles and visibility are then changed in place. Of
     * the items looked up here, only mute (unless isArchive is 300) and disable chat (admins only)
     * can appear.
     */
    private fun showOverFlowMenuCommunity(view: View) {
        val popup = PopupMenu(this, view)
        popup.setOnMenuItemClickListener(OverflowMenuItemClickListener(this))
        val inflater = popup.menuInflater
        inflater.inflate(
            R.menu.menu_chat_community,
            popup.menu
        )
        popup.show()
        val popupMenu: Menu = popup.menu
        val muteItem = popup.menu.findItem(R.id.action_mute)
        if (isMute) {
            // The label offers the opposite of the current state.
            muteItem.title = "Unmute"
        } else {
            muteItem.title = "Mute"
        }


        if (isArchive == 300) {
            muteItem.isVisible = false
        }
        val disableChatItem = popupMenu.findItem(R.id.action_disableChat)
        val leaveGroupItem = popupMenu.findItem(R.id.action_leaveGroup)
        val deleteGroupItem = popupMenu.findItem(R.id.action_deleteGroup)
        val archiveGroupItem = popupMenu.findItem(R.id.action_archiveGroup)
        val restoreGroupItem = popupMenu.findItem(R.id.action_restoreGroup)
        val openCommunityItem = popupMenu.findItem(R.id.action_openCommunityGrapevine)

        disableChatItem.isVisible = isAdmin
        archiveGroupItem.isVisible = false
        deleteGroupItem.isVisible = false
        restoreGroupItem.isVisible = false
        leaveGroupItem.isVisible = false
        openCommunityItem.isVisible = false
    }

    /**
     * Asks the server to disable chat for this group on behalf of the current user. When the
     * response reports success, it returns isChatDisable as true and closes; a response that does
     * not report success only hides the progress bar.
     */
    internal fun disableChat(){
        val caller = Caller(this)
        showProgressBar(true)
        caller.disableChat(groupId,false, user?.userId).subscribe(
            object : SingleObserver<ApiResponse<List<String>>> {
                override fun onSuccess(t: ApiResponse<List<String>>) {
                    showProgressBar(false)
                    if (t.isSuccess()){
                        val intent =
                            Intent().apply {
                                putExtra("isChatDisable",true)
                            }
                        setResult(RESULT_OK,intent)
                        finish()
                    }

                }

                // The subscription handle is not kept.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    showProgressBar(false)
                    snack().error(e.filter(this@ChatCommunityDetailActivity).message)
                }
            }
        )
    }

    /**
     * Handles the first member page. For example, with a limit of 100, a page of 100 moves offset
     * to 100 and allows more loading, while a page of 37 sets noMoreItems and leaves offset
     * unchanged.
     */
    private fun sortAndSetUpGroupMember(data: ArrayList<MemberUser>) {
        if (data.isNotEmpty() && data.size >= limit) {
            noMoreItems = false
            offset += data.size
        } else {
            noMoreItems = true
        }
        if (data.isNotEmpty()) {
            var rearrangList = data
            // moves the admin to the top of the list
            data.forEach { member ->
                if (member.role == "ADMIN") {
                    rearrangList = rearrangeList(data, member)
                }
            }
            originalArray = rearrangList
            // A new adapter replaces any existing list. The scroll and search code later casts the
            // recycler's adapter to CommunityMemberAdapter, relying on it having been set here.
            val memberAdapter = CommunityMemberAdapter(this, rearrangList,this@ChatCommunityDetailActivity)
            getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.adapter = memberAdapter
        }
    }

    /**
     * Uses the same page accounting as the first page, then appends the rows. The cast needs a
     * member adapter to exist already, which only happens after a non-empty first page.
     */
    private fun addMoreMembers(data: ArrayList<MemberUser>) {
        if (data.isNotEmpty() && data.size >= limit) {
            noMoreItems = false
            offset += data.size
        } else {
            noMoreItems = true
        }
        if (data.isNotEmpty()) {
            val memberAdapter = getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.adapter as CommunityMemberAdapter
            memberAdapter.addMoreItems(data)
        }
    }

    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            getBindView()?.groupChatMainContent?.chatContentProgressBar?.visible()
        } else {
            getBindView()?.groupChatMainContent?.chatContentProgressBar?.gone()
        }
    }

    private fun showHorizontalProgressBar(flag: Boolean) {
        if (flag) {
            getBindView()?.progressBar?.visible()
        } else {
            getBindView()?.progressBar?.gone()
        }
    }

    /**
     * The toolbar back arrow hands the name, image and mute state back to the caller before
     * closing, matching onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (groupImage != null || groupName != null) {
                    val intent = Intent().apply {
                        putExtra("groupImage",groupImage)
                        putExtra("groupName",groupName)
                        putExtra("isMute",isMute)
                    }
                    setResult(RESULT_OK,intent)
                }
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The result is set before super finishes the activity; the caller gets the possibly changed
     * mute state.
     */
    override fun onBackPressed() {
        if (groupImage!= null || groupName != null) {
            val intent = Intent().apply {
                putExtra("groupImage",groupImage)
                putExtra("groupName",groupName)
                putExtra("isMute",isMute)
            }
            setResult(RESULT_OK,intent)
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Builds the launch intent; the extra keys must match those read in onCreate.
         */
        fun newInstance(
            context: Context,
            groupName: String?,
            groupImage: String?,
            groupId: String?,
            user: User?,
            groupType: String?,
            isAdmin:Boolean,
            isMute:Boolean,
            isPrivate:Int?,
            isArchive:Int?,
            memberCount:Int?
        ): Intent {
            return Intent(context, ChatCommunityDetailActivity::class.java).apply {
                this.putExtra("groupName", groupName)
                this.putExtra("groupImage", groupImage)
                this.putExtra("groupId", groupId)
                this.putExtra("user",user)
                this.putExtra("groupType",groupType)
                this.putExtra("isAdmin",isAdmin)
                this.putExtra("isMute",isMute)
                this.putExtra("isPrivate",isPrivate)
                this.putExtra("isArchive",isArchive)
                this.putExtra("memberCount",memberCount)
            }
        }

        /**
         * Returns a new list with the input first and the others in their original order. For
         * example, [A, B, C, D] with input C (index 2) becomes [C, A, B, D]. If indexOf finds no
         * equal element, the same list is returned unchanged.
         */
        private fun rearrangeList(
            items: ArrayList<MemberUser>,
            input: MemberUser
        ): ArrayList<MemberUser> {
            val index: Int = items.indexOf(input)
            if (index >= 0) {
                val reorderedProduct: ArrayList<MemberUser> = ArrayList(items.size)
                reorderedProduct.add(items[index])
                reorderedProduct.addAll(items.subList(0, index))
                reorderedProduct.addAll(items.subList(index + 1, items.size))
                return reorderedProduct
            }
            return items
        }
    }

    /**
     * Opens the single-media popup for the tapped item, identified by its guid and type.
     */
    override fun onMediaClick(data: GroupChatMediaResponse) {
        startActivity(ChatMediaPopUpActivity.newInstance(this, groupId, user?.userId, data.guid, data.type))
    }

    /**
     * Tapping your own row does nothing. Tapping another member requests the direct chat group for
     * both profiles, and the outcome arrives in chatGroupIdForFriendLiveData.
     */
    override fun onMemberAction(data: MemberUser)
    {
        hideKeyboard()
        if (data.memberId != user?.userId) {
            val request = GetChatGroupIdFriendRequest(
                friendName = data.memberName,
                friendId = data.memberId,
                friendProfileImage = data.memberProfileImage,
                friendMemberRole = data.memberRole,
                memberId = user?.userId,
                memberName = user?.username,
                memberProfileImage = user?.profileImageUrl,
                memberRole = user?.role
            )
            chatViewModel.getChatGroupIdForFriend(request)
        }
    }

    /**
     * Switches between the member list and the empty view with a no-result message, based on the
     * adapter's search outcome.
     */
    override fun onSearchResult(found: Boolean) {
        if (found){
            getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.visible()
            getBindView()?.groupChatMainContent?.memberEmptyView?.gone()
        }
        else{
            getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.gone()
            getBindView()?.groupChatMainContent?.memberEmptyView?.visible()
            getBindView()?.groupChatMainContent?.memberEmptyView?.setEmptyMessage("No result found")
        }
    }

    /**
     * Removes the socket listeners so events stop reaching this finished screen, and disposes the
     * search subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopGroupListeners()
        compositeDisposable.dispose()
    }

    /**
     * Both listeners are attached to the same groupAccess event, so each event reaches both.
     */
    private fun setupGroupListeners() {
        socketManager.mSocket?.on("groupAccess", onGroupAccess)
        socketManager.mSocket?.on("groupAccess", onGroupAccessChange)
    }


    /**
     * off removes a listener only when given the same instance, which is why both are stored in
     * fields.
     */
    private fun stopGroupListeners() {
        socketManager.mSocket?.off("groupAccess", onGroupAccess)
        socketManager.mSocket?.off("groupAccess", onGroupAccessChange)
    }

    /** A member is told when the group is disabled, archived or restored. */
    private val onGroupAccessChange = GroupAccessListener(this)


    /**
     * Socket callbacks come in off the main thread, so the view update is posted to the UI thread.
     * For example, a first argument of {"groupMemberCount":5} sets memberCount to 5 and the title
     * to the member string plus " (5)". Bad or missing JSON is only logged.
     */
    private val onGroupAccess: Emitter.Listener = Emitter.Listener { args ->
        runOnUiThread {
            try {
                val count = JSONObject(args[0].toString()).getInt("groupMemberCount")
                memberCount = count

                if (memberCount!! > 0) {
                    getBindView()?.groupChatMainContent?.groupChatContentMemberTitle?.text = resources.getString(
                        R.string.member_chat_group
                    ) + " ($memberCount)"
                } else {
                    getBindView()?.groupChatMainContent?.groupChatContentMemberTitle?.text = resources.getString(R.string.member_chat_group)
                }
            } catch (e: Exception) {
                Log.e("ChatCommunityDetail", e.message.toString())
            }
        }
    }

    /**
     * Requests one page from the current offset, filtered by whatever is in the search box. The
     * view model decides which member stream the result comes back on.
     */
    private fun loadMemberList() {
        val requestMember = MemberListByGroupRequest(
            offset = offset,
            groupId = groupId,
            searchText = getBindView()?.groupChatMainContent?.chatMemberSearchView?.customSearchEditText?.text.toString(),
            limit = limit,
            memberId = ""
        )
        chatDetailViewModel.getMemberListByGroup(requestMember)
    }
    /**
     * Builds the live member search from the search box's text changes and keeps the subscription
     * until onDestroy.
     */
    private fun configureAutoComplete() {
        val memberSearchEt = getBindView()?.groupChatMainContent?.chatMemberSearchView?.customSearchEditText as EditText
        // skip(1) drops the event for the current text that arrives on subscribe. debounce waits
        // for 800 ms of quiet, so typing quickly gives one search 800 ms after the last key.
        // switchMap drops a pending search once newer text arrives.
        val autoDisposable: Disposable = RxTextView.textChangeEvents(memberSearchEt).skip(1)
            .debounce(800, TimeUnit.MILLISECONDS)
            .map(AutoCompleteTextExtractor.instance)
            .doOnNext(AutoCompleteMemberObserver(this))
            .switchMap(AutoCompleteMemberSearch.instance(this))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .doOnEach {
                // Runs for every notification, so the progress bar is hidden after each result or
                // error.
                getBindView()?.progressBar?.invisible()
            }
            .doOnError {
                // Shows the empty view on an error; retry() then resubscribes to the text changes,
                // so later typing still searches.
                getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.gone()
                getBindView()?.groupChatMainContent?.memberEmptyView?.visible()
                getBindView()?.groupChatMainContent?.memberEmptyView?.setEmptyMessage("No result found")
            }
            .retry()
            .subscribe(
                {
                    // A non-empty result filters the existing member adapter in place; an empty
                    // one shows the no-result message.
                    if (it.isNotEmpty()) {
                        val adapter = getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.adapter as CommunityMemberAdapter
                        adapter.setFilterList(it)

                        getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.visible()
                        getBindView()?.groupChatMainContent?.memberEmptyView?.gone()
                    } else {
                        getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.gone()
                        getBindView()?.groupChatMainContent?.memberEmptyView?.visible()
                        getBindView()?.groupChatMainContent?.memberEmptyView?.setEmptyMessage("No result found")
                    }
                },
                {
                    getBindView()?.groupChatMainContent?.groupChatContentMemberRecycler?.gone()
                    getBindView()?.groupChatMainContent?.memberEmptyView?.visible()
                    getBindView()?.groupChatMainContent?.memberEmptyView?.setEmptyMessage("No result found")
                }
            )
        // Kept so that onDestroy can dispose it and text-change events stop reaching the destroyed
        // views.
        compositeDisposable.add(autoDisposable)
    }
}
