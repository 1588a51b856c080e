/*
 * Dialog for editing an invoice's prefix and number, prefilled from the arguments given to
 * newInstance. On save it checks that the prefix is non-empty and that the number parses as an
 * Int. It then reports both values to the host activity through InvoiceUpdateListener and closes.
 * Cancel closes without reporting. A failed check shows an error in the main container and leaves
 * the dialog open.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.DialogInvoiceNumberBinding
import app.mobi.getassist.v2.ui.base.BaseDialogFragment

class InvoiceNumberDialogFragment : BaseDialogFragment<DialogInvoiceNumberBinding>() {
    private val TAG = InvoiceNumberDialogFragment::class.java.simpleName
    private var prefix : String? = null
    private var number : Int? = null
    private var listener : InvoiceUpdateListener? = null

    companion object {
        /**
         * The values travel in the arguments bundle, so they survive fragment recreation;
         * onViewCreated reads them back.
         */
        fun newInstance(prefix : String, number : Int): InvoiceNumberDialogFragment {
            val fragment = InvoiceNumberDialogFragment()
            val bundle = Bundle()
            bundle.putString("prefix", prefix)
            bundle.putInt("number", number)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement InvoiceUpdateListener, or this cast throws when the
        // dialog attaches.
        listener = activity as InvoiceUpdateListener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_invoice_number
    }

    fun show(fragmentManager: FragmentManager) {
        // TAG serves as the fragment tag for the transaction.
        super.show(fragmentManager, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefix = arguments?.getString("prefix")
        // getInt returns 0 when the key is absent, so the field would then show "0".
        number = arguments?.getInt("number")
        // The shared bottom layout's next and back buttons are relabelled to act as save and
        // cancel.
        bindView?.bottomLayout?.nextButton?.text = getString(R.string.save)
        bindView?.bottomLayout?.backButton?.text = getString(R.string.cancel)

        bindView?.prefixEditText?.setText(prefix)
        bindView?.NumberPercentEditText?.setText(number.toString())
        addListener()
    }

    private fun addListener() {
        bindView?.bottomLayout?.nextButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                prefix = bindView?.prefixEditText?.text.toString()
                val num = bindView?.NumberPercentEditText?.text.toString()
                if(prefix.isNullOrEmpty()){
                    showError(getString(R.string.error_invoice_prefix) ,bindView?.mainContainer!!)
                }
                else if(num.isEmpty()){
                    showError(getString(R.string.error_invoice_number) ,bindView?.mainContainer!!)
                }
                else{
                    // num is non-empty here, but toIntOrNull gives null on non-digit text or on values
                    // outside the Int range.
                    val parsed = num.toIntOrNull()
                    if (parsed == null) {
                        showError(getString(R.string.error_invoice_number) ,bindView?.mainContainer!!)
                        return
                    }
                    number = parsed
                    // Both values are non-null here: the prefix passed the empty check and the
                    // number was just parsed.
                    listener?.onNumberUpdate(prefix!!,number!!)
                    dismiss()
                }
            }
        })

        bindView?.bottomLayout?.backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    interface InvoiceUpdateListener {
        fun onNumberUpdate(prefix: String, number: Int)
    }
}
