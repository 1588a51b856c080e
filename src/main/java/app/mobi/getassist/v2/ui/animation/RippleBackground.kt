/*
 * Draws animated rings behind the layout's children. One ValueAnimator loops a progress value from
 * 0 to 1 and invalidates on every frame. dispatchDraw turns that progress into RING_COUNT circles,
 * each at its own phase, and then lets the children draw on top. startRippleAnimation and
 * stopRippleAnimation create and discard the animator, and dispatchDraw only draws rings while an
 * animator exists.
 */
package app.mobi.getassist.v2.ui.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import kotlin.math.min

/**
 * Layout that draws rings spreading out from its centre behind its children (around a caller's
 * picture or the call button) while the ripple animation runs.
 */
class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * One Paint is reused for every ring. Its colour and alpha are reset per ring inside
     * dispatchDraw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = DEFAULT_COLOR
    }
    /**
     * Only the rings use this colour. Its alpha scales the opacity of each ring.
     */
    private var rippleColor = DEFAULT_COLOR
    /**
     * Non-null only while rings should show; dispatchDraw and startRippleAnimation both test it.
     */
    private var animator: ValueAnimator? = null
    /**
     * The current position in the 0..1 cycle, written by the update listener.
     */
    private var progress = 0f

    init {
        // A layout is by default allowed to skip its own drawing; this makes sure it draws so the
        // rings can appear.
        setWillNotDraw(false)
    }

    fun setRippleColor(color: Int) {
        rippleColor = color
        invalidate()
    }

    /**
     * Starting again while running keeps the running animation.
     */
    fun startRippleAnimation() {
        // The null check keeps a second ValueAnimator from being created while one is already
        // looping.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            // Repeats with no end. The loop ends only through stopRippleAnimation, which is also
            // called on detach.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Each frame stores the new progress and requests a redraw, which runs
                // dispatchDraw again.
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopRippleAnimation() {
        // Cancelling and clearing the animator makes dispatchDraw skip the rings. Resetting
        // progress lets the next start begin from the centre.
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep invalidating the view after it leaves
        // the window.
        stopRippleAnimation()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (animator != null) {
            val centerX = width / 2f
            val centerY = height / 2f
            val maxRadius = min(width, height) / 2f
            val baseAlpha = Color.alpha(rippleColor)
            // RING_COUNT rings, evenly out of step, each growing from the centre and fading out.
            for (ring in 0 until RING_COUNT) {
                // Offsets each ring by ring/RING_COUNT and wraps the result at 1. For example,
                // with progress 0.5 and 3 rings the fractions are 0.5, 0.833 and 0.167, so the
                // rings sit a third of a cycle apart.
                val fraction = (progress + ring.toFloat() / RING_COUNT) % 1f
                paint.color = rippleColor
                // Fades as the ring grows. With a fully opaque rippleColor (alpha 255) and
                // fraction 0.5, the alpha is (1 − 0.5) × 255 × 0.6 = 76.5, truncated to 76. At
                // fraction 0 a ring reaches at most 60% of the base alpha.
                paint.alpha = ((1f - fraction) * baseAlpha * MAX_ALPHA_FRACTION).toInt()
                // The radius runs from 0 up to half the shorter side, so a ring at fraction 1 just
                // touches the nearer edges.
                canvas.drawCircle(centerX, centerY, maxRadius * fraction, paint)
            }
        }
        // Called after the rings so that the children are drawn on top of them.
        super.dispatchDraw(canvas)
    }

    companion object {
        private const val DEFAULT_COLOR = 0xFF4CAF50.toInt()
        /**
         * Length of one full cycle in milliseconds, that is, how long a ring takes to grow from
         * the centre to full radius.
         */
        private const val DURATION = 3000L
        private const val RING_COUNT = 3
        private const val MAX_ALPHA_FRACTION = 0.6f
    }
}
