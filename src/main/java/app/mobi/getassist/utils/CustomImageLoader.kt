/*
 * Loads remote images into views in two steps, a smaller image first and then the full-size one,
 * and hides a progress bar when loading ends. The Picasso methods show a placeholder and load the
 * first-step URL. On success, they load the full-size URL with the shown image as its placeholder,
 * and some also set a DynamicHeightImageView's height ratio from the loaded drawable. The Glide
 * method uses a thumbnail request for .gif URLs and, for other URLs, a second load posted through
 * the caller's Handler. The class holds no state, so each call stands alone.
 */
package app.mobi.getassist.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import android.widget.ProgressBar
import app.mobi.getassist.R
import app.mobi.getassist.customuicontrols.DynamicHeightImageView
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class CustomImageLoader {
    fun loadImage(lowSize: String?, bigsize: String,view: DynamicHeightImageView,bar:ProgressBar){
        // When lowSize is null or empty, bigsize becomes the first-step URL as well, so the second
        // step below is skipped and the full-size image loads only once.
        val finalLowSize: String?

        if (!lowSize.isNullOrEmpty()){
            finalLowSize=lowSize
        }else {
            finalLowSize= bigsize
        }

        // The bar is shown here, and every success and error callback below hides it again.
        bar.visible()
        // Puts the app placeholder in the view before the first-step request starts.
        Picasso.get().load(R.drawable.image_placeholder).into(view)
        // Show the low-resolution image first, then replace it with the full-size one
        Picasso.get().load(finalLowSize).resize(1500, 500).onlyScaleDown().centerInside().into(view, object :
            Callback {
            override fun onSuccess() {
                val rheight = view.drawable.bounds.height().toFloat()
                val rwidth =  view.drawable.bounds.width().toFloat()
                // resize(1500, 500) with centerInside and onlyScaleDown fits the image inside
                // 1500x500 without enlarging it. A 3000x2000 image becomes 750x500, so rat is
                // 500/750, about 0.67, while a 400x300 image stays as it is, with rat 0.75.
                val rat = rheight / rwidth

                // The ratio lets the view set its height from its width, so the image is shown
                // with its own proportions.
                view.setHeightRatio(rat.toDouble())
                view.setImageDrawable(view.drawable)
                // finalLowSize holds lowSize or bigsize, so it is not null here. The compare
                // ignores case, and equal URLs mean the full-size image is already shown, so only
                // the bar is hidden.
                if(!bigsize.equals(finalLowSize!!, true)){
                    // The shown low-resolution drawable serves as placeholder, so it stays on
                    // screen until the full-size image replaces it. The height ratio is not
                    // recomputed for the full-size image.
                    Picasso.get().load(bigsize).resize(1500, 500).centerInside().onlyScaleDown().placeholder(view.drawable)
                        .into(view,object :Callback{
                            override fun onSuccess() {
                                bar.gone()
                            }

                            override fun onError(e: Exception) {
                                bar.gone()
                            }
                        })
                }else{
                    bar.gone()
                }
            }

            // When the first step fails, the full-size image is not tried.
            override fun onError(e: Exception) {
                bar.gone()
            }
        })
    }

    /**
     * lowSize is passed to Glide as given, and handler is used only in the non-gif branch to start
     * the second load.
     */
    fun loadGlideImage(activity: Activity, lowSize: String?, bigsize: String,view: ImageView,bar:ProgressBar,handler:Handler){
        // Any URL that contains ".gif" anywhere takes this path, where one request loads bigsize
        // and shows the lowSize thumbnail request's result until the full image arrives.
        if(bigsize.contains(".gif")) {
            val builder: RequestBuilder<Drawable> = Glide.with(activity)
                .load(lowSize)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(activity)
                .load(bigsize)
                .thumbnail(builder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        bar.gone()
                        // Returning false leaves Glide's own handling in place, so the result or
                        // error drawable still reaches the view.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        bar.gone()
                        return false
                    }
                })
                .into(view)
        }else{
            // Other images are chained instead: the full-size load starts after the
            // low-resolution one is ready, or at once if the low-resolution one fails.
            Glide.with(activity)
                .load(lowSize)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(Glide.with(activity).load(bigsize).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(object : RequestListener<Drawable> {
                    // Hides the bar when the low-resolution load fails; the error request for
                    // bigsize set above is then what fills the view.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        bar.gone()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Load the full-size image, keeping the low-resolution one as placeholder
                        handler.post {
                            // Posting runs this load after the current callback returns, rather
                            // than starting a new request on the same view while Glide is still
                            // delivering the low-resolution one.
                            Glide.with(activity)
                                .load(bigsize)
                                .placeholder(resource)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .listener(object: RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        bar.gone()
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        bar.gone()
                                        return false
                                    }
                                })
                                .into(view)
                        }
                        // False lets Glide put the low-resolution image into the view as usual
                        // before the posted load replaces it.
                        return false
                    }
                })
                .into(view)
        }
    }

    /**
     * Uses the same two-step flow as the first loadImage. fit() and centerCrop() cut the image to
     * fill the view's measured size, so no height ratio is computed.
     */
    fun loadImageChat(lowSize: String?, bigsize: String,view: ImageView,bar:ProgressBar){
        val finalLowSize: String?

        if (!lowSize.isNullOrEmpty()){
            finalLowSize=lowSize
        }else {
            finalLowSize= bigsize
        }

        bar.visible()
        Picasso.get().load(R.drawable.image_placeholder).into(view)
        Picasso.get().load(finalLowSize).fit().centerCrop().into(view, object :
            Callback {
            override fun onSuccess() {
                view.setImageDrawable(view.drawable)
                if(!bigsize.equals(finalLowSize!!, true)){
                    Picasso.get().load(bigsize).fit().centerCrop().placeholder(view.drawable)
                        .into(view,object :Callback{
                            override fun onSuccess() {
                                bar.gone()
                            }

                            override fun onError(e: Exception) {
                                bar.gone()
                            }
                        })
                }else{
                    bar.gone()
                }
            }

            override fun onError(e: Exception) {
                bar.gone()
            }
        })
    }

    /**
     * Single-step load in which the given placeholder shows while loading and stays on error. An
     * empty URL is turned into null rather than passed to Picasso as an empty path.
     */
    fun loadImage(lowSize: String?,view: DynamicHeightImageView,placeholder:Int){
        val finalLowSize: String?

        if (!lowSize.isNullOrEmpty()){
            finalLowSize=lowSize
        }else {
            finalLowSize= null
        }

        Picasso.get().load(finalLowSize).resize(1500, 500).onlyScaleDown().centerInside().placeholder(placeholder)
            .error(placeholder).into(view, object :
            Callback {
            override fun onSuccess() {
                val rheight = view.drawable.bounds.height().toFloat()
                val rwidth =  view.drawable.bounds.width().toFloat()
                val rat = rheight / rwidth

                view.setHeightRatio(rat.toDouble())
                view.setImageDrawable(view.drawable)
            }

            // A failure leaves the error placeholder in place and keeps the view's current height
            // ratio.
            override fun onError(e: Exception) {
            }
        })
    }

    /**
     * Loads url with no callback and no ratio change, scaled down without enlarging to fit within
     * 1000x500.
     */
    fun loadImage(url:String?,view: ImageView,placeholder:Int){
        Picasso.get().load(url).resize(1000, 500).onlyScaleDown().centerInside().placeholder(placeholder)
            .into(view)
    }
}
