package app.mobi.getassist.v2.ui.mediapreview

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.AttachmentItem
import app.mobi.getassist.v2.ui.VideoPlayerActivity
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.CommonMethods
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

/**
 * Full-screen pager over the pictures and videos of a chat, one item_media_slider page each.
 * A file already on the device is shown from there, else from the chat's storage. A video page
 * shows its thumbnail and plays the video when tapped.
 */
class MediaPagerSliderAdapter(
    private val activity: Activity,
    private val mediaList: MutableList<AttachmentItem>
) : PagerAdapter() {

    override fun getCount(): Int = mediaList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.item_media_slider, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.thumbView)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
        val item = mediaList[position]
        val folder = AppConstants.getGetAssistDir(activity)

        if (item.type == AppConstants.VIDEO) {
            val localVideo = File(folder + "VIDEO/" + CommonMethods.getVideoName(item.guid ?: ""))
            val remoteVideo = AwsConstants.AWS_BASEPATH + "/getassist-production/chat/VIDEO/" +
                item.guid + "/" + CommonMethods.getVideoName(item.guid ?: "")
            val thumb = File(folder + "IMAGE/" + CommonMethods.getVideoThumbName(item.guid ?: ""))
            load(if (thumb.exists()) thumb.path else null, imageView, progressBar)
            itemView.setOnClickListener {
                activity.startActivity(
                    if (localVideo.exists()) VideoPlayerActivity.newInstance(activity, localVideo.path, true)
                    else VideoPlayerActivity.newInstance(activity, remoteVideo, false)
                )
            }
        } else {
            val localImage = File(folder + item.type + "/" + item.guid + "." + item.ext)
            val source = when {
                localImage.exists() -> localImage.path
                !item.giphyUrl.isNullOrEmpty() -> item.giphyUrl
                else -> AwsConstants.AWS_BASEPATH + "/getassist-production/chat/" +
                    item.type + "/" + item.guid + "/large." + item.ext
            }
            load(source, imageView, progressBar)
        }

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The spinner shows until the picture has loaded or failed; a null source shows the
     * placeholder.
     */
    private fun load(source: String?, imageView: ImageView, progressBar: ProgressBar) {
        progressBar.visible()
        Glide.with(activity)
            .load(source)
            .placeholder(R.drawable.image_placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    progressBar.gone()
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    progressBar.gone()
                    return false
                }
            })
            .into(imageView)
    }
}
