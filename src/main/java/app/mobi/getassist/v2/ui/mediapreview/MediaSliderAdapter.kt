/*
 * Supplies the pages of a ViewPager, one page per entry in mediaList, each showing a single image
 * at large size. instantiateItem inflates a page and rewrites the file path. It then starts a
 * Glide load with a visible spinner that the listener hides, adds the page to the container, and
 * returns that same view as the page key. isViewFromObject and destroyItem both treat the key as
 * the page view and cast it to RelativeLayout, so the root of item_media_slider has to be a
 * RelativeLayout.
 */
package app.mobi.getassist.v2.ui.mediapreview

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MediaSliderAdapter(internal var activity: Activity, val mediaList: ArrayList<MediaFile>) : androidx.viewpager.widget.PagerAdapter() {

    private var mLayoutInflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    @NonNull
    override fun getCount(): Int {
        return mediaList.size
    }

    override fun isViewFromObject(@NonNull view: View, @NonNull `object`: Any): Boolean {
        // The key is the page view itself, so a plain equality check is enough to match a page to
        // its key.
        return view == `object` as RelativeLayout
    }

    @NonNull
    override fun instantiateItem(@NonNull container: ViewGroup, position: Int): Any {

        // Not attached here, because the view is added to the container explicitly just before it
        // is returned.
        val itemView = mLayoutInflater.inflate(R.layout.item_media_slider, container, false)

        val imageView = itemView.findViewById(R.id.thumbView) as ImageView
        val progressBar = itemView.findViewById(R.id.progressBar) as ProgressBar
        val file = mediaList[position]
        // Load the large variant instead of the medium one
        val imgurl = file.filePath.replace("medium", "large")

        progressBar.visible()
        // The spinner stays visible until one of the listener callbacks runs. The override call
        // caps the decoded image at 1000 by 1000 pixels.
        Glide.with(activity)
                .load(imgurl)
                .placeholder(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(1000, 1000)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide carry on with its normal failure handling on the
                    // image view.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        progressBar.gone()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        //image ready, hide progress now
                        progressBar.gone()
                        return false   // return false if you want Glide to handle everything else.

                    }
                })
                .into(imageView)

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(@NonNull container: ViewGroup, position: Int, @NonNull `object`: Any) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView(`object` as RelativeLayout)
    }

}
