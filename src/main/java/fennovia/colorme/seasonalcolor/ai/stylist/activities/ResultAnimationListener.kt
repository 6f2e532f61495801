/*
 * On each animation frame, places a divider at the animated x value, centering the drag handle on
 * it and clipping the edited image to the left of it. Frames after the activity starts finishing
 * are skipped.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.animation.ValueAnimator
import android.graphics.Rect
import android.widget.RelativeLayout

class ResultAnimationListener(private val activity: ResultActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            var clipboundLeftvalue = animation.animatedValue as Int
            val dragHandle = activity.binding.dragHandle
            val lp = dragHandle.layoutParams as RelativeLayout.LayoutParams
            lp.leftMargin = clipboundLeftvalue - activity.binding.dragHandle.width / 2
            dragHandle.layoutParams = lp
            activity.binding.dragHandle.requestLayout()
            // For example, a value of 500 and a handle width of 40 give leftMargin 480 and a clip
            // right edge of 450.
            activity.binding.editedImageView.clipBounds = Rect(0, 0, clipboundLeftvalue - 50, activity.binding.editedImageView.height)
        }
    }
}
