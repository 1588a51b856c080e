/*
 * Builds each page on demand in instantiateItem, which inflates the layout, hides its progress
 * bar, picks one image source by checking three cases in order, and adds the view to the
 * container. The inflated root view is also the key the pager gets back, which is why
 * isViewFromObject can compare by identity and destroyItem can remove it directly. The page count
 * follows mediaList, which the adapter only reads.
 */
package app.mobi.getassist.v2.ui.mediapreview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.interactor.model.response.AttachmentItem
import app.mobi.getassist.v2.ui.VideoPlayerActivity
import app.mobi.getassist.v2.util.CommonMethods
import java.io.File

/**
 * Pager over chat attachments, one item_media_slider page each. An image shows its local copy
 * when the file is on this device, else its GIF URL or the large image on S3; a video shows its
 * thumbnail and plays in VideoPlayerActivity when tapped.
 */
class MediaPagerSliderAdapter(
    private val activity: Activity,
    private val mediaList: MutableList<AttachmentItem>
) : PagerAdapter() {

    override fun getCount(): Int {
        return mediaList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so the two match only when
        // they are the same object.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.item_media_slider, container, false)
        val imageView = itemView.findViewById(R.id.thumbView) as ImageView
        (itemView.findViewById(R.id.progressBar) as ProgressBar).gone()
        val item = mediaList[position]
        // Base URL of the attachment's S3 folder; the large image and the video file are both
        // looked up under it by name.
        val remoteFolder = "${AwsConstants.AWS_BASEPATH}/getassist-production/chat/${item.type}/${item.guid}/"
        val localFile = item.localFilePath?.let { File(it) }
        if (item.type == "VIDEO") {
            imageView.loadUrlGlide(activity, CommonMethods.getChatFileOnlineUrl(item.type, item.guid), R.drawable.image_placeholder)
            imageView.setOnClickListener {
                // Whether the file exists is checked at tap time; a local copy is played by its
                // path, otherwise the player gets the remote folder plus the name from
                // getVideoName.
                val isLocal = localFile != null && localFile.exists()
                val url = if (isLocal) localFile!!.path else remoteFolder + CommonMethods.getVideoName(item.guid!!)
                activity.startActivity(VideoPlayerActivity.newInstance(activity, url, isLocal))
            }
        } else if (localFile != null && localFile.exists()) {
            // A local copy wins over both URLs for non-video items.
            imageView.loadUrlGlide(activity, localFile.path, R.drawable.image_placeholder, true, false)
        } else if (!item.giphyUrl.isNullOrEmpty()) {
            imageView.loadUrlGlide(activity, item.giphyUrl, R.drawable.image_placeholder)
        } else {
            imageView.loadUrlGlide(activity, remoteFolder + "large." + item.ext, R.drawable.image_placeholder)
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast requires item_media_slider's root to be a RelativeLayout, since that root is
        // what instantiateItem returned.
        container.removeView(`object` as RelativeLayout)
    }
}
