/*
 * Shows the result of the colour-heal emotion analysis as four colour cards and a list of
 * emotion-to-colour suggestions. initViews first sets up ads for non-VIP users. It then reads the
 * JSON in the "content" extra and parses it with Gson into an EmotionCardResult. Each card's
 * keywords, effects, name and code are copied into fixed views and coloured from that card's
 * colorCode. The parsed result is held in result and fills the views only during initViews, while
 * the back and next buttons hand their clicks to EmotionCardClickListener with codes 0 and 1.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.vt.lib.adcenter.AdCenterManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.EmotionTherapyAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityEmotionCardBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.EmotionCardResult

class EmotionCardActivity : BaseActivity<ActivityEmotionCardBinding>() {
    companion object {
        val defaultIndex = 0

        /**
         * Color.parseColor throws IllegalArgumentException when colorCode is not a colour string
         * it accepts, such as "#A4C8E1". A card whose colorCode throws keeps its text and its
         * layout colours.
         */
        fun darkenColor(colorCode: String): Int {
            // blendARGB mixes each channel as parsed*(1-0.2)+black*0.2 and truncates. For example,
            // "#A4C8E1" (164, 200, 225) becomes about (131, 160, 180), that is #83A0B4, and alpha
            // stays at 255.
            return androidx.core.graphics.ColorUtils.blendARGB(
                Color.parseColor(colorCode),
                Color.BLACK,
                0.2f)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_emotion_card
    }

    /**
     * Stays null when content is empty, and then initViews fills no card and sets no therapy
     * adapter.
     */
    private var result: EmotionCardResult? = null
    /**
     * Holds the raw JSON from the "content" extra and is reassigned on every initViews call.
     */
    var content: String = ""
    /**
     * Read from the "path" extra and empty when that extra is absent; initViews stores it and does
     * not use it further.
     */
    var path = ""

    override fun initViews() {
        // For VIP users this whole block is skipped, so adLayout keeps whatever visibility the
        // layout gives it.
        if (!SpUtils.isVip(this)) {
            var showAdAtAnalysisEnd = AdManager.shouldShowAIInputPagesAd(this)
            if (showAdAtAnalysisEnd) {
                // The native ad is loaded into adLayout under the COLOR_TEST place type. The
                // callback shows the container only on success and hides it on failure, so a
                // failed load takes no space.
                AdCenterManager.getInstance().loadNativeAdWithCallback(AdPlaceType.COLOR_TEST.getType(), binding.adLayout, object : AdCenterManager.NativeAdCallback{
                    override fun loadFail(linearLayout: LinearLayout) {
                        binding.adLayout.visibility = View.GONE
                    }

                    override fun loadSuccess(linearLayout: LinearLayout) {
                        binding.adLayout.visibility = View.VISIBLE
                    }
                } )
            } else {
                // When the ad switch is off, the container is hidden at once rather than waiting
                // for any callback.
                binding.adLayout.visibility = View.GONE
            }
        }
        if (!SpUtils.isVip(this)) {
            val isMainFuncEntranceAdVideo = AdManager.shouldShowMainFuncEntranceAd(this)
            // A GROUP_B rewarded ad is requested only when the entrance-ad switch is on and none
            // is already available. The GROUP_B list is reset before the load is requested.
            if (isMainFuncEntranceAdVideo && !AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)) {
                AdCenterManager.getInstance().resetRewardedIndependAdList(AdRewardedType.GROUP_B.type)
                AdCenterManager.getInstance().loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.type)
            }
        }
        // The built-in sample is used only when the extra is missing entirely; it has four
        // colorHealCards and five emoToColorTherapy entries. An extra that is present but empty
        // stays empty.
        content = intent.getStringExtra("content") ?:"{\"output\":{\"colorHealCards\":[{\"colorCode\":\"#A4C8E1\",\"colorName\":\"Soft Blue\",\"effects\":\"promotes relaxation, reduces stress, enhances clarity\",\"keywords\":\"calm, peace\"},{\"colorCode\":\"#E6E6FA\",\"colorName\":\"Lavender\",\"effects\":\"soothes the mind, encourages emotional healing, fosters harmony\",\"keywords\":\"tranquility, balance\"},{\"colorCode\":\"#98FF98\",\"colorName\":\"Mint Green\",\"effects\":\"invigorates the spirit, enhances feelings of hope, promotes rejuvenation\",\"keywords\":\"refreshing, renewal\"},{\"colorCode\":\"#FFDAB9\",\"colorName\":\"Peach\",\"effects\":\"offers emotional support, encourages self-acceptance, enhances compassion\",\"keywords\":\"warmth, comfort\"}],\"emoToColorTherapy\":[{\"emotionState\":\"Gentle introspection and calmness\",\"recommendColors\":\"Soft Blue, Lavender\",\"suggestions\":\"Surround yourself with soft blue and lavender hues while journaling.\"},{\"emotionState\":\"Feeling overwhelmed yet composed\",\"recommendColors\":\"Mint Green\",\"suggestions\":\"Incorporate mint green in your space to refresh your energy.\"},{\"emotionState\":\"Seeking emotional balance\",\"recommendColors\":\"Peach, Lavender\",\"suggestions\":\"Wear peach and lavender to promote warmth and comfort in social settings.\"},{\"emotionState\":\"Experiencing anxiety\",\"recommendColors\":\"Soft Blue\",\"suggestions\":\"Use soft blue in your environment to create a calming atmosphere.\"},{\"emotionState\":\"In need of renewal\",\"recommendColors\":\"Mint Green\",\"suggestions\":\"Engage with nature by wearing mint green and taking a walk.\"}]}}"
        path = intent.getStringExtra("path") ?: ""

        // Empty content skips parsing and leaves result null. Gson throws on malformed JSON, and
        // nothing here catches that.
        if (content.length > 0) {
            val gson = Gson()
            result = gson.fromJson(content, EmotionCardResult::class.java)
            Log.e("RESULT", result.toString())
        }
        // Code 0 tells EmotionCardClickListener that the click came from the back button.
        binding.back.setOnClickListener(EmotionCardClickListener(this, 0))

        // The four cards are read by fixed index, and each card is filled only when colorHealCards
        // holds that entry. Keywords "calm, peace" become "calm\npeace", and only ", "
        // is split.
        result?.let { cardresult ->
            if (cardresult.output.colorHealCards.size > 0) try {
            binding.title1.text      = cardresult.output.colorHealCards[0].keywords.replace(", ", "\n")
            binding.desc1.text       = cardresult.output.colorHealCards[0].effects
            // Name and code are shown on two lines, for example "Soft Blue\n#A4C8E1".
            binding.colorName1.text  = cardresult.output.colorHealCards[0].colorName + "\n" + cardresult.output.colorHealCards[0].colorCode
            // Title and name text both use the colour darkened 20% toward black, while the name's
            // background uses a lighter blend of the same colour.
            binding.title1.setTextColor(darkenColor(cardresult.output.colorHealCards[0].colorCode))
            binding.colorName1.setTextColor(darkenColor(cardresult.output.colorHealCards[0].colorCode))

            // The name's background drawable is tinted with the colour blended 80% toward white,
            // so #A4C8E1 becomes about (236, 244, 249).
            binding.colorName1.background.setTint(androidx.core.graphics.ColorUtils.blendARGB(
                Color.parseColor(cardresult.output.colorHealCards[0].colorCode),
                Color.WHITE,
                0.8f))
            } catch (e: IllegalArgumentException) {
            }

            // This repeats the first card's steps for index 1; a result with only one card leaves
            // these views as the layout sets them.
            if (cardresult.output.colorHealCards.size > 1) try {
            binding.title2.text      = cardresult.output.colorHealCards[1].keywords.replace(", ", "\n")
            binding.desc2.text       = cardresult.output.colorHealCards[1].effects
            binding.colorName2.text  = cardresult.output.colorHealCards[1].colorName + "\n" + cardresult.output.colorHealCards[1].colorCode
            binding.title2.setTextColor(darkenColor(cardresult.output.colorHealCards[1].colorCode))
            binding.colorName2.setTextColor(darkenColor(cardresult.output.colorHealCards[1].colorCode))
            binding.colorName2.background.setTint(androidx.core.graphics.ColorUtils.blendARGB(
                Color.parseColor(cardresult.output.colorHealCards[1].colorCode),
                Color.WHITE,
                0.8f))
            } catch (e: IllegalArgumentException) {
            }

            // This repeats the same steps for index 2 and is skipped when fewer than three cards
            // arrive.
            if (cardresult.output.colorHealCards.size > 2) try {
            binding.title3.text      = cardresult.output.colorHealCards[2].keywords.replace(", ", "\n")
            binding.desc3.text       = cardresult.output.colorHealCards[2].effects
            binding.colorName3.text  = cardresult.output.colorHealCards[2].colorName + "\n"+ cardresult.output.colorHealCards[2].colorCode
            binding.title3.setTextColor(darkenColor(cardresult.output.colorHealCards[2].colorCode))
            binding.colorName3.setTextColor(darkenColor(cardresult.output.colorHealCards[2].colorCode))
            binding.colorName3.background.setTint(androidx.core.graphics.ColorUtils.blendARGB(
                Color.parseColor(cardresult.output.colorHealCards[2].colorCode),
                Color.WHITE,
                0.8f))
            } catch (e: IllegalArgumentException) {
            }

            // This repeats the same steps for index 3. Any cards past the fourth are never shown.
            if (cardresult.output.colorHealCards.size > 3) try {
            binding.title4.text      = cardresult.output.colorHealCards[3].keywords.replace(", ", "\n")
            binding.desc4.text       = cardresult.output.colorHealCards[3].effects
            binding.colorName4.text  = cardresult.output.colorHealCards[3].colorName + "\n" + cardresult.output.colorHealCards[3].colorCode
            binding.title4.setTextColor(darkenColor(cardresult.output.colorHealCards[3].colorCode))
            binding.colorName4.setTextColor(darkenColor(cardresult.output.colorHealCards[3].colorCode))
            binding.colorName4.background.setTint(androidx.core.graphics.ColorUtils.blendARGB(
                Color.parseColor(cardresult.output.colorHealCards[3].colorCode),
                Color.WHITE,
                0.8f))
            } catch (e: IllegalArgumentException) {
            }

            // Unlike the cards, the therapy list shows every emoToColorTherapy entry, in a
            // vertical list.
            binding.therapyList.layoutManager = LinearLayoutManager(this)
            binding.therapyList.adapter = EmotionTherapyAdapter(cardresult.output.emoToColorTherapy)
            binding.container.post(Runnable {
                var width = binding.container.width.toFloat()
                var height = binding.container.height.toFloat()
            })
        }

        // Code 1 marks the next button; this listener is set even when result is null.
        binding.next.setOnClickListener(EmotionCardClickListener(this, 1))
    }
}
