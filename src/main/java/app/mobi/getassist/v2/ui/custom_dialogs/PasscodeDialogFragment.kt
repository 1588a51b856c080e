/*
 * Shows a modal passcode dialog that either collects a new passcode for protecting a document or
 * checks an entered passcode for a file against the server. Arguments packed by newInstance are
 * read back in onCreate. onCreateView binds the views, registers the LiveData observers and click
 * handlers, and requests the logged-in user, whose id is sent with each verification request. In
 * collect mode the OK button hands the passcode to the activity's PasscodeListener and closes. In
 * verify mode the request's LOADING, SUCCESS and ERROR states drive the progress bar, the error
 * text and the delivery of the signed URL.
 */
package app.mobi.getassist.v2.ui.custom_dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import app.mobi.getassist.R
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.filebox.FileBoxViewModel
import app.mobi.getassist.v2.ui.response.ResourceState
import com.goodiebag.pinview.Pinview
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasscodeDialogFragment : DialogFragment() {

    /**
     * Used by show as the fragment tag, so any dialog already shown under it is removed before the
     * new one is added.
     */
    private val TAG = PasscodeDialogFragment::class.java.simpleName

    /**
     * Koin-injected; supplies user details and verification results through LiveData observed in
     * setObserver.
     */
    val viewModel: FileBoxViewModel by viewModel()
    /**
     * Built when the fragment object is constructed; used only after a successful verification to
     * report a file view.
     */
    val caller = Caller(context)

    lateinit var clearButton: Button
    lateinit var okButton: Button
    lateinit var passcodeView: Pinview
    lateinit var errorTextView: TextView
    lateinit var progressBar: ProgressBar
    lateinit var closeButton: TextView

    /**
     * Set in onAttach only when the hosting activity implements PasscodeListener; otherwise null,
     * and callbacks are skipped by safe calls.
     */
    private var listener: PasscodeListener? = null
    /**
     * True selects verify mode. It is read with !! later, so onCreate must have run before the
     * views are created.
     */
    private var isVerify: Boolean? = null
    private var showPassword: Boolean? = null
    private var oldPasscode: String? = null
    private var fileId: String? = null
    /**
     * Filled once userLiveData succeeds; until then the userId sent in verification requests is
     * null.
     */
    private var loggedUser: User? = null

    companion object {
        /**
         * The defaults give collect mode with no prefilled value. The bundle keys must match those
         * read in onCreate.
         */
        fun newInstance(
            showPassword: Boolean = false,
            isVerify: Boolean = false,
            oldPasscode: String? = null,
            fileId: String? = null
        ): PasscodeDialogFragment {

            val fragment = PasscodeDialogFragment()
            val args = Bundle()
            args.putBoolean("showPassword", showPassword)
            args.putBoolean("isVerify", isVerify)
            args.putString("oldPasscode", oldPasscode)
            args.putString("fileId", fileId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassword = arguments?.getBoolean("showPassword")
        isVerify = arguments?.getBoolean("isVerify")
        oldPasscode = arguments?.getString("oldPasscode")
        fileId = arguments?.getString("fileId")

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PassCodeDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_passcode_dialog, container, false)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        clearButton = view.findViewById(R.id.clearButton)
        okButton = view.findViewById(R.id.okButton)
        closeButton = view.findViewById(R.id.closeDialogImageView)
        errorTextView = view.findViewById(R.id.errorTextView)
        passcodeView = view.findViewById(R.id.passcodeView)
        progressBar = view.findViewById(R.id.progressBar)
        val dialogTitleTextView = view.findViewById<TextView>(R.id.dialogTitleTextView)

        // Back presses and outside taps do not close the dialog; the close button and the success
        // and collect paths call dismiss.
        isCancelable = false
        // Observers are registered before getUserDetails is called below.
        setObserver()
        setListener()



        // When showPassword is true, the Pinview's password setting is turned off.
        if (showPassword!!) passcodeView.setPassword(false)
        if (!oldPasscode.isNullOrEmpty()) passcodeView.value = oldPasscode

        // In verify mode only the texts change. In collect mode the OK button is also made visible
        // explicitly.
        if (isVerify!!) {
            okButton.text = "Verify"
            dialogTitleTextView.text = "Passcode Protected"
        } else {
            okButton.visible()
            dialogTitleTextView.text = context?.getString(R.string.protect_your_document)
        }

        viewModel.getUserDetails()
        return view
    }

    private fun setListener() {
        clearButton.setOnClickListener {
            errorTextView.gone()
            passcodeView.clearValue()
        }

        okButton.setOnClickListener {
            // At least 4 characters are required. For example, "123" shows the invalid_passcode
            // error and sends nothing.
            if (passcodeView.value!!.length > 3) {

                errorTextView.gone()

                if (isVerify!!) {
                    passcodeView.let {
                        val password = passcodeView.value
                        // The id is parsed with toInt and is null while the user has not loaded.
                        val userId = loggedUser?.userId?.toInt()
                        viewModel.verifyFilePassword(VerifyFilePasswordRequest(password, userId, fileId))
                    }
                } else {
                    // Collect mode: the passcode goes to the listener, the keyboard is hidden and
                    // the dialog closes.
                    listener?.onGetPasscode(passcodeView.value!!)
                    // A View argument resolves this call to the imported hideKeyboard extension,
                    // not to the Activity overload below.
                    hideKeyboard(passcodeView.currentFocusedView!!)
                    dismiss()
                }
            } else {
                errorTextView.text = getString(R.string.invalid_passcode)
                errorTextView.visible()
            }
        }

        closeButton.setOnClickListener {
            hideKeyboard(passcodeView.currentFocusedView!!)
            dismiss()
        }

        passcodeView.setPinViewEventListener(object : Pinview.PinViewEventListener{
            override fun onTextChanged(charSequence: CharSequence) {
                errorTextView.gone()
            }

            // In verify mode a completed entry starts verification without pressing OK. Collect
            // mode ignores this event.
            override fun onDataEntered(pinView: Pinview, fromUser: Boolean) {
                if (isVerify!!){
                    pinView.let {
                        val password = passcodeView.value
                        val userId = loggedUser?.userId?.toInt()
                        viewModel.verifyFilePassword(VerifyFilePasswordRequest(password, userId, fileId))
                    }
                }
            }

        })
    }

    /**
     * Hides the soft keyboard using the window token of the activity's focused view, falling back
     * to the Pinview's focused field.
     */
    fun hideKeyboard(activity: Activity){
        val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, fall back to the passcode view's focused field

        if (view == null) {
            view = passcodeView.currentFocusedView
        }
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun setObserver() {
        // Only SUCCESS stores the user, so loading and error results keep any earlier value.
        viewModel.userLiveData.observe(this, Observer {
            if(it?.status == ResourceState.SUCCESS) {
                loggedUser = it.data
            }
        })
        viewModel.verifiedLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    //Hide keyboard if visible
                    val imm: InputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)


                    showProgress(false)
                    // Records the view of this file for the loaded user id.
                    caller.updateFileViewCount(fileId, loggedUser?.userId)
                    // The signed URL reaches the listener and is also put into the activity intent
                    // as "signedUrl". That intent is passed to the target fragment's
                    // onActivityResult with RESULT_OK.
                    listener?.onGetSignUrl(it.data?.signedUrl!!)
                    (activity?.intent)?.putExtra("signedUrl", it.data?.signedUrl)

                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, activity?.intent)
                    dismiss()

                }
                ResourceState.LOADING -> {
                    showProgress(true)
                }
                // A failed check shows the error and clears the input so the user can retry.
                ResourceState.ERROR -> {
                    showProgress(false)
                    errorTextView.visible()
                    errorTextView.text = getString(R.string.invalid_passcode)
                    passcodeView.clearValue()

                }
                else -> {}
            }
        })
    }

    /**
     * The progress bar receives the opposite flag from the input controls, so the two are toggled
     * in opposite directions. In verify mode the OK button is left untouched.
     */
    fun showProgress(flag: Boolean) {
        passcodeView.invisible(flag)
        if (!isVerify!!) { okButton.invisible(flag) }
        clearButton.invisible(flag)
        progressBar.invisible(!flag)
    }

    /**
     * The listener comes from the hosting activity, not from a parent or target fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is PasscodeListener) {
            listener = activity as PasscodeListener
        }
    }

    /**
     * Ignores the given tag and always uses TAG. Any existing instance is removed in the same
     * transaction, and the transaction is added to the back stack.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        val prev: Fragment? = fragmentManager.findFragmentByTag(TAG)
        if (prev != null)
            ft.remove(prev)

        ft.addToBackStack(null)
        show(ft, TAG)
    }

    /**
     * Hides the keyboard in case it is still open when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    /**
     * onGetPasscode receives the entered passcode in collect mode. onGetSignUrl receives the
     * signed URL after a successful verification.
     */
    interface PasscodeListener {
        fun onGetPasscode(data: String)
        fun onGetSignUrl(url: String)
    }
}
