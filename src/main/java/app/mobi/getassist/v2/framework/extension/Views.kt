/*
 * Kotlin extension functions for views: visibility toggles, layout inflation, image loading
 * through Picasso and Glide, a tap handler for an edit text's right-hand drawable, keyboard
 * hiding, and two animations. Each image loader first turns an empty path into null, then picks a
 * file or URL source from isLocal and optionally crops the image to a circle. The Glide overloads
 * without isLocal forward to the five-argument forms with isLocal set to false. Loaders that take
 * a ProgressBar show it before the request starts and hide it from the library's success or
 * failure callback. The functions share no state; each call starts its own request bound to the
 * given Activity, Fragment or Context.
 */
package app.mobi.getassist.v2.framework.extension

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.io.File

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Inverse of visible(flag): true hides the view and releases its layout space, false shows it.
 */
fun View.gone(flag: Boolean) {
    visibility = if (flag) View.GONE else View.VISIBLE
}

fun View.visible(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

/**
 * Unlike gone(flag), the hidden view keeps its layout space, so neighbours do not shift.
 */
fun View.invisible(flag: Boolean) {
    visibility = if (flag) View.INVISIBLE else View.VISIBLE
}

/**
 * Passing this as the root but attachToRoot false gives the inflated view this group's layout
 * params without adding it, which leaves the adding to the caller, such as a RecyclerView adapter.
 */
fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * Without a progress bar, isLocal decides between a File and a URL source. An empty path becomes
 * null because Picasso rejects an empty string, while a null source only sets the placeholder. The
 * resize, onlyScaleDown and centerInside chain keeps the aspect ratio and only ever shrinks: a
 * 3000x600 image scales by min(1500/3000, 500/600) = 0.5 to 1500x300, while an 800x400 image stays
 * as it is.
 */
fun ImageView.loadUrl(path: String?, placeholder: Int, isLocal: Boolean = false) {
    val url: String? = if (TextUtils.isEmpty(path)) null else path
    if (isLocal) {
        val file = File(path)
        Picasso.get().load(file)
            .resize(1500, 500)
            .onlyScaleDown()
            .centerInside()
            .placeholder(placeholder)
            .into(this)
    } else {
        Picasso.get().load(url)
            .resize(1500, 500)
            .onlyScaleDown()
            .centerInside()
            .placeholder(placeholder)
            .into(this)

    }


}

/**
 * Resolves to the five-argument Activity overload, loading a URL without circular cropping.
 */
fun ImageView.loadUrlGlide(activity: Activity, path: String?, placeholder: Int) {
    loadUrlGlide(activity, path, placeholder, false, false)
}

fun ImageView.loadUrlGlide(activity: Activity, path: String?, placeholder: Int, circularTranformation: Boolean = false) {
    loadUrlGlide(activity, path, placeholder, false, circularTranformation)
}

/**
 * Nothing is requested while the activity is finishing. In the circular branches, the placeholder
 * argument is ignored and R.drawable.avatar_round is shown instead.
 */
fun ImageView.loadUrlGlide(activity: Activity, path: String?, placeholder: Int, isLocal: Boolean = false, circularTranformation: Boolean = false) {
    val url: String? = if (TextUtils.isEmpty(path)) null else path
    if (activity.isFinishing) {

    } else {
        if (isLocal) {
            val file = File(path)
            if (circularTranformation) {
                Glide.with(activity).load(file)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.avatar_round)
                    .centerCrop().into(this)
            } else {
                Glide.with(activity).load(file)
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(this)
            }
        } else {
            if (circularTranformation) {
                Glide.with(activity).load(url).centerCrop()
                    .apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.avatar_round).into(this)
            } else {
                Glide.with(activity).load(url).centerCrop().placeholder(placeholder).into(this)
            }
        }
    }
}

fun ImageView.loadUrlGlide(fragment: Fragment, path: String?, placeholder: Int) {
    loadUrlGlide(fragment, path, placeholder, false, false)
}

fun ImageView.loadUrlGlide(fragment: Fragment, path: String?, placeholder: Int, circularTranformation: Boolean = false) {
    loadUrlGlide(fragment, path, placeholder, false, circularTranformation)
}

/**
 * Unlike the Activity and Context versions, this one does not check whether the host is finishing;
 * Glide.with(fragment) ties the request to the fragment's lifecycle.
 */
fun ImageView.loadUrlGlide(fragment: Fragment, path: String?, placeholder: Int, isLocal: Boolean = false, circularTranformation: Boolean = false) {
    val url: String? = if (TextUtils.isEmpty(path)) null else path
    if (isLocal) {
        val file = File(path)
        if (circularTranformation) {
            Glide.with(fragment).load(file)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder)
                .into(this)
        } else {
            Glide.with(fragment).load(file)
                .centerCrop()
                .placeholder(placeholder)
                .into(this)
        }
    } else {
        // For remote circular images, the placeholder resource is decoded into a bitmap and
        // wrapped as a circular drawable, so the placeholder and the error image are round like
        // the loaded picture.
        if (circularTranformation) {
            // Circular placeholder/error drawable built from the placeholder resource
            val drawable = RoundedBitmapDrawableFactory.create(
                this.context.resources,
                BitmapFactory.decodeResource(
                    this.context.resources,
                    placeholder
                )
            )
            drawable.isCircular = true
            // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result on disk, not
            // the original download. The same circular drawable serves as both the error and the
            // placeholder image.
            Glide.with(fragment).load(url).centerCrop().apply(
                RequestOptions().circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(drawable)
                    .placeholder(
                        drawable
                    )
            ).apply(RequestOptions.circleCropTransform())
                .into(this)

        } else {
            Glide.with(fragment).load(url).centerCrop().placeholder(placeholder).into(this)
        }
    }
}

fun ImageView.loadUrlGlide(context: Context, path: String?, placeholder: Int) {
    loadUrlGlide(context, path, placeholder, false, false)
}

fun ImageView.loadUrlGlide(context: Context, path: String?, placeholder: Int, circularTranformation: Boolean = false) {
    loadUrlGlide(context, path, placeholder, false, circularTranformation)
}

/**
 * The context is cast to Activity to check isFinishing, so callers must pass an Activity. No
 * request is made while it is finishing.
 */
fun ImageView.loadUrlGlide(context: Context, path: String?, placeholder: Int, isLocal: Boolean = false, circularTranformation: Boolean = false) {

    val url: String? = if (TextUtils.isEmpty(path)) null else path
    if ((context as Activity).isFinishing) {

    } else {
        if (isLocal) {
            val file = File(path)
            if (circularTranformation) {
                Glide.with(context).load(file).centerCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(this)
            } else {
                Glide.with(context).load(file).centerCrop().placeholder(placeholder).centerCrop().into(this)
            }
        } else {
            if (circularTranformation) {
                Glide.with(context).load(url).centerCrop().apply(RequestOptions.circleCropTransform())
                    .placeholder(placeholder).into(this)
            } else {
                Glide.with(context).load(url).centerCrop().placeholder(placeholder)
                    .into(this)
            }
        }
    }
}

/**
 * Progress-aware Glide loader. Each of the four branches shows the bar, starts the request and
 * hides the bar in both listener callbacks. The context here is not cast, and the finishing state
 * is not checked.
 */
fun ImageView.loadUrlGlide(context: Context, path: String?, placeholder: Int, isLocal: Boolean = false, circularTranformation: Boolean = false, progressBar: ProgressBar?) {

    val url: String? = if (TextUtils.isEmpty(path)) null else path
    if (isLocal) {
        val file = File(path)
        if (circularTranformation) {
            progressBar?.let { it.visible() }
            Glide.with(context).load(file).centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide still apply its error or placeholder handling to
                    // the target after the bar is hidden.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        progressBar?.let { it.gone() }
                        return false
                    }

                    // Returning false leaves Glide to set the drawable into the ImageView itself;
                    // true would mean the listener had handled it.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        progressBar?.let { it.gone() }
                        return false
                    }

                })
                .into(this)
        } else {
            progressBar?.let { it.visible() }
            Glide.with(context).load(file).centerCrop().placeholder(placeholder).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    progressBar?.let { it.gone() }
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    progressBar?.let { it.gone() }
                    return false
                }
            }).into(this)
        }
    } else {
        if (circularTranformation) {
            progressBar?.let { it.visible() }
            Glide.with(context).load(url).centerCrop().apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        progressBar?.let { it.gone() }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        progressBar?.let { it.gone() }
                        return false
                    }

                })
                .into(this)
        } else {
            progressBar?.let { it.visible() }
            Glide.with(context).load(url).centerCrop().placeholder(placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        progressBar?.let { it.gone() }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        progressBar?.let { it.gone() }
                        return false
                    }

                })
                .into(this)
        }
    }
}

/**
 * For a local file, fit() waits until the view is measured and scales the image to exactly its
 * size, cropping the overflow with centerCrop. Remote URLs use the same 1500x500 scale-down-only
 * bounds as the plain loadUrl.
 */
fun ImageView.loadUrl(path: String?, placeholder: Int, isLocal: Boolean = false, progressBar: ProgressBar?) {
    val url: String? = if (TextUtils.isEmpty(path)) null else path
    if (isLocal) {
        val file = File(path)
        progressBar?.visible()
        Picasso.get().load(file)
            .fit()
            .centerCrop()
            .placeholder(placeholder)
            .into(this, progressCallback(progressBar))
    } else {
        // Picasso calls back nothing for a null url, so the bar is only shown when a load starts.
        if (url == null) progressBar?.gone() else progressBar?.visible()
        Picasso.get().load(url)
            .resize(1500, 500)
            .onlyScaleDown()
            .centerInside()
            .placeholder(placeholder)
            .into(this, progressCallback(progressBar))
    }
}

/**
 * Picasso calls exactly one of these methods once a started load ends, so the bar is hidden on
 * either outcome.
 */
private fun progressCallback(progressBar: ProgressBar?): Callback = object : Callback {
    override fun onSuccess() {
        progressBar?.gone()
    }

    override fun onError(e: Exception?) {
        progressBar?.gone()
    }
}

/**
 * Same scale-down-only fitting as loadUrl, but with caller-chosen bounds: with the 1000x1000
 * defaults, a 2000x1200 image becomes 1000x600. An empty path becomes null, so only the
 * placeholder is shown.
 */
fun ImageView.loadUrlWithScale(path: String?, placeholder: Int, width: Int = 1000, height: Int = 1000) {
    var path: String? = path
    path = if (TextUtils.isEmpty(path)) null else path
    Picasso.get().load(path)
        .resize(width, height)
        .onlyScaleDown()
        .centerInside()
        .placeholder(placeholder)
        .into(this)
}

/**
 * Inline with a crossinline lambda so the listener can call func inside the touch callback.
 */
inline fun AppCompatEditText.setRightDrawableOnTouchListener(crossinline func: (AppCompatEditText) -> Unit) {
    setOnTouchListener { view, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
            // drawable.
            val drawable = this@setRightDrawableOnTouchListener.compoundDrawables[2]
            val drawableWidth = drawable.bounds.width()


            // click on drawable
            if (motionEvent.x >= this@setRightDrawableOnTouchListener.width - drawableWidth) {
                func(this@setRightDrawableOnTouchListener)
                // Returning true consumes the release so the field does not also handle it. Any
                // other event returns false and keeps normal editing and cursor behaviour.
                return@setOnTouchListener true
            }
        }
        false
    }
}

/**
 * The view only supplies the window token; any view attached to the window that holds the keyboard
 * works. The flag 0 requests no special hiding behaviour.
 */
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The adapter must already be set. notifyDataSetChanged makes every child lay out again, and
 * scheduleLayoutAnimation then plays the fall-down animation on that next layout pass.
 */
fun RecyclerView.setFallDownAnimation() {
    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
    adapter!!.notifyDataSetChanged()
    scheduleLayoutAnimation()
}

fun TextView.setBlinkAnimation(flag: Boolean) {

    // Fades alpha from fully transparent to fully opaque. With REVERSE and INFINITE, each 96 ms
    // fade-in is followed by a 96 ms fade-out, and this repeats until the animation is cancelled.
    val startAnimaiton: Animation = AlphaAnimation(0.0f, 1.0f)

    if (flag) {
        startAnimaiton.duration = 96 //You can manage the time of the blink with this parameter
        startAnimaiton.startOffset = 20
        startAnimaiton.repeatMode = Animation.REVERSE
        startAnimaiton.repeatCount = Animation.INFINITE
        startAnimation(startAnimaiton)
        this.visible()
    } else {
        // Only the view's current animation is cancelled, which may be null if blinking was never
        // started. The view is then hidden, so stopping the blink also removes the text from the
        // layout.
        if (animation != null)
            animation.cancel()
        this.gone()
    }
}
