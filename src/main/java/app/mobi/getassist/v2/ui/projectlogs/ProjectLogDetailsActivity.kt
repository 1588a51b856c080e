/*
 * Shows one project log's details, with its tasks and expenses in a single list, and lets the user
 * edit that list, contact the requester and open invoicing. onCreate reads logid, user and logType
 * from the intent, sets up the adapter and observers, and requests the details. The details
 * observer passes the result to fillData, which picks the project or request layout, fills the
 * contact views, sets the merged list and shows the total. Adapter callbacks send status and
 * removal requests through ProjectLogViewModel, whose observers then update single rows and the
 * total. Adding an item clears the list and reloads the details, and an OK result from the invoice
 * screen closes this screen with OK.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.ShowMapActivity
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.databinding.ActivityProjectLogDetailsBinding
import app.mobi.getassist.remote.CALConstants
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.loadUrl
import app.mobi.getassist.v2.framework.extension.roundTo
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.RemoveTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.request.TodoStatusUpdateRequest
import app.mobi.getassist.v2.interactor.model.request.UserCDL
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo
import app.mobi.getassist.v2.interactor.model.response.ProjectLogDetails
import app.mobi.getassist.v2.interactor.model.response.ToDoExpense
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.DateUtils
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Request code that ties InvoiceActivity's result to onActivityResult.
 */
const val START_INVOICE_ACTIVITY = 4568

class ProjectLogDetailsActivity : BaseActivity<ActivityProjectLogDetailsBinding>(), ProjectLogDetailsAdapter.OnClickProjectLog,
    AddTaskExpensesDialogFragment.AddTaskExpenseListener {


    /**
     * Log id from the intent, used by the task, expense, removal and invoice requests. It is
     * asserted non-null whenever details are fetched.
     */
    internal var logid: String? = null

    private var logType: String? = null

    /**
     * Comes from the intent. When it is null, details are never fetched, neither in onCreate nor
     * after an item is added.
     */
    internal var loggedInUser: User? = null

    val projectLogViewModel: ProjectLogViewModel by viewModel()

    val commonViewModel: CommonViewModel by viewModel()

    /**
     * Latest details set by fillData. The removal observer edits its lists so the total can be
     * recomputed, and the notes menu item reads its _id.
     */
    private var projectDetails: ProjectLogDetails?=null


    override fun getLayoutId(): Int {
        return R.layout.activity_project_log_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableBack(true)
        logid = intent?.getStringExtra("logid")
        loggedInUser = intent?.getParcelableExtra("user")
        logType = intent?.getStringExtra("logType")

        bindView?.todoRecyclerView?.layoutManager = LinearLayoutManager(this)

        val adapter = ProjectLogDetailsAdapter()
        adapter.setListener(this)
        bindView?.todoRecyclerView?.adapter = adapter
        setObserver()
        setListener()

        // Skipped entirely when no user extra was sent; when a user is present, logid must be
        // present too.
        loggedInUser?.let {user->
            projectLogViewModel.getProjectDetails(user.userId!!, logid!!)
        }

        // Adds tel: links to any text already in userPhone and makes them clickable. fillData
        // links the view again after it sets the number.
        bindView?.userPhone?.apply {
            Linkify.addLinks(this,
                Patterns.PHONE,
                "tel:",
                Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter)
            movementMethod = LinkMovementMethod.getInstance()
        }
        sendAnalyticalData()
    }

    /**
     * Builds a page-view record from the stored logged-in user, the screen size and the device
     * details, then hands it to CommonViewModel.getMFRecord. The platform, locale and other fixed
     * fields are sent exactly as written.
     */
    fun sendAnalyticalData() {
        val userId = CommonConstants.getUseridString(this)
        val user = CommonConstants.getLoggedUser(this)

        val userCDL = UserCDL(user.companyname, user.email, user.firstname, user.lastname, userId, user.username, user.role.toString())
        // For example, a screen 1080 wide and 2340 high gives "1080 x 2340".
        val screenRes = "${CALConstants.getScreenWidth(this)} x ${CALConstants.getScreenHeight(this)}"
        val deviceInfo = DeviceInfo("", 125, "", true, "en-US", true, "Android", CALConstants.getAndroidVersion().toString(), screenRes)
        val pageInfo = PageInfo("","","","","View Project Logs")
        val analyticsData = ClientAnalyticsLogData("page",deviceInfo,CALConstants.getAndroidId(this).toString(),"View Project Logs",pageInfo,"Android",
            CALConstants.getProjectName().toString(),CALConstants.getCurrentDateInISO().toString(),
            "YOUR_ANALYTICS_APP_ID","page",userCDL,CALConstants.getAppVersion(this).toString())

        commonViewModel.getMFRecord(analyticsData,"https://analytics.example/mfRecord/")
    }

    /**
     * The task and expense buttons open the same dialog fragment in add mode with a null item; the
     * first argument chooses which kind.
     */
    private fun setListener() {
        bindView?.addTaskButton?.setOnClickListener {
           val dialogFragment = AddTaskExpensesDialogFragment.newInstance("task", logid, loggedInUser?.userId,null)
            dialogFragment.show(supportFragmentManager)
        }

        bindView?.addExpenseButton?.setOnClickListener {
            val dialogFragment = AddTaskExpensesDialogFragment.newInstance("expense", logid, loggedInUser?.userId,null)
            dialogFragment.show(supportFragmentManager)
        }

        bindView?.sendInvoiceButton?.setOnClickListener {
            // Started for a result so that an OK from invoicing can also close this screen (see
            // onActivityResult).
            startActivityForResult(InvoiceActivity.newInstance(this, logid, loggedInUser?.zip, loggedInUser?.userId), START_INVOICE_ACTIVITY)
        }
    }

    private fun setObserver() {

        // On ERROR, the activity finishes once the snackbar is dismissed, so this screen is never
        // left open without details.
        projectLogViewModel.projectDetailsLiveData.observe(this, Observer {
            if(it!=null){
                when(it.status) {
                    ResourceState.SUCCESS->{
                        showProgress(false)
                        fillData(it.data)
                    }
                    ResourceState.LOADING->{
                        showProgress(true)
                    }

                    ResourceState.ERROR->{
                        showProgress(false)
                        snack().error(it.e?.filter(this)?.message, object : Snackbar.Callback(){
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                finish()
                            }
                        })
                    }
                }
            }
        })

        // The emitted data is the row index, and the !! requires it in both outcomes. SUCCESS
        // redraws that row, while ERROR shows the message and passes the index to the adapter's
        // updateItem.
        projectLogViewModel.updateTotoTaskStatusLiveData.observe(this, Observer {
            if(it!=null){
                when(it.status) {
                    ResourceState.SUCCESS->{
                        showProgress(false)
                        val adapter = bindView?.todoRecyclerView?.adapter as ProjectLogDetailsAdapter
                        adapter.notifyItemChanged(it.data!!)
                    }
                    ResourceState.LOADING->{
                        showProgress(true)
                    }

                    ResourceState.ERROR->{
                        showProgress(false)
                        snack().error(it.e?.filter(this)?.message)
                        val adapter = bindView?.todoRecyclerView?.adapter as ProjectLogDetailsAdapter
                        adapter.updateItem(it.data!!)
                    }
                }
            }
        })


        // On SUCCESS, the adapter's removeItem returns the removed entry. That entry is also
        // dropped from the matching list in projectDetails so calculateTotal sees the new sums.
        // Any type other than "task" is treated as an expense.
        projectLogViewModel.removeTaskExpenseLiveData.observe(this, Observer {
            if(it!=null){
                when(it.status){
                    ResourceState.SUCCESS-> {
                        showProgress(false)
                        val adapter  = bindView?.todoRecyclerView?.adapter as ProjectLogDetailsAdapter
                        val removeItem =adapter.removeItem(it.data!!)
                      if(removeItem.type.equals("task")){
                          projectDetails?.taskList?.remove(removeItem)
                      }else{
                          projectDetails?.expenseList?.remove(removeItem)
                      }
                        val totalAmount = calculateTotal(projectDetails?.taskList, projectDetails?.expenseList)
                        // Positive totals are rounded with roundTo(2) and prefixed with $; zero or
                        // a negative total shows $0.00.
                        if (totalAmount > 0) {
                            bindView?.totalAmountTextView?.text = "$${totalAmount.roundTo(2)}"
                        } else {
                            bindView?.totalAmountTextView?.text = "$0.00"
                        }
                    }
                    ResourceState.LOADING->showProgress(true)
                    ResourceState.ERROR->{
                        showProgress(false)
                        snack().error(it.e?.filter(this)?.message)
                    }
                }
            }
        })
    }




    /**
     * Stores the details, then picks the layout by type. Only "project" shows the project block;
     * any other type, and null data, shows the request block.
     */
    fun fillData(data: ProjectLogDetails?) {
        this.projectDetails = data
        setTitle(data?.title)
        val isProjectTask = data?.type == "project"
        if(isProjectTask) {
            bindView?.requestLayout?.gone()
            bindView?.projectLayout?.visible()
            bindView?.addressTextView?.text = data?.address

            // With no address and no email, the whole project block is hidden; with only the email
            // missing, just the email view is hidden.
            if (data?.address.isNullOrEmpty() && data?.email.isNullOrEmpty()) {
                bindView?.projectLayout?.gone()
            } else if (data?.email.isNullOrEmpty()) {
                bindView?.projectEmail?.invisible()
            }

            if(data?.phoneNumber.isNullOrEmpty()){
                bindView?.callUserLayoutProject?.invisible()
            }else{
                val content = SpannableString(data!!.phoneNumber)
                content.setSpan(UnderlineSpan(), 0, data.phoneNumber!!.length, 0)
                bindView?.userPhoneProject?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                bindView?.userPhoneProject?.text = data.phoneNumber
            }
        }
        else{
            bindView?.requestLayout?.visible()
            bindView?.projectLayout?.gone()
            //request layout
            bindView?.userName?.text = data?.requestBy
            // Without a phone number, both the call and SMS rows become invisible. Otherwise the
            // number is underlined and linked as tel:.
            if(data?.phoneNumber.isNullOrEmpty()){
                bindView?.callUserLayout?.invisible()
                bindView?.smsLayout?.invisible()
            }else{
                bindView?.userPhone?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                bindView?.userPhone?.text = data?.phoneNumber
                bindView?.userPhone?.let {
                    Linkify.addLinks(it,
                        Patterns.PHONE,
                        "tel:",
                        Linkify.sPhoneNumberMatchFilter,
                        Linkify.sPhoneNumberTransformFilter)
                }
            }

            if(data?.email.isNullOrEmpty()){
                bindView?.requestEmail?.invisible()
            }

            //image
            bindView?.userImageSocial?.gone()
            bindView?.userImageBusiness?.visible()
            bindView?.userImageBusiness?.loadUrl(data?.requestorImage, R.drawable.avatar)
            // The role comes from requestorRole when it is set, which must then be numeric or
            // toInt throws; otherwise it falls back to the logged-in user's role. A role of 1 uses
            // the social image view, and any other value, including null, uses the business view.
            val role = if(data?.requestorRole.isNullOrEmpty()) loggedInUser?.role else data?.requestorRole?.toInt()
            if(role!=1) {
                bindView?.userImageBusiness?.visible()
                bindView?.userImageSocial?.gone()
                bindView?.userImageBusiness?.loadUrl(data?.requestorImage, R.drawable.avatar)
            }else {
                bindView?.userImageBusiness?.gone()
                bindView?.userImageSocial?.visible()
                bindView?.userImageSocial?.loadUrl(data?.requestorImage, R.drawable.avatar)
            }
        }
    //price total
        val adapter = bindView?.todoRecyclerView?.adapter as ProjectLogDetailsAdapter

        // The adapter receives one list in this order: task header, tasks, expense header,
        // expenses.
        adapter.setDataList(mergeList(data?.taskList, data?.expenseList))
        val totalAmount = calculateTotal(data?.taskList, data?.expenseList)
        if(totalAmount>0){
            bindView?.totalAmountTextView?.text = "$${totalAmount.roundTo(2) }"
        }else{
            bindView?.totalAmountTextView?.text = "$0.00"
        }

        // These listeners capture this call's data. Each fillData call replaces them, so taps
        // always use the latest details.
        bindView?.mapMarkerTextView?.setOnClickListener {
            val intent = Intent(this@ProjectLogDetailsActivity, ShowMapActivity::class.java)
            intent.putExtra("title", data?.title)
            if (data?.startDate.isNullOrEmpty()) {
                intent.putExtra("StartDate", "")
            } else {
                // The start date is converted to local time in the LLL dd, yyyy pattern; a null or
                // empty date sends an empty string.
                intent.putExtra("StartDate", DateUtils.convertToLocal(data?.startDate!!, "LLL dd, yyyy"))
            }
            intent.putExtra("PhoneNumber", data?.phoneNumber)
            intent.putExtra("address", data?.address)
            intent.putExtra("email", data?.email)
            startActivity(intent)
        }


        bindView?.projectEmail?.setOnClickListener {
            // A tap needs a non-null email, because the !! throws on null; an empty email does
            // nothing. The same rule applies to the phone number in the SMS and call listeners
            // below.
            if (data?.email?.isNotEmpty()!!) {
                sendEmail(data?.email)
            }
        }

        bindView?.requestEmail?.setOnClickListener {
            if (data?.email?.isNotEmpty()!!) {
                sendEmail(data?.email)
            }
        }

        bindView?.smsLayout?.setOnClickListener {
            if (data?.phoneNumber?.isNotEmpty()!!) {
                sendSMS(data?.phoneNumber)
            }
        }

        bindView?.callUserLayout?.setOnClickListener {
            if (data?.phoneNumber?.isNotEmpty()!!) {
                callUser(data?.phoneNumber)
            }
        }

        bindView?.callUserLayoutProject?.setOnClickListener {
            if (data?.phoneNumber?.isNotEmpty()!!) {
                callUser(data?.phoneNumber)
            }
        }
    }

    /**
     * Asks for CALL_PHONE through Dexter and, once it is granted, places the call directly with
     * ACTION_CALL. A denial shows a warning, and a rationale prompt simply continues the request
     * without extra UI.
     */
    private fun callUser(phone: String?) {
        Dexter.withActivity(this).withPermission(Manifest.permission.CALL_PHONE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
                    startActivity(intent)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    snack().warning("Accept permissions to continue")
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Both headers are always added, even when a list is null or empty. For example, two null
     * lists give just [task header, expense header].
     */
    private fun mergeList(taskList: List<ToDoExpense>?, expenseList: List<ToDoExpense>?): ArrayList<ToDoExpense> {
        val taskExpenseList = arrayListOf<ToDoExpense>()
        val taskHeader = ToDoExpense( type = "task", layout = "header")
        val expenseHeader = ToDoExpense(type = "expense", layout = "header")

        taskExpenseList.add(taskHeader)

        taskList?.let {
            taskExpenseList.addAll(it)
        }

        taskExpenseList.add(expenseHeader)
        expenseList?.let {
            taskExpenseList.addAll(it)
        }
        return taskExpenseList
    }

    /**
     * Null lists add nothing, but any item whose totalAmount is null throws. For example, tasks of
     * 10.0 and 5.5 plus an expense of 2.25 give 17.75.
     */
    private fun calculateTotal(taskList: List<ToDoExpense>?, expenseList: List<ToDoExpense>?): Double {
        var totalAmount = 0.0

        taskList?.forEach {
            totalAmount += it.totalAmount!!
        }

        expenseList?.forEach {
            totalAmount += it.totalAmount!!
        }
        return totalAmount
    }


    /**
     * While loading, the progress bar replaces the whole main container, which is set to gone so
     * it takes no space.
     */
    fun showProgress(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
            bindView?.mainContainer?.gone()
        } else {
            bindView?.progressBar?.gone()
            bindView?.mainContainer?.visible()
        }
    }

    /**
     * Sends data.isDone as it currently stands, and it must be non-null. The index goes along with
     * the request so the status observer can pick the row.
     */
    override fun onClickTodoCheck(data: ToDoExpense, index: Int) {
       val status =  TodoStatusUpdateRequest(logid,data._id,loggedInUser?.userId,data.isDone!!)
        projectLogViewModel.updateTaskStatus(status, index)
    }

    /**
     * Asks for confirmation first. Only Yes sends the removal, and the index goes along with it so
     * the removal observer can drop that row.
     */
    override fun onClickRemove(data: ToDoExpense, index: Int) {

        val title: String
        val message: String
        if(data.type == "task"){
            title = "Remove task"
            message = "Are you sure you want to remove this task?"
        }else{
            title = "Remove expense"
            message = "Are you sure you want remove this expense?"
        }

        GaDialog.Builder(this) {
            setShowIcon(false)
            setTitle(title)
            setMessage(message)
            setPositiveButtonText("Yes")
            setPositiveListener(View.OnClickListener {
                val statusUpdateRequest = RemoveTaskExpenseRequest(logid, data._id, data.type, loggedInUser?.userId)
                projectLogViewModel.removeTaskExpense(statusUpdateRequest, index)

            })
            setNegativeButtonText("No")
        }.build().show()
    }

    /**
     * Opens the same dialog with the existing item, so the item's type picks task or expense mode.
     * A null item or type throws.
     */
    override fun onClickInfo(toDoExpense: ToDoExpense?) {
        val dialogFragment = AddTaskExpensesDialogFragment.newInstance(toDoExpense?.type!!, logid, loggedInUser?.userId,toDoExpense)
        dialogFragment.show(supportFragmentManager)
    }

    /**
     * Clears the list before reloading, so the list stays empty until the details observer refills
     * it through fillData. Nothing happens when there is no logged-in user.
     */
    override fun onTaskExpenseAdded(data: ToDoExpense?) {

        loggedInUser?.let { user->
            val adapter = bindView?.todoRecyclerView?.adapter as ProjectLogDetailsAdapter
            adapter.clear()
            projectLogViewModel.getProjectDetails(user.userId!!, logid!!)
        }
    }

    /**
     * The number must be non-null. Hyphens are stripped, so 555-0100 becomes 5550100.
     */
    private fun sendSMS(smsNo: String?) {
        val smsIntent = Intent(Intent.ACTION_VIEW)
        smsIntent.setDataAndType(Uri.parse("smsto:"), "vnd.android-dir/mms-sms")
        smsIntent.putExtra("address", smsNo!!.replace("-", ""))
        smsIntent.putExtra("sms_body", "")
        try {
            // Only this URI-based intent is started. Any failure to start it is shown as an error
            // message.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", smsNo.replace("-", ""), null)))
        } catch (e: Exception) {
            snack().error("SMS failed, please try again later.")
        }

    }

    private fun sendEmail(mailTo: String?) {
        // A mailto Uri with ACTION_SENDTO limits the chooser to apps that handle email addresses;
        // the subject and body start empty.
        val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailTo, null))
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        mailIntent.putExtra(Intent.EXTRA_TEXT, "")
        startActivity(Intent.createChooser(mailIntent, "Choose an Email client :"))
    }

    /**
     * Only an OK result from the invoice request closes this screen, and it passes OK back to this
     * screen's own caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==START_INVOICE_ACTIVITY && resultCode==Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    companion object {

        /**
         * The extra keys match those read in onCreate: logid, user as a Parcelable, and logType.
         */
        fun newInstance(context: Context, logid: String, logType: String, user: User): Intent {
            val intent = Intent(context, ProjectLogDetailsActivity::class.java)
            intent.putExtra("logid", logid)
            intent.putExtra("user", user)
            intent.putExtra("logType", logType)
            return intent
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_projectlog_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Notes open only after details have loaded and carry an _id; earlier taps do nothing.
            R.id.menu_notes -> {
                projectDetails?.let {
                    val logId = it._id
                    if (logId != null) {
                        startActivity(NotesActivity.newInstance(this,logId))
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
