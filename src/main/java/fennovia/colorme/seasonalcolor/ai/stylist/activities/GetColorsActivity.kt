/*
 * Decodes the image file named by the "path" extra, sends it to face detection, and shows named
 * colour entries in a vertical list. FaceResultHandler is given this activity, the bitmap and
 * defaultIndex. addColorItem appends an entry to the list that backs the adapter and then
 * refreshes the view. The companion helpers work on bitmaps alone: cropPatch cuts a small patch at
 * a point, while getPaletteColor and getDominantPixelColor each reduce a bitmap to one colour int.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ImageColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityGetColorsBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.models.ImageColorItem
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import androidx.recyclerview.widget.LinearLayoutManager

class GetColorsActivity : BaseActivity<ActivityGetColorsBinding>() {

    /**
     * The adapter shares this list by reference, so items appended here appear once it is
     * notified.
     */
    val colorItems = ArrayList<ImageColorItem>()
    lateinit var adapter: ImageColorAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_get_colors
    }

    override fun initViews() {
        val path = intent.getStringExtra("path")
        val bitmap = BitmapFactory.decodeFile(path)
        // The adapter is set up before detection starts because addColorItem uses it.
        adapter = ImageColorAdapter(colorItems)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // If the file could not be decoded, the !! assertion throws here.
        ColorsUtils.detectFaces(bitmap!!, FaceResultHandler(this, bitmap, defaultIndex))
    }

    fun addColorItem(name: String, bitmap: Bitmap, index: Int) {
        colorItems.add(ImageColorItem(name, bitmap, index))
        // The whole list is refreshed after each single append.
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val defaultIndex = 0

        /**
         * The point becomes the top-left corner of the patch, not its centre. Example: on a 100x80
         * bitmap with x=95 and y=10, left is clamped to 80 and top stays 10, giving a 20x20 patch
         * that stays inside the edges. A bitmap narrower or shorter than 20 pixels makes coerceIn
         * throw, because its upper bound falls below 0.
         */
        fun cropPatch(bitmap: Bitmap, x: Float, y: Float): Bitmap {
            val centerX = x.toInt()
            val centerY = y.toInt()

            val left = (centerX).coerceIn(0, bitmap.width - 20)
            val top = (centerY).coerceIn(0, bitmap.height - 20)
            val width = 20.coerceAtMost(bitmap.width - left)
            val height = 20.coerceAtMost(bitmap.height - top)

            return Bitmap.createBitmap(bitmap, left, top, width, height)
        }

        fun getPaletteColor(bitmap: Bitmap, name: String): Int {
            // The bitmap is scaled to a fixed 300x300 without filtering before the palette is
            // built, so its aspect ratio is not kept.
            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, false)
            val palette = Palette.Builder(resizedBitmap).generate()

            val vibrantColor = palette.getSwatchForTarget(Target.VIBRANT)
            val lightVibrantColor = palette.getSwatchForTarget(Target.LIGHT_VIBRANT)
            val darkVibrantColor = palette.getSwatchForTarget(Target.DARK_VIBRANT)
            val mutedColor = palette.getSwatchForTarget(Target.MUTED)
            val lightMutedColor = palette.getSwatchForTarget(Target.LIGHT_MUTED)
            val darkMutedColor = palette.getSwatchForTarget(Target.DARK_MUTED)

            // 打印调试信息
            Log.e("Palette", "Name -------------- $name")
            Log.e("Palette", "Dominant: ${palette.dominantSwatch?.rgb}")
            Log.e("Palette", "Vibrant: ${vibrantColor?.rgb}")
            Log.e("Palette", "Light Vibrant: ${lightVibrantColor?.rgb}")
            Log.e("Palette", "Dark Vibrant: ${darkVibrantColor?.rgb}")
            Log.e("Palette", "Muted: ${mutedColor?.rgb}")
            Log.e("Palette", "Light Muted: ${lightMutedColor?.rgb}")
            Log.e("Palette", "Dark Muted: ${darkMutedColor?.rgb}")

            // 优先返回深调颜色，如果没有则依次降级
            return darkMutedColor?.rgb
                ?: palette.dominantSwatch?.rgb
                ?: vibrantColor?.rgb
                ?: lightVibrantColor?.rgb
                ?: darkVibrantColor?.rgb
                ?: mutedColor?.rgb
                ?: lightMutedColor?.rgb
                ?: Color.RED // 默认红色
        }

        fun getDominantPixelColor(bitmap: Bitmap): Int {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

            // Counts each opaque RGB value with alpha dropped, so colours that differ only in
            // transparency share one count.
            val colorMap = mutableMapOf<Int, Int>()
            var maxCount = 0
            var dominantColor = Color.TRANSPARENT

            for (pixel in pixels) {
                if (Color.alpha(pixel) > 128) { // 忽略透明像素
                    val color = Color.rgb(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
                    colorMap[color] = (colorMap[color] ?: 0) + 1
                    // Because the comparison is strict, on a tie the colour that reached the top
                    // count first wins. Example: pixels A, B, B, A give B, since A reaching 2 does
                    // not beat B's 2.
                    if (colorMap[color]!! > maxCount) {
                        maxCount = colorMap[color]!!
                        dominantColor = color
                    }
                }
            }
            // Stays Color.TRANSPARENT when no pixel has alpha above 128.
            return dominantColor
        }
    }
}
