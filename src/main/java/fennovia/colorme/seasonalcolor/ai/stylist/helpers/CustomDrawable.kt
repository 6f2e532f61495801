package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws a palette as equal side-by-side stripes, left to right in list order; five equal entries
 * show as one plain colour. Entries are colour strings Color.parseColor reads ("#RRGGBB",
 * "#AARRGGBB"), surrounding spaces allowed; one it cannot read draws as transparent. An empty
 * list draws nothing.
 */
class CustomDrawable(colourList: List<String>) : Drawable() {
    val colours: IntArray = colourList.map {
        try {
            Color.parseColor(it.trim())
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
    }.toIntArray()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var alphaValue = 255

    override fun draw(canvas: Canvas) {
        if (colours.isEmpty()) return
        val bounds = bounds
        val stripe = bounds.width().toFloat() / colours.size
        for ((index, colour) in colours.withIndex()) {
            paint.color = colour
            // The drawable's own alpha scales each colour's alpha.
            paint.alpha = Color.alpha(colour) * alphaValue / 255
            val left = bounds.left + stripe * index
            // The last stripe runs to the right edge, so rounding leaves no gap.
            val right = if (index == colours.size - 1) bounds.right.toFloat() else left + stripe
            canvas.drawRect(left, bounds.top.toFloat(), right, bounds.bottom.toFloat(), paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
