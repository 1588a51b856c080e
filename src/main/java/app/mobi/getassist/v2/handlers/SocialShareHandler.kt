/*
 * Builds share content from a WallContentData item and sends it to Facebook, Twitter, Instagram,
 * LinkedIn or the system chooser, and shows a bottom-sheet menu of those targets. Plain text
 * shares start from getShareIntent. The Twitter and Instagram paths may download the item's image,
 * so they build their result on an RxJava io thread and deliver it on the main thread, with a
 * transparent progress overlay shown in the meantime. App-specific targets are found by asking the
 * package manager for ACTION_SEND handlers. The first activity whose class name starts with a
 * prefix constant is then launched through launchAppByPackageName. The bottom sheet only reports
 * the tapped option to a ShareDialogListener, and the caller decides which share method to run.
 */
package app.mobi.getassist.v2.handlers

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.mobi.getassist.R
import app.mobi.getassist.utils.Util
import app.mobi.getassist.ws.data.WallContentData

import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.twitter.sdk.android.tweetcomposer.TweetComposer

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.URL

/**
 * The context is used for package queries, starting activities, toasts and the progress overlay,
 * and showBottomSheetDialog also requires it to be an Activity.
 */
class SocialShareHandler(val context: Context) {

    /**
     * Receives the option tapped in the bottom sheet, and each callback runs after the sheet's
     * dismiss call.
     */
    interface ShareDialogListener {
        fun onClickFacebook()
        fun onClickTwitter()
        fun onClickInstagram()
        fun onClickLinkedin()
        fun onClickMore()
        fun onClickGetAssist()
    }

    /**
     * Sheet currently shown by showBottomSheetDialog; it is set back to null when that sheet is
     * dismissed.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Same text as getShareIntent, typed text/plain so any text-sharing app can receive it;
     * showMore wraps it in a chooser.
     */
    fun createShareIntent(data: WallContentData): Intent {
        val intentView = getShareIntent(data)
        intentView.type = "text/plain"
        return intentView
    }

    /**
     * Shares only the link plus a fixed hashtag, and AUTOMATIC mode lets the SDK choose how the
     * dialog is shown.
     */
    fun shareWithFacebook(socialUrl: String, activity: Activity) {
        val shareContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(socialUrl))
            .setShareHashtag(ShareHashtag.Builder().setHashtag("#GetAssist").build())
            .build()
        val shareDialog = ShareDialog(activity)
        shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)
    }

    /**
     * Same content as the Activity overload, with the dialog bound to a Fragment instead.
     */
    fun shareWithFacebook(socialUrl: String, fragment: Fragment) {
        val shareContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(socialUrl))
            .setShareHashtag(ShareHashtag.Builder().setHashtag("#GetAssist").build())
            .build()
        val shareDialog = ShareDialog(fragment)
        shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)
    }

    fun shareWithTwitter(data: WallContentData) {
        // The progress overlay is hidden on both success and error; a failed read ends with a
        // message to the user.
        Util.showTransparentProgress(context)

        // createTwitterPost runs on the io scheduler because it may download an image, and any
        // exception thrown there, including a failed download, reaches onError.
        createTwitterPost(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<TweetComposer.Builder> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(builder: TweetComposer.Builder) {
                    Util.hideTransparentProgress()
                    builder.show()
                }

                override fun onError(e: Throwable) {
                    Util.hideTransparentProgress()
                    Toast.makeText(context, "Oops! Unable to share on Twitter", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Reuses the plain text share and targets only an activity whose class name starts with the
     * LinkedIn prefix; if none is found, a toast says so.
     */
    fun shareWithLinkedin(data: WallContentData) {
        val intentView = getShareIntent(data)
        intentView.type = "text/plain"
        findAppInList(LINKEDIN, intentView)
    }

    private fun createMultimediaShareIntent(data: WallContentData): Single<Intent> {
        return Single.fromCallable {
            val intentView = getShareIntent(data)

            if (data.hasImage != null && data.hasImage == "yes") {
                val connection = URL(data.contentImgUrl).openConnection()
                val inputStream = connection.getInputStream()
                // use closes the stream even if decoding throws.
                val myBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                intentView.putExtra(Intent.EXTRA_STREAM, Util.getImageUri(context, myBitmap))
                intentView.type = "image/*"
            } else if (data.has_video_file != null && data.has_video_file == "yes") {
                intentView.putExtra(Intent.EXTRA_TEXT, data.contentVideoFileUrl)
                intentView.type = "text/plain"
            } else if (data.hasVideo != null && data.hasVideo == "yes") {
                intentView.putExtra(Intent.EXTRA_TEXT, data.contentVideoUrl)
                intentView.type = "text/plain"
            } else {
                intentView.type = "text/plain"
            }

            intentView
        }
    }

    fun shareWithInstagram(data: WallContentData) {
        Util.showTransparentProgress(context)

        createMultimediaShareIntent(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Intent> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(intentView: Intent) {
                    Util.hideTransparentProgress()
                    findInstagramPackageAndLaunch(intentView)
                }

                override fun onError(e: Throwable) {
                    Util.hideTransparentProgress()
                    Toast.makeText(context, "Oops! Unable to share on Instagram", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * The intent type picks the Instagram entry point: text/plain goes to an activity named with
     * INSTA_DIRECT, and any other type goes to INSTA_MEDIA. Only the first match is launched. With
     * no match, including an empty query result, a toast reports Instagram as unavailable.
     */
    fun findInstagramPackageAndLaunch(intentView: Intent) {
        var isAppFound = false
        val resInfo = context.packageManager.queryIntentActivities(intentView, 0)

        if (resInfo.isNotEmpty()) {
            for (info in resInfo) {
                if (intentView.type == "text/plain") {
                    if (info.activityInfo.name.startsWith(INSTA_DIRECT)) {
                        isAppFound = true
                        launchAppByPackageName(info, intentView)
                        break
                    }
                } else {
                    if (info.activityInfo.name.startsWith(INSTA_MEDIA)) {
                        isAppFound = true
                        launchAppByPackageName(info, intentView)
                        break
                    }
                }
            }
        }

        if (!isAppFound) {
            Toast.makeText(context, "Oops! Instagram is not available on your device", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getShareIntent(data: WallContentData): Intent {
        val intentView = Intent(Intent.ACTION_SEND)
        intentView.putExtra(Intent.EXTRA_SUBJECT, data.contentTitle)

        var shareText = ""
        if (data.contentDetails != null) {
            shareText = data.contentDetails + "\n"
        }

        if (data.socialUrl != null) {
            shareText += data.socialUrl
        }

        intentView.putExtra(Intent.EXTRA_TEXT, shareText)
        return intentView
    }

    /**
     * Launches the first resolved activity whose class name starts with appName. If none matches,
     * the prefix is mapped to a display name for the toast, and any prefix not listed, such as
     * FACEBOOK, is shown as Facebook.
     */
    fun findAppInList(appName: String, shareIntent: Intent) {
        var isAppFound = false
        val resInfo = context.packageManager.queryIntentActivities(shareIntent, 0)

        if (resInfo.isNotEmpty()) {
            for (info in resInfo) {
                if (info.activityInfo.name.startsWith(appName)) {
                    isAppFound = true
                    launchAppByPackageName(info, shareIntent)
                    break
                }
            }
        }

        if (!isAppFound) {
            val appName = when {
                appName == TWITTER -> "Twitter"
                appName == LINKEDIN -> "Linkedin"
                appName == INSTA_DIRECT -> "Instagram"
                appName == INSTA_MEDIA -> "Instagram"
                else -> "Facebook"
            }
            Toast.makeText(context, "Oops! $appName is not available on your device", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Turns the share intent into an explicit one for the chosen activity; this changes the
     * caller's intent and replaces any flags it already had.
     */
    private fun launchAppByPackageName(info: ResolveInfo, shareIntent: Intent) {
        val activity = info.activityInfo
        val name = ComponentName(activity.applicationInfo.packageName, activity.name)
        shareIntent.apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context requires it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            component = name
        }
        context.startActivity(shareIntent)
    }

    /**
     * Picks the tweet text and image by content kind, checked in order: discussion, image, video,
     * any non-empty contentImgUrl, then plain text. Every branch attaches the same link. Image
     * downloads run here, off the main thread, and an I/O failure makes the Single fail.
     */
    private fun createTwitterPost(data: WallContentData): Single<TweetComposer.Builder> {
        return Single.fromCallable {
            val tweetComposer = TweetComposer.Builder(context)

            var url: URL? = null
            // A missing or malformed socialUrl leaves url null, so the tweet just has no link
            // instead of the whole share failing.
            try {
                url = URL(data.socialUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val title: String
            // Discussion items, shared or not, get their own title: an Event lists the owner,
            // formatted date and event link, and other types prefix the content title with
            // discussionType.
            if (data.objectModel == "Discussion" || data.objectModel == "Discussion_Share") {
                title = if (data.discussionType != null && data.discussionType == "Event") {
                    data.postOwner + "\t" +
                            "created an event.\n" +
                            "Event Date & Time:\t" +
                            Util.formatDateLongWithShortMonth(data.eventAtDate) +
                            "\nPlease visit" + "\t" +
                            data.eventLink + "\t" +
                            " to view more details."
                } else {
                    data.discussionType + " - " + data.contentTitle + "\n" + data.contentDetails
                }

                var tweetImage: Uri? = null
                // This image check ignores case, unlike the Instagram path.
                if (data.hasImage != null && data.hasImage.equals("yes", ignoreCase = true)) {
                    val url = URL(data.contentImgUrl)
                    val connection = url.openConnection()
                    val inputStream = connection.getInputStream()
                    val myBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    tweetImage = Util.getImageUri(context, myBitmap)
                }
                if (tweetImage != null) {
                    tweetComposer.text(truncateTweet(title))
                        .image(tweetImage)
                        .url(url)
                } else {
                    tweetComposer.text(truncateTweet(title))
                        .url(url)
                }
            } else if (data.hasImage != null && data.hasImage.equals("yes", ignoreCase = true)) {
                val imageUrl = URL(data.contentImgUrl)
                val connection = imageUrl.openConnection()
                val inputStream = connection.getInputStream()
                val myBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                title = data.contentTitle + "\n" +
                        data.contentDetails
                
                tweetComposer.text(truncateTweet(title))
                    .image(Util.getImageUri(context, myBitmap))
                    .url(url)
            } else if (data.hasVideo != null && data.hasVideo.equals("yes", ignoreCase = true)) {
                title = data.contentTitle + "\n" +
                        data.contentDetails

                // This branch passes the title without truncateTweet.
                tweetComposer.text(title).url(url)
            } else if (data.contentImgUrl != null && data.contentImgUrl.isNotEmpty()) {
                val imageUrl = URL(data.contentImgUrl)
                val connection = imageUrl.openConnection()
                val inputStream = connection.getInputStream()
                val myBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                title = data.contentTitle + "\n" +
                        data.contentDetails
                
                tweetComposer.text(truncateTweet(title))
                    .image(Util.getImageUri(context, myBitmap))
                    .url(url)
            } else {
                val title = data.contentTitle + "\n" +
                        data.contentDetails
                tweetComposer.text(truncateTweet(title)).url(url)
            }
            tweetComposer
        }
    }

    /**
     * Texts over 90 characters keep the first 85 plus four dots, so a 120-character title becomes
     * 89 characters. A text of exactly 90 is returned unchanged, and null stays null.
     */
    private fun truncateTweet(twtText: String?): String? {
        return if (twtText != null && twtText.length > 90) twtText.substring(0, 85) + "...." else twtText
    }

    /**
     * Collapses bottom_sheet if it is expanded, then shows a new BottomSheetDialog with one row
     * per target. The context must be an Activity for the inflater cast to succeed.
     */
    fun showBottomSheetDialog(bottom_sheet: View, showGetAssistButton: Boolean, listener: ShareDialogListener) {
        val behavior = BottomSheetBehavior.from(bottom_sheet)
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val view = (context as Activity).layoutInflater.inflate(R.layout.socialsahre_list, null)

        val layoutGetAssist = view.findViewById<LinearLayout>(R.id.layoutGetAssist)
        val layoutFacebook = view.findViewById<LinearLayout>(R.id.layoutFacebook)
        val layoutTwitter = view.findViewById<LinearLayout>(R.id.layoutTwitter)
        val layoutInstagram = view.findViewById<LinearLayout>(R.id.layoutInstagram)
        val layoutLinkedin = view.findViewById<LinearLayout>(R.id.layoutLinkedin)
        val layoutMore = view.findViewById<LinearLayout>(R.id.layoutMore)

        if (!showGetAssistButton) {
            layoutGetAssist.visibility = View.GONE // Hide the Get Assist button
        }

        // Each row dismisses the sheet before notifying the listener, so the sheet is already
        // closing when the chosen share starts.
        layoutGetAssist.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            listener.onClickGetAssist()
        }

        layoutFacebook.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            listener.onClickFacebook()
        }

        layoutTwitter.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            listener.onClickTwitter()
        }

        layoutInstagram.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            listener.onClickInstagram()
        }

        layoutLinkedin.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            listener.onClickLinkedin()
        }

        layoutMore.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            listener.onClickMore()
        }

        // A new dialog is created on every call, and the field is reassigned before showing so the
        // row handlers dismiss this instance.
        mBottomSheetDialog = BottomSheetDialog(context)
        mBottomSheetDialog!!.setContentView(view)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        mBottomSheetDialog?.show()
        // Clearing the field on dismiss makes the handlers' ?.dismiss() do nothing once the sheet
        // is gone.
        mBottomSheetDialog?.setOnDismissListener { mBottomSheetDialog = null }
    }

    /**
     * Opens the system chooser with the plain text share so the user can pick any app.
     */
    fun showMore(dataItem: WallContentData) {
        val shareIntent = createShareIntent(dataItem)
        context.startActivity(Intent.createChooser(shareIntent, "Share With"))
    }
}
