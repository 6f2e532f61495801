/*
 * Sends each ValueAnimator frame to a view. Variant 0 moves a FaceOverlayView's line and redraws
 * it, and every other variant passes the view and animator on to d.a.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import fennovia.colorme.seasonalcolor.ai.stylist.test.FaceOverlayView
import com.applovin.exoplayer2.ui.d

class OverlayAnimatorListener(@JvmField val target: View, @JvmField val variant: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (variant) {
            0 -> {
                val view = target as FaceOverlayView
                // animatedValue must be a Float here, or the cast throws.
                view.lineY = animator.animatedValue as Float
                view.invalidate()
            }
            else -> d.a(target as d, animator)
        }
    }
}
