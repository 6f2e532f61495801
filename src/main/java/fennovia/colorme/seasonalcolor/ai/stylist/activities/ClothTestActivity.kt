/*
 * Shows a source photo and recolours a segmented region of it, laying the recoloured layer over
 * the picture. initViews decodes the "original" file, caps its size, shows it with rounded corners
 * through Glide and starts ClothTestRunnable on a background thread. changeColor needs
 * segmentedBitmap to be filled first; it then tints the overlay and shows it above resultBitmap.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityClothTestBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter

/**
 * File-private code that CloseClickListener receives for the back button.
 */
private const val CLICK_BACK = 0

class ClothTestActivity : BaseActivity<ActivityClothTestBinding>() {
    var sourceBitmap: Bitmap? = null
    var segmentedBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null
    lateinit var coloredBitmap: Bitmap
    var segmenter: ImageSegmenter? = null

    /**
     * Holds 19 colours as "#RRGGBB" strings, the string form changeColor accepts.
     */
    val colorPalette = listOf(
        "#956950",
        "#8D543A",
        "#AD5222",
        "#AD5222",
        "#B36612",
        "#D18C2C",
        "#8E4601",
        "#4D1600",
        "#BC2E3F",
        "#B5063C",
        "#A73B64",
        "#0D844A",
        "#004105",
        "#297201",
        "#1993A3",
        "#085560",
        "#7F27D2",
        "#85347A",
        "#41075E"
    )


    override fun getLayoutId(): Int {
        return R.layout.activity_cloth_test
    }

    override fun initViews() {
        val filePath: String = intent.getStringExtra("original") ?: ""
        this.sourceBitmap = BitmapFactory.decodeFile(filePath)
        // The extra must name a decodable image, since a null decode fails at sourceBitmap!!. A
        // longer side over 1440, for example 2000×3000, sends the bitmap through
        // Utils.scaleToHeight with 1440.
        if (maxOf(sourceBitmap!!.width, sourceBitmap!!.height) > 1440) {
            this.sourceBitmap = Utils.scaleToHeight(sourceBitmap!!, 1440)
        }
        binding.title.text = this.title

        binding.backView.setOnClickListener(CloseClickListener(this, CLICK_BACK))
        Glide.with(this).load(sourceBitmap)
            .apply(RequestOptions().transform(RoundedCorners(30)))
            .into(binding.image)
        Thread(ClothTestRunnable(this, 0)).start()
    }

    private suspend fun changeColor(color: String) {
        // Throws if called before segmentedBitmap has been set.
        val bitmap = ColorsUtils.changeColorAsync(segmentedBitmap!!, color)
        binding.hairOverlay.background = BitmapDrawable(this.resources, bitmap)
        binding.hairOverlay.visibility = View.VISIBLE
        val background = binding.hairOverlay.background
        if (background != null) {
            // Slightly brighten the recolored overlay
            val matrix = ColorMatrix()
            // Gives a scale of 1.01 on red, green and blue with alpha unchanged, so a channel
            // value of 200 becomes 202.
            val f = (1 / 100.0f)
            val f2 = 1.0f + f
            matrix.setScale(f2, f2, f2, 1.0f)
            background.colorFilter = ColorMatrixColorFilter(matrix)
            binding.hairOverlay.background = background
        }
        binding.imageCloth.setImageBitmap(resultBitmap)
    }
}
