/*
 * Builds new horizontal slide animations on each call, for entering from the right edge or leaving
 * towards it. Both share one duration and an accelerating curve. The vertical position stays
 * fixed.
 */
package app.mobi.getassist.v2.ui.animation

import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Slide animations for views that enter from or leave to the right edge.
 */
object AnimationHelper {

    /**
     * Duration in milliseconds, shared by both slides.
     */
    private const val DURATION = 300L

    fun inFromRightAnimation(): Animation {
        // With RELATIVE_TO_PARENT, an x value of 1.0 means one full parent width. The view
        // therefore starts one parent width to the right and ends at its laid-out position (0.0).
        val inFromRight = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        inFromRight.duration = DURATION
        // Starts slowly and speeds up towards the end of the slide.
        inFromRight.interpolator = AccelerateInterpolator()
        return inFromRight
    }

    fun outToRightAnimation(): Animation {
        // This is the mirror of inFromRightAnimation: it goes from the view's own position (0.0)
        // to one parent width to the right (1.0).
        val outToRight = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        outToRight.duration = DURATION
        outToRight.interpolator = AccelerateInterpolator()
        return outToRight
    }
}
