/*
 * Lets the user choose recent chats, friends and communities, then forwards a set of message ids
 * to them. Loading is a chain: onCreate asks the view model for user details, and a successful
 * result requests the active chat list. That result starts a Caller fetch of communities and
 * friends, which builds the three tabs. The selection lives in selectedArray, is changed through
 * addRemoveFromArray and decides whether the share menu item shows. Tapping share sends one
 * forward request, and a success returns RESULT_OK. A socket "groupAccess" listener is registered
 * in onCreate and removed in onDestroy.
 */
package app.mobi.getassist.v2.ui.forwardmessage

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityFindFriendsListingBinding
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.customfont.CustomLineIcons
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.ForwardMessageRequest
import app.mobi.getassist.v2.interactor.model.request.FriendListItem
import app.mobi.getassist.v2.interactor.model.request.UserDetails
import app.mobi.getassist.v2.interactor.model.response.ChatGroups
import app.mobi.getassist.v2.interactor.model.response.ForwardMessageModel
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.GetAssistFragmentAdapter
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.ws.response.CommunitiesAndFriendsResponse

import com.google.android.material.tabs.TabLayout
import com.joanzapata.iconify.IconDrawable

import io.reactivex.observers.DisposableSingleObserver
import io.socket.emitter.Emitter

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForwardListingActivity : BaseActivity<ActivityFindFriendsListingBinding>() {
    val socketManager by inject<SocketManager>()
    val chatViewModel by viewModel<ChatViewModel>()
    /**
     * Filled from the "selectedId" extra in onCreate, so reading it any earlier throws an
     * uninitialized-property exception.
     */
    lateinit var messageIdList: ArrayList<String>
    /**
     * Current selection in insertion order. addRemoveFromArray keys friends by friendId and groups
     * or communities by _id or communityId, so one chat is not added twice.
     */
    private var selectedArray = ArrayList<ForwardMessageModel>()
    /**
     * Stays null until the user details load succeeds; callSendApi and the socket listener read it
     * null-safely.
     */
    private var loggedUser: User? = null
    /**
     * Kept so the previous communities-and-friends request can be disposed on refetch and in
     * onDestroy.
     */
    private var friendCommunityObserver: DisposableSingleObserver<CommunitiesAndFriendsResponse>? = null

    // When a group gets disabled by another member, tell the user and close the screen on confirm
    private val onGroupAccess = Emitter.Listener { args ->
        if (!args.isNullOrEmpty()) {
            try {
                val data: Any = args[0]
                if (data is JSONObject) {
                    // Socket emitter callbacks do not arrive on the main thread, so the dialog is
                    // shown through runOnUiThread.
                    runOnUiThread {
                        val type = data.getString("type")
                        val id = data.optString("memberId")
                        // optString returns an empty string when "memberId" is absent, which still
                        // differs from a real userId, so such events also show the dialog.
                        // Disables made by the current user are ignored.
                        if (type == "GROUP_DISABLE" && id != loggedUser?.userId) {
                            GaDialog.Builder(this@ForwardListingActivity) {
                                setShowIcon(false)
                                setTitle(
                                    resources.getString(R.string.disable_chat)
                                )
                                setMessage(
                                    resources.getString(R.string.disable_community_msg)
                                )
                                setPositiveButtonText("OK")
                                setPositiveListener {
                                    val intent = Intent()
                                    // The "isChatDisable" extra lets the launching screen tell
                                    // this close apart from a normal forward success, which sets
                                    // no intent.
                                    intent.putExtra("isChatDisable", true)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                            }.build().show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_find_friends_listing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Forward to..."
        setSupportActionBar(bindView?.toolbar as Toolbar)
        enableBack(true)
        // The non-null assertion makes a launch without the extra throw instead of continuing with
        // no ids.
        messageIdList = intent?.getStringArrayListExtra("selectedId")!!
        if (messageIdList.isEmpty()) {
            finish()
        }
        // The tabs take their titles from the pager adapter, which is only attached later in
        // setupTabBar.
        bindView?.tabLayout?.setupWithViewPager(bindView?.viewPager)
        // Observers are attached before the first request is fired, so every state of the chain
        // reaches them.
        setupObserver()
        chatViewModel.getUserDetails()
        setUpSocket()
    }

    private fun setUpSocket() {
        setupGroupListeners()
        // The listener is registered before any connect, so events that arrive right after
        // connecting are not missed.
        if (!socketManager.isConnected) {
            socketManager.setupSocket()
        }
    }

    private fun setupGroupListeners() {
        socketManager.mSocket?.on("groupAccess", onGroupAccess)
    }

    /**
     * off with the same listener instance removes only this screen's handler and leaves other
     * "groupAccess" handlers on the shared socket.
     */
    private fun stopGroupListeners() {
        socketManager.mSocket?.off("groupAccess", onGroupAccess)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopGroupListeners()
        friendCommunityObserver?.dispose()
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate; the list is stored as a serializable
         * extra.
         */
        fun newInstance(context: Context, selectedIds: ArrayList<String>): Intent {
            val intent = Intent(context, ForwardListingActivity::class.java)
            intent.putExtra("selectedId", selectedIds)
            return intent
        }
    }

    private fun setupObserver() {
        chatViewModel.userLiveData.observe(this, { res ->
            res?.run {
                when (status) {
                    ResourceState.SUCCESS -> {
                        // The progress bar is hidden only briefly here, because the active chat
                        // request that follows shows it again through LOADING.
                        showProgressBar(false)
                        loggedUser = data
                        loggedUser?.userId?.let {
                            chatViewModel.getActiveChatList(userid = it)
                        }
                    }
                    ResourceState.ERROR -> {
                        showProgressBar(false)
                        snack().error(e?.filter(this@ForwardListingActivity)?.message)
                    }
                    else -> {
                    }
                }
            }
        })
        // SUCCESS does not hide the progress bar, because the Caller fetch still follows; its
        // callbacks hide the bar.
        chatViewModel.activeChatListLiveData.observe(this, { res ->
            res?.run {
                when (status) {
                    ResourceState.LOADING -> {
                        showProgressBar(true)
                    }
                    ResourceState.SUCCESS -> {
                        getFriendCommunityList(data)
                    }
                    ResourceState.ERROR -> {
                        showProgressBar(false)
                        snack().error(e?.filter(this@ForwardListingActivity)?.message)
                    }
                    else -> {
                    }
                }
            }
        })
        chatViewModel.forwardMessageLiveData.observe(this, { res ->
            res?.run {
                when (status) {
                    ResourceState.LOADING -> {
                        showProgressBar(true)
                    }
                    ResourceState.SUCCESS -> {
                        showProgressBar(false)
                        // A plain RESULT_OK with no intent, unlike the group-disable path, which
                        // adds "isChatDisable".
                        setResult(RESULT_OK)
                        finish()
                    }
                    ResourceState.ERROR -> {
                        showProgressBar(false)
                        snack().error(e?.filter(this@ForwardListingActivity)?.message)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun getFriendCommunityList(data: ArrayList<ChatGroups>?) {
        // Disposing first means only the latest response builds the tabs when the active chat list
        // arrives more than once.
        friendCommunityObserver?.dispose()
        friendCommunityObserver = Caller(this).getChatCommunitiesAndFriends(loggedUser?.userId)
            .subscribeWith(object : DisposableSingleObserver<CommunitiesAndFriendsResponse>() {

                override fun onSuccess(response: CommunitiesAndFriendsResponse) {
                    showProgressBar(false)
                    setupTabBar(response, data)
                }

                override fun onError(e: Throwable) {
                    showProgressBar(false)
                    snack().error(e.filter(this@ForwardListingActivity).message)
                }
            })
    }

    private fun setupTabBar(
        response: CommunitiesAndFriendsResponse,
        data: ArrayList<ChatGroups>?
    ) {
        // setupTabBar can run several times, so the listener is removed first and re-added at the
        // end to avoid stacking duplicates.
        bindView?.tabLayout?.removeOnTabSelectedListener(tabSelectListener)
        // After the activity is recreated, the fragment manager holds the restored pages; giving
        // them the new arguments lets them show fresh data.
        val fragments = supportFragmentManager.fragments
        val recentFragment = ChatGroupForwardMessageFragment.newInstance(
            groupList = data,
            isCommunity = true,
            type = "recent",
        )
        val friendsFragment = ChatGroupForwardMessageFragment.newInstance(
            userList = response.data?.userList,
            isCommunity = false,
            type = "friends"
        )
        val communitiesFragment = ChatGroupForwardMessageFragment.newInstance(
            adminCommunities = response.data?.adminCommunities!!,
            membershipCommunities = response.data?.membershipCommunities,
            isCommunity = true,
            type = "communities"
        )
        // When any fragment exists, the first two are assumed to be the Recent and Friends pages;
        // the third is optional.
        if (fragments.isNotEmpty()) {
            fragments[0].arguments = recentFragment.arguments
            fragments[1].arguments = friendsFragment.arguments
            fragments.getOrNull(2)?.arguments = communitiesFragment.arguments
        }
        val adapter = GetAssistFragmentAdapter(supportFragmentManager)
        adapter.addFragment(recentFragment, "Recent")
        adapter.addFragment(friendsFragment, "Friends")
        adapter.addFragment(communitiesFragment, "Communities")
        // On a first load the list is empty, so this gives -1, which ViewPager treats as its
        // default of 1. With three restored pages it gives 2, which keeps every page alive.
        bindView?.viewPager?.offscreenPageLimit = fragments.size - 1
        bindView?.viewPager?.adapter = adapter
        // This must follow setting the adapter, because setupWithViewPager only creates tabs once
        // the adapter supplies titles.
        setCustomFontToTab()
        bindView?.viewPager?.currentItem = 0
        bindView?.tabLayout?.addOnTabSelectedListener(tabSelectListener)
    }

    private fun setCustomFontToTab() {
        val tabCount = bindView?.tabLayout?.tabCount
        for (i in 0 until tabCount!!) {
            val tabChild = bindView?.tabLayout?.getTabAt(i)
            if (tabChild != null) {
                // A custom TextView replaces the tab's default label so that its font and color
                // can be set directly.
                val textView = TextView(this)
                tabChild.customView = textView
                textView.apply {
                    // The layout params exist only after customView is assigned, because the tab
                    // adds the view and gives it default params; before that they are null.
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    text = tabChild.text
                    setTextColor(ContextCompat.getColor(this@ForwardListingActivity, R.color.title_color))
                    // The first tab is styled as selected, matching currentItem = 0 that
                    // setupTabBar sets afterwards.
                    if (i == 0) {
                        // Resources.getFont needs API 26; older devices load the same font through
                        // ResourcesCompat.
                        val font = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            resources.getFont(R.font.ssp_regular)
                        } else {
                            ResourcesCompat.getFont(this@ForwardListingActivity, R.font.ssp_regular)
                        }
                        setTextColor(ContextCompat.getColor(this@ForwardListingActivity, R.color.ColorPrimary))
                        setTypeface(font, Typeface.BOLD)
                    }
                }
            }
        }
    }

    /**
     * Restyles the custom TextViews as the selection moves: bold primary color when selected,
     * normal title color when not. Reselecting changes nothing.
     */
    private val tabSelectListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.customView != null) {
                    (tab.customView as TextView).apply {
                        setTypeface(null, Typeface.BOLD)
                        setTextColor(ContextCompat.getColor(this@ForwardListingActivity, R.color.ColorPrimary))
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.customView != null) {
                    (tab.customView as TextView).apply {
                        setTypeface(null, Typeface.NORMAL)
                        setTextColor(ContextCompat.getColor(this@ForwardListingActivity, R.color.title_color))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }

    /**
     * Uses the menu_pdf_view layout but replaces the share item's icon. invalidateOptionsMenu in
     * addRemoveFromArray reruns this method, so the item shows only while something is selected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_pdf_view, menu)
        val item = menu?.findItem(R.id.menu_share)
        item?.icon =
            IconDrawable(this, CustomLineIcons.ga_chat_invite3)
                .colorRes(R.color.white)
                .actionBarSize()

        item?.setVisible(selectedArray.isNotEmpty())
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            // The share item sends the forward; the result comes back through
            // forwardMessageLiveData.
            callSendApi()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The spinner and the tab content are never shown together; one is always gone while the other
     * is visible.
     */
    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
            bindView?.tabLayout?.gone()
            bindView?.viewPager?.gone()
        } else {
            bindView?.progressBar?.gone()
            bindView?.tabLayout?.visible()
            bindView?.viewPager?.visible()
        }
    }

    /**
     * Adds or removes one chat from the selection according to model.selected and the tab it came
     * from (classType), then refreshes the menu. A community and a recent group match when an
     * entry's communityId or _id equals model._id. For example, selecting a community with _id
     * "c1" that is already present as a recent group with _id "c1" adds nothing.
     */
    fun addRemoveFromArray(model: ForwardMessageModel) {
        if (model.selected) {
            when (model.classType) {
                "communities" -> {
                    // Only COMMUNITY entries can be added from the communities tab; other group
                    // types there are ignored on selection.
                    if (model.groupType == "COMMUNITY") {
                        val isAvailableInArray =
                            selectedArray.find { it.communityId == model._id || it._id == model._id }
                        if (isAvailableInArray == null) {
                            selectedArray.add(model)
                        }
                    }
                }
                "friends" -> {
                    val isAvailableInArray =
                        selectedArray.find { it.friendId == model.friendId }
                    if (isAvailableInArray == null) {
                        selectedArray.add(model)
                    }
                }
                "recent" -> {
                    // A recent entry is matched like a friend when its groupType is FRIEND; every
                    // other recent entry is matched like a group.
                    if (model.groupType == "FRIEND") {
                        val isAvailableInArray =
                            selectedArray.find { it.friendId == model.friendId }
                        if (isAvailableInArray == null) {
                            selectedArray.add(model)
                        }
                    } else {
                        val isAvailableInArray =
                            selectedArray.find { it.communityId == model._id || it._id == model._id }
                        if (isAvailableInArray == null) {
                            selectedArray.add(model)
                        }
                    }
                }
            }
        } else {
            // Deselection removes every entry that matches the model's key, not just the first
            // one.
            when (model.classType) {
                "communities" -> {
                    val isAvailableInArray =
                        selectedArray.find { it.communityId == model._id || it._id == model._id }
                    // If the entry is absent, it is added and then removed again on the next line,
                    // so the list ends without any entry for that _id either way.
                    if (isAvailableInArray == null) {
                        selectedArray.add(model)
                    }
                    selectedArray.removeAll { it.communityId == model._id || it._id == model._id }
                }
                "friends" -> {
                    selectedArray.removeAll { it.friendId == model.friendId }
                }
                "recent" -> {
                    if (model.groupType == "FRIEND") {
                        selectedArray.removeAll { it.friendId == model.friendId }
                    } else {
                        selectedArray.removeAll { it.communityId == model._id || it._id == model._id }
                    }
                }
            }
        }
        // Rebuilds the options menu so the share item's visibility follows the new selection size.
        invalidateOptionsMenu()
    }

    /**
     * Returns the live list itself, so changes by the caller change the selection that callSendApi
     * sends.
     */
    fun getSelectedList(): ArrayList<ForwardMessageModel> {
        return selectedArray
    }

    private fun callSendApi() {
        val userDetails = UserDetails(
            memberProfileImage = loggedUser?.profileImageUrl,
            memberName = if (loggedUser?.role == 2) loggedUser?.companyName else loggedUser?.name,
            memberRole = loggedUser?.role,
            memberId = loggedUser?.userId
        )
        val groupData = arrayListOf<String>()
        val friendListData = arrayListOf<FriendListItem>()
        selectedArray.forEach {
            // Entries from the communities tab, or with a COMMUNITY or GROUP groupType, go into
            // the group id list. Friends-tab entries and FRIEND entries become FriendListItem. For
            // example, a recent chat with groupType FRIEND is sent as a friend. An entry that fits
            // neither test is left out of the request.
            if (it.classType == "communities" || it.groupType == "COMMUNITY"
                || it.groupType == "GROUP"
            ) {
                groupData.add(it._id!!)
            } else if (it.classType == "friends" || it.groupType == "FRIEND") {
                friendListData.add(FriendListItem(it.name, it.friendId, it.role, it.imageUrl))
            }
        }
        val forwardMessageRequest = ForwardMessageRequest(
            groupList = groupData,
            friendList = friendListData,
            userDetails = userDetails,
            messageIdList = messageIdList
        )
        // Progress, success and error come back through forwardMessageLiveData, which
        // setupObserver handles.
        chatViewModel.forwardMessage(forwardMessageRequest)
    }
}
