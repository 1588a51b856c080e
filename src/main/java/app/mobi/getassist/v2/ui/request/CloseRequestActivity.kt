/*
 * Runs the screen for closing a request. The user picks a reason, may add contact details or free
 * text, and sends the close. Control moves in a fixed order. onCreate asks the view model for the
 * user, and once the user arrives the reasons are loaded. Their arrival attaches a ReasonAdapter,
 * and only then can the button send a validated CloseRequestDataModel. When the close succeeds,
 * the screen returns RESULT_OK carrying the item position and request id, and finishes.
 */
package app.mobi.getassist.v2.ui.request

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityCloseRequestBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.CloseRequestDataModel
import app.mobi.getassist.v2.interactor.model.request.ReasonData
import app.mobi.getassist.v2.interactor.model.response.RequestCloseReasons
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.response.ResourceState
import org.koin.androidx.viewmodel.ext.android.viewModel

class CloseRequestActivity : BaseActivity<ActivityCloseRequestBinding>(), ReasonAdapter.ReasonListener {
    override fun getLayoutId() = R.layout.activity_close_request

    /**
     * Resolved through Koin's activity view-model delegate.
     */
    val viewModel by viewModel<CloseRequestViewModel>()

    /**
     * Read from the launching intent in onCreate, and sent back unchanged in the success result.
     */
    private var requestId: String? = null
    /**
     * Stays null when the user lookup never succeeds.
     */
    private var itemPosition: Int? = null
    private var loggedUser: User? = null

    companion object {
        /**
         * The extra keys written here must match the keys onCreate reads.
         */
        fun newInstance(context: Context, requestId: String, itemPosition: Int): Intent {
            val intent = Intent(context, CloseRequestActivity::class.java)
            intent.putExtra("requestId", requestId)
            intent.putExtra("itemPosition", itemPosition)
            return intent
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast throws if the bound toolbar view is null or is not a Toolbar.
        setSupportActionBar(getBindView()?.toolbar as Toolbar)
        title = "Close Request"
        enableBack(true)
        requestId = intent.getStringExtra("requestId")
        // A missing extra reads as position 0.
        itemPosition = intent.getIntExtra("itemPosition", 0)
        getBindView()?.optionRecyclerView?.layoutManager = LinearLayoutManager(this)

        // Observers are registered before getUserDetails, so the view model's answer has a
        // listener to reach.
        setObserver()
        setListener()
        viewModel.getUserDetails()
    }

    private fun setObserver() {
        viewModel.userLiveData.observe(this, Observer {
            if (it == null) return@Observer
            // Only SUCCESS acts. Loading and error states for the user are ignored, so a failed
            // lookup leaves the list empty with no message.
            when (it.status) {
                ResourceState.SUCCESS -> {
                    this.loggedUser = it.data
                    // Chains the reason load after the user, so the guid used in the close request
                    // is already stored.
                    viewModel.getRequestCloseReasons()
                }
                else -> {}
            }
        })

        viewModel.requestCloseLiveData.observe(this, Observer {
            if (it == null) return@Observer
            when (it.status) {
                ResourceState.LOADING -> showLoading(true)

                ResourceState.SUCCESS -> {
                    showLoading(false)
                    // The not-null assertion throws if a SUCCESS arrives with null data.
                    val adapter = ReasonAdapter(it.data!!, this)
                    getBindView()?.optionRecyclerView?.adapter = adapter
                }

                ResourceState.ERROR -> {
                    showLoading(false)
                    // The not-null assertion throws if the error or its filtered message is null.
                    snack().error(it.e?.filter(this)?.message!!)
                }
            }
        })

        viewModel.closeRequestLiveData.observe(this, Observer {
            if (it == null) return@Observer
            when (it.status) {
                ResourceState.LOADING -> showLoading(true)

                // Loading is not hidden here because the activity finishes right away.
                ResourceState.SUCCESS -> {
                    val intent = Intent()
                    intent.putExtra("itemPosition", itemPosition)
                    intent.putExtra("requestId", requestId)
                    // The caller gets back the same itemPosition and requestId it passed in, so it
                    // can locate the closed item.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                ResourceState.ERROR -> {
                    showLoading(false)
                    snack().error(it.e?.filter(this)?.message!!)
                }
            }
        })
    }

    private fun setListener() {
        getBindView()?.closeRequestButton?.setOnClickListener {
            // The adapter is attached only after reasons load, and reasons load only after the
            // user is stored. Before that no reason is picked and validate stops, so loggedUser is
            // set whenever a close is sent.
            val data = (getBindView()?.optionRecyclerView?.adapter as? ReasonAdapter)?.selectedItem()
            val tellusemore = getBindView()?.tellUserMoreEditText?.text.toString().trim()
            val emailNumber = getBindView()?.emailNumberEditText?.text.toString().trim()

            if (validate(data, tellusemore, emailNumber)) {
                // Only one text field is sent, depending on the reason. For 1001 the contact goes
                // in the list and the details are blank. For every other reason the list holds ""
                // and the details are sent. A non-numeric requestId becomes null through
                // toIntOrNull.
                val request = CloseRequestDataModel(
                    listOf(ReasonData(data?.reason, data?.reasonCode)),
                    requestId?.toIntOrNull(),
                    listOf(if (data?.reasonCode == 1001) emailNumber else ""),
                    if (data?.reasonCode == 1001) "" else tellusemore,
                    "mobile",
                    loggedUser?.guid
                )

                viewModel.closeRequest(request)
            }
        }
    }

    // Reason 1001 takes an optional 10-digit mobile number or email address; reason 1005 needs details.
    fun validate(
        data: RequestCloseReasons?,
        tellusemore: String,
        emailNumber: String
    ): Boolean {
        // Branches are checked top to bottom, and the first match decides. Any reason code other
        // than 1001 or 1005 passes with no field checks.
        return when {
            data == null -> {
                snack().error("Please select valid option and proceed.")
                false
            }

            data.reasonCode == 1001 -> {
                when {
                    // The contact is optional, so an empty field returns true.
                    emailNumber.isNotEmpty() -> {
                        when {
                            "[0-9]+".toRegex().matches(emailNumber) -> {
                                when {
                                    emailNumber.length < 10 || emailNumber.length > 10 -> {
                                        snack().error("Please enter valid mobile number.")
                                        getBindView()?.emailNumberEditText?.requestFocus()
                                        false
                                    }

                                    else -> true
                                }
                            }

                            // Input that is not all digits must match Android's email address
                            // pattern.
                            !Patterns.EMAIL_ADDRESS.matcher(emailNumber).matches() -> {
                                snack().error("Please enter valid Email Address.")
                                getBindView()?.emailNumberEditText?.requestFocus()
                                false
                            }

                            else -> true
                        }
                    }

                    else -> true
                }
            }

            data.reasonCode == 1005 -> {
                when {
                    // The value was trimmed by the caller, so whitespace-only text counts as
                    // empty.
                    tellusemore.isEmpty() -> {
                        snack().error("Please Tell us more details.")
                        false
                    }

                    else -> true
                }
            }

            else -> true
        }
    }

    /**
     * Swaps the progress bar with the list and the button, so no close can be sent while a call is
     * in flight.
     */
    private fun showLoading(flag: Boolean) = when {
        flag -> {
            getBindView()?.progressBar?.visible()
            getBindView()?.optionRecyclerView?.gone()
            getBindView()?.closeRequestButton?.gone()
        }

        else -> {
            getBindView()?.progressBar?.gone()
            getBindView()?.optionRecyclerView?.visible()
            getBindView()?.closeRequestButton?.visible()
        }
    }

    /**
     * Called by ReasonAdapter when a reason is picked. The hidden field keeps its text, but the
     * request built on click only uses the field that matches the reason.
     */
    override fun onClickReason(data: RequestCloseReasons) {
        when {
            data.reasonCode == 1001 -> {
                getBindView()?.emailNumberLabelTextView?.visible()
                getBindView()?.emailNumberEditText?.visible()
                getBindView()?.tellUserMoreLabelTextView?.gone()
                getBindView()?.tellUserMoreEditText?.gone()
            }

            else -> {
                getBindView()?.emailNumberLabelTextView?.gone()
                getBindView()?.emailNumberEditText?.gone()
                getBindView()?.tellUserMoreLabelTextView?.visible()
                getBindView()?.tellUserMoreEditText?.visible()
            }
        }
    }
}
