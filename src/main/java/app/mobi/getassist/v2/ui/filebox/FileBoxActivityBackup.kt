/*
 * Shows a file browser for one community, split over four tabs (all, video, images, documents),
 * with a community picker list and a search bar. onCreate reads the launch extras, builds the
 * pager, then asks the view model for the user. Once the user arrives, it fetches the user's own
 * and joined communities and picks a default community. Search submits, closing a non-empty search
 * and picking a community each rebuild a FileBoxListRequest from the current communityId and
 * loggedUser, and publish it on RxBus channels 0 to 3. showCommunity decides whether the picker
 * list or the tabs and pager are shown, and searchFlag lets back close the search bar first.
 */
package app.mobi.getassist.v2.ui.filebox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityFileBoxBackupsBinding
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.customfont.CustomLineIcons
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.showKeyboard
import app.mobi.getassist.v2.interactor.model.request.FileBoxListRequest
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.filebox.adapters.CommunitySpinnerAdapter
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.GetAssistFragmentSateAdapter
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.ws.data.CommunityDataParcel
import com.google.android.material.tabs.TabLayout
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.widget.IconTextView
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FileBoxActivityBackup : BaseActivity<ActivityFileBoxBackupsBinding>(), View.OnClickListener,
    CommunitySpinnerAdapter.CommunityClickListener {

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads. communityId and communityName
         * may be null, and when fromCommunity is false the fetched list supplies the community
         * instead.
         */
        fun newInstance(context: Context, fromCommunity: Boolean,communityId: String?, communityName:String?): Intent {
            val intent = Intent(context, FileBoxActivityBackup::class.java)
            intent.putExtra("fromCommunity", fromCommunity)
            intent.putExtra("communityId", communityId)
            intent.putExtra("communityName", communityName)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_box_backups
    }

    /**
     * The Koin lookup is lazy, so it happens on first use in setObserver, which runs from init
     * after super.onCreate.
     */
    val viewModel: FileBoxViewModel by lazy {
        getViewModel(FileBoxViewModel::class)
    }

    val restCaller: Caller = Caller(this)
    /**
     * Kept as a string and parsed to Int only when a request is built; it is set from the extra, a
     * default pick or the picker.
     */
    private var communityId: String? = null
    private var communityName: String? = null
    private var fromCommunity = false
    private var loggedUser: User? = null
    /**
     * Holds 1 while the search bar is open and 0 otherwise; onBackPressed reads it to decide
     * whether back closes search or leaves.
     */
    private var searchFlag = 0
    /**
     * True while the community list is shown in place of the tabs and pager.
     */
    private var showCommunity = false
    /**
     * Holds the community-fetch subscription; it is disposed in onDestroy so its callbacks stop
     * once the activity is gone.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be read before init, because the later community fetch checks
        // fromCommunity and communityId.
        intent?.let {
            fromCommunity = it.getBooleanExtra("fromCommunity", false)
            communityId = it.getStringExtra("communityId")
            communityName = it.getStringExtra("communityName")
        }
        title = ""
        enableBack(true)
        init()

    }

    private fun init() {
        val fragmentAdapter = GetAssistFragmentSateAdapter(supportFragmentManager)
        fragmentAdapter.addFragment(AllSectionFragment(), getString(R.string.all_tab))
        fragmentAdapter.addFragment(VideoSectionFragment(), getString(R.string.video_tab))
        fragmentAdapter.addFragment(ImageSectionFragment(), getString(R.string.images_tab))
        fragmentAdapter.addFragment(DocumentSectionFragment(), getString(R.string.documents_tab))
        bindView?.detailViewPager?.setAdapter(fragmentAdapter)
        // Setting the limit to the fragment count (4) keeps every tab's fragment alive rather than
        // destroying pages far from the current one.
        bindView?.detailViewPager?.setOffscreenPageLimit(fragmentAdapter.count)
        bindView?.tabBarTabLayout?.setupWithViewPager(bindView?.detailViewPager)

        val drawable = IconDrawable(this, CustomLineIcons.ga_search)
            .colorRes(R.color.mainTextColor)
            .sizeRes(R.dimen.font20)
        bindView?.searchTextEditText?.setCompoundDrawables(drawable, null, null, null)
        // The observer is registered before getUserDetails starts the request; a successful user
        // result is what triggers getCommunityData.
        setObserver()
        setListener()
        viewModel.getUserDetails()
    }

    private fun setListener() {
        bindView?.communityLayout?.setOnClickListener { toggleCommunityLayout() }
        bindView?.searchIconTextView?.setOnClickListener(this)
        bindView?.closeIconTextView?.setOnClickListener(this)
        // On the keyboard search action, the typed text becomes the keyword. Returning false
        // leaves the default IME handling in place.
        bindView?.searchTextEditText?.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchKeyword = bindView?.searchTextEditText?.text
                val request = getFileBoxListRequest(searchKeyword.toString())
                publishRequest(request)
            }
            false
        })
        bindView?.backArrowImageView?.setOnClickListener { onBackPressed() }

        bindView?.tabBarTabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                bindView?.detailViewPager?.setCurrentItem(tab?.position!!)
                // Reaches into the TabLayout's own views: child 0 holds the tabs, each tab is a
                // LinearLayout, and its child 1 is cast to the TextView whose font is switched to
                // semibold.
                val tabCount = (bindView?.tabBarTabLayout?.getChildAt(0) as ViewGroup)
                val selectedTab = (tabCount.getChildAt(tab!!.position) as LinearLayout).getChildAt(1) as TextView
                selectedTab.typeface = ResourcesCompat.getFont(this@FileBoxActivityBackup,R.font.ssp_semibold)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Mirrors onTabSelected and restores the regular font on the tab being left.
                val unselectedTabCount = (bindView?.tabBarTabLayout?.getChildAt(0) as ViewGroup)
                val unselectTab = (unselectedTabCount.getChildAt(tab?.position!!) as LinearLayout)
                    .getChildAt(1) as TextView
                unselectTab.typeface =  ResourcesCompat.getFont(this@FileBoxActivityBackup,R.font.ssp_regular)
            }

        })
    }

    /**
     * The list gets the opposite flag from the tabs and pager, so the two swap; showCommunity
     * is flipped first, so each call swaps them.
     */
    private fun toggleCommunityLayout(){
        // For example, when showCommunity is false, a call sets it to true, shows the list and
        // hides the tabs and pager; the next call reverses this.
        showCommunity = !showCommunity
        bindView?.communityRecyclerView?.gone(!showCommunity)
        bindView?.tabBarTabLayout?.gone(showCommunity)
        bindView?.detailViewPager?.gone(showCommunity)
    }

    private fun setObserver() {
        viewModel.userLiveData.observe(this, Observer<Resource<User>> { userResource ->
            userResource?.let {
                // Only SUCCESS is handled, and loading or error results are ignored, so the
                // community fetch starts only after a user is known.
                if (it.status == ResourceState.SUCCESS) {
                    loggedUser = it.data
                    getCommunityData(true)
                }
            }
        })
    }

    private fun getFileBoxListRequest(searchKeyword: String): FileBoxListRequest {
        // A null id stays null; a non-numeric id makes toInt throw NumberFormatException.
        val fileBoxId = this.communityId?.toInt()
        val loggedUserId = this.loggedUser?.userId?.toInt()
        // Only the keyword, the community id and the user id change between calls; every other
        // argument is a constant.
        return FileBoxListRequest(null, 0, 10, searchKeyword, "COMMUNITY", fileBoxId, "ALL", loggedUserId, "Android",1,null)
    }

    private fun publishRequest(request: FileBoxListRequest) {
        // The same request goes to channels 0 through 3, so all four channels are refreshed by one
        // action.
        RxBus.publish(0,request)
        RxBus.publish(1,request)
        RxBus.publish(2,request)
        RxBus.publish(3,request)
    }

    private fun getCommunityData(progress: Boolean) {
        // While loading, the list, tabs and pager are hidden and the progress bar is shown.
        showProgressBar(progress)
        disposable.add(
            restCaller.getMyCommunityAndMebership(loggedUser?.userId)
                .subscribe({ myCommunityData ->
                    showProgressBar(false)
                    if (myCommunityData.isSuccess) {
                        // Re-applies the showCommunity swap, because showProgressBar(false) made
                        // the list, tabs and pager all visible.
                        bindView?.communityRecyclerView?.gone(!showCommunity)
                        bindView?.tabBarTabLayout?.gone(showCommunity)
                        bindView?.detailViewPager?.gone(showCommunity)
                        // Header rows are CommunityDataParcel items marked "header". The final
                        // order is own-communities header, admin communities, joined header, then
                        // membership communities.
                        val headerModel1 = CommunityDataParcel("header", "Own Communities")
                        val headerModel2 = CommunityDataParcel("header", "Joined Communities")
                        val combineList = ArrayList<CommunityDataParcel>()
                        combineList.add(headerModel1)

                        var firstCommunityName = ""

                        myCommunityData.data.adminCommunities?.let {
                            combineList.addAll(it)
                            // Unless the activity was opened for a given community, the first
                            // admin community becomes the default.
                            if (!fromCommunity && it.isNotEmpty()) {
                                communityId = it[0].communityId
                                firstCommunityName = it[0].name
                            }
                        }

                        combineList.add(headerModel2)
                        myCommunityData.data.membershipCommunities?.let {
                            combineList.addAll(it)
                            // Membership is the fallback: with no admin communities and
                            // memberships [A, B], A becomes the default id and title.
                            if (firstCommunityName.isEmpty() && !fromCommunity && it.isNotEmpty()) {
                                firstCommunityName = it[0].name
                                communityId = it[0].communityId
                            }
                        }
                        // For Get All Document
                        val request = getFileBoxListRequest("")
                        // Published only after the default pick, so the tabs get requests for the
                        // chosen community with no keyword.
                        publishRequest(request)

                        // A community passed in at launch keeps its given name; otherwise the
                        // title shows the default pick, which may be empty if no community was
                        // found.
                        if (fromCommunity) {
                            bindView?.communityTitle?.text = communityName
                        } else {
                            bindView?.communityTitle?.text = firstCommunityName
                        }
                        bindView?.communityRecyclerView?.run {
                            layoutManager = LinearLayoutManager(context)
                            val adapter = CommunitySpinnerAdapter(this@FileBoxActivityBackup, combineList)
                            // The adapter gets the same combined list as both its data and its
                            // filter list.
                            adapter.setFilterList(combineList)
                            adapter.setListener(this@FileBoxActivityBackup)
                            this.adapter = adapter
                        }

                    } else {
                        showProgressBar(false)
                        // A failed response shows its own message; the throwable branch below asks
                        // restCaller for a message instead.
                        snack().error(myCommunityData.message)
                    }
                }, { throwable ->
                    showProgressBar(false)
                    snack().error(restCaller.getErrorMessage(throwable))
                })
        )
    }

    /**
     * true hides the list, tabs and pager and shows the bar; false shows all three and hides the
     * bar, so the list/tabs swap must be re-applied afterwards, as the success path does.
     */
    private fun showProgressBar(showHide: Boolean) {
        bindView?.communityRecyclerView?.gone(showHide)
        bindView?.tabBarTabLayout?.gone(showHide)
        bindView?.detailViewPager?.gone(showHide)
        bindView?.progressBar?.gone(!showHide)
    }

    fun showAllClickListener(allIconTextView: IconTextView) {
        // Maps each "show all" icon to pager page 1, 2 or 3; any other id changes nothing.
        when (allIconTextView.id) {
            R.id.videoShowAllIconTextView -> bindView?.detailViewPager?.setCurrentItem(1)
            R.id.imagesShowAllIconTextView -> bindView?.detailViewPager?.setCurrentItem(2)
            R.id.documentShowAllIconTextView -> bindView?.detailViewPager?.setCurrentItem(3)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchIconTextView -> {
                // Opening search swaps the search icon for the search layout, focuses the field,
                // shows the keyboard and sets searchFlag so back closes search first.
                bindView?.searchLayout?.visibility = View.VISIBLE
                bindView?.searchIconTextView?.visibility = View.GONE
                bindView?.searchTextEditText?.requestFocus()
                showKeyboard()
                searchFlag = 1
            }
            R.id.closeIconTextView -> {
                hideKeyboard()
                // The text is read before clearing so the list is reloaded only if a keyword had
                // been entered; closing an empty search sends no request.
                val textBeforeChange = bindView?.searchTextEditText?.text.toString()
                bindView?.searchTextEditText?.setText("")
                bindView?.searchLayout?.visibility = View.GONE
                bindView?.searchIconTextView?.visibility = View.VISIBLE
                searchFlag = 0
                if (textBeforeChange.isNotEmpty()) {
                    val request = getFileBoxListRequest("")
                    publishRequest(request)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button finishes the activity directly, without the search check in
            // onBackPressed.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onClickCommunity(community: CommunityDataParcel) {
        // Picking a community toggles the list closed and republishes with an empty keyword, even
        // if text is still in the search field.
        toggleCommunityLayout()
        bindView?.communityTitle?.text = community.name
        communityId = community.communityId
        val request = getFileBoxListRequest("")
        publishRequest(request)
    }

    override fun onBackPressed() {
        // While search is open, back behaves like the close icon; only when search is closed does
        // it fall through to the default back.
        if (searchFlag == 1) {
            hideKeyboard()
            val textBeforeChange = bindView?.searchTextEditText?.text.toString()
            bindView?.searchTextEditText?.setText("")
            bindView?.searchLayout?.visibility = View.GONE
            bindView?.searchIconTextView?.visibility = View.VISIBLE
            searchFlag = 0
            if (textBeforeChange.isNotEmpty()) {
                val request = getFileBoxListRequest("")
                publishRequest(request)
            }
        } else {
            super.onBackPressed()
        }
    }

}
