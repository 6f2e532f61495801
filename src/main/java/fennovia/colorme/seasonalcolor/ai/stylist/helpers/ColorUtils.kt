package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix

/**
 * Colour helpers of the app's own (not androidx.core.graphics.ColorUtils).
 */
object ColorUtils {
    /**
     * A ColorMatrix that turns the average colour of the bitmap's visible pixels into
     * targetColor: each of R, G and B is scaled by target / average, alpha is kept. Shading is kept
     * in proportion, so a pixel half as bright as the average ends half as bright as the target.
     * A channel whose average is 0 (or a bitmap with no visible pixel) is set to the target
     * value instead of scaled. Pixels with alpha 0 are left out of the average.
     */
    @JvmStatic
    fun replaceColor(bitmap: Bitmap?, targetColor: Int): ColorMatrix {
        var red = 0L
        var green = 0L
        var blue = 0L
        var count = 0L
        if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (pixel in pixels) {
                if (Color.alpha(pixel) == 0) continue
                red += Color.red(pixel)
                green += Color.green(pixel)
                blue += Color.blue(pixel)
                count++
            }
        }
        val channels = floatArrayOf(
            Color.red(targetColor).toFloat(),
            Color.green(targetColor).toFloat(),
            Color.blue(targetColor).toFloat()
        )
        val averages = if (count == 0L) floatArrayOf(0f, 0f, 0f) else floatArrayOf(
            red.toFloat() / count, green.toFloat() / count, blue.toFloat() / count
        )
        // Rows 0..2 of the 4x5 matrix are R, G and B (a scale on the own channel, or only an
        // offset); row 3 keeps alpha.
        val values = FloatArray(20)
        values[18] = 1f
        for (channel in 0..2) {
            val row = channel * 5
            if (averages[channel] > 0f) {
                values[row + channel] = channels[channel] / averages[channel]
            } else {
                values[row + 4] = channels[channel]
            }
        }
        return ColorMatrix(values)
    }
}
