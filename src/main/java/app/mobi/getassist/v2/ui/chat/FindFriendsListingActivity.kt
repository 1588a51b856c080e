/*
 * Shows a two-tab picker of the user's friends and communities and returns a chosen chat group id
 * to whoever started it. onCreate asks ChatViewModel for the user's details. When that succeeds,
 * the activity keeps the user in loggedUser, fetches both lists through Caller and builds the tabs
 * from the response. A friend or community click asks the view model for a group id. The matching
 * observer then puts "groupId" and "type" into the result Intent and finishes. The companion
 * currentItem remembers the open tab across rebuilds and instances, and a menu action opens a
 * bottom sheet for sharing a link.
 */
package app.mobi.getassist.v2.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.mobi.getassist.CreateWallPostActivity
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityFindFriendsListingBinding
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.customfont.CustomLineIcons
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.handlers.SocialShareHandler
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdCommunityRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatGroupIdFriendRequest
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.GetAssistFragmentAdapter
import app.mobi.getassist.ws.data.CommunityDataParcel
import app.mobi.getassist.ws.data.UserLoggedData
import app.mobi.getassist.ws.response.CommunitiesAndFriendsResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.joanzapata.iconify.IconDrawable
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import io.reactivex.observers.DisposableSingleObserver
import java.net.URL
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FindFriendsListingActivity : BaseActivity<ActivityFindFriendsListingBinding>() {

    /**
     * Koin resolves the view model on first access, which happens in setupObserver during
     * onCreate. It is public so other code in the app can reach the same instance.
     */
    val chatViewModel by lazy { getViewModel<ChatViewModel>() }

    /**
     * Stays null until userLiveData reports SUCCESS. The click handlers read it through safe
     * calls, so a click before then sends null sender fields in the request.
     */
    private var loggedUser: User? = null

    private var socialShareHandler: SocialShareHandler? = null

    private var mBottomSheetDialog: BottomSheetDialog? = null
    private var mBehavior: BottomSheetBehavior<*>? = null

    /**
     * Holds the most recent list subscription so onDestroy can dispose it. Each call to
     * getFriendCommunityList overwrites it.
     */
    private var friendCommunityObserver: DisposableSingleObserver<CommunitiesAndFriendsResponse>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_find_friends_listing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "Invite & Chat Now"
        setSupportActionBar(getBindView()?.toolbar as Toolbar)
        enableBack(true)


        socialShareHandler = SocialShareHandler(this)

        // The tabs are bound to the pager before any adapter exists. Tabs only appear once
        // setupTabBar attaches an adapter with titles.
        getBindView()?.tabLayout?.setupWithViewPager(getBindView()?.viewPager)


        // The observers are attached before the user request starts. That way its result reaches
        // the SUCCESS branch that starts the list load.
        setupObserver()

        // No progress bar is shown for this request. Its SUCCESS and ERROR branches only hide it.
        chatViewModel.getUserDetails()

    }

    private fun setupObserver() {
        // SUCCESS loads the lists and ERROR shows the message. Loading the friend and community
        // lists waits for the user id, because the request needs it.
        chatViewModel.userLiveData.observe(this, Observer<Resource<User>?> {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    loggedUser = it.data
                    // If the user has no userId, the lists are never requested and the empty pager
                    // stays visible.
                    it.data?.userId?.let { userId -> getFriendCommunityList(userId) }
                }

                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(it.e?.filter(this)?.message)
                }

                else -> {}
            }
        })

        // LOADING covers the tabs with the progress bar. SUCCESS leaves the bar up because the
        // activity finishes straight away with type "COMMUNITY".
        chatViewModel.chatGroupIdForCommunityLiveData.observe(this, Observer<Resource<String>?> {
            when (it?.status) {
                ResourceState.LOADING -> {
                    showProgressBar(true)
                }

                ResourceState.SUCCESS -> {
                    val intent = Intent()
                    intent.putExtra("groupId", it.data)
                    intent.putExtra("type", "COMMUNITY")
                    setResult(Activity.RESULT_OK, intent)
                    finish()

                }

                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(it.e?.filter(this)?.message)
                }

                else -> {}
            }
        })

        // Both onClickFriend overloads end here. On success the result carries type "FRIEND".
        chatViewModel.chatGroupIdForFriendLiveData.observe(this, Observer<Resource<String>?> {
            when (it?.status) {

                ResourceState.LOADING -> {
                    showProgressBar(true)
                }

                ResourceState.SUCCESS -> {


                    val intent = Intent()
                    intent.putExtra("groupId", it.data)
                    intent.putExtra("type", "FRIEND")
                    setResult(Activity.RESULT_OK, intent)
                    finish()


                }

                ResourceState.ERROR -> {
                    showProgressBar(false)
                    snack().error(it.e?.filter(this)?.message)
                }
                else -> {}
            }
        })


    }

    /**
     * Fetches the lists through Caller, not through the view model. Success rebuilds every tab.
     * Error only shows a snack, and since the progress bar is hidden again, any earlier tabs
     * reappear unchanged.
     */
    private fun getFriendCommunityList(userid: String) {
        showProgressBar(true)
        friendCommunityObserver = Caller(this).getChatCommunitiesAndFriends(userid).subscribeWith(object : DisposableSingleObserver<CommunitiesAndFriendsResponse>() {
            override fun onSuccess(response: CommunitiesAndFriendsResponse) {
                showProgressBar(false)
                setupTabBar(response)
            }

            override fun onError(e: Throwable) {
                showProgressBar(false)
                snack().error(e.filter(this@FindFriendsListingActivity).message)
            }
        })
    }

    override fun onDestroy() {
        // Disposing before super stops a late response from calling setupTabBar on a destroyed
        // activity.
        friendCommunityObserver?.dispose()
        super.onDestroy()
    }


    private fun setupTabBar(response: CommunitiesAndFriendsResponse) {
        // The listener is detached while the adapter is swapped and reattached before the saved tab
        // is restored, so only that restore fires tab callbacks.
        getBindView()?.tabLayout?.removeOnTabSelectedListener(tabSelectListener)
        // Snapshot of the fragments the manager already holds, taken before a new adapter is
        // attached.
        val fragments = supportFragmentManager.fragments

        val friendTitle: String
        val communityTitle: String

        // The lists are copied into new ArrayLists for newInstance.
        val friendsFragment: FriendsInviteFragment = FriendsInviteFragment.newInstance(ArrayList(response.data.userList))

        // Example: three users give "Friends (3)". An empty list gives plain "Friends".
        friendTitle = if (response.data.userList.isEmpty()) {
            "Friends"
        } else {
            "Friends (" + response.data.userList.size + ")"
        }

        val communityFragment: CommunityChatFragment = CommunityChatFragment.newInstance(ArrayList(response.data.adminCommunities),
                ArrayList(response.data.membershipCommunities))

        // Counts both community lists together. Example: two admin and one membership community
        // give "Communities (3)".
        communityTitle = if ((response.data.membershipCommunities.size) + (response.data.adminCommunities.size) == 0) {
            "Communities"
        } else {
            "Communities (" + ( response.data.membershipCommunities.size + response.data.adminCommunities.size ) + ")"
        }

        // When fragments already exist, the community fragment among them gets the new community
        // arguments, so a fragment restored by the manager sees the same lists as the new one.
        if (fragments.isNotEmpty()) {
            val communityChatFragment = fragments.firstOrNull { it is CommunityChatFragment }
            communityChatFragment?.arguments = communityFragment.arguments
        }

        // Friends sit at position 0 and communities at 1. These match the values stored in
        // currentItem.
        val adapter = GetAssistFragmentAdapter(supportFragmentManager)
        adapter.addFragment(friendsFragment, friendTitle)
        adapter.addFragment(communityFragment, communityTitle)
        // With two pages, a limit of 1 keeps both fragments alive when switching tabs.
        getBindView()?.viewPager?.offscreenPageLimit = 1
        getBindView()?.viewPager?.adapter = adapter
        // Must run after the adapter is set, because the tabs and their text come from the adapter
        // titles.
        setCustomFontToTab()
        getBindView()?.tabLayout?.addOnTabSelectedListener(tabSelectListener)
        // Example: if currentItem is 1, the pager switches pages and the listener makes tab 1 bold
        // in the primary colour and resets tab 0. If it is 0, nothing fires and tab 0 keeps the
        // styling from setCustomFontToTab.
        getBindView()?.viewPager?.currentItem = currentItem

    }


    /**
     * Gives each tab a TextView label in the title colour. Only tab 0 gets the bold primary style,
     * because it is the tab selected right after a new adapter is set.
     */
    private fun setCustomFontToTab() {
        for (i in 0 until getBindView()?.tabLayout?.tabCount!!) {
            val tab = getBindView()?.tabLayout?.getTabAt(i)
            if (tab != null) {
                tab.customView = TextView(this)
                tab.customView!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tab.customView!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val tabTextView = tab.customView as TextView
                tabTextView.text = tab.text
                tabTextView.setTextColor(ContextCompat.getColor(this, R.color.title_color))
                if (i == 0) {
                    val tf: Typeface?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        tf = this.resources.getFont(R.font.ssp_regular)
                    } else {
                        tf = ResourcesCompat.getFont(this, R.font.ssp_regular)
                    }
                    tabTextView.setTextColor(ContextCompat.getColor(this, R.color.ColorPrimary))
                    tabTextView.setTypeface(tf, Typeface.BOLD)
                }
            }
        }
    }


    /**
     * The progress bar and the tab content are never shown together. true hides the tabs and the
     * pager, false brings them back.
     */
    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            getBindView()?.progressBar?.visible()
            getBindView()?.tabLayout?.gone()
            getBindView()?.viewPager?.gone()
        } else {
            getBindView()?.progressBar?.gone()
            getBindView()?.tabLayout?.visible()
            getBindView()?.viewPager?.visible()
        }
    }

    // After clicking on a friend in the listing
    fun onClickFriend(friend: UserLoggedData) {
        // The keyboard is hidden before the request, and its result may finish the activity.
        hideKeyboard(this)

        // Friend values come from the clicked row, and sender values come from loggedUser. The
        // friend's numeric id is sent as a string.
        val request = GetChatGroupIdFriendRequest(friend.username, friend.userid.toString(), loggedUser?.profileImageUrl, loggedUser?.username, friend.profileImgUrl, loggedUser?.userId, loggedUser?.role, friend.role)

        chatViewModel.getChatGroupIdForFriend(request)

    }

    // after clicking on Community Listing
    fun onClickCommunity(community: CommunityDataParcel) {

        // Stored before the request so that, if the lists are rebuilt or the screen reopens, it
        // shows the communities tab.
        currentItem = 1

        val request = GetChatGroupIdCommunityRequest(community.communityId, loggedUser?.userId)

        chatViewModel.getChatGroupIdForCommunityCase(request)

    }

    fun onNewCommunityCreated() {
        // Reloads both lists and tabs. Nothing happens if the user has not loaded yet.
        loggedUser?.userId?.let { userId -> getFriendCommunityList(userId) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_pdf_view, menu)
        if (menu != null) {
            val item = menu.findItem(R.id.menu_share)
            if (item != null) {
                // The share item's icon is replaced with a white drawable from the custom line
                // icon font, sized for the action bar.
                item.icon = IconDrawable(this, CustomLineIcons.ga_chat_share2).colorRes(R.color.white).actionBarSize()
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            // The share menu item opens the bottom sheet with a fixed link. Other items fall
            // through to the base class.
            showBottomSheetDialog("https://www.share-link.example/")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A RESULT_OK for request code 1117 is passed straight back to this activity's caller with
        // the same groupId and type. Any other result is ignored.
        if (requestCode == 1117) {
            if (resultCode == Activity.RESULT_OK) {

                val groupId = data?.getStringExtra("groupId")
                val type = data?.getStringExtra("type")

                val intent = Intent()
                intent.putExtra("groupId", groupId)
                intent.putExtra("type", type)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Keeps the pager and currentItem in step with the tab the user picks, and swaps the label
     * styling between the selected and unselected tabs.
     */
    private val tabSelectListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            getBindView()?.viewPager?.currentItem = tab!!.position
            currentItem = tab!!.position
            if (tab.customView != null) {
                val tab_text = tab.customView as TextView
                // Passing null as the typeface makes the label bold in the default typeface, not
                // in the font set by setCustomFontToTab.
                tab_text.setTypeface(null, Typeface.BOLD)
                tab_text.setTextColor(ContextCompat.getColor(this@FindFriendsListingActivity, R.color.ColorPrimary))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab?.customView != null) {
                val tab_text = tab.customView as TextView
                tab_text.setTypeface(null, Typeface.NORMAL)
                tab_text.setTextColor(ContextCompat.getColor(this@FindFriendsListingActivity, R.color.title_color))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

    }

    /**
     * Overload for callers that already built the request. It does not read loggedUser.
     */
    fun onClickFriend(request: GetChatGroupIdFriendRequest) {
        hideKeyboard(this)
        chatViewModel.getChatGroupIdForFriend(request)

    }

    /**
     * Builds a new sheet on every call. Each option dismisses the sheet first, then shares url in
     * its own way.
     */
    private fun showBottomSheetDialog(url: String?) {
        if (mBehavior?.state == 3) {
            mBehavior?.state = 4
        }
        val view = this.layoutInflater.inflate(R.layout.socialsahre_list, null)
        val layoutGetAssist = view.findViewById<LinearLayout>(R.id.layoutGetAssist)
        layoutGetAssist.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val intent = Intent(Intent.ACTION_SEND)
            // The GetAssist option does not share outside the app. It opens CreateWallPostActivity
            // with the link as EXTRA_TEXT.
            intent.setClass(this@FindFriendsListingActivity, CreateWallPostActivity::class.java)
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.type = "text/plain"
            startActivity(intent)
        }

        view.findViewById<View>(R.id.layoutFacebook).setOnClickListener {
            mBottomSheetDialog?.dismiss()
            socialShareHandler?.shareWithFacebook(url!!, this@FindFriendsListingActivity)
        }
        view.findViewById<View>(R.id.layoutTwitter).setOnClickListener({
            mBottomSheetDialog?.dismiss()
            val builder = TweetComposer.Builder(this@FindFriendsListingActivity)
            var tweetUrl: URL? = null

            // A malformed url is caught here, and tweetUrl stays null when it reaches the builder.
            try {
                tweetUrl = URL(url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            builder.url(tweetUrl)
            builder.show()
        })
        view.findViewById<View>(R.id.layoutInstagram).setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.type = "text/plain"
            // The handler gets a plain-text intent carrying the link and decides how to open
            // Instagram with it.
            socialShareHandler?.findInstagramPackageAndLaunch(intent)
        }

        view.findViewById<View>(R.id.layoutLinkedin).setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.type = "text/plain"
            // Same plain-text intent, aimed at the LinkedIn package through the handler.
            socialShareHandler?.findAppInList("com.linkedin.android", intent)
        }
        view.findViewById<View>(R.id.layoutMore).setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.type = "text/plain"
            // The system chooser lists every app that accepts a plain-text ACTION_SEND.
            startActivity(Intent.createChooser(intent, "Share With"))
        }

        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog!!.setContentView(view)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = mBottomSheetDialog?.window
            // Makes the status bar translucent while the sheet is open, on Lollipop and later.
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        mBottomSheetDialog?.show()
        // Dismissing clears the reference, so later option clicks cannot dismiss a stale sheet.
        mBottomSheetDialog?.setOnDismissListener { mBottomSheetDialog = null }
    }

    companion object {

        /**
         * Lives in the companion, so it outlasts each activity instance for the life of the
         * process: 0 means friends, 1 means communities.
         */
        var currentItem = 0

        fun newInstance(context: Context): Intent {
            // The result is delivered through setResult, so it only reaches a caller that starts
            // this Intent for a result.
            return Intent(context, FindFriendsListingActivity::class.java)
        }
    }

    /**
     * Returns the given id with type "GROUP" and finishes. A null groupId is passed through
     * unchanged.
     */
    fun createChatGroup(groupId: String?) {
        val intent = Intent()
        intent.putExtra("groupId", groupId)
        intent.putExtra("type", "GROUP")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
