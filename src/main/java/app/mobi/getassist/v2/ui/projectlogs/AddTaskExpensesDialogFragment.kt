package app.mobi.getassist.v2.ui.projectlogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.mobi.getassist.R
import app.mobi.getassist.databinding.DialogAddTaskexpenseBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.roundTo
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.AddUpdateProjectLogTaskExpenseRequest
import app.mobi.getassist.v2.interactor.model.response.ToDoExpense
import app.mobi.getassist.v2.ui.base.BaseDialogFragment
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale

class AddTaskExpensesDialogFragment : BaseDialogFragment<DialogAddTaskexpenseBinding>() {

    private val TAG = AddTaskExpensesDialogFragment::class.java.simpleName

    /**
     * The hosting activity implements this, since onAttach casts the activity to it. data may be
     * null if the success resource carries none.
     */
    interface AddTaskExpenseListener {
        fun onTaskExpenseAdded(data: ToDoExpense?)
    }

    /**
     * Resolved through Koin on first access, which happens in addObserver during onViewCreated.
     */
    val viewModel by lazy {
        getViewModel<ProjectLogViewModel>()
    }
    private var listener: AddTaskExpenseListener? = null
    /**
     * initView lays out the task form only for "task" and the expense form for any other value,
     * while validation checks rate and quantity only for exactly "expense".
     */
    private var type: String? = null
    /**
     * A non-empty _id here puts the dialog in update mode in initView.
     */
    private var objectToUpdate: ToDoExpense? = null
    private var logid: String? = null
    private var userid: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        type = arguments?.getString("type")
        objectToUpdate = arguments?.getParcelable("toDoExpense")
        logid = arguments?.getString("logid")
        userid = arguments?.getString("userid")

        // context!! throws if the fragment is detached. initView later looks up a saved unit in
        // this same R.array.unitArray, so the adapter must be set before initView runs.
        val adapter = ArrayAdapter.createFromResource(
            context!!,
            R.array.unitArray, android.R.layout.simple_spinner_item
        )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        getBindView()?.unitSpinner?.adapter = adapter
        // initView runs after addListener, so its setText calls on rate and quantity fire the
        // watchers. The total is set last in initView, so the stored totalAmount overrides the
        // recomputed value.
        addObserver()
        addListener()
        initView()
    }

    private fun addObserver() {
        // LOADING hides the form behind the progress bar. SUCCESS hands the item to the listener
        // and closes the dialog. ERROR restores the form and shows the message produced by
        // filter(context). Any other state is ignored.
        viewModel.addUpdateTaskExpenseLiveData.observe(this, object : Observer<Resource<ToDoExpense>> {
            override fun onChanged(resource: Resource<ToDoExpense>) {
                if (resource != null) {
                    when (resource.status) {
                        ResourceState.LOADING -> {
                            showProgressBar(true)
                        }
                        ResourceState.SUCCESS -> {
                            showProgressBar(false)
                            listener?.onTaskExpenseAdded(resource.data)
                            dismiss()
                        }
                        ResourceState.ERROR -> {
                            showProgressBar(false)
                            showError(
                                resource.e?.filter(context)?.message,
                                getBindView()?.mainContainer!!
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        })
    }


    private fun initView() {
        getBindView()?.bottomLayout?.backButton?.text = getString(R.string.cancel)
        getBindView()?.bottomLayout?.nextButton?.text = getString(R.string.add)

        // In task mode the details area is made invisible, which keeps its space, and the unit
        // comes from the spinner. In expense mode the unit is free text, the details toggle is
        // removed, and the labels get fixed English strings.
        if (type == "task") {
            getBindView()?.headerTitle?.text = getString(R.string.add_task)
            getBindView()?.detailsView?.invisible()
            getBindView()?.unitSpinner?.visible()
            getBindView()?.unitEditText?.gone()
        } else {
            getBindView()?.hideDetailsTextView?.gone()
            getBindView()?.unitSpinner?.gone()
            getBindView()?.unitEditText?.visible()
            getBindView()?.headerTitle?.text = getString(R.string.add_expense)

            getBindView()?.rateTilteTextView?.text = "Item Name"
            getBindView()?.rateTitleTextView?.text = "Rate per unit"
            getBindView()?.qtyTitleTextView?.text = "Quantity"
            getBindView()?.totalTextView?.text = "Total"
        }


        // Without a non-empty _id the form stays empty and the button keeps its "add" text.
        if (objectToUpdate?._id.isNullOrEmpty().not()) {
            getBindView()?.bottomLayout?.nextButton?.text = getString(R.string.update)

            // Branches on the stored item's type, not on the dialog's type argument.
            if (objectToUpdate?.type == "task") {
                getBindView()?.detailsView?.visible()
                getBindView()?.hideDetailsTextView?.setText(R.string.hide_details)
            } else {
                getBindView()?.unitEditText?.setText(objectToUpdate?.unit)
            }


            getBindView()?.taskNameEditText?.setText(objectToUpdate?.name)
            getBindView()?.descriptionEditText?.setText(objectToUpdate?.desc)
            getBindView()?.rateEditText?.setText(objectToUpdate?.ratePerUnit.toString())
            getBindView()?.quantityEditText?.setText(objectToUpdate?.quantity.toString())
            getBindView()?.totalEditText?.setText(objectToUpdate?.totalAmount.toString())

            val unitArray = resources.getStringArray(R.array.unitArray)
            // The stored unit is matched case-sensitively after only its first letter is
            // capitalized, e.g. "hours" becomes "Hours". indexOf returns -1 when no entry matches.
            if (objectToUpdate?.unit.isNullOrEmpty().not()) {
                // Spinner entries start with a capital letter
                getBindView()?.unitSpinner?.setSelection(
                    unitArray.indexOf(
                        objectToUpdate?.unit?.substring(
                            0,
                            1
                        )?.uppercase(Locale.getDefault()) + objectToUpdate?.unit?.substring(1)
                    )
                )
            }
        }
    }

    private fun addListener() {

        // Only INVISIBLE counts as hidden, so a GONE detailsView would be treated as shown and
        // made invisible.
        getBindView()?.hideDetailsTextView?.setOnClickListener {
            if (getBindView()?.detailsView?.visibility == View.INVISIBLE) {
                getBindView()?.detailsView?.visible()
                getBindView()?.hideDetailsTextView?.setText(R.string.hide_details)
            } else {
                getBindView()?.detailsView?.invisible()
                getBindView()?.hideDetailsTextView?.setText(R.string.show_details)
            }
        }

        getBindView()?.bottomLayout?.backButton?.setOnClickListener {
            dismiss()
        }

        getBindView()?.bottomLayout?.nextButton?.setOnClickListener {
            if (validation()) {
                // Arguments are positional, so their order must match the request constructor.
                // Number fields that fail to parse are sent as 0.0, and a new item is sent with an
                // empty id. The currency is always "$". In task mode the spinner text is
                // lowercased, the reverse of initView's capitalization. In expense mode the unit
                // text is sent as typed.
                val request = AddUpdateProjectLogTaskExpenseRequest(

                    getBindView()?.totalEditText?.text?.toString()?.toDoubleOrNull() ?: 0.0,
                    getBindView()?.quantityEditText?.text?.toString()?.toDoubleOrNull() ?: 0.0,
                    logid,
                    getBindView()?.taskNameEditText?.text?.toString()?.trim(),
                    getBindView()?.descriptionEditText?.text?.toString()?.trim(),
                    "\$",
                    if (objectToUpdate != null) objectToUpdate?._id!! else "",
                    type,
                    userid,
                    getBindView()?.rateEditText?.text?.toString()?.toDoubleOrNull() ?: 0.0,
                    if (type == "task") getBindView()?.unitSpinner?.selectedItem.toString()
                        .lowercase(Locale.getDefault()) else getBindView()?.unitEditText?.text.toString()
                )
                // The result comes back through addUpdateTaskExpenseLiveData, and the dialog stays
                // open until SUCCESS.
                viewModel.addUpdateTaskExpense(request)
            }
        }

        // Recomputes the total whenever the rate changes, e.g. 2.5 × 3 gives 7.5 after rounding to
        // two places. If either field is empty or not a number, the total keeps its last value.
        getBindView()?.rateEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val rate = getBindView()?.rateEditText?.text.toString()
                val qty = getBindView()?.quantityEditText?.text.toString()

                if (rate.toDoubleOrNull() != null && qty.toDoubleOrNull() != null) {
                    getBindView()?.totalEditText?.setText((rate.toDouble() * qty.toDouble()).roundTo(2))
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Mirrors the rate watcher so that an edit to either field recomputes the total. For
        // example, rate 10 with quantity "" leaves the total as it was. Any manual edit of the
        // total is overwritten by the next change to rate or quantity.
        getBindView()?.quantityEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val rate = getBindView()?.rateEditText?.text.toString()
                val qty = getBindView()?.quantityEditText?.text.toString()

                if (rate.toDoubleOrNull() != null && qty.toDoubleOrNull() != null) {
                    getBindView()?.totalEditText?.setText((rate.toDouble() * qty.toDouble()).roundTo(2))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    /**
     * Hides the keyboard, then checks the name for every type. The first blank field gets focus
     * and an error message, and false is returned. Only blankness is checked here, so non-numeric
     * rate or quantity text passes and is later sent as 0.0.
     */
    private fun validation(): Boolean {

        hideKeyboard(getBindView()?.mainContainer!!)

        if (getBindView()?.taskNameEditText?.text.toString().trim().isEmpty()) {
            getBindView()?.taskNameEditText?.requestFocus()
            if (type == "task") {
                showError(
                    context?.resources?.getString(R.string.error_task_blank),
                    getBindView()?.mainContainer!!
                )
            } else {
                showError(
                    context?.resources?.getString(R.string.error_expense_blank),
                    getBindView()?.mainContainer!!
                )
            }
            return false
        }
        if (type == "expense") {
            if (getBindView()?.rateEditText?.text.toString().trim().isEmpty()) {
                getBindView()?.rateEditText?.requestFocus()
                showError(
                    context?.resources?.getString(R.string.error_rate_blank),
                    getBindView()?.mainContainer!!
                )
                return false
            }
            if (getBindView()?.quantityEditText?.text.toString().trim().isEmpty()) {
                getBindView()?.quantityEditText?.requestFocus()
                showError(
                    context?.resources?.getString(R.string.error_qty_blank),
                    getBindView()?.mainContainer!!
                )
                return false
            }
        }
        return true
    }


    /**
     * The form becomes INVISIBLE rather than GONE while loading, so the dialog keeps its size, and
     * the progress bar is removed entirely afterwards.
     */
    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            getBindView()?.progressBar?.visible()
            getBindView()?.mainContainer?.invisible()
        } else {
            getBindView()?.progressBar?.gone()
            getBindView()?.mainContainer?.visible()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_add_taskexpense
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An activity that does not implement AddTaskExpenseListener makes this cast throw
        // ClassCastException at attach time.
        listener = activity as AddTaskExpenseListener
    }

    companion object {
        fun newInstance(
            type: String = "task",
            logid: String?,
            userid: String?,
            toDoExpense: ToDoExpense?
        ): AddTaskExpensesDialogFragment {
            val addTaskExpensesDF = AddTaskExpensesDialogFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("logid", logid)
            args.putString("userid", userid)
            args.putParcelable("toDoExpense", toDoExpense)
            addTaskExpensesDF.arguments = args
            return addTaskExpensesDF
        }
    }

    /**
     * Shows the dialog under the class's simple name as its fragment tag.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }

}
