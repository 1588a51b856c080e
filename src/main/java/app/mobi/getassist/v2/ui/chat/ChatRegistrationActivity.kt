/*
 * Screen that collects an email and a chosen postal code, checks them, and signs the member up
 * through Caller.memberSignupMarketing. onCreate prefills the email from the launching intent and
 * then calls setListener, which wires the postal-code callbacks and the start-chat button. The
 * autocomplete callback records a postal-code snapshot in two fields, and the button handler reads
 * them back. On a successful response the user is stored in SessionManager and MainActivity is
 * started as a fresh task.
 */
package app.mobi.getassist.v2.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.mobi.getassist.MainActivity
import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView
import app.mobi.getassist.databinding.ActivityChatRegistrationBinding
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.SessionManager
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.base.BaseActivity
import java.io.InterruptedIOException

class ChatRegistrationActivity : BaseActivity<ActivityChatRegistrationBinding>() {
    companion object {
        /**
         * Puts the email under the "email" key that onCreate reads back; a null email is allowed
         * and just leaves the field empty.
         */
        fun newInstance(context: Context, email: String?): Intent {
            val intent = Intent(context, ChatRegistrationActivity::class.java)
            intent.putExtra("email", email)
            return intent
        }
    }

    /**
     * Set to true only by the autocomplete selection callback and never reset, so it only tells
     * whether any suggestion was ever picked.
     */
    private var postalCodeSelected: Boolean = false
    /**
     * Field text captured at selection time; the button compares the current text against it, so
     * editing after picking (e.g. "10001" picked, then changed to "1000") fails the postal-code
     * check.
     */
    private var selectedPostalCode: String? = null

    override fun getLayoutId(): Int {

        return R.layout.activity_chat_registration

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen reads the email only from the intent extra, never from
        // CommonConstants.emailBundle.
        CommonConstants.emailBundle = null
        val email = intent?.getStringExtra("email")
        bindView?.emailEditText?.setText(email)
        bindView?.postalCodeEditText?.setHint("Zip/Postal Code")

        setListener()
    }


    fun setListener() {
        bindView?.postalCodeEditText?.setZipCodeAutoCompleteListener(object :
            ZipCodeAutoComleteTextView.ZipCodeAutoCompleteListener {
            override fun onSelectRequestSearch(search: String?) {
                this@ChatRegistrationActivity.hideKeyboard(bindView?.postalCodeEditText!!)
                postalCodeSelected = true
                // Snapshot taken after the suggestion has been applied to the field, so it matches
                // the text the button later compares.
                selectedPostalCode = bindView?.postalCodeEditText?.text.toString()
            }
        })

        bindView?.postalCodeEditText?.setZipCodeErrorListener(object :
            ZipCodeAutoComleteTextView.ZipCodeErrorListener {
            override fun onError(e: Throwable?) {

                // InterruptedIOException and its subclasses produce no message; any other error,
                // including a null Throwable, shows "No Results Found".
                if (e !is InterruptedIOException) {
                    snack().error("No Results Found")
                }

            }
        })

        bindView?.startChatButton?.setOnClickListener {

            // Checks run in order and only the first failing one shows its message, so an empty
            // email never reaches the format check.
            when {
                bindView?.emailEditText?.text.toString().trim().isEmpty() -> {
                    this.hideKeyboard()
                    snack().error("Please enter valid Email Address.")
                }
                !Util.isValidEmail(bindView?.emailEditText?.text.toString().trim()) -> {
                    this.hideKeyboard()
                    snack().error("Please enter valid Email Address.")

                }
                !postalCodeSelected || bindView?.postalCodeEditText?.text.toString() != selectedPostalCode -> {
                    this.hideKeyboard()
                    snack().error("Please enter postal code.")
                }
                else -> {
                    // Kept for the whole request because the error callback uses it to build the
                    // message.
                    val caller = Caller(this)

                    this.hideKeyboard()
                    // Form is hidden and the progress bar shown while the request runs; both
                    // callbacks undo this before handling the result.
                    bindView?.jackImageView?.gone()
                    bindView?.inputLayout?.gone()
                    bindView?.progressBar?.visible()

                    caller.memberSignupMarketing(
                        bindView?.postalCodeEditText?.text,
                        bindView?.emailEditText?.text.toString()
                    )
                        .subscribe({
                            bindView?.jackImageView?.visible()
                            bindView?.inputLayout?.visible()
                            bindView?.progressBar?.gone()

                            if (it.isSuccess) {
                                // The first entry of content becomes the logged-in user, and its
                                // userid is stored as a string via concatenation with "".
                                val sessionManager = SessionManager(this)

                                sessionManager.updateLoggedUserData(it.content[0])

                                sessionManager.setLoggedUserId("" + it.content[0].userid)

                                val intent = Intent()

                                intent.setClass(applicationContext, MainActivity::class.java)

                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                // With NEW_TASK, CLEAR_TASK empties the current task, so
                                // MainActivity becomes its root and Back cannot return here;
                                // finish() closes this screen as well.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                                intent.putExtra("fromSignup", true)
                                intent.putExtra("WALLTYPE", "inviteChat")
                                intent.putExtra("VIA_NOTIFICATION", true)
                                startActivity(intent)

                                finish()

                            } else {
                                // A response that is not a success keeps the user on the form and
                                // shows the server-provided reason.
                                snack().error(it.reason)
                            }

                        }, {
                            bindView?.jackImageView?.visible()
                            bindView?.inputLayout?.visible()
                            bindView?.progressBar?.gone()
                            // Network or parse failures show whatever text Caller.getErrorMessage
                            // derives from the Throwable.
                            snack().error(caller.getErrorMessage(it))
                        })

                }
            }

        }
    }
}
