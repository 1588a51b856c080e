/*
 * Shows a non-cancelable modal dialog whose title, message, icon and two buttons come from
 * constructor values. onCreate inflates a data-binding layout and copies those values onto its
 * views. onAttachedToWindow then sizes the window and gives it an inset, transparent background.
 * Builder collects the options through a configuration lambda, and the companion build function
 * creates the dialog from it. Showing and dismissing are skipped while the owning activity is
 * finishing.
 */
package app.mobi.getassist.v2.ui.custom_dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import app.mobi.getassist.R
import app.mobi.getassist.databinding.DialogSaveDraftBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible

class GaDialog(
    val activity: Activity,
    val title: String,
    val showTitle: Boolean,
    val message: String,
    val icon: Drawable?,
    val showIcon: Boolean,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val positiveListener: View.OnClickListener?,
    val negativeListener: View.OnClickListener?
) : Dialog(activity) {
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bindView : DialogSaveDraftBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        bindView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_save_draft, null, false
        )
        setContentView(bindView.root)
        // Back presses and outside touches do not close the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false)
        mapParameters()
    }

    override fun onAttachedToWindow() {
        // The window spans the full width and wraps its height, while the inset of 50 pixels on
        // every side leaves a transparent margin around the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        val back = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(back, 50)
        window?.setBackgroundDrawable(inset)
        super.onAttachedToWindow()
    }

     private fun mapParameters() {

        // An empty title falls back to the app name, but showTitle alone decides whether the title
        // view is visible.
        if (title.isEmpty()){
            bindView.dialogTitleTextView.text = context.getText(R.string.app_name)
        }else {
            bindView.dialogTitleTextView.text = title
        }

        bindView.dialogTitleTextView.visible(showTitle)
        // Uses isNotBlank, so a message of only spaces hides the view rather than showing blank
        // text.
        if (message.isNotBlank()) {
            bindView.dialogMessageTextView.text = message
        } else {
            bindView.dialogMessageTextView.gone()
        }

        // Both checks apply in order: showIcon true with a null icon still ends gone, so the image
        // appears only when showIcon is true and an icon is given.
        if (showIcon) {
            bindView.dialogImage.visible()
        } else {
            bindView.dialogImage.gone()
        }
        if (icon != null) {
            bindView.dialogImage.setImageDrawable(icon)
        } else {
            bindView.dialogImage.gone()
        }
        if (positiveButtonText.isNotEmpty()) {
            bindView.positiveButton.text = positiveButtonText
        } else {
            bindView.positiveButton.text = context.getText(R.string.ok)
        }
        // The dialog is dismissed before the listener runs, and the listener still runs even if
        // dismissal was skipped because the activity is finishing.
        if (positiveListener == null) {
            bindView.positiveButton.setOnClickListener {
                dismiss()
            }
        } else {
            bindView.positiveButton.setOnClickListener {
                dismiss()
                positiveListener.onClick(it)
            }
        }
        if (negativeButtonText.isNotEmpty()) {
            bindView.negativeButton.text = negativeButtonText
        } else {
            // A hidden negative button keeps its click handler, but it cannot be tapped.
            bindView.negativeButton.gone()
        }
         if (negativeListener == null) {
            bindView.negativeButton.setOnClickListener {
                dismiss()
            }
        } else {
            bindView.negativeButton.setOnClickListener {
                dismiss()
                negativeListener.onClick(it)
            }
        }
    }

    override fun show() {
        // Avoids attaching a window to an activity that is already finishing.
        if (!activity.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
        }
    }

    class Builder(private val activity: Activity?, init: Builder.() -> Unit) {
        @JvmField var showTitle: Boolean = true
        @JvmField var title: String = ""
        @JvmField var message: String = ""
        @JvmField var icon: Drawable? = null
        @JvmField var showIcon: Boolean = false


        @JvmField var positiveButtonText: String = ""
        @JvmField var negativeButtonText: String = ""
        @JvmField var positiveListener: View.OnClickListener? = null
        @JvmField var negativeListener: View.OnClickListener? = null

        fun setShowTitle(value: Boolean) { showTitle = value }
        fun setTitle(value: String) { title = value }
        fun setMessage(value: String) { message = value }
        fun setIcon(value: Drawable?) { icon = value }
        fun setShowIcon(value: Boolean) { showIcon = value }
        fun setPositiveButtonText(value: String) { positiveButtonText = value }
        fun setNegativeButtonText(value: String) { negativeButtonText = value }
        fun setPositiveListener(value: View.OnClickListener?) { positiveListener = value }
        fun setNegativeListener(value: View.OnClickListener?) { negativeListener = value }

        /**
         * This block sits after the property defaults, so the lambda's assignments override them;
         * moving it above would let the defaults overwrite the caller's values.
         */
        init {
            init()
        }

        fun build(): GaDialog =
            GaDialog(
                activity = activity!!,
                title = title,
                showTitle = showTitle,
                message = message,
                icon = icon,
                showIcon = showIcon,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                positiveListener = positiveListener,
                negativeListener = negativeListener
            )
    }

    companion object {
        /**
         * Shorthand for constructing a Builder with the lambda and building it immediately; the
         * dialog still has to be shown by the caller.
         */
        fun build(context: Activity?, init: Builder.() -> Unit): GaDialog {
            return GaDialog.Builder(context, init).build()
        }
    }
}
