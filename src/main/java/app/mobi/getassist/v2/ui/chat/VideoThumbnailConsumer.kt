/*
 * Fills a chat image view once it learns whether a local file exists. When the file exists, the
 * local path is loaded through the loadUrlGlide extension. Otherwise a remote thumbnail URL is
 * built from the attachment's guid and loaded with Glide, with the progress bar shown until that
 * request ends. The activity given to both loads comes from the shared sink.
 */
package app.mobi.getassist.v2.ui.chat

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ProgressBar

import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.AttachmentItem
import app.mobi.getassist.v2.util.CommonMethods

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.reactivex.functions.Consumer

internal class VideoThumbnailConsumer(
    private val sink: ChattingAdapterKitchenSink,
    private val imageView: ImageView?, private val localFilePath: String?,
    private val progressBar: ProgressBar?,
    private val attachment: AttachmentItem
) : Consumer<Boolean> {
    override fun accept(fileExists: Boolean) {
        if (fileExists) {
            imageView?.loadUrlGlide(
                sink.activity,
                localFilePath,
                R.drawable.image_placeholder,
                true,
                isNeedForReload = false
            )
        } else {
            progressBar?.visible()
            // The remote path is the base path, then the chat VIDEO folder, then the guid as a
            // folder, then the thumbnail name that CommonMethods derives from the same guid.
            val videoURL = "${AwsConstants.AWS_BASEPATH}/getassist-production/chat/VIDEO/" +
                attachment.guid + "/" +
                CommonMethods.getVideoThumbName(attachment.guid)
            // DiskCacheStrategy.ALL caches both the fetched and the decoded image, so later binds
            // of this attachment can skip the network.
            Glide.with(sink.activity)
                .load(videoURL)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_placeholder)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any,
                        target: Target<Drawable?>, isFirstResource: Boolean
                    ): Boolean {
                        progressBar?.gone()
                        // Returning false in both callbacks lets Glide handle the target as usual,
                        // so the listener only hides the spinner.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any,
                        target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        progressBar?.gone()
                        return false
                    }
                })
                .into(imageView!!)
        }
    }

}
