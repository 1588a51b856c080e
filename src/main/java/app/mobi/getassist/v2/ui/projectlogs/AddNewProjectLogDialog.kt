/*
 * Collects a new project log entry (title, description, address, phone, email, start and end
 * dates) in a full-screen dialog and submits it through ProjectLogViewModel. When the view is
 * created it sets the header, wires the click listeners, subscribes to the view model's LiveData,
 * asks for the current user's details and posts a page-view analytics record through
 * CommonViewModel. The date picker fills both the visible date fields and the startDate/endDate
 * strings and Date fields, which validation and the Save handler then read. A successful add sends
 * RESULT_OK to the target fragment and dismisses the dialog, while failures show in a snackbar.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.databinding.AddNewLogDialogBinding
import app.mobi.getassist.remote.CALConstants
import app.mobi.getassist.utils.GlobalMethods
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.AddProjectLogRequest
import app.mobi.getassist.v2.interactor.model.request.UserCDL
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.DateUtils
import app.mobi.getassist.v2.util.SnackHandler
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddNewProjectLogDialog : DialogFragment() {
    private val TAG = AddNewProjectLogDialog::class.java.simpleName
    /**
     * Null until onCreateView inflates the layout; error and success dereference it with !!, so
     * they may only run once the view exists.
     */
    var bindView: AddNewLogDialogBinding? = null
    /**
     * Set only when userLiveData reports SUCCESS; until then a saved request carries null guid,
     * userId, username and zip.
     */
    private var loggedUser: User? = null
    private lateinit var snack: SnackHandler
    /**
     * startDate and endDate hold the picked dates as MM/dd/yyyy text for the request, while
     * dateStart and dateEnd keep the same picks as Date values for the ordering check; both pairs
     * stay empty or null until a date is chosen.
     */
    private var startDate = ""
    private var endDate = ""
    private var dateStart: Date? = null
    private var dateEnd: Date? = null
    /**
     * Both view models are resolved lazily through Koin's viewModel delegate on first access.
     */
    val viewModel by viewModel<ProjectLogViewModel>()
    val commonViewModel by viewModel<CommonViewModel>()
    private var globalMethods: GlobalMethods? = null
    companion object {
        fun newInstance(): AddNewProjectLogDialog {
            return AddNewProjectLogDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; DialogFragment places this root into the
        // dialog built by onCreateDialog.
        bindView = DataBindingUtil.inflate(inflater, R.layout.add_new_log_dialog, container, false)
        return bindView?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first because it creates snack, which every error call needs; observers are
        // attached before getUserDetails so its result reaches loggedUser.
        init()
        setListeners()
        addObserver()
        viewModel.getUserDetails()
        sendAnalyticalData()
    }

    fun sendAnalyticalData() {
        // Builds a user descriptor from the stored logged user, a DeviceInfo whose screen size
        // reads as "width x height", and a page record named "Add Project", then passes them with
        // the endpoint to getMFRecord. If context is null, each let block yields null and toString
        // turns it into the text "null".
        val useridString = CommonConstants.getUseridString(context)
        val cdl = UserCDL(
            CommonConstants.getLoggedUser(context).companyname,
            CommonConstants.getLoggedUser(context).email,
            CommonConstants.getLoggedUser(context).firstname,
            CommonConstants.getLoggedUser(context).lastname,
            useridString,
            CommonConstants.getLoggedUser(context).username,
            CommonConstants.getLoggedUser(context).role.toString()
        )
        val deviceInfo = DeviceInfo(
            "",
            125,
            "",
            true,
            "en-US",
            true,
            "Android",
            CALConstants.getAndroidVersion().toString(),
            "${context?.let { CALConstants.getScreenWidth(it) }} x ${context?.let { CALConstants.getScreenHeight(it) }}"
        )
        val pageInfo = PageInfo("", "", "", "", "Add Project")
        val clientAnalyticsLogData = ClientAnalyticsLogData(
            "page", deviceInfo, context?.let { CALConstants.getAndroidId(it) }.toString(),
            "Add Project", pageInfo, "Android", CALConstants.getProjectName().toString(), CALConstants.getCurrentDateInISO().toString(),
            "YOUR_ANALYTICS_APP_ID", "page",
            cdl, context?.let { CALConstants.getAppVersion(it) }.toString()
        )
        // The assembled record is posted to this endpoint by commonViewModel.
        val url = "https://analytics.vendor.example/mfRecord/"
        commonViewModel.getMFRecord(clientAnalyticsLogData, url)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An empty RelativeLayout serves as placeholder content; DialogFragment later sets the
        // fragment's own view as the dialog content.
        val view = RelativeLayout(activity)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        val dialog = Dialog(requireActivity())
        // No title bar, plus a transparent background and MATCH_PARENT window size, lets the
        // inflated layout fill the whole screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        if (dialog.window != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return dialog
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Any fragment already registered under TAG is removed in the same transaction before this
        // one is shown, so at most one instance sits under that tag; the tag argument is not used,
        // and TAG is used instead.
        val ft : FragmentTransaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(TAG)
        if (fragment != null) {
            ft.remove(fragment)
        }
        // Adding to the back stack lets the back button pop this dialog's transaction.
        ft.addToBackStack(null)
        show(ft, TAG)
    }

    private fun init() {
        bindView?.headerTxt?.text = "Add Project"
        bindView?.headerRightBtn?.text = "Save"
        globalMethods = GlobalMethods()
        // SnackHandler needs the host activity, so init must run while the fragment is attached.
        snack = SnackHandler(requireActivity())
    }

    private fun addObserver() {
        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        viewModel.addProjectLogLiveData.observe(this, Observer {
            it?.let { response ->
                when(response.status) {
                    ResourceState.LOADING -> {
                        // LOADING hides the form and shows the spinner until SUCCESS or ERROR
                        // restores the form.
                        showProgressBar(true)
                    }
                    ResourceState.SUCCESS -> {
                        showProgressBar(false)
                        // Only a fragment set as target is notified, with its own request code and
                        // the activity's intent.
                        if (targetFragment != null) {
                            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, activity?.intent)
                        }
                        dismiss()
                    }
                    ResourceState.ERROR -> {
                        showProgressBar(false)
                        // filter(context) turns the failure into an exception whose message is
                        // shown in the snackbar.
                        error(response.e?.filter(context)?.message)
                    }
                    else -> {}
                }
            }
        })

        viewModel.userLiveData.observe(this, Observer {
            it?.let { response ->
                when(response.status) {
                    ResourceState.SUCCESS -> {
                        loggedUser = response.data
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * invisible keeps the form's layout space while the spinner shows; gone removes the spinner
     * entirely afterwards.
     */
    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
            bindView?.mainContainer?.invisible()
        } else {
            bindView?.progressBar?.gone()
            bindView?.mainContainer?.visible()
        }
    }

    private fun setListeners() {
        bindView?.headerLeftBtn?.setOnClickListener {
            dismiss()
        }
        bindView?.headerRightBtn?.setOnClickListener {
            // Nothing is sent unless validation passes. The request takes the raw field text, the
            // picker-set date strings, and the user fields from loggedUser, in the constructor's
            // argument order, with an empty string as its second argument.
            if (validation()) {
                viewModel.addProjectToLog(
                    AddProjectLogRequest(
                        endDate,
                        "", bindView?.edtAddress?.text.toString(), bindView?.edtPhoneNo?.text.toString(),
                        bindView?.edtLogDescription?.text.toString(), loggedUser?.guid,
                        bindView?.edtLogTitle?.text.toString(), loggedUser?.userId,
                        bindView?.edtEmailId?.text.toString(), startDate,
                        loggedUser?.username, loggedUser?.zip
                    )
                )
            }
        }

        bindView?.edtStartDate?.setOnClickListener {
            showDateTimePicker(bindView?.edtStartDate)
        }

        bindView?.edtEndDate?.setOnClickListener {
            // The end-date picker opens only after the start-date field has text; otherwise a
            // start-date error is shown.
            if (bindView?.edtStartDate?.text.toString().equals("", ignoreCase = true)){
                error(context?.resources?.getString(R.string.error_log_start_date))
            } else {
                showDateTimePicker(bindView?.edtEndDate)

            }
        }
    }

    /**
     * Opens a DatePickerDialog preset to today. On selection it builds the date at midnight,
     * writes MM/dd/yyyy into v, and, based on v's id, stores it as the start or end pair. The
     * month arrives zero-based (March is 2), which GregorianCalendar also expects, so March shows
     * as 03/dd/yyyy.
     */
    private fun showDateTimePicker(v: TextView?) {
        val dataListener : DatePickerDialog.OnDateSetListener  = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                val calender = GregorianCalendar(year, month, dayOfMonth)
                val date = calender.time
                v?.text = DateUtils.formatWithPattern(date, "MM/dd/yyyy")
                // A view with neither id only gets its text updated; no state field changes.
                if (v != null && v.id == R.id.edt_start_date) {
                    dateStart = date
                    startDate = DateUtils.formatWithPattern(date, "MM/dd/yyyy")

                } else if (v != null && v.id == R.id.edt_end_date) {
                    endDate = DateUtils.formatWithPattern(date, "MM/dd/yyyy")
                    dateEnd = date
                }
            }
        }
        // Today's year, month and day seed the picker's initial selection.
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val nowMonth = Calendar.getInstance().get(Calendar.MONTH)
        val nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val dateDialog = DatePickerDialog(requireContext(), dataListener, nowYear, nowMonth, nowDay)
        dateDialog.show()
    }

    /**
     * Returns false at the first failed check, showing a snackbar and, for some checks, focusing
     * the offending field; returns true only when every check passes.
     */
    private fun validation(): Boolean {
        // The keyboard is hidden first so it does not cover the snackbar.
        hideKeyboard(bindView!!.headerDialogLayout)
        val title = bindView?.edtLogTitle?.text.toString()
        val numberStr = bindView?.edtPhoneNo?.text.toString()
        val emailStr = bindView?.edtEmailId?.text.toString()
        // These locals shadow the fields of the same name and read the visible text, not the
        // picked values.
        val endDate = bindView?.edtEndDate?.text.toString()
        val startDate = bindView?.edtStartDate?.text.toString()
        if (title.trim().isEmpty()) {
            bindView?.edtLogTitle?.requestFocus()
            error(context?.resources?.getString(R.string.error_log_title))
            return false
        }

        // Phone is optional but, when given, needs at least 10 characters: 9 fails, 10 passes.
        // Only the length is checked.
        if (numberStr.isNotEmpty() && numberStr.length < 10) {
            bindView?.edtPhoneNo?.requestFocus()
            error(context?.resources?.getString(R.string.error_log_phone))
            return false
        }

        // Email is checked only when it is not blank.
        if (emailStr.trim().isNotEmpty()) {
            if (!Util.validateEmail(emailStr)) {
                error(context?.resources?.getString(R.string.plz_enter_valid_emailAdd))

                bindView?.edtEmailId?.requestFocus()
                return false
            }
        }
        // An end date without a start date is rejected even though the picker flow already
        // requires the start date first.
        if (endDate.isNotEmpty() && startDate.isEmpty()) {
            error(context?.resources?.getString(R.string.error_log_start_date))
            return false
        }
        // Only a strictly earlier end date fails; the same day for both passes, since both are set
        // at midnight.
        if (dateEnd != null && dateStart != null) {
            if (dateEnd!!.before(dateStart)) {
                error(context?.resources?.getString(R.string.error_log_date_validation))
                return false
            }
        }
        return true
    }

    /**
     * Shows an error snackbar anchored to the header layout; requires bindView and snack to be
     * set.
     */
    fun error(message: String?) {
        snack.error(message, bindView?.headerDialogLayout!!)
    }

    /**
     * Shows a success snackbar and, once it is dismissed by any means, notifies the target
     * fragment with RESULT_OK and closes the dialog.
     */
    fun success(message: String?) {
        snack.success(message, bindView?.headerDialogLayout!!, object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                if (targetFragment != null) {
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, activity?.intent)
                }
                dismiss()
            }
        })
    }
}
