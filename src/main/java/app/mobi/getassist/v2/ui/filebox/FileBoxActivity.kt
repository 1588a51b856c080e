/*
 * Shows a community's files in four tabs (All, Video, Images, Documents), with a community picker
 * and a toolbar search box. On creation it reads the launch extras, builds the pager, sends a
 * page-view analytics record and asks the view model for the user. When that user arrives, it
 * fetches the user's own and joined communities, picks a default community and broadcasts a first
 * list request. Each later search submit, search collapse or community pick builds a new
 * first-page request and publishes it over RxBus to every tab's channel, so the tab fragments do
 * the loading. The shared state is communityId, loggedUser and showCommunity, which decides
 * whether the picker or the tabs are visible.
 */
package app.mobi.getassist.v2.ui.filebox

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.databinding.ActivityFileBoxBinding
import app.mobi.getassist.remote.CALConstants
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.request.UserCDL
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.filebox.adapters.CommunitySpinnerAdapter
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.GetAssistFragmentSateAdapter
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.ws.data.CommunityDataParcel
import app.mobi.getassist.ws.response.CommunitiesAndFriendsResponse

import com.google.android.material.tabs.TabLayout
import com.joanzapata.iconify.widget.IconTextView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Acts as its own community-click and search-text listener, so picker and SearchView callbacks
 * arrive here directly.
 */
class FileBoxActivity : BaseActivity<ActivityFileBoxBinding>(),
    CommunitySpinnerAdapter.CommunityClickListener,
    SearchView.OnQueryTextListener {

    /**
     * Set in onCreateOptionsMenu; onClickCommunity reads it to collapse the search, so it stays
     * null until the menu has been created.
     */
    private var menuFilebox: MenuItem? = null
    /**
     * Filled only by a SUCCESS from userLiveData; its userId feeds both the community lookup and
     * every list request, and is null before that.
     */
    private var loggedUser: User? = null
    /**
     * Built at construction with this activity as context; it runs the community lookup and turns
     * that call's errors into messages.
     */
    val restCaller: Caller = Caller(this)
    /**
     * Holds the community subscription so onDestroy can clear it together with the activity.
     */
    private val disposable = CompositeDisposable()
    /**
     * True while the picker list is shown and the tabs are hidden; toggleCommunityLayout flips it
     * and a search submit resets it to false.
     */
    private var showCommunity = false
    /**
     * When true, getCommunityData keeps the passed-in communityId instead of choosing a default,
     * and takes the title from the passed-in name.
     */
    private var fromCommunity = false
    /**
     * Kept as a String and converted with toInt in every request; set from the extra, then the
     * default community, then the picker.
     */
    private var communityId: String? = null
    /**
     * Holds only the launch-time name; getCommunityData declares a local of the same name, so this
     * field is reached there through this@FileBoxActivity.
     */
    private var communityName: String? = null

    val viewModel: FileBoxViewModel by lazy {
        getViewModel<FileBoxViewModel>()
    }
    val commonViewModel: CommonViewModel by lazy {
        getViewModel<CommonViewModel>()
    }

    companion object {

        /**
         * Puts the three values under the same keys that onCreate reads back, so the key strings
         * in both places must stay identical.
         */
        fun newInstance(
            context: Context,
            fromCommunity: Boolean,
            communityId: String?,
            communityName: String?
        ): Intent {
            val intent = Intent(context, FileBoxActivity::class.java)
            intent.putExtra("fromCommunity", fromCommunity)
            intent.putExtra("communityId", communityId)
            intent.putExtra("communityName", communityName)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_box
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent extras leave fromCommunity false and the id and name null.
        intent?.run {
            fromCommunity = getBooleanExtra("fromCommunity", false)
            communityId = getStringExtra("communityId")
            communityName = getStringExtra("communityName")
        }
        setSupportActionBar(getBindView()?.toolbar)
        // The title is blank because the chosen community's name is shown in the communityTitle
        // view.
        title = ""
        enableBack(true)
        init()
        sendAnalyticalData()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Builds a "page" event from user, device and page details and hands it to
     * commonViewModel.getMFRecord together with the endpoint. The user fields come from a separate
     * getLoggedUser call for each field.
     */
    fun sendAnalyticalData() {
        val userId = CommonConstants.getUseridString(this)
        val userCDL = UserCDL(
            email = CommonConstants.getLoggedUser(this).email,
            username = CommonConstants.getLoggedUser(this).username,
            companyname = CommonConstants.getLoggedUser(this).companyname,
            lastname = CommonConstants.getLoggedUser(this).lastname,
            firstname = CommonConstants.getLoggedUser(this).firstname,
            userId = userId,
            usertype = "${CommonConstants.getLoggedUser(this).role}"
        )
        // Most device fields are fixed; only the OS version and the screen vary, with the screen
        // written as "width x height", for example "1080 x 2340".
        val deviceInfo = DeviceInfo(
            browser = "",
            browserMajorVersion = 125,
            browserVersion = "",
            cookies = true,
            language = "en-US",
            mobile = true,
            os = "Android",
            osVersion = "${CALConstants.getAndroidVersion()}",
            screen = "${CALConstants.getScreenWidth(this@FileBoxActivity)} x ${
                CALConstants.getScreenHeight(
                    this@FileBoxActivity
                )
            }",
        )
        val pageInfo = PageInfo(
            description = "",
            pageUrl = "",
            path = "",
            referrer = "",
            title = "FileBox"
        )
        // The arguments are positional, so their order must match ClientAnalyticsLogData's
        // constructor.
        val clientAnalyticsLogData = ClientAnalyticsLogData(
            "page",
            deviceInfo,
            "${CALConstants.getAndroidId(this@FileBoxActivity)}",
            "FileBox",
            pageInfo,
            "Android",
            "${CALConstants.getProjectName()}",
            "${CALConstants.getCurrentDateInISO()}",
            "YOUR_ANALYTICS_APP_ID",
            "page",
            userCDL,
            "${CALConstants.getAppVersion(this@FileBoxActivity)}"
        )
        commonViewModel.getMFRecord(clientAnalyticsLogData, "https://analytics.example/mfRecord/")
    }


    /**
     * Adds the tabs in the order All, Video, Images, Documents, giving indices 0 to 3, which
     * showAllClickListener relies on. Setting offscreenPageLimit to the page count (4) keeps every
     * page retained while another one is shown.
     */
    private fun init() {
        val adapter = GetAssistFragmentSateAdapter(supportFragmentManager)
        adapter.addFragment(AllSectionFragment(), getString(R.string.all_tab))
        adapter.addFragment(VideoSectionFragment(), getString(R.string.video_tab))
        adapter.addFragment(ImageSectionFragment(), getString(R.string.images_tab))
        adapter.addFragment(DocumentSectionFragment(), getString(R.string.documents_tab))
        getBindView()?.detailViewPager?.adapter = adapter
        getBindView()?.detailViewPager?.offscreenPageLimit = adapter.count
        getBindView()?.tabBarTabLayout?.setupWithViewPager(getBindView()?.detailViewPager)

        // The observer is registered first, then getUserDetails starts the chain user, then
        // communities, then the first request.
        setObserver()
        setListener()
        viewModel.getUserDetails()
    }

    private fun setListener() {
        getBindView()?.communityLayout?.setOnClickListener { toggleCommunityLayout() }

        getBindView()?.tabBarTabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The tab strip's first child holds one LinearLayout per tab, and child 1 inside it is
            // taken as the title TextView. Selecting a tab makes that title semibold and
            // unselecting it switches back to regular, which depends on TabLayout's internal view
            // layout.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                getBindView()?.detailViewPager?.currentItem = tab!!.position
                val vg = getBindView()?.tabBarTabLayout?.getChildAt(0) as ViewGroup
                val tabView = vg.getChildAt(tab.position) as LinearLayout
                val tabTextView = tabView.getChildAt(1)
                (tabTextView as TextView).typeface =
                    ResourcesCompat.getFont(this@FileBoxActivity, R.font.ssp_semibold)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val vg = getBindView()?.tabBarTabLayout?.getChildAt(0) as ViewGroup
                val tabView = vg.getChildAt(tab!!.position) as LinearLayout
                val tabTextView = tabView.getChildAt(1)
                (tabTextView as TextView).typeface =
                    ResourcesCompat.getFont(this@FileBoxActivity, R.font.ssp_regular)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * The picker and the tab area are mutually exclusive: each call flips showCommunity and shows
     * exactly one of them.
     */
    private fun toggleCommunityLayout() {
        showCommunity = !showCommunity
        getBindView()?.communityRecyclerView?.gone(!showCommunity)
        getBindView()?.tabBarTabLayout?.gone(showCommunity)
        getBindView()?.detailViewPager?.gone(showCommunity)
    }

    /**
     * Null text is ignored. Otherwise it forces the tab view, closes the keyboard and publishes a
     * request filtered by the text for the current community. Returning true marks the submit as
     * handled by this listener.
     */
    override fun onQueryTextSubmit(searchText: String?): Boolean {
        if (null != searchText) {
            getBindView()?.communityRecyclerView?.gone(true)
            getBindView()?.tabBarTabLayout?.gone(false)
            getBindView()?.detailViewPager?.gone(false)
            showCommunity = false
            hideKeyboard()
            val fileBoxClickRequest = getFileBoxListRequest(searchText)
            publishRequest(fileBoxClickRequest)
        }
        return true
    }

    private fun setObserver() {
        // Only SUCCESS is acted on: it stores the user and starts the community lookup with the
        // progress bar shown; other statuses do nothing.
        viewModel.userLiveData.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    ResourceState.SUCCESS -> {
                        loggedUser = it.data
                        getCommunityData(true)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Returning false leaves typing to the SearchView's own handling, so lists are filtered only
     * on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filebox_menu, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        menuFilebox = menu?.findItem(R.id.search)
        // The search item's action view is cast to SearchView; setIconifiedByDefault(false) shows
        // it expanded as an input field rather than as an icon.
        val searchView = menuFilebox?.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(this)
        menuFilebox?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search publishes an empty-text request, which reloads the tabs
            // without the previous filter for the current community.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                hideKeyboard()
                val fileBoxClickRequest = getFileBoxListRequest("")
                publishRequest(fileBoxClickRequest)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this@FileBoxActivity.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the request to each of the four section tabs.
     */
    private fun publishRequest(fileBoxListRequest: FileBoxListRequest) {
        // One request goes to each of the four tab channels, so all tabs reload with identical
        // criteria.
        RxBus.publish(RxBus.EVENT_BUS_ALL_SECTION_FRAGMENT, fileBoxListRequest)
        RxBus.publish(RxBus.EVENT_BUS_IMAGE_FRAGMENT, fileBoxListRequest)
        RxBus.publish(RxBus.EVENT_BUS_VIDEO_FRAGMENT, fileBoxListRequest)
        RxBus.publish(RxBus.EVENT_BUS_DOCUMENT_FRAGMENT, fileBoxListRequest)
    }

    /**
     * Every request asks for the first page (offset 0, limit 10) of ALL file types for the
     * COMMUNITY event, with entityId 1. The ids go through toInt, which throws on non-numeric text
     * and yields null when the id is null.
     */
    private fun getFileBoxListRequest(searchText: String): FileBoxListRequest {
        return FileBoxListRequest(
            filterOrder = null,
            offset = 0,
            limit = 10,
            filterText = searchText,
            event = "COMMUNITY",
            communityId = communityId?.toInt(),
            fileType = "ALL",
            userId = loggedUser?.userId?.toInt(),
            device = "Android",
            entityId = 1,
            platform = null
        )
    }

    private fun getCommunityData(showProgress: Boolean) {
        // With true it hides the picker and tabs and shows the spinner until a response or error
        // arrives.
        showProgressBar(showProgress)
        this.disposable.add(restCaller.getMyCommunityAndMebership(loggedUser?.userId)
            .subscribe(object : Consumer<CommunitiesAndFriendsResponse?> {
                override fun accept(response: CommunitiesAndFriendsResponse?) {
                    showProgressBar(false)
                    if (response!!.isSuccess) {
                        // showProgressBar only hides or shows all views together, so the
                        // picker-versus-tabs split is reapplied here from showCommunity.
                        getBindView()?.communityRecyclerView?.gone(!showCommunity)
                        getBindView()?.tabBarTabLayout?.gone(showCommunity)
                        getBindView()?.detailViewPager?.gone(showCommunity)
                        // This local shadows the field and holds only the default community's
                        // name.
                        var communityName = ""
                        val ownCommunityLabel =
                            CommunityDataParcel("header", "Own Communities")
                        val membershipCommunityLabel =
                            CommunityDataParcel("header", "Joined Communities")
                        // The picker list is a header, the own communities, a second header, then
                        // the joined communities; with 2 own and 3 joined that is 7 entries, with
                        // headers at 0 and 3.
                        val communityList: ArrayList<CommunityDataParcel> = ArrayList()
                        communityList.add(ownCommunityLabel)
                        response.data.adminCommunities?.let {
                            communityList.addAll(it)
                            // Unless launched from a community, the first own community becomes
                            // the default. If there is none, the check on joined communities sees
                            // an empty name and picks the first joined one. For example, own []
                            // and joined [A, B] selects A.
                            if (it.isNotEmpty() && !fromCommunity) {
                                this@FileBoxActivity.communityId = it[0].communityId
                                communityName = it[0].name
                            }
                        }
                        communityList.add(membershipCommunityLabel)
                        response.data.membershipCommunities?.let {
                            communityList.addAll(it)
                            if (it.size > 0 && communityName.isEmpty() && !fromCommunity) {
                                communityName = it[0].name
                                this@FileBoxActivity.communityId = it[0].communityId
                            }
                        }
                        // Published only after the default is chosen, so the first load uses that
                        // communityId.
                        val fileBoxClickRequest = getFileBoxListRequest("")
                        publishRequest(fileBoxClickRequest)
                        // A launch from a community shows the passed-in name; otherwise it shows
                        // the chosen default, which is empty when the user belongs to no
                        // community.
                        if (fromCommunity) {
                            getBindView()?.communityTitle?.text = this@FileBoxActivity.communityName
                        } else
                            getBindView()?.communityTitle?.text = communityName
                        getBindView()?.communityRecyclerView?.apply {
                            layoutManager = LinearLayoutManager(context)
                            // The same list is given as both the contents and the filter source,
                            // and this activity receives the clicks.
                            adapter = CommunitySpinnerAdapter(this@FileBoxActivity, communityList).apply {
                                setFilterList(communityList)
                                setListener(this@FileBoxActivity)
                            }
                        }
                    } else {
                        // A failed response shows its reason in a snackbar after the spinner is
                        // removed.
                        showProgressBar(false)
                        snack().error(response.reason)
                    }
                }
            }, object : Consumer<Throwable?> {
                override fun accept(t: Throwable?) {
                    showProgressBar(false)
                    // Network and other errors are converted to a message by restCaller before
                    // being shown.
                    snack().error(restCaller.getErrorMessage(t!!))
                }
            }))
    }

    /**
     * true hides the picker, tabs and pager and shows the spinner; false un-hides all three
     * together, so callers must restore the showCommunity split themselves.
     */
    private fun showProgressBar(flag: Boolean) {
        getBindView()?.communityRecyclerView?.gone(flag)
        getBindView()?.tabBarTabLayout?.gone(flag)
        getBindView()?.detailViewPager?.gone(flag)
        getBindView()?.progressBar?.gone(!flag)
    }

    /**
     * Closes the picker and, if the search is expanded, collapses it. That collapse fires the
     * collapse listener, which publishes a reset request for the old community first. The new id
     * is then stored, the pager returns to the All tab, and a second request loads the picked
     * community.
     */
    override fun onClickCommunity(community: CommunityDataParcel) {
        toggleCommunityLayout()
        if (menuFilebox?.isActionViewExpanded!!) {
            menuFilebox?.collapseActionView()
        }
        getBindView()?.communityTitle?.text = community.name
        communityId = community.communityId
        getBindView()?.detailViewPager?.currentItem = 0
        val fileBoxClickRequest = getFileBoxListRequest("")
        publishRequest(fileBoxClickRequest)
    }

    /**
     * Maps each "show all" icon to its tab index from init's order (Documents 3, Images 2, Video
     * 1); any other id leaves the pager unchanged.
     */
    fun showAllClickListener(textView: IconTextView) {
        when (textView.id) {
            R.id.documentShowAllIconTextView -> {
                getBindView()?.detailViewPager?.currentItem = 3
            }
            R.id.imagesShowAllIconTextView -> {
                getBindView()?.detailViewPager?.currentItem = 2
            }
            R.id.videoShowAllIconTextView -> {
                getBindView()?.detailViewPager?.currentItem = 1
            }
        }
    }

}
