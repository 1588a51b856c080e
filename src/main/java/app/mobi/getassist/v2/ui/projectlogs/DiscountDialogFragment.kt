/*
 * Shows a dialog that collects a discount description and either a percentage or a fixed amount,
 * then passes the checked values to the hosting activity. newInstance stores the gross total in
 * the fragment arguments, and onViewCreated reads it back before wiring the buttons and the type
 * switch. The condition field, set by the switch, decides which input is visible, which value
 * validate checks and which value is sent; the other value is sent as zero. The hosting activity
 * must implement DiscountListener, because onAttach casts it and that cast throws otherwise.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import app.mobi.getassist.R
import app.mobi.getassist.databinding.DialogAddDiscountBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.base.BaseDialogFragment

import lib.kingja.switchbutton.SwitchMultiButton

class DiscountDialogFragment : BaseDialogFragment<DialogAddDiscountBinding>() {

    private val TAG = DiscountDialogFragment::class.java.simpleName

    private var listener: DiscountListener? = null
    /**
     * 1 means percentage mode and 2 means fixed amount mode.
     */
    private var condition: Int = 1
    private var grossTotal: Double = 0.0

    companion object {
        /**
         * The total goes into the arguments Bundle rather than a field so that it survives the
         * fragment being recreated; the key must match the one read in onViewCreated.
         */
        fun newInstance(grossTotal: Double): DiscountDialogFragment {
            val fragment = DiscountDialogFragment()
            val args = Bundle()
            args.putDouble("grossTotal", grossTotal)
            fragment.arguments = args
            return fragment
        }
    }

    interface DiscountListener {
        fun onAddedDiscount(description: String, percentage: Double, amount: Double)
    }

    override fun getLayoutId(): Int = R.layout.dialog_add_discount

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = activity as DiscountListener
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment was built without newInstance, arguments is null and the !! throws.
        grossTotal = (arguments?.getDouble("grossTotal"))!!

        // setup bottom layout
        bindView?.bottomLayout?.nextButton?.text = getString(R.string.add)
        bindView?.bottomLayout?.backButton?.text = getString(R.string.cancel)

        // set condition
        condition = 1
        // Starts in percentage mode each time the view is created, matching position 0 of the
        // switch.
        bindView?.discountAmount?.gone()
        bindView?.discountAmountTitle?.gone()
        bindView?.discrountPercentEditText?.visible()
        bindView?.discountPercentTitle?.visible()

        bindView?.bottomLayout?.nextButton?.setOnClickListener {
            val description = bindView?.descriptionEditText?.text.toString().trim()
            // Blank or non-numeric text gives null, which the lines below turn into 0.0, so
            // validate then reports the blank error for the active field.
            var discountPercent = bindView?.discrountPercentEditText?.text.toString().toDoubleOrNull()
            var discountAmount = bindView?.discountAmount?.text.toString().toDoubleOrNull()

            discountPercent = discountPercent ?: 0.0
            discountAmount = discountAmount ?: 0.0

            if(validate(description, discountPercent, discountAmount)) {
                // Only the active mode's value is passed on; for example, in amount mode with 10
                // typed in the hidden percent field and 50 in the amount field, the listener gets
                // 0.0 and 50.0.
                discountPercent = if (condition == 1) discountPercent else 0.0
                discountAmount = if (condition == 1) 0.0 else discountAmount

                listener?.onAddedDiscount(description, discountPercent, discountAmount)
                dismiss()
            }
        }
        bindView?.bottomLayout?.backButton?.setOnClickListener { dismiss() }
        bindView?.discountTypeSwitch?.setOnSwitchListener(object : SwitchMultiButton.OnSwitchListener {
            override fun onSwitch(position: Int, tabText: String?) {
                // Position 0 selects percentage mode and any other position selects amount mode;
                // focus moves to the field that is now visible.
                if (position == 0) {
                    condition = 1
                    bindView?.discountAmount?.gone()
                    bindView?.discountAmountTitle?.gone()
                    bindView?.discrountPercentEditText?.visible()
                    bindView?.discrountPercentEditText?.requestFocus()
                    bindView?.discountPercentTitle?.visible()
                }else {
                    condition = 2
                    bindView?.discrountPercentEditText?.gone()
                    bindView?.discountPercentTitle?.gone()
                    bindView?.discountAmount?.visible()
                    bindView?.discountAmountTitle?.visible()
                    bindView?.discountAmount?.requestFocus()
                }
            }
        })
    }


    private fun validate(description: String, discountPercent: Double, discountAmount: Double): Boolean {
        hideKeyboard(bindView?.mainContainer!!)

        // The integer part is compared, so a total of 0.99 becomes 0 and blocks any discount.
        if (grossTotal.toInt() <= 0){
            showError(getString(R.string.error_total_0), bindView?.mainContainer!!)
            return false
        }
        else if (description.isEmpty()) {
            bindView?.descriptionEditText?.requestFocus()
            showError(context?.resources?.getString(R.string.error_discount_description), bindView?.mainContainer!!)
            return false
        }else if ((if (condition == 1) discountPercent else discountAmount) == 0.0) {
            bindView?.discrountPercentEditText?.requestFocus()
            showError(context?.resources?.getString(R.string.error_discount_blank), bindView?.mainContainer!!)
            return false
        }else if (condition == 1 && (discountPercent < 0 || discountPercent > 100)){
            bindView?.discrountPercentEditText?.requestFocus()
            showError(context?.resources?.getString(R.string.error_discount_percent_wrong), bindView?.mainContainer!!)
            return false
        }else if (condition != 1 && (discountAmount > 0.0 && discountAmount >= grossTotal)) {
            bindView?.discountAmount?.requestFocus()
            showError(context?.resources?.getString(R.string.error_discount_amount_wrong), bindView?.mainContainer!!)
            return false
        }
        else {
            return true
        }

    }
}
