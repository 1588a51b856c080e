/*
 * Shows the user's project logs in two tabs, requests and projects, each a RecyclerView driven by
 * its own ProjectLogRequestAdapter. On view creation it wires the tab buttons and observers, sets
 * up both lists, asks the view model for the user, and sends a page analytics record. When the
 * user arrives it is stored and the project list is requested; that response fills both adapters
 * and then re-selects the tab recorded in showRequestTab. Item clicks open a PDF invoice, the
 * invoice screen or the details screen. The last two, and the add-project dialog, report back
 * through onActivityResult, which reloads the list.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.MainActivity
import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.databinding.FragmentProjectLogsBinding
import app.mobi.getassist.remote.CALConstants
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.UserCDL
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo
import app.mobi.getassist.v2.interactor.model.response.ProjectLog
import app.mobi.getassist.v2.interactor.model.response.ProjectLogListResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Request code given to AddNewProjectLogDialog as its target request code; onActivityResult
 * matches on it to switch to the project tab and reload.
 */
const val ADD_NEW_PROJECT = 1234

class ProjectLogsFragment : BaseFragment<FragmentProjectLogsBinding>() {
    companion object {
        fun newInstance() = ProjectLogsFragment()
    }

    override fun getLayoutId() = R.layout.fragment_project_logs

    /**
     * Set only when userLiveData reports SUCCESS. The list reloads and the click handlers read its
     * userId and zip, so they depend on that result having arrived.
     */
    var loggedUser: User? = null

    /**
     * Resolved through Koin on first access; used only to send analytics records.
     */
    val commonViewModel by lazy {
        getViewModel<CommonViewModel>()
    }
    val projectLogViewModel by lazy {
        getViewModel<ProjectLogViewModel>()
    }

    /**
     * Decides which tab fillAdapter selects after a load: true selects requests. Click handlers
     * set it from the item type before leaving, and a successful add sets it to false.
     */
    var showRequestTab = true

    /**
     * Listeners and observers are registered before getUserDetails() is called, so the user result
     * that starts the list load has an observer when it is posted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(getString(R.string.project_logs))

        (activity as MainActivity).hideCommunitySpinner()

        // Needed so onCreateOptionsMenu runs and can configure the add-project button.
        setHasOptionsMenu(true)

        setListeners()
        setObserver()

        // Setting Request Recycler
        bindView?.requestRecyclerView?.layoutManager = LinearLayoutManager(context)
        bindView?.requestRecyclerView?.setHasFixedSize(true)
        bindView?.projectRecyclerView?.layoutManager = LinearLayoutManager(context)
        bindView?.projectRecyclerView?.setHasFixedSize(true)

        // Two separate adapter instances of the same type share adapterListener. fillAdapter later
        // looks each one up through its RecyclerView, so the casts there rely on this setup.
        val projectAdapter = ProjectLogRequestAdapter()
        projectAdapter.setListener(adapterListener)
        bindView?.projectRecyclerView?.adapter = projectAdapter

        val requestAdapter = ProjectLogRequestAdapter()
        requestAdapter.setListener(adapterListener)
        bindView?.requestRecyclerView?.adapter = requestAdapter

        projectLogViewModel.getUserDetails()
        sendAnalyticalData()
    }

    /**
     * Builds a page-view record named "Project Logs" from device data, the Android id, the current
     * ISO time and the stored logged user from CommonConstants (not the loggedUser field). It
     * hands the record and the endpoint to commonViewModel.getMFRecord. When context is null, the
     * context-derived values become the string "null", and the screen field becomes "null x null".
     * Otherwise it reads like "1080 x 2340".
     */
    fun sendAnalyticalData() {

        val data = ClientAnalyticsLogData(
            "page",
            DeviceInfo(
                browser = "",
                browserMajorVersion = 125,
                browserVersion = "",
                mobile = true,
                language = "en-US",
                cookies = true,
                os = "Android",
                osVersion = CALConstants.getAndroidVersion().toString(),
                screen = "${context?.let { CALConstants.getScreenWidth(it) }} x ${context?.let { CALConstants.getScreenHeight(it) }}"
            ),
            context?.let { CALConstants.getAndroidId(it) }.toString(),
            "Project Logs",
            PageInfo(description = "", title = "Project Logs", referrer = "", path = "", pageUrl = ""),
            "Android",
            CALConstants.getProjectName().toString(),
            CALConstants.getCurrentDateInISO().toString(),
            "ANALYTICS_PROJECT_ID",
            "page",
            UserCDL(
                companyname = CommonConstants.getLoggedUser(context).companyname,
                email = CommonConstants.getLoggedUser(context).email,
                firstname = CommonConstants.getLoggedUser(context).firstname,
                lastname = CommonConstants.getLoggedUser(context).lastname,
                userId = CommonConstants.getUseridString(context),
                username = CommonConstants.getLoggedUser(context).username,
                usertype = CommonConstants.getLoggedUser(context).role.toString(),
            ),
            context?.let { CALConstants.getAppVersion(it) }.toString()
        )

        commonViewModel.getMFRecord(data, "https://analytics.example/mfRecord/")

    }
    /**
     * Same record as sendAnalyticalData except for the page name and title. It is called only
     * after startActivity for the PDF viewer returns without an exception.
     */
    fun sendAnalyticalDataForViewInvoice() {

        val data = ClientAnalyticsLogData(
            "page",
            DeviceInfo(
                browser = "",
                browserMajorVersion = 125,
                browserVersion = "",
                mobile = true,
                language = "en-US",
                cookies = true,
                os = "Android",
                osVersion = CALConstants.getAndroidVersion().toString(),
                screen = "${context?.let { CALConstants.getScreenWidth(it) }} x ${context?.let { CALConstants.getScreenHeight(it) }}"
            ),
            context?.let { CALConstants.getAndroidId(it) }.toString(),
            "View Project Invoice",
            PageInfo(description = "", title = "View Project Invoice", referrer = "", path = "", pageUrl = ""),
            "Android",
            CALConstants.getProjectName().toString(),
            CALConstants.getCurrentDateInISO().toString(),
            "ANALYTICS_PROJECT_ID",
            "page",
            UserCDL(
                companyname = CommonConstants.getLoggedUser(context).companyname,
                email = CommonConstants.getLoggedUser(context).email,
                firstname = CommonConstants.getLoggedUser(context).firstname,
                lastname = CommonConstants.getLoggedUser(context).lastname,
                userId = CommonConstants.getUseridString(context),
                username = CommonConstants.getLoggedUser(context).username,
                usertype = CommonConstants.getLoggedUser(context).role.toString(),
            ),
            context?.let { CALConstants.getAppVersion(it) }.toString()
        )

        commonViewModel.getMFRecord(data, "https://analytics.example/mfRecord/")

    }

    /**
     * User states other than SUCCESS are ignored, so a failed user lookup leaves the list unloaded
     * and no progress bar is shown.
     */
    private fun setObserver() {
        projectLogViewModel.userLiveData.observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    loggedUser = it.data
                    projectLogViewModel.getProjectList(loggedUser?.userId!!)
                }
                else -> {
                }
            }
        })
        // LOADING hides both tab layouts. SUCCESS shows both again before fillAdapter, which
        // leaves the inactive one hidden through setRequestTabActive.
        projectLogViewModel.projectListLiveData.observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                ResourceState.LOADING -> {
                    showProgressBar(true)
                }
                ResourceState.SUCCESS -> {
                    showProgressBar(false)
                    fillAdapter(it.data)
                }
                ResourceState.ERROR -> {
                    showProgressBar(false)
                    // The throwable is passed through the filter(context) extension before its
                    // message is shown in the snackbar.
                    snack().error(it.e?.filter(context)?.message, bindView?.mainContainer!!)
                }
                else -> {
                }
            }
        })
    }


    /**
     * Clears any back-press listener set on MainActivity, so no fragment-specific back handling
     * applies while this list is showing.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setOnFragmentBackPressedListener(null)
    }

    /**
     * Expects data, projectList and requestList to be non-null, and toggles each list
     * independently. For example, with two projects and no requests, the project list is shown
     * with two rows, the request list is replaced by its empty message, and then the tab is chosen
     * by showRequestTab.
     */
    private fun fillAdapter(data: ProjectLogListResponse?) {
        if (data?.projectList?.isNotEmpty()!!) {
            bindView?.projectEmptyMessage?.gone()
            bindView?.projectRecyclerView?.visible()
            val adapter = bindView?.projectRecyclerView?.adapter as ProjectLogRequestAdapter
            adapter.setDataList(data.projectList)
        } else {
            bindView?.projectRecyclerView?.gone()
            bindView?.projectEmptyMessage?.visible()
        }

        if (data.requestList?.isNotEmpty()!!) {
            bindView?.requestRecyclerView?.visible()
            bindView?.requestEmptyMessage?.gone()
            val adapter = bindView?.requestRecyclerView?.adapter as ProjectLogRequestAdapter
            adapter.setDataList(data.requestList)
        } else {
            bindView?.requestRecyclerView?.gone()
            bindView?.requestEmptyMessage?.visible()
        }

        // Must run last, because showProgressBar(false) has just made both tab layouts visible.
        setRequestTabActive(showRequestTab)
    }

    private fun setListeners() {
        bindView?.requestTabButton?.setOnClickListener {
            setRequestTabActive(true)
        }

        bindView?.projectTabButton?.setOnClickListener {
            setRequestTabActive(false)
        }
    }

    /**
     * Swaps the text colours, underline colours and layout visibility between the two tabs. true
     * selects requests and false selects projects.
     */
    private fun setRequestTabActive(enable: Boolean) {
        if (enable) {

            bindView?.requestTabButton?.setTextColor(ContextCompat.getColor(context!!, R.color.TabSelectedText))
            bindView?.requestBottomLine?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.ColorPrimary))
            bindView?.projectTabButton?.setTextColor(ContextCompat.getColor(context!!, R.color.TabUnselectedText))
            bindView?.projectBottomLine?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.ColorHintText))

            bindView?.requestLayout?.visible()

            bindView?.projectLayout?.gone()

        } else {

            bindView?.requestTabButton?.setTextColor(ContextCompat.getColor(context!!, R.color.TabUnselectedText))
            bindView?.requestBottomLine?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.ColorHintText))
            bindView?.projectTabButton?.setTextColor(ContextCompat.getColor(context!!, R.color.TabSelectedText))
            bindView?.projectBottomLine?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.ColorPrimary))

            bindView?.requestLayout?.gone()

            bindView?.projectLayout?.visible()
        }
    }

    /**
     * Uses the action view of the menu's first item. If that item has no action view, nothing is
     * configured. The button opens AddNewProjectLogDialog with this fragment as target and
     * ADD_NEW_PROJECT as the code, so the dialog's result comes back through onActivityResult.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val item = menu.getItem(0)?.actionView
        item?.let {
            val menuRightButton = it.findViewById<TextView>(R.id.menuRightButton)
            menuRightButton?.text = getString(R.string.add_project)
            menuRightButton?.visibility = View.VISIBLE

            menuRightButton?.setOnClickListener {
                val dialog = AddNewProjectLogDialog.newInstance()
                dialog.setTargetFragment(this@ProjectLogsFragment, ADD_NEW_PROJECT)
                dialog.show(this.activity?.supportFragmentManager!!, "")
            }
        }
    }

    /**
     * Showing the progress bar hides both tab layouts. Hiding it shows both, leaving the caller to
     * re-select one tab.
     */
    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
            bindView?.requestLayout?.gone()
            bindView?.projectLayout?.gone()
        } else {
            bindView?.progressBar?.gone()
            bindView?.requestLayout?.visible()
            bindView?.projectLayout?.visible()
        }
    }

    /**
     * Only RESULT_OK is handled. ADD_NEW_PROJECT switches to the project tab and reloads. Code
     * 4568 comes from both the invoice and details launches and reloads while keeping the tab
     * chosen at click time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_NEW_PROJECT) {
                showRequestTab = false
                projectLogViewModel.getProjectList(loggedUser?.userId!!)
            } else if (requestCode == 4568) {
                projectLogViewModel.getProjectList(loggedUser?.userId!!)
            }
        }
    }

    /**
     * Shared by both adapters, so these handlers run for project items and request items alike.
     */
    private val adapterListener = object : ProjectLogRequestAdapter.OnClickLogRequest {
        override fun onClickViewInvoice(data: ProjectLog) {
            // The block runs only when NetworkUtils.isNetworkConnected invokes it. The URL is
            // AWS_BASEPATH + "/app-production/" + invoiceURL; for example, invoiceURL "inv/7.pdf"
            // gives "<base>/app-production/inv/7.pdf", opened with the "application/pdf" type.
            NetworkUtils.isNetworkConnected(context) {
                val url = "${AwsConstants.AWS_BASEPATH}/app-production/${data.invoiceURL}"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(url), "application/pdf")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                try {
                    startActivity(intent)
                    sendAnalyticalDataForViewInvoice()
                } catch (e: ActivityNotFoundException) {
                    snack().error(("No Application available to view PDF"), bindView?.mainContainer!!)
                }
            }
        }

        override fun onClickSendInvoice(data: ProjectLog) {
            // A "project" item makes the list return to the project tab after the reload; every
            // other type returns to the request tab.
            showRequestTab = data.type != "project"
            startActivityForResult(
                InvoiceActivity.newInstance(context!!, data._id, loggedUser?.zip, loggedUser?.userId),
                4568
            )
        }

        override fun onClickShowDetails(data: ProjectLog) {
            // The details screen opens only while isInvoiceSent is false; for a sent invoice the
            // click does nothing. isInvoiceSent, _id, type and loggedUser must all be non-null
            // here.
            showRequestTab = data.type != "project"
            if (!data.isInvoiceSent!!) {

                startActivityForResult(ProjectLogDetailsActivity.newInstance(context!!, data._id!!, data.type!!, loggedUser!!), 4568)


            }
        }
    }
}
