/*
 * Draws a seek bar whose track is a gray horizontal band centered vertically, with a colored fill
 * growing from the horizontal center to the right for positive progress and to the left for
 * negative progress. The standard seek bar then draws over it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.test

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import androidx.coordinatorlayout2.R

class CustomSeekBar: AppCompatSeekBar {

    private val paint: Paint = Paint()
    private val bounds: Rect = Rect()
    /**
     * Band height in pixels; the integer halving gives 7 above and 7 below center.
     */
    private val barThickness: Int = 15

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        bounds.set(0, height / 2 - barThickness / 2, width, height / 2 + barThickness / 2)
        paint.color = ContextCompat.getColor(context, R.color.gray)
        canvas.drawRect(bounds, paint)
        if (progress > 0) {
            // Each progress unit spans width / 200 pixels (integer division): with width 400 and
            // progress 50, the fill runs from x 200 to x 300.
            bounds.set(width / 2, height / 2 - barThickness / 2, width / 2 + progress * (width / 200 ), height / 2 + barThickness / 2)
            paint.color = ContextCompat.getColor(context, R.color.selected_season)
            canvas.drawRect(bounds, paint)
        }

        if (progress < 0) {
            bounds.set(width / 2 - (width / 200 ) * -progress, (height / 2 - (barThickness) / 2),
                width/2, height / 2 + barThickness / 2)
            paint.color = ContextCompat.getColor(context, R.color.selected_season)
            canvas.drawRect(bounds, paint)
        }

        // Called last, so the standard seek bar visuals draw over the custom band.
        super.onDraw(canvas)
    }
}
