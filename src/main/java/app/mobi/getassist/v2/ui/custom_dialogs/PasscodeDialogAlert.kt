/*
 * Collects a passcode of at least four characters in one of two modes. In set mode the OK button
 * hands the entered value to listener.onGetPasscode and closes the dialog. In verify mode the
 * passcode, file id and user id go to caller.verifyFilePassword. A successful reply records a file
 * view and passes the signed URL to onGetSignUrl. onCreate must bind every view before setListener
 * wires them up, and verification starts either from OK or when the pin view reports that entry is
 * complete.
 */
package app.mobi.getassist.v2.ui.custom_dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.mobi.getassist.R
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.VerifyFilePasswordRequest
import com.goodiebag.pinview.Pinview
import io.reactivex.disposables.CompositeDisposable

class PasscodeDialogAlert(
    context: Context,
    val showPassword: Boolean = false,
    val isVerify: Boolean = false,
    val oldPasscode:String? = null,
    val fileId: String? = null,
    val userId: String? = null,
    val listener: PasscodeListener? = null) : Dialog(context) {

    /**
     * Holds the verify subscriptions so onDetachedFromWindow can clear them together.
     */
    private val disposable = CompositeDisposable()
    val caller = Caller(context)

    lateinit var clearButton: Button
    lateinit var okButton: Button
    lateinit var closeButton: TextView
    lateinit var errorTextView: TextView
    lateinit var passcodeView: Pinview
    lateinit var progressBar: ProgressBar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fragment_passcode_dialog_alert)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        clearButton = findViewById(R.id.clearButton)
        okButton = findViewById(R.id.okButton)
        closeButton = findViewById(R.id.closeDialogImageView)
        errorTextView = findViewById(R.id.errorTextView)
        passcodeView = findViewById(R.id.passcodeView)
        progressBar = findViewById(R.id.progressBar)
        val dialogTitleTextView = findViewById<TextView>(R.id.dialogTitleTextView)
        // With showPassword true, entered digits are shown instead of masked.
        if(showPassword) passcodeView.setPassword(false)
        // Prefills the pin view when a non-empty oldPasscode is given.
        if (!oldPasscode.isNullOrEmpty()) passcodeView.value = oldPasscode
        if(isVerify){
            okButton.text = "Verify"
            dialogTitleTextView.text = "Passcode Protected"
        }else{
            okButton.visible()
            dialogTitleTextView.text = context.getString(R.string.protect_your_document)
        }
        setListener()
    }

    private fun setListener() {
        clearButton.setOnClickListener {
            errorTextView.gone()
            passcodeView.clearValue()
        }
        okButton.setOnClickListener {
            // Accepts four or more characters; for example "123" has length 3, so it shows the
            // invalid passcode error instead.
            if (passcodeView.value?.length!! > 3) {
                if(isVerify){
                    callVerifyApi()
                }else{
                    listener?.onGetPasscode(passcodeView.value!!)
                    dismiss()
                }
            } else {
                errorTextView.text = context.getString(R.string.invalid_passcode)
                errorTextView.visible()
            }
        }
        closeButton.setOnClickListener {
            dismiss()
        }

        passcodeView.setPinViewEventListener(object : Pinview.PinViewEventListener {
            override fun onDataEntered(pinview: Pinview?, fromUser: Boolean) {
                // In verify mode, completing the pin starts verification without pressing OK; in
                // set mode only the OK button accepts the value.
                if(isVerify) callVerifyApi()
            }
            override fun onTextChanged(charSequence: CharSequence) {
                errorTextView.gone()
            }
        })

        // Hides the soft keyboard on every dismissal, whether through close, OK or a successful
        // verify.
        setOnDismissListener {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(passcodeView.currentFocusedView.windowToken,0)
        }
    }

    /**
     * Shows progress, then subscribes. A success response dismisses the dialog, while a failed
     * response or a call error clears the pin and shows the invalid passcode message.
     */
    fun callVerifyApi() {
        // userId is parsed to an Int, and a null userId sends null.
        val request = VerifyFilePasswordRequest(filePassword = passcodeView.value, userId = userId?.toInt(), fileId = fileId)
        showProgress(true)
        disposable.add(caller.verifyFilePassword(request).subscribe(
            {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
                if (it.isSuccess) {
                    showProgress(false)
                    // Records the view for this file and user before the signed URL is handed on.
                    caller.updateFileViewCount(fileId, userId)
                    listener?.onGetSignUrl(it.content.signedUrl!!)
                    dismiss()
                } else {
                    // A non-success reply ends the same way as a call error below, leaving the
                    // dialog open for another attempt.
                    showProgress(false)
                    errorTextView.visible()
                    errorTextView.text = context.getString(R.string.invalid_passcode)
                    passcodeView.clearValue()
                }
            }, {
                showProgress(false)
                errorTextView.visible()
                errorTextView.text = context.getString(R.string.invalid_passcode)
                passcodeView.clearValue()
            }
        ))
    }

    /**
     * Passes flag to the input views and its inverse to the progress bar, so the spinner and the
     * inputs swap visibility; in verify mode the OK button is left as it is.
     */
    fun showProgress(flag: Boolean) {
        passcodeView.invisible(flag)
        if(!isVerify) okButton.invisible(flag)
        clearButton.invisible(flag)
        progressBar.invisible(!flag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing drops any pending verify subscription, so its callbacks stop reaching views of
        // a detached dialog.
        disposable.clear()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(passcodeView.currentFocusedView.windowToken,0)
    }

    /**
     * onGetPasscode serves set mode and onGetSignUrl serves verify mode.
     */
    interface PasscodeListener{
        fun onGetPasscode(data: String)
        fun onGetSignUrl(url: String)
    }

}
