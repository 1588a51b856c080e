/*
 * Gathers the price, contact details, item condition, privacy choice and currency for one step of
 * the buy/sell wizard, and passes them to the hosting BuySellWizardActivity. Listeners set up once
 * the view is created keep the fragment's fields in sync with the toggles, checkboxes and zip-code
 * autocomplete. The Next and Back buttons both send the current values through updatePriceData.
 * Next does so only after validation passes, while Back skips validation. When the page becomes
 * visible to a logged-in user, the email, zip and phone fields are filled from that user and
 * locked. getFilledData writes the same values directly into the activity's requestData.
 */
package app.mobi.getassist.v2.ui.buysell

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.mobi.getassist.R
import app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView
import app.mobi.getassist.databinding.FragmentPricingBinding
import app.mobi.getassist.utils.Util
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.Backable
import app.mobi.getassist.v2.ui.base.BaseFragment
import java.io.InterruptedIOException
import lib.kingja.switchbutton.SwitchMultiButton

class PricingFragment : BaseFragment<FragmentPricingBinding>(), Backable {

    /**
     * Becomes true only when an autocomplete suggestion is picked or a logged-in user's zip is
     * loaded. It is reset to false on clear or on a lookup error, and validation depends on it.
     */
    private var postalCodeSelected: Boolean = false
    /**
     * Starts at 1 rather than a named constant and becomes BuySellConstants.GOOD or AVERAGE as
     * soon as either condition checkbox changes.
     */
    private var conditionState: Int = 1
    /**
     * Becomes BuySellConstants.NEW or USED whenever the productType switch fires.
     */
    private var condition: Int = 1
    private var privacyStatus: Boolean = true
    /**
     * Matches position 0 of currencyToggle, and any other position yields "USD".
     */
    private var currency: String = "CAD"
    companion object {
        fun newInstance() = PricingFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_pricing

    /**
     * Returns true and does nothing else. Stepping back through the wizard is handled by
     * backButton's listener.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListeners()
        bindView?.zipCodeEditText?.setHint("")
        // The fragment must be hosted by BuySellWizardActivity, since every cast to it here and
        // below throws otherwise. These fields are prefilled but left editable, and
        // setUserVisibleHint is what locks them.
        if ((activity as BuySellWizardActivity).isLoggedIn()) {
            val user = (activity as BuySellWizardActivity).user
            bindView?.emailEditText?.setText(user?.email)
            bindView?.zipCodeEditText?.setText(user?.zip)
            bindView?.phoneEditText?.setText(user?.phone)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The activity check is needed because a pager can call this before the fragment is
        // attached. The wizard's next control is turned off on every visible call, logged in or
        // not.
        if (isVisibleToUser && activity != null) {
            (activity as BuySellWizardActivity).setNext(false)
            if ((activity as BuySellWizardActivity).isLoggedIn()) {
                val user = (activity as BuySellWizardActivity).user
                // The zip comes from the account rather than from the autocomplete, so it is
                // marked as selected and validation accepts it without a suggestion being picked.
                postalCodeSelected = true
                //set User details
                bindView?.emailEditText?.setText(user?.email)
                bindView?.emailEditText?.isEnabled = false
                bindView?.zipCodeEditText?.setText(user?.zip)
                bindView?.zipCodeEditText?.isEnabled = false
                bindView?.phoneEditText?.setText(user?.phone)
                bindView?.phoneEditText?.isEnabled = false
            }
        }
    }

    private fun addListeners() {
        bindView?.zipCodeEditText?.setZipCodeErrorListener(object : ZipCodeAutoComleteTextView.ZipCodeErrorListener {
            override fun onError(e: Throwable?) {
                postalCodeSelected = false
                // An InterruptedIOException still clears the selection but shows no message. Any
                // other error, or a null error, shows the no-results snackbar.
                if (e is InterruptedIOException) {
                    return
                }
                snack().error("No Results Found")
            }
        })
        bindView?.zipCodeEditText?.setZipCodeAutoCompleteListener(object : ZipCodeAutoComleteTextView.ZipCodeAutoCompleteListener {
            override fun onSelectRequestSearch(s: String) {
                // The !! throws if the binding or the zip field is gone when a suggestion is
                // chosen.
                hideKeyboard(bindView?.zipCodeEditText!!)
                postalCodeSelected = true
                bindView?.phoneEditText?.requestFocus()
            }
        })
        bindView?.zipCodeEditText?.setZipCodeClearListener(object : ZipCodeAutoComleteTextView.ZipCodeClearListener {
            override fun onClear() {
                postalCodeSelected = false
            }
        })
        bindView?.bottomLayout?.nextButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Nothing is sent to the activity and the wizard does not advance unless every
                // check in validation passes. The !! on unMaskedText throws if the phone field
                // reports null.
                if (validation()) {
                    (activity as BuySellWizardActivity).updatePriceData(
                        bindView?.priceEditText?.text.toString(),
                        bindView?.emailEditText?.text.toString(),
                        bindView?.zipCodeEditText?.text,
                        bindView?.phoneEditText?.unMaskedText!!,
                        condition,
                        conditionState,
                        privacyStatus,
                        currency
                    )
                    (activity as BuySellWizardActivity).gotToNext()
                }
            }
        })
        bindView?.currencyToggle?.setOnSwitchListener(object : SwitchMultiButton.OnSwitchListener {
            override fun onSwitch(position: Int, tabText: String) {
                if (position == 0) {
                    currency = "CAD"
                } else {
                    currency = "USD"
                }
            }

        })
        // Saves partial or invalid input without validating, so going back does not lose what was
        // typed.
        bindView?.bottomLayout?.backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as BuySellWizardActivity).updatePriceData(
                    bindView?.priceEditText?.text.toString(),
                    bindView?.emailEditText?.text.toString(),
                    bindView?.zipCodeEditText?.text,
                    bindView?.phoneEditText?.unMaskedText!!,
                    condition, conditionState, privacyStatus,
                    currency
                )
                (activity as BuySellWizardActivity).gotToBack()
            }
        })

        bindView?.productType?.setOnSwitchListener(object : SwitchMultiButton.OnSwitchListener {
            override fun onSwitch(position: Int, tabText: String) {
                if (position == 0) {
                    condition = BuySellConstants.NEW
                    // Hiding the condition toggle does not reset conditionState, so a new item
                    // still carries the last GOOD/AVERAGE value.
                    bindView?.conditionToggle?.invisible()
                } else {
                    condition = BuySellConstants.USED
                    bindView?.conditionToggle?.visible()
                }
            }
        })

        bindView?.goodCheckBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // This keeps exactly one box checked. Checking good sets average to false, which
                // fires the average listener with false. That listener sets good to true, which it
                // already is, so no further callback fires, and it assigns GOOD. Control then
                // returns here and assigns GOOD again. Unchecking good works the other way and
                // ends at AVERAGE.
                bindView?.averageCheckBox?.isChecked = !isChecked
                conditionState = if (isChecked) {
                    BuySellConstants.GOOD
                } else {
                    BuySellConstants.AVERAGE
                }
            }
        })
        bindView?.averageCheckBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // This mirrors the good listener, with the same one-hop chain and no infinite
                // loop, because setting an already-equal checked state fires no callback.
                bindView?.goodCheckBox?.isChecked = !isChecked
                conditionState = if (isChecked) {
                    BuySellConstants.AVERAGE
                } else {
                    BuySellConstants.GOOD
                }
            }

        })
        bindView?.privacyCheckBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                privacyStatus = isChecked
            }
        })
    }

    /**
     * The checks run in a fixed order. The first one that fails focuses its field where there is
     * one, shows a snackbar and returns false, so the user sees only one error at a time.
     */
    private fun validation(): Boolean {
        val uploadedArray = (activity as BuySellWizardActivity).getUploadedArray()

        if (bindView?.priceEditText?.text.toString().trim().isEmpty()) {
            bindView?.priceEditText?.requestFocus()
            snack().error("Please enter price information")
            return false
        }
        if (bindView?.emailEditText?.text.toString().trim().isEmpty()) {
            bindView?.emailEditText?.requestFocus()
            snack().error("Please enter email")
            return false
        }
        if (!Util.isValidEmail(bindView?.emailEditText?.text.toString().trim())) {
            bindView?.emailEditText?.requestFocus()
            snack().error("Please enter valid Email Address.")
            return false
        }
        // Zip text that was typed but not chosen from the suggestions gets the area message. An
        // empty field falls through to the next check instead.
        if (!postalCodeSelected && bindView?.zipCodeEditText?.text.toString().trim().length > 0) {
            bindView?.zipCodeEditText?.requestFocus();
            snack().error("We are currently not accepting business accounts from this area.");
            return false;
        }

        if (!postalCodeSelected) {
            bindView?.zipCodeEditText?.requestFocus()
            snack().error("Please enter Postal / Zip code.")

            return false
        }
        // The phone number is optional and is only checked with Util.isValidMobile when its
        // unmasked text is non-empty.
        if (bindView?.phoneEditText?.unMaskedText.toString().trim().length > 0) {
            if (!Util.isValidMobile(bindView?.phoneEditText?.unMaskedText.toString())) {
                bindView?.phoneEditText?.requestFocus();
                snack().error("Please enter valid phone number")
                return false
            }
        }
        // The image check comes last and has no field to focus. The array comes from the activity,
        // not from this page.
        if (uploadedArray.isEmpty()) {
            snack().error("Please select at least one image before proceeding with the Ad submission")
            return false
        }
        return true
    }

    /**
     * An empty price becomes 0. Otherwise toInt throws NumberFormatException for non-numeric text
     * or values above Int range, such as "3000000000". If requestData or details is null, every
     * assignment is skipped silently. The phone's displayed text is stored here, whereas Next and
     * Back pass unMaskedText.
     */
    public fun getFilledData() {
        //get filled data from user
        (activity as BuySellWizardActivity).requestData?.details?.price =
            if (bindView?.priceEditText?.text.toString().isEmpty()) 0 else bindView?.priceEditText?.text.toString()
                ?.toInt()!!
        (activity as BuySellWizardActivity).requestData?.details?.email = bindView?.emailEditText?.text.toString()
        (activity as BuySellWizardActivity).requestData?.details?.postalCode = bindView?.zipCodeEditText?.text.toString()
        (activity as BuySellWizardActivity).requestData?.details?.phone = bindView?.phoneEditText?.text.toString()
        (activity as BuySellWizardActivity).requestData?.details?.condition = condition
        (activity as BuySellWizardActivity).requestData?.details?.conditionState = conditionState
        (activity as BuySellWizardActivity).requestData?.details?.privacyStatus = privacyStatus
        (activity as BuySellWizardActivity).requestData?.details?.currency = currency
    }


}
