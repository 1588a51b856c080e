/*
 * Shows a server-generated PDF of a project log in a WebView and offers ways to share its link.
 * onCreate reads the log and user ids from the intent, observes the view model's share-PDF
 * LiveData, then asks for the PDF path. A SUCCESS emission builds the full URL, stores it in url
 * and renders it through loadPdf. The share menu item does nothing until url is set; after that it
 * opens a bottom sheet whose rows either pass the link to a share target or download the file and
 * hand it to CreateWallPostActivity. The observer, loadPdf, the download listener and the web
 * client all use showProgressBar to switch between the spinner and the WebView.
 */
package app.mobi.getassist.v2.ui.projectlogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import app.mobi.getassist.CreateWallPostActivity
import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.databinding.ActivityNotesPdfBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.handlers.SocialShareHandler
import app.mobi.getassist.v2.interactor.model.request.ProjectDetailsRequest
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.twitter.sdk.android.tweetcomposer.TweetComposer

import java.io.File
import java.net.URL

import org.apache.commons.io.FilenameUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NotesPdfActivity : BaseActivity<ActivityNotesPdfBinding>() {

    /**
     * Behavior of the layout's own bottomSheet view, bound in onCreate; showBottomSheetDialog
     * collapses it if it is expanded before opening the separate share dialog.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * The share dialog currently on screen. Its dismiss listener resets this to null, so each tap
     * on the share item builds a fresh dialog.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private var socialShareHandler: SocialShareHandler? = null
    /**
     * Resolved through Koin on first access, which is the observe call in onCreate.
     */
    val viewModel by lazy {
        getViewModel<ProjectNotesViewModel>()
    }

    /**
     * Full PDF URL. It stays null until the first SUCCESS emission, and the share item is ignored
     * while it is null.
     */
    private var url: String? = null

    companion object {
        /**
         * Both extras may be null here, but onCreate asserts them non-null, so callers must pass
         * real ids.
         */
        fun newInstance(context: Context, userId: String?, projectLogId: String?): Intent {
            val intent = Intent(context, NotesPdfActivity::class.java)
            intent.putExtra("projectLogId", projectLogId)
            intent.putExtra("userId", userId)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableBack(true)
        title = "PDF Preview"

        val projectLogId = intent.getStringExtra("projectLogId")
        val userId = intent.getStringExtra("userId")

        // LOADING shows the spinner, and ERROR hides it before showing the filtered error message;
        // the !! throws if that message is null. SUCCESS leaves the spinner up, and loadPdf and
        // MyBrowser hide it once the page finishes.
        viewModel.shareProjectLogPdfLiveData.observe(this, Observer { resource: Resource<String>? ->
            resource?.let {
                when (resource.status) {
                    ResourceState.LOADING -> {
                        showProgressBar(true)
                    }

                    ResourceState.ERROR -> {
                        showProgressBar(false)
                        snack().error(resource.e?.filter(this)?.message!!)
                    }

                    ResourceState.SUCCESS -> {
                        // The emitted data is appended after the fixed bucket folder; for example,
                        // a data value of "x/y.pdf" gives AWS_BASEPATH followed by
                        // "/getassist-production/x/y.pdf".
                        url = AwsConstants.AWS_BASEPATH + "/getassist-production/" + resource.data
                        loadPdf(url!!)
                    }
                }
            }
        })

        socialShareHandler = SocialShareHandler(this)
        // The layout must contain a bottomSheet view; a missing binding or view throws here.
        mBehavior = BottomSheetBehavior.from(bindView?.bottomSheet!!)

        // Both intent extras must be present, or the non-null assertions throw before the request
        // is sent.
        val request = ProjectDetailsRequest(projectLogId = projectLogId!!, userId = userId!!)
        viewModel.getSharePdfUrl(request)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_pdf_view, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            if (url != null) {
                showBottomSheetDialog(url!!)
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Passing true shows the spinner and hides the WebView with invisible, so the WebView keeps
     * its layout space. Passing false removes the spinner with gone and shows the WebView again.
     */
    private fun showProgressBar(flag: Boolean) {
        if (flag) {
            bindView?.progressBar?.visible()
            bindView?.webviewPdf?.invisible()
        } else {
            bindView?.progressBar?.gone()
            bindView?.webviewPdf?.visible()
        }
    }


    private fun showBottomSheetDialog(url: String) {
        if (mBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Inflated with a null parent because the view is handed to the dialog through
        // setContentView below.
        val view = layoutInflater.inflate(R.layout.socialsahre_list, null)
        val layoutGetAssist = view.findViewById<LinearLayout>(R.id.layoutGetAssist)
        // Downloads the file instead of sharing the link. The spinner shown here stays up until
        // the download listener's taskEnd hides it.
        layoutGetAssist.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            showProgressBar(true)
            downloadPdf(url)
        }
        val layoutFacebook = view.findViewById<View>(R.id.layoutFacebook)
        layoutFacebook.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            socialShareHandler?.shareWithFacebook(url, this)
        }

        val layoutTwitter = view.findViewById<View>(R.id.layoutTwitter)
        layoutTwitter.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val builder = TweetComposer.Builder(this)
            // If the string does not parse as a URL, the exception is printed and the composer
            // still opens, with a null url.
            var data: URL? = null
            try {
                data = URL(url)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            builder.url(data).show()
        }

        val layoutInstagram = view.findViewById<View>(R.id.layoutInstagram)
        layoutInstagram.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            shareIntent.type = "text/plain"
            // Plain-text ACTION_SEND that carries only the link; SocialShareHandler decides which
            // app receives it.
            socialShareHandler?.findInstagramPackageAndLaunch(shareIntent)
        }

        val layoutLinkedin = view.findViewById<View>(R.id.layoutLinkedin)
        layoutLinkedin.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            shareIntent.type = "text/plain"
            // Same plain-text intent, passed to SocialShareHandler together with the LinkedIn
            // package name.
            socialShareHandler?.findAppInList("com.linkedin.android", shareIntent)
        }

        val layoutMore = view.findViewById<View>(R.id.layoutMore)
        layoutMore.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            shareIntent.type = "text/plain"
            // The system chooser lets the user pick any app that accepts plain text.
            startActivity(Intent.createChooser(shareIntent, "Share With"))
        }
        // The click listeners above were attached before this dialog exists. They dismiss through
        // the field, so they act on whichever dialog is current.
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog?.setContentView(view)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        mBottomSheetDialog?.show()
        // Clearing the field on dismiss makes the next share tap build a new dialog, and it turns
        // later dismiss calls on the old dialog into no-ops.
        mBottomSheetDialog?.setOnDismissListener { mBottomSheetDialog = null }
    }


    private fun downloadPdf(url: String) {
        // Files go into a GetAssist folder at the root of external storage. mkdir creates only
        // that last folder level.
        val dir = File(Environment.getExternalStorageDirectory().toString() + "/GetAssist/")
        if (!dir.exists()) {
            dir.mkdir()
        }
        // The name is the last segment of the URL path; for example, a path ending in
        // /notes/log.pdf gives log.pdf, and any query string is left out. A string that does not
        // parse as a URL throws here.
        val fileName = FilenameUtils.getName(URL(url).path)
        val finalPath = dir.path + "/" + fileName

        // Progress callbacks are throttled to at most one every 30 ms. A file with the same name
        // that already finished downloading is fetched again rather than passed through.
        val task = DownloadTask.Builder(url, dir)
            .setFilename(fileName)
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .build()

        task.enqueue(object : DownloadListener {
            override fun taskStart(task: DownloadTask) {
                bindView?.loadingMessage?.visible()
                bindView?.loadingMessage?.text = "Downloading file..."
                showProgressBar(true)
            }

            // Only taskStart and taskEnd drive the UI; the connection and fetch callbacks are left
            // empty.
            override fun connectTrialStart(task: DownloadTask, requestHeaderFields: Map<String, List<String>>) {}
            override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}
            override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {}
            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}
            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {}
            override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}
            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
            override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {}
            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                bindView?.loadingMessage?.gone()
                showProgressBar(false)

                // Only a completed download opens CreateWallPostActivity. Any other end cause just
                // hides the progress views. The stream extra is a Uri parsed from the plain file
                // path, and fromNotes marks where the PDF came from.
                if (cause == EndCause.COMPLETED) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setClass(this@NotesPdfActivity, CreateWallPostActivity::class.java)
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(finalPath))
                    intent.putExtra("fromNotes", true)
                    intent.type = "application/pdf"
                    startActivity(intent)
                }
            }
        })
    }


    // The PDF is rendered through the Google Docs viewer
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPdf(url: String) {
        // The spinner shown here is hidden by MyBrowser once the viewer page reports full
        // progress.
        bindView?.webviewPdf?.settings?.javaScriptEnabled = true
        bindView?.webviewPdf?.webChromeClient = MyBrowser()
        showProgressBar(true)
        bindView?.webviewPdf?.loadUrl("https://docs.google.com/viewer?url=$url")
    }

    /**
     * Hides the spinner only at 100 percent progress; any lower value leaves it visible.
     */
    private inner class MyBrowser : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            if (progress == 100) {
                showProgressBar(false)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notes_pdf
    }

}
