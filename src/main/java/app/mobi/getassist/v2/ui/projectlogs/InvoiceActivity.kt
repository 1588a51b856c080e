/*
 * Runs the invoice preparation screen for a project log. Depending on the launch extras, it either
 * fetches or generates invoice details, and fills the header, biller block, tax rows, totals and a
 * mixed list of task, expense and discount rows. Task, expense and discount edits update the
 * shared invoiceDetails object and the local arrayTotal. Each such edit then goes through the view
 * model's calculation request, and handleCalculationSuccess writes the returned taxes and totals
 * back. Sending checks for a biller and at least one item, stamps user, zip and the chosen date
 * onto invoiceDetails, and posts it. A success dialog then returns RESULT_OK.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.databinding.ActivityInvoiceBinding
import app.mobi.getassist.remote.CALConstants
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.roundTo
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.GetInvoiceDetailsRequest
import app.mobi.getassist.v2.interactor.model.request.InvoiceCalculateRequest
import app.mobi.getassist.v2.interactor.model.request.UserCDL
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo
import app.mobi.getassist.v2.interactor.model.response.BillerDetails
import app.mobi.getassist.v2.interactor.model.response.InvoiceCalculatedResponse
import app.mobi.getassist.v2.interactor.model.response.InvoiceDetails
import app.mobi.getassist.v2.interactor.model.response.InvoiceItem
import app.mobi.getassist.v2.interactor.model.response.ToDoExpense
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.custom_dialogs.GaDialog
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.DateUtils
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Acts as the listener for the items adapter and the four dialog fragments, so every edit made in
 * those dialogs flows back into this activity's invoiceDetails.
 */
class InvoiceActivity : BaseActivity<ActivityInvoiceBinding>(),
    InvoiceItemsAdapter.OnClickInvoiceItem,
    AddTaskExpensesDialogFragment.AddTaskExpenseListener,
    AddBillerDialogFragment.AddBillerListener,
    InvoiceNumberDialogFragment.InvoiceUpdateListener,
    DiscountDialogFragment.DiscountListener {


    val projectLogViewModel: ProjectLogViewModel by viewModel()
    val commonViewModel: CommonViewModel by viewModel()


    /**
     * Holds the invoice currently on screen; it is null until the first SUCCESS from
     * invoiceDetailsLiveData reaches fillData, and all later edits mutate this object in place.
     */
    internal var invoiceDetails: InvoiceDetails? = null
    /**
     * Starts as the launch extra, but fillData overwrites it with the project log id returned by
     * the server, and that id is used by later calculation requests and add-task dialogs.
     */
    private var logid: String? = null
    internal var fromSideBar: Boolean? = null

    private var zip: String? = null
    private var userid: String? = null

    /**
     * Day, month and year seed the date picker; they start at today in onCreate and are updated on
     * each pick so reopening the picker shows the last choice. The month is zero-based as in
     * Calendar.
     */
    private var lastSelectedDay: Int = 0
    private var lastSelectedMonth: Int = 0
    private var lastSelectedYear: Int = 0

    /**
     * Sum of totalAmount over task and expense items only, excluding any discount; it is sent as
     * the gross figure in calculation requests and passed to the discount dialog.
     */
    private var arrayTotal: Double = 0.0

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice
    }


    companion object {
        /**
         * Builds the launch intent. The extra keys here must match the ones read back in onCreate,
         * and fromSideBar decides between generating and fetching the invoice.
         */
        fun newInstance(
            context: Context,
            logid: String?,
            zip: String?,
            userid: String?,
            fromSideBar: Boolean = false
        ): Intent {
            return Intent(context, InvoiceActivity::class.java).apply {
                putExtra("logid", logid)
                putExtra("zip", zip)
                putExtra("userid", userid)
                putExtra("fromSideBar", fromSideBar)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableBack(true)
        setTitle("Prepare Invoice")

        // The intent is the only source of these values; an absent fromSideBar extra reads as
        // false.
        logid = intent?.getStringExtra("logid")
        zip = intent?.getStringExtra("zip")
        userid = intent?.getStringExtra("userid")
        fromSideBar = intent?.getBooleanExtra("fromSideBar", false)



        // The adapter is created once here and later reached by casting
        // invoiceRecyclerView.adapter, so those casts rely on this setup having run.
        bindView?.invoiceRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@InvoiceActivity)
            val adapter = InvoiceItemsAdapter().apply {
                setListener(this@InvoiceActivity)
            }
            setAdapter(adapter)
        }

        lastSelectedYear = Calendar.getInstance().get(Calendar.YEAR)
        lastSelectedMonth = Calendar.getInstance().get(Calendar.MONTH)
        lastSelectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // Observers are attached before the request below is issued, so its LOADING, SUCCESS and
        // ERROR states drive the progress view and fillData.
        setObserver()

        setListener()

        // Nothing is loaded unless both zip and userid are present; logid may still be null and is
        // passed through as is.
        zip?.let { zipCode ->
            userid?.let { userId ->
                val request = GetInvoiceDetailsRequest(logid, zipCode, userId)
                // A side bar launch asks the view model to generate invoice details; any other
                // launch fetches the existing ones.
                if (fromSideBar!!)
                    projectLogViewModel.generateInvoiceDetails(request)
                else
                    projectLogViewModel.getInvoiceDetails(request)
            }
        }
        sendAnalyticalData()
    }


    /**
     * Records a page event named "Prepare Invoice" through the common view model, built from the
     * logged-in user, device screen size, Android version and app version.
     */
    fun sendAnalyticalData() {
        val cdl = UserCDL(
            CommonConstants.getLoggedUser(this).companyname,
            CommonConstants.getLoggedUser(this).email,
            CommonConstants.getLoggedUser(this).firstname,
            CommonConstants.getLoggedUser(this).lastname,
            CommonConstants.getUseridString(this),
            CommonConstants.getLoggedUser(this).username,
            "" + CommonConstants.getLoggedUser(this).role
        )

        val deviceInfo = DeviceInfo("", 125, "", true,
            "en-US",
            true, "Android", "" + CALConstants.getAndroidVersion(),
            "${CALConstants.getScreenWidth(this)} x ${CALConstants.getScreenHeight(this)}"
        )

        val pageInfo = PageInfo("", "", "", "", "Prepare Invoice");

        val mfRecord = ClientAnalyticsLogData(
            "page",
            deviceInfo,
            "" + CALConstants.getAndroidId(this),
            "Prepare Invoice",
            pageInfo,
            "Android",
            "" + CALConstants.getProjectName(),
            "" + CALConstants.getCurrentDateInISO(),
            "YOUR_ANALYTICS_APP_ID",
            "page",
            cdl,
            "" + CALConstants.getAppVersion(this)
        )

        commonViewModel.getMFRecord(mfRecord, "https://analytics.tracker.example/mfRecord/")
    }


    /**
     * Builds the same record as sendAnalyticalData with the page name "Send Invoice"; it is called
     * only after sendInvoice has been requested.
     */
    fun sendAnalyticalDataForSendInvoice() {
        val cdl = UserCDL(
            CommonConstants.getLoggedUser(this).companyname,
            CommonConstants.getLoggedUser(this).email,
            CommonConstants.getLoggedUser(this).firstname,
            CommonConstants.getLoggedUser(this).lastname,
            CommonConstants.getUseridString(this),
            CommonConstants.getLoggedUser(this).username,
            "" + CommonConstants.getLoggedUser(this).role
        )

        val deviceInfo = DeviceInfo("", 125, "", true,
            "en-US",
            true, "Android", "" + CALConstants.getAndroidVersion(),
            "${CALConstants.getScreenWidth(this)} x ${CALConstants.getScreenHeight(this)}"
        )

        val pageInfo = PageInfo("", "", "", "", "Send Invoice");

        val mfRecord = ClientAnalyticsLogData(
            "page",
            deviceInfo,
            "" + CALConstants.getAndroidId(this),
            "Send Invoice",
            pageInfo,
            "Android",
            "" + CALConstants.getProjectName(),
            "" + CALConstants.getCurrentDateInISO(),
            "YOUR_ANALYTICS_APP_ID",
            "page",
            cdl,
            "" + CALConstants.getAppVersion(this)
        )

        commonViewModel.getMFRecord(mfRecord, "https://analytics.tracker.example/mfRecord/")
    }



    private fun setListener() {
        bindView?.addTaskButton?.setOnClickListener {
            val dialog = AddTaskExpensesDialogFragment.newInstance("task", logid, userid, null)
            dialog.show(supportFragmentManager)
        }
        bindView?.addExpenseButton?.setOnClickListener {
            val dialog = AddTaskExpensesDialogFragment.newInstance("expense", logid, userid, null)
            dialog.show(supportFragmentManager)
        }

        bindView?.sendInvoiceButton?.setOnClickListener {
            // Sending requires a biller with a non-empty name; otherwise an error snack is shown
            // and nothing is posted.
            if (invoiceDetails?.billerDetails?.name.isNullOrEmpty()) {
                snack().error(getString(R.string.error_no_biller))
                return@setOnClickListener
            }
            // Rejects an invoice with neither tasks nor expenses; a discount row alone does not
            // count. The check expects invoiceDetails and both lists to be non-null.
            if (invoiceDetails?.taskItems?.isEmpty()!! && invoiceDetails?.expenseItems?.isEmpty()!!) {
                snack().error(getString(R.string.error_no_items_invoice))
                return@setOnClickListener
            }

            // User, zip and the displayed date are copied onto the invoice just before posting,
            // because fillData does not set them.
            invoiceDetails?.userId = userid
            invoiceDetails?.userZip = zip

            // The date is taken from the label text, which fillData and the date picker both keep
            // in MM/dd/yyyy form.
            invoiceDetails?.invoiceDate = "${bindView?.dateTextView?.text}"

            invoiceDetails?.let {
                projectLogViewModel.sendInvoice(it)
                sendAnalyticalDataForSendInvoice()
            }

        }

        bindView?.addDiscountButton?.setOnClickListener {
            // The dialog gets the current pre-discount item total, so arrayTotal must be up to
            // date before this button is tapped.
            val dialog = DiscountDialogFragment.newInstance(arrayTotal)
            dialog.show(supportFragmentManager)
        }

        bindView?.dateTapLayout?.setOnClickListener {
            showDateTimePicker()
        }
        bindView?.addBillerTapLayout?.setOnClickListener {
            // Passes the current biller to the biller dialog; this expects invoice details to be
            // loaded and to contain billerDetails.
            val dialog = AddBillerDialogFragment.newInstance(invoiceDetails?.billerDetails!!)
            dialog.show(supportFragmentManager)
        }

        bindView?.invoiceTapLayout?.setOnClickListener {
            // Opens the number dialog with the current prefix and numeric part; onNumberUpdate
            // receives the result.
            val dialog = InvoiceNumberDialogFragment.newInstance(
                invoiceDetails?.invoiceNumberPrefix!!,
                invoiceDetails?.invoiceNumberPostfix!!
            )
            dialog.show(supportFragmentManager)
        }
    }

    private fun setObserver() {
        // Watches the initial fetch or generate call; each state toggles the progress view before
        // handling the data.
        projectLogViewModel.invoiceDetailsLiveData.observe(this, Observer { it ->
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> showProgress(true)
                    ResourceState.SUCCESS -> {
                        showProgress(false)
                        fillData(it.data)
                    }
                    ResourceState.ERROR -> {
                        showProgress(false)
                        // A failed load shows the error and closes the screen once the snack is
                        // dismissed, since no other view works without invoice details.
                        snack().error(it.e?.filter(this)?.message!!, object : Snackbar.Callback() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                finish()
                            }
                        })
                    }
                }
            }
        })

        // Recalculation results update taxes and totals in place; an error only shows a snack and
        // keeps the current figures.
        projectLogViewModel.calculateLiveData.observe(this, Observer {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> showProgress(true)
                    ResourceState.SUCCESS -> {
                        showProgress(false)
                        handleCalculationSuccess(it.data)
                    }
                    ResourceState.ERROR -> {
                        showProgress(false)
                        snack().error(it.e?.filter(this)?.message)
                    }
                }
            }
        })

        projectLogViewModel.sendInvoiceLiveData.observe(this, Observer {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> showProgress(true)
                    ResourceState.SUCCESS -> {
                        showProgress(false)
                        // On success the dialog names the invoice number and biller taken from
                        // invoiceDetails as they were when sent.
                        GaDialog.Builder(this) {
                            showIcon = true
                            title = "Invoice Sent"
                            icon = ContextCompat.getDrawable(this@InvoiceActivity, R.drawable.icon_invoice_grapevine)
                            message = "Invoice ${invoiceDetails?.invoiceNumber} sent to ${invoiceDetails?.billerDetails?.name}\n\nA post is also added to your Grapevine"
                            positiveButtonText = getString(R.string.ok)
                            positiveListener = View.OnClickListener {
                                // The caller receives RESULT_OK; for side bar launches
                                // CommonConstants.isNewPost is also set before finishing.
                                setResult(Activity.RESULT_OK)
                                if(fromSideBar!!){
                                    CommonConstants.isNewPost = true
                                }
                                finish()
                            }
                        }.build().show()
                    }
                    ResourceState.ERROR -> {
                        showProgress(false)
                        snack().error(it.e?.filter(this)?.message)
                    }
                }
            }
        })
    }

    /**
     * Copies server-calculated discount, tax and total fields into invoiceDetails, then refreshes
     * the discount row, tax rows and grand total.
     */
    private fun handleCalculationSuccess(data: InvoiceCalculatedResponse?) {
        invoiceDetails?.apply {
            discountDescription = data?.discountDescription
            discountAmount = data?.discountAmount
            discountPercentage = data?.discountPercentage
            grandTotal = data?.grandTotal
            tax1Name = data?.tax1Name
            tax2Name = data?.tax2Name
            tax1Percentage = data?.tax1Percentage
            tax2Percentage = data?.tax2Percentage
            tax1Amount = data?.tax1Amount
            tax2Amount = data?.tax2Amount
            // The gross amount is the locally summed arrayTotal and not a server value.
            grossAmount = arrayTotal
            taxableAmount = data?.taxableAmount
        }

        // A non-empty discount description means a discount applies, so a discount row is added to
        // the list through addDiscount and the add button is hidden without freeing its space.
        if (!data?.discountDescription.isNullOrEmpty()) {
            // Discount is shown as an extra row in the items list
            val item = InvoiceItem(
                data?.discountAmount,
                data?.discountPercentage,
                "Discount",
                data?.discountDescription,
                type = "discount"
            )

            (bindView?.invoiceRecyclerView?.adapter as InvoiceItemsAdapter).addDiscount(item)
            bindView?.addDiscountButton?.invisible()
        } else {
            bindView?.addDiscountButton?.visible()
        }


        // Each tax row shows only when its amount is above zero. For example, tax1Name "VAT" with
        // tax1Percentage 8.25 and tax1Amount 12.4 shows "VAT (8.25%)" and "$12.4" after
        // roundTo(2), depending on how roundTo formats.
        if (data?.tax1Amount!! > 0) {
            bindView?.firstTaxLayout?.visible()
            bindView?.taxOneTitleTextView?.text = "${data.tax1Name} (${
                data.tax1Percentage?.roundTo(2)
            }%)"
            bindView?.taxOneValueTextView?.text = "$${data.tax1Amount?.roundTo(2)}"

        } else
            bindView?.firstTaxLayout?.gone()

        if (data.tax2Amount!! > 0) {
            bindView?.secondTaxLayout?.visible()
            bindView?.taxTwoTitleTextView?.text = "${data.tax2Name} (${
                data.tax2Percentage?.roundTo(2)
            }%)"
            bindView?.taxTwoValueTextView?.text = "$${data.tax2Amount?.roundTo(2)}"

        } else
            bindView?.secondTaxLayout?.gone()


        // Any grand total of zero or below is shown as "$0.00".
        if (data.grandTotal!! > 0)
            bindView?.totalAmountTextView?.text = "$${data.grandTotal?.roundTo(2)}"
        else
            bindView?.totalAmountTextView?.text = "$0.00"
    }

    /**
     * Binds freshly loaded invoice details. It stores them, updates logid, and renders number,
     * biller, taxes and total. It then rebuilds the item list with any discount row last, defaults
     * the date to today and recomputes arrayTotal.
     */
    internal fun fillData(data: InvoiceDetails?) {
        invoiceDetails = data
        logid = data?.projectLogId

        bindView?.invoiceTextView?.text = data?.invoiceNumber

        // Expects billerDetails to be present in the loaded data.
        fillBillerData(data?.billerDetails!!)

        if (data.tax1Amount!! > 0) {
            bindView?.firstTaxLayout?.visible()
            bindView?.taxOneTitleTextView?.text = "${data.tax1Name} (${
                data.tax1Percentage?.roundTo(2)
            }%)"
            bindView?.taxOneValueTextView?.text = "$${data.tax1Amount?.roundTo(2)}"

        } else
            bindView?.firstTaxLayout?.gone()

        if (data.tax2Amount!! > 0) {
            bindView?.secondTaxLayout?.visible()
            bindView?.taxTwoTitleTextView?.text = "${data.tax2Name} (${
                data.tax2Percentage?.roundTo(2)
            }%)"
            bindView?.taxTwoValueTextView?.text = "$${data.tax2Amount?.roundTo(2)}"

        } else
            bindView?.secondTaxLayout?.gone()


        if (data.grandTotal!! > 0)
            bindView?.totalAmountTextView?.text = "$${data.grandTotal?.roundTo(2)}"
        else
            bindView?.totalAmountTextView?.text = "$0.00"


        // mergeList returns a new list, so appending the discount row below does not add it to
        // taskItems or expenseItems.
        val dataList = mergeList(data.taskItems, data.expenseItems)

        if (data.discountDescription.isNullOrEmpty()) {
            bindView?.addDiscountButton?.visible()
        } else {
            val item = InvoiceItem(
                data.discountAmount,
                data.discountPercentage,
                "Discount",
                data.discountDescription,
                type = "discount"
            )
            dataList.add(item)

            bindView?.addDiscountButton?.invisible()
        }

        // The invoice date always starts as today, whatever date the loaded data carries.
        bindView?.dateTextView?.text = DateUtils.formatWithPattern(Date(), "MM/dd/yyyy")

        // arrayTotal is refreshed here because later discount and calculation steps read it, not
        // the server's gross amount.
        calculateArrayTotal()


        (bindView?.invoiceRecyclerView?.adapter as InvoiceItemsAdapter).setDataList(dataList)
    }


    /**
     * Shows name and address directly; each email line is made invisible rather than gone when
     * empty, so the layout keeps its space.
     */
    private fun fillBillerData(data: BillerDetails) {
        bindView?.billerName?.text = data.name
        bindView?.addressLineOne?.text = data.address
        if (!data.email.isNullOrEmpty()) {
            bindView?.emailOne?.text = data.email
            bindView?.emailOne?.visible()
        } else {
            bindView?.emailOne?.invisible()
        }
        if (!data.alternateEmail.isNullOrEmpty()) {
            bindView?.emailTwo?.text = data.alternateEmail
            bindView?.emailTwo?.visible()
        } else {
            bindView?.emailTwo?.invisible()
        }
    }


    /**
     * While loading, the three content sections are gone and only the progress bar shows; the
     * false branch reverses this exactly.
     */
    internal fun showProgress(flag: Boolean) {
        if (flag) {
            bindView?.topLayout?.gone()
            bindView?.invoiceRecyclerView?.gone()
            bindView?.bottomLayout?.gone()

            bindView?.progressBar?.visible()
            return
        }

        bindView?.progressBar?.gone()
        bindView?.topLayout?.visible()
        bindView?.invoiceRecyclerView?.visible()
        bindView?.bottomLayout?.visible()


    }

    /**
     * Picks the confirmation text by item type and, on "Yes", removes the row from the adapter and
     * the matching data from invoiceDetails. It then recomputes the total and recalculates. An
     * unknown type leaves both texts empty.
     */
    override fun onClickRemove(data: InvoiceItem, index: Int) {
        var popUpTitle = ""
        var popMessage = ""

        when (data.type) {
            "task" -> {
                popUpTitle = "Remove task"
                popMessage = "Are you sure you want to remove this task?"
            }
            "expense" -> {
                popUpTitle = "Remove expense"
                popMessage = "Are you sure you want remove this expense?"
            }
            "discount" -> {
                popUpTitle = "Remove discount"
                popMessage = "Are you sure you want remove discount?"
            }
        }




        GaDialog.Builder(this) {
            showIcon = false
            title = popUpTitle
            message = popMessage
            positiveButtonText = "Yes"
            negativeButtonText = "No"
            positiveListener = View.OnClickListener {
                // removeItem returns the removed item, and that item is then removed by equality
                // from the task or expense list.
                var item = (bindView?.invoiceRecyclerView?.adapter as InvoiceItemsAdapter).removeItem(index)

                // A discount is not held in either list, so removing it means zeroing its amount
                // and percentage and clearing its description.
                if (data.type == "discount") {
                    invoiceDetails?.discountPercentage = 0.0
                    invoiceDetails?.discountDescription = ""
                    invoiceDetails?.discountAmount = 0.0
                } else if (item.type == "task") {
                    invoiceDetails?.taskItems?.remove(item)
                } else {
                    invoiceDetails?.expenseItems?.remove(item)
                }
                // The total must be recomputed before the request, because callCalculationApi
                // sends arrayTotal.
                calculateArrayTotal()
                callCalculationApi()
            }
        }.build().show()
    }

    /**
     * Turns a new task or expense from the dialog into an InvoiceItem, adds it to the matching
     * list and rebuilds the adapter list. It then recalculates; nothing happens unless zip and
     * userid are set.
     */
    override fun onTaskExpenseAdded(data: ToDoExpense?) {
        if (zip != null && userid != null) {
            val item = InvoiceItem(
                data?.totalAmount,
                data?.quantity,
                data?.name,
                data?.desc,
                data?.currency,
                data?._id,
                data?.isDone,
                data?.ratePerUnit,
                data?.type,
                data?.viewType,
                data?.unit
            )

            // Any type other than "task" is filed as an expense.
            if (data?.type == "task") {
                invoiceDetails?.taskItems?.add(item)
            } else {
                invoiceDetails?.expenseItems?.add(item)
            }

            val dataList = mergeList(invoiceDetails?.taskItems, invoiceDetails?.expenseItems)

            // The discount row is rebuilt from the stored discount fields, since setDataList
            // replaces the whole list.
            if (invoiceDetails?.discountDescription.isNullOrEmpty()) {
                bindView?.addDiscountButton?.visible()
            } else {
                val item = InvoiceItem(
                    invoiceDetails?.discountAmount,
                    invoiceDetails?.discountPercentage,
                    "Discount",
                    invoiceDetails?.discountDescription,
                    type = "discount"
                )
                dataList.add(item)

                bindView?.addDiscountButton?.invisible()
            }

            calculateArrayTotal()
            callCalculationApi()
            (bindView?.invoiceRecyclerView?.adapter as InvoiceItemsAdapter).setDataList(dataList)
        }
    }

    /**
     * Concatenates tasks then expenses into a new list; a null list adds nothing. For example, 2
     * tasks and 1 expense give a list of 3 with both tasks first.
     */
    private fun mergeList(
        taskList: List<InvoiceItem>?,
        expenseList: List<InvoiceItem>?
    ): ArrayList<InvoiceItem> {
        val dataList = arrayListOf<InvoiceItem>()
        taskList?.forEach { dataList.add(it) }
        expenseList?.forEach { dataList.add(it) }
        return dataList
    }

    /**
     * Sums totalAmount over all tasks and expenses; each item must have a non-null totalAmount.
     * For example, tasks of 100.0 and 25.5 with an expense of 10.0 give arrayTotal 135.5.
     */
    internal fun calculateArrayTotal() {
        var total = 0.0
        invoiceDetails?.taskItems?.forEach {
            total += it.totalAmount!!
        }
        invoiceDetails?.expenseItems?.forEach {
            total += it.totalAmount!!
        }
        arrayTotal = total
    }

    /**
     * Requests server-side discount, tax and total figures for the current discount fields and
     * arrayTotal; the result arrives through calculateLiveData.
     */
    internal fun callCalculationApi() {
        val req = InvoiceCalculateRequest(
            invoiceDetails?.discountPercentage,
            logid,
            invoiceDetails?.discountAmount,
            arrayTotal,
            zip,
            userid,
            invoiceDetails?.discountDescription
        )
        projectLogViewModel.calculateGrossTotal(req)
    }

    /**
     * Opens a date picker at the last selected date; a pick updates the stored day, month and year
     * and writes the date as MM/dd/yyyy.
     */
    private fun showDateTimePicker() {
        val dialog = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                val calender = GregorianCalendar(year, month, dayOfMonth)
                lastSelectedYear = year
                lastSelectedMonth = month
                lastSelectedDay = dayOfMonth
                val date = DateUtils.formatWithPattern(calender.time, "MM/dd/yyyy")
                bindView?.dateTextView?.text = date
            }, lastSelectedYear, lastSelectedMonth, lastSelectedDay

        )
        dialog.datePicker.run {
            // The minimum is set just below the current time, so today stays selectable while
            // earlier days are blocked.
            minDate = System.currentTimeMillis() - 1000
        }
        dialog.show()
    }

    override fun onBillerAdded(biller: BillerDetails) {
        // The new biller replaces the one in invoiceDetails, which is what the send check and
        // success message read.
        invoiceDetails?.billerDetails = biller
        fillBillerData(biller)
    }

    override fun onNumberUpdate(prefix: String, number: Int) {
        invoiceDetails?.invoiceNumberPrefix = prefix
        invoiceDetails?.invoiceNumberPostfix = number
        // The full number is the prefix followed by the number; prefix "INV" and number 42 give
        // "INV42".
        invoiceDetails?.invoiceNumber = "$prefix$number"
        bindView?.invoiceTextView?.text = invoiceDetails?.invoiceNumber
    }

    /**
     * Stores the chosen discount, then recomputes the total before recalculating, because the
     * request reads arrayTotal. The discount row appears once the calculation succeeds.
     */
    override fun onAddedDiscount(description: String, percentage: Double, amount: Double) {
        invoiceDetails?.discountDescription = description
        invoiceDetails?.discountAmount = amount
        invoiceDetails?.discountPercentage = percentage
        calculateArrayTotal()
        callCalculationApi()
    }
}
