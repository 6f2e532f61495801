/*
 * Shows the final colour-heal result: the processed image from the "path" extra above four cards,
 * each with a plain colour swatch. initViews runs ad setup for non-VIP users and wires back,
 * share, save and flag to EmotionCardResultClickListener with codes 0 to 3. It then parses
 * "content" with Gson into an EmotionCardResult, loads the image with Glide, and fills the cards.
 * fillColorSwatch draws each card's colorCode into a small bitmap that replaces the content of
 * that card's ImageView.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.vt.lib.adcenter.AdCenterManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityEmotionCardResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.EmotionCardResult

class EmotionCardResultActivity : BaseActivity<ActivityEmotionCardResultBinding>() {
    companion object {
        val defaultIndex = 0

        /**
         * This fills a 45x45 ARGB_8888 bitmap entirely with colorHex, and the ImageView's scale
         * type decides its shown size. A colorHex that Color.parseColor does not recognise leaves
         * the ImageView unchanged.
         */
        fun fillColorSwatch(imageView: ImageView, colorHex: String) {
            val bitmapWidth = 45
            val bitmapHeight = 45
            // ARGB_8888 keeps a full alpha channel, so a colorHex carrying alpha such as
            // "#80FF0000" gives a half-transparent swatch.
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

            // Create a Canvas to draw on the bitmap
            val canvas = Canvas(bitmap)
            // Create a Paint object for the fill color
            val paint = Paint()
            // The bitmap is already allocated before parsing. On a bad colour it is dropped, and
            // the method returns before drawing.
            try {
                paint.setColor(Color.parseColor(colorHex)) // Set the color from the hex code
            } catch (e: IllegalArgumentException) {
                return
            }

            // FILL on a rectangle covering 0 to 45 on both axes paints every pixel of the bitmap,
            // leaving no transparent edge.
            paint.setStyle(Paint.Style.FILL) // Set the style to fill

            // Draw a rectangle on the bitmap
            canvas.drawRect(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat(), paint)

            // Set the bitmap to the ImageView
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_emotion_card_result
    }

    /**
     * Null when content is empty, and then no card text or swatch is set.
     */
    private var result: EmotionCardResult? = null
    private var content: String = ""
    /**
     * Always assigned in initViews before the empty check and the Glide load read it.
     */
    lateinit var path: String

    override fun initViews() {
        // For VIP users this block is skipped, so adLayout keeps its layout visibility.
        if (!SpUtils.isVip(this)) {
            var showAdAtAnalysisEnd = AdManager.shouldShowAIInputPagesAd(this)
            if (showAdAtAnalysisEnd) {
                // The COLOR_TEST native ad shows adLayout only on a successful load and hides it
                // on failure.
                AdCenterManager.getInstance().loadNativeAdWithCallback(AdPlaceType.COLOR_TEST.getType(), binding.adLayout, object : AdCenterManager.NativeAdCallback{
                    override fun loadFail(linearLayout: LinearLayout) {
                        binding.adLayout.visibility = View.GONE
                    }

                    override fun loadSuccess(linearLayout: LinearLayout) {
                        binding.adLayout.visibility = View.VISIBLE
                    }
                } )
            } else {
                // When the ad switch is off, the container is hidden at once.
                binding.adLayout.visibility = View.GONE
            }
        }

        if (!SpUtils.isVip(this)) {
            val isMainFuncEntranceAdVideo = AdManager.shouldShowMainFuncEntranceAd(this)
            // A GROUP_B rewarded ad is requested only when the entrance-ad switch is on and none
            // is available yet, after resetting the GROUP_B list.
            if (isMainFuncEntranceAdVideo && !AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)) {
                AdCenterManager.getInstance().resetRewardedIndependAdList(AdRewardedType.GROUP_B.type)
                AdCenterManager.getInstance().loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.type)
            }
        }
        // Codes 0 to 3 tell EmotionCardResultClickListener which of back, share, save and flag was
        // tapped. These listeners do not depend on result being non-null.
        binding.back.setOnClickListener(EmotionCardResultClickListener(this, 0))
        binding.share.setOnClickListener(EmotionCardResultClickListener(this, 1))
        binding.save.setOnClickListener(EmotionCardResultClickListener(this, 2))
        binding.flag.setOnClickListener(EmotionCardResultClickListener(this, 3))


        // The sample JSON is used only when the extra is missing. An extra given as empty skips
        // the parsing below, and malformed JSON makes Gson throw without a catch here.
        content = intent.getStringExtra("content") ?: "{\"output\":{\"colorHealCards\":[{\"colorCode\":\"#F7C6A8\",\"colorName\":\"Soft Peach\",\"effects\":\"promotes feelings of comfort and emotional safety\",\"keywords\":\"warmth, connection\"},{\"colorCode\":\"#87CEEB\",\"colorName\":\"Sky Blue\",\"effects\":\"enhances creativity and fosters a sense of tranquility\",\"keywords\":\"calm, creativity\"},{\"colorCode\":\"#E6E6FA\",\"colorName\":\"Lavender\",\"effects\":\"encourages relaxation and inspires imaginative thoughts\",\"keywords\":\"peace, inspiration\"},{\"colorCode\":\"#FF7F50\",\"colorName\":\"Coral\",\"effects\":\"boosts mood and encourages self-expression\",\"keywords\":\"joy, expression\"}],\"emoToColorTherapy\":[{\"emotionState\":\"Feeling creatively blocked and anxious\",\"recommendColors\":\"Sky Blue, Lavender\",\"suggestions\":\"Surround yourself with blue and lavender while engaging in your favorite art.\"},{\"emotionState\":\"Nurturing others but feeling drained\",\"recommendColors\":\"Soft Peach\",\"suggestions\":\"Wear soft peach and take time for self-care rituals.\"},{\"emotionState\":\"Seeking inspiration for new projects\",\"recommendColors\":\"Coral\",\"suggestions\":\"Incorporate coral into your workspace to spark creativity.\"},{\"emotionState\":\"Overwhelmed with responsibilities\",\"recommendColors\":\"Lavender\",\"suggestions\":\"Use lavender scents and colors during meditation to find peace.\"},{\"emotionState\":\"Desiring deeper connections\",\"recommendColors\":\"Soft Peach\",\"suggestions\":\"Wear soft peach and engage in heart-centered conversations.\"}]}}"
        if (content.length > 0) {
            val gson = Gson()
            result = gson.fromJson(content, EmotionCardResult::class.java)
            Log.e("CONTENT", result.toString())
        }

        // A missing extra falls back to a fixed path in the app cache, so only an extra given as
        // "" reaches the toast branch.
        path = intent.getStringExtra("path") ?: "/data/user/0/fennovia.colorme.seasonalcolor.ai.stylist/cache/908da463-b249-42fb-a6e8-94d8da359ca4.jpeg"
        if (path.isEmpty()) {
            ToastUtils.showLong(getString(R.string.couldn_t_find_the_processed_image_please_try_again))
        } else {
            // centerInside scales the image down to fit binding.image without cropping and does
            // not enlarge smaller images.
            Glide.with(this).load(path).centerInside().into(binding.image)
        }

        // The four cards are read by fixed index, and each card is filled only when colorHealCards
        // holds that entry. Keywords "warmth, connection" become "warmth\nconnection".
        result?.let { cardresult ->
            if (cardresult.output.colorHealCards.size > 0) {
            // Unlike EmotionCardActivity, the name is shown without its code and there is no try,
            // because fillColorSwatch handles a bad colorCode itself. The text is set even when
            // the swatch is not.
            binding.title1.text         = cardresult.output.colorHealCards[0].keywords.replace(", ", "\n")
            binding.desc1.text          = cardresult.output.colorHealCards[0].effects
            binding.colorName1.text     = cardresult.output.colorHealCards[0].colorName
            fillColorSwatch(binding.color1, cardresult.output.colorHealCards[0].colorCode)
            }
            // This repeats the same steps for index 1 and leaves the second card's views untouched
            // when only one card arrives.
            if (cardresult.output.colorHealCards.size > 1) {
            binding.title2.text         = cardresult.output.colorHealCards[1].keywords.replace(", ", "\n")
            binding.desc2.text          = cardresult.output.colorHealCards[1].effects
            binding.colorName2.text     = cardresult.output.colorHealCards[1].colorName
            fillColorSwatch(binding.color2, cardresult.output.colorHealCards[1].colorCode)
            }
            // This repeats the same steps for index 2.
            if (cardresult.output.colorHealCards.size > 2) {
            binding.title3.text         = cardresult.output.colorHealCards[2].keywords.replace(", ", "\n")
            binding.desc3.text          = cardresult.output.colorHealCards[2].effects
            binding.colorName3.text     = cardresult.output.colorHealCards[2].colorName
            fillColorSwatch(binding.color3, cardresult.output.colorHealCards[2].colorCode)
            }
            // This repeats the same steps for index 3; any cards beyond the fourth are not shown.
            if (cardresult.output.colorHealCards.size > 3) {
            binding.title4.text         = cardresult.output.colorHealCards[3].keywords.replace(", ", "\n")
            binding.desc4.text          = cardresult.output.colorHealCards[3].effects
            binding.colorName4.text     = cardresult.output.colorHealCards[3].colorName
            fillColorSwatch(binding.color4, cardresult.output.colorHealCards[3].colorCode)
            }
        }
    }
}
