/*
 * Hands images that the keyboard commits as content to the listener set with
 * setInputConectionListener. onCreateInputConnection advertises three image types, then wraps the
 * base connection with a commit callback. The callback reads the listener when content arrives, so
 * setting or clearing it after the connection exists still takes effect.
 */
package app.mobi.getassist.v2.util

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

/**
 * Message field that also accepts GIFs and images sent from the keyboard; they are handed to the
 * GifKeyboardListener instead of being typed.
 */
class GifKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface GifKeyboardListener {
        fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat)
    }

    private var listener: GifKeyboardListener? = null

    fun setInputConectionListener(listener: GifKeyboardListener?) {
        this.listener = listener
    }

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        // With no base connection there is nothing to wrap, so the field gets no content support.
        val inputConnection = super.onCreateInputConnection(editorInfo) ?: return null
        // Keyboards read these types from editorInfo to decide what content they may commit to
        // this field.
        EditorInfoCompat.setContentMimeTypes(editorInfo, arrayOf("image/gif", "image/png", "image/jpeg"))
        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, _ ->
            val contentListener = listener ?: return@OnCommitContentListener false
            // The keyboard's content may only be read while permission is held.
            if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission()
                } catch (e: Exception) {
                    // If the read grant cannot be taken, false reports the content as not
                    // accepted, and the listener never sees it.
                    return@OnCommitContentListener false
                }
            }
            contentListener.onCommitContentInternal(inputContentInfo)
            // Reaching here means a listener was set and any needed permission was granted, so the
            // content counts as accepted.
            true
        }
        return InputConnectionCompat.createWrapper(inputConnection, editorInfo, callback)
    }
}
