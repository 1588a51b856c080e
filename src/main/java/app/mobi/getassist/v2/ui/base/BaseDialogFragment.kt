/*
 * Base for data-bound dialog fragments. onCreateView inflates the binding and the snackbar helper.
 * onCreateDialog builds a dialog with a transparent, wrap-content window that ignores touches
 * outside it. show swaps out any fragment under the same tag and adds a back-stack entry.
 * dismissDialog dismisses the dialog and removes the tagged fragment at once. The host activity is
 * kept only between onAttach and onDetach.
 */
package app.mobi.getassist.v2.ui.base

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.mobi.getassist.R
import app.mobi.getassist.v2.util.SnackHandler
import com.google.android.material.snackbar.Snackbar

abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment() {

    var bindView: T? = null
        private set

    /**
     * Gives this function its own JVM name, so that it does not clash with the property getter
     * getBindView().
     */
    @JvmName("bindViewOrNull")
    fun getBindView() = bindView

    private lateinit var snack: SnackHandler
    /**
     * Set only when the host is a BaseActivity; it is null otherwise and after detach.
     */
    private var mActivity: BaseActivity<*>? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*>) {
            mActivity = context
        }
    }

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindView = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The helper exists only after the view is created, so showError and success need
        // onCreateView to have run; activity!! throws if the fragment is not attached.
        snack = SnackHandler(this.activity!!)
        return bindView?.root
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            this.activity?.resources?.displayMetrics
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The compact branch is taken only if the restored state holds "nofullscreen" as true. A
        // first creation has null state and takes the else branch, which also puts an empty
        // LinearLayout in as placeholder content.
        if (savedInstanceState?.containsKey("nofullscreen") == true &&
            savedInstanceState.getBoolean("nofullscreen")) {
            val dialog = Dialog(this.context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (dialog.window != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color
                    .TRANSPARENT))
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Touches outside the dialog do not close it; the back button still can.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        } else {
            val linearLayout = LinearLayout(activity)
            linearLayout.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            val dialog = Dialog(this.context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(linearLayout)
            if (dialog.window != null) {
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(
                        android.graphics.Color
                            .TRANSPARENT
                    )
                )
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag(tag)
        // Removing the old fragment in the same transaction keeps at most one fragment under this
        // tag.
        if (prev != null) {
            ft.remove(prev)
        }
        // Back pops this entry and so closes the dialog.
        ft.addToBackStack(null)
        show(ft, tag)
    }

    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    fun showError(message: String?, view: View) {
        snack.error(message, view)
    }

    @Suppress("UNUSED")
    fun success(message: String?, view: View) {
        // Whatever dismisses the snackbar (timeout, swipe or action), the dialog then closes
        // itself.
        snack.success(
            message,
            view,
            object : Snackbar.Callback() {
                override fun onDismissed(
                    transientBottomBar: Snackbar?,
                    event: Int
                ) {
                    super.onDismissed(transientBottomBar, event)
                    this@BaseDialogFragment.dismiss()
                }
            }
        )
    }

    fun dismissDialog(
        fragmentManager: FragmentManager,
        tag: String
    ) {
        this.dismiss()
        // The tagged fragment is removed as well, so it is gone when this call returns.
        onFragmentDetached(fragmentManager, tag)
    }

    private fun onFragmentDetached(
        fragmentManager: FragmentManager,
        tag: String
    ) {
        val ft: FragmentTransaction
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            ft = fragmentManager.beginTransaction()
            // commitNow runs synchronously and does not allow back-stack entries, hence
            // disallowAddToBackStack. If no fragment has the tag, nothing is committed.
            ft
                .disallowAddToBackStack()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
                .remove(fragment)
                .commitNow()
        }
    }
}
