/*
 * Handles the confirm tap on the video URL box in CreateWallPostActivity. It hides the keyboard
 * and, if a URL was typed, loads it through youtubeUrlFilter into the attachment web view. Each
 * finished page URL is recorded as the "video" attachment, the preview is shown and both media
 * icons are disabled. openUrlBox is called whether or not a URL was typed.
 */
package app.mobi.getassist

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.mobi.getassist.utils.GlobalMethods

internal class VideoUrlClickListener(private val activity: CreateWallPostActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            activity.bindView?.edtVideoUrl?.windowToken, 0
        )
        // An empty box skips the preview and leaves the attachment map and the icons unchanged.
        if (activity.bindView?.edtVideoUrl?.text.toString().isNotEmpty()) {
            activity.bindView?.attachWebFile?.loadUrl(GlobalMethods.youtubeUrlFilter(activity.bindView?.edtVideoUrl?.text.toString()))
            activity.bindView?.attachWebFile?.setWebViewClient(object :
                WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // about:blank loads are not stored, and each later finished page overwrites
                    // the earlier "video" entry.
                    if (url != "about:blank") {
                        activity.attachmentMediaData?.put("video", url)
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String,
                    failingUrl: String?
                ) {
                    Toast.makeText(activity,
                        "Oh no! $description",
                        Toast.LENGTH_SHORT).show()
                }
            })
            activity.bindView?.linearVideoLayout?.visibility = View.VISIBLE
            activity.bindView?.imgFileIcon?.isEnabled = false
            activity.bindView?.videoFileIcon?.isEnabled = false
            activity.bindView?.playIcon?.visibility = View.GONE
        }
        activity.openUrlBox()
    }
}
