/*
 * Shows a dialog where the user enters or edits a biller's name, address, postal code, city, state
 * and two emails, then passes the result to the hosting activity. newInstance stores a
 * BillerDetails in the arguments; onViewCreated reads it back, relabels the bottom buttons,
 * prefills the fields and then wires the listeners. Picking a postal code from the autocomplete
 * sets postalCodeSelected and asks CommonViewModel for zip details, and a successful result fills
 * city and state; clearing the code or a lookup error resets the flag. Save runs validated and,
 * only when every check passes, builds a new BillerDetails, hands it to the listener and
 * dismisses.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.mobi.getassist.R
import app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.interactor.model.response.BillerDetails
import app.mobi.getassist.v2.interactor.model.response.ZipDetails
import app.mobi.getassist.v2.ui.base.BaseDialogFragment
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import java.io.InterruptedIOException
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.mobi.getassist.databinding.DialogAddBillerBinding

class AddBillerDialogFragment : BaseDialogFragment<DialogAddBillerBinding>() {

    private val TAG = AddBillerDialogFragment::class.java.simpleName

    /**
     * Biller passed in through newInstance, used only to prefill the form; saving builds a new
     * object from the field text rather than changing this one.
     */
    private var billerDetails: BillerDetails? = null

    val commonViewModel: CommonViewModel by lazy {
        getViewModel<CommonViewModel>()
    }

    private var listener: AddBillerListener? = null

    /**
     * True only after a suggestion is picked or a non-empty zip is prefilled; a postal code typed
     * by hand without picking a suggestion leaves it false, and validated then rejects the form.
     */
    private var postalCodeSelected = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement AddBillerListener, otherwise this cast throws a
        // ClassCastException.
        listener = activity as AddBillerListener

    }

    companion object {

        fun newInstance(biller: BillerDetails): AddBillerDialogFragment {
            val fragment = AddBillerDialogFragment()
            val bundle = Bundle()
            // The key "biller" must match the key read back in onViewCreated.
            bundle.putParcelable("biller", biller)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            billerDetails = it.getParcelable<BillerDetails>("biller")
        }
        bindView?.postalCodeEditText?.setHint("")
        bindView?.bottomLayout?.nextButton?.text = getString(R.string.save)
        bindView?.bottomLayout?.backButton?.text = getString(R.string.cancel)
        // fillData runs before addListener, so the prefilled values and the postal code flag are
        // set before any callbacks are registered.
        fillData()
        addListener()
    }

    private fun addListener() {
        // Only SUCCESS changes the form; any other state is ignored, so city and state keep
        // whatever text they already had.
        commonViewModel.zipLiveData.observe(this,
            object : Observer<Resource<ZipDetails>> {
                override fun onChanged(t: Resource<ZipDetails>) {
                    t?.let { resource ->
                        when (resource.status) {
                            ResourceState.SUCCESS -> {
                                bindView?.cityEditText?.setText(resource.data?.city_name)
                                bindView?.stateEditText?.setText(resource.data?.state_name)
                            }
                            else -> {}
                        }
                    }

                }
            })

        bindView?.postalCodeEditText?.zipCodeErrorListener =
            object : ZipCodeAutoComleteTextView.ZipCodeErrorListener {
                override fun onError(e: Throwable?) {
                    postalCodeSelected = false
                    // An InterruptedIOException still clears the flag but shows no message; any
                    // other error shows "No Results Found".
                    if (e !is InterruptedIOException) {
                        showError("No Results Found", bindView?.mainContainer!!)
                    }
                }
            }

        bindView?.postalCodeEditText?.zipCodeAutoCompleteListener =
            object : ZipCodeAutoComleteTextView.ZipCodeAutoCompleteListener {
                // The zip lookup result arrives later through the zipLiveData observer, which
                // fills city and state.
                override fun onSelectRequestSearch(zipCode: String) {
                    hideKeyboard(bindView?.postalCodeEditText!!)
                    postalCodeSelected = true
                    bindView?.cityEditText?.requestFocus()
                    commonViewModel.getZipCodeDetails(zipCode)

                }
            }

        bindView?.postalCodeEditText?.zipCodeClearListener =
            object : ZipCodeAutoComleteTextView.ZipCodeClearListener {
                override fun onClear() {
                    // Empties city and state so values from an earlier lookup do not stay next to
                    // a cleared postal code.
                    postalCodeSelected = false
                    bindView?.cityEditText?.setText("")
                    bindView?.stateEditText?.setText("")
                }
            }


        bindView?.bottomLayout?.nextButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val name = bindView?.nameEditText?.text.toString().trim()
                val address = bindView?.addressEditText?.text.toString().trim()
                val city = bindView?.cityEditText?.text.toString().trim()
                val email = bindView?.primaryEmailEditText?.text.toString().trim()
                val alternateEmail = bindView?.alternetEmailEditText?.text.toString().trim()
                val state = bindView?.stateEditText?.text.toString().trim()
                val zip = bindView?.postalCodeEditText?.text.toString().trim()
                // Address and zip text are not checked here; an empty address is saved as it is.
                if (validated(name, city, state, email, alternateEmail)) {
                    val billerDetails =
                        BillerDetails(zip, alternateEmail, address, city, name, state, email)
                    billerDetails.let {
                        listener?.onBillerAdded(billerDetails)
                    }
                    dismiss()
                }
            }

        })

        bindView?.bottomLayout?.backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }

        })
    }

    /**
     * Returns at the first failing check, focusing that field and showing its message. The order
     * is name, postal code selection, city, state, primary email presence, primary email format,
     * then alternate email. For example, with an empty name and an invalid email, only the name
     * error is shown.
     */
    private fun validated(
        name: String,
        city: String,
        state: String,
        email: String,
        alternateEmail: String
    ): Boolean {
        if (name.isEmpty()) {
            bindView?.nameEditText?.requestFocus()
            showError(getString(R.string.error_no_name), bindView?.mainContainer!!)
            return false
        }
        if (!postalCodeSelected) {
            bindView?.postalCodeEditText?.requestFocus()
            showError(getString(R.string.error_zipcode_blank), bindView?.mainContainer!!)
            return false
        }

        if (city.isEmpty()) {
            bindView?.cityEditText?.requestFocus()
            showError(getString(R.string.error_city_blank), bindView?.mainContainer!!)
            return false
        }

        if (state.isEmpty()) {
            bindView?.stateEditText?.requestFocus()
            showError(getString(R.string.error_state_blank), bindView?.mainContainer!!)
            return false
        }

        if (email.isEmpty()) {
            bindView?.primaryEmailEditText?.requestFocus()
            showError(getString(R.string.error_email_blank), bindView?.mainContainer!!)
            return false
        }

        // Runs only for a non-empty primary email, because the empty case has already returned.
        if (!Util.validateEmail(email)) {
            bindView?.primaryEmailEditText?.requestFocus()
            showError(getString(R.string.error_invalid_email), bindView?.mainContainer!!)
            return false
        }

        // The alternate email is optional: an empty value passes, and only a non-empty one has its
        // format checked.
        if (alternateEmail.isNotEmpty() && !Util.isValidEmail(alternateEmail)) {
            bindView?.alternetEmailEditText?.requestFocus()
            showError(getString(R.string.error_invalid_email), bindView?.mainContainer!!)
            return false
        }
        return true
    }


    /**
     * Copies each BillerDetails field into its view; the postal code flag is set only when the
     * prefilled zip is non-empty.
     */
    private fun fillData() {
        bindView?.nameEditText?.setText(billerDetails?.name)
        bindView?.addressEditText?.setText(billerDetails?.address)
        bindView?.cityEditText?.setText(billerDetails?.city)
        bindView?.postalCodeEditText?.setText(billerDetails?.zip)
        bindView?.primaryEmailEditText?.setText(billerDetails?.email)
        bindView?.alternetEmailEditText?.setText(billerDetails?.alternateEmail)
        bindView?.stateEditText?.setText(billerDetails?.state)
        // A prefilled zip code counts as already selected
        if (billerDetails?.zip?.isNotEmpty() == true) {
            postalCodeSelected = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_biller
    }

    /**
     * Implemented by the hosting activity; onBillerAdded is called once for each successful save,
     * just before the dialog is dismissed.
     */
    interface AddBillerListener {
        fun onBillerAdded(biller: BillerDetails)
    }

}
