/*
 * Shows a photo's color-season result, either worked out from landmark colors passed in the Intent
 * or restored from a saved result. All of the work happens in initViews. It may load a native ad
 * for non-VIP users and shows the image at the "path" extra. For sources other than "home" and
 * "manual", it picks one color each for skin, eye, hair and mouth from the landmark map, shows its
 * HSV figures, saves it through SpUtils and gets a season for it from Utils.detectSeason. The
 * per-feature seasons are then weighted into seasonScore, every season tied for the top score goes
 * into seasonResults, and showSeasons renders the first one or two.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityDetectionResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager
import java.util.TreeMap

class DetectionResultActivity : BaseActivity<ActivityDetectionResultBinding>() {
    private lateinit var path: String
    /**
     * Winning season names, each mapped to true when computed here. When restored, the map holds
     * whatever the "season" extra carried. A linked map keeps insertion order, which decides which
     * season showSeasons lists first.
     */
    @JvmField val seasonResults = linkedMapOf<String, Boolean>()
    /**
     * Maps a feature key ("SKIN", "EYE", "HAIR", "MOUTH") to the season name that
     * Utils.detectSeason returned for that feature's color. The keys must match featureWeight's
     * keys, or the feature falls back to DEFAULT_VALUE weight.
     */
    private val seasonList = mutableMapOf<String, String>()
    /**
     * Votes per feature, summing to 100. Skin alone can tie the other three features combined, but
     * never be outvoted by them.
     */
    private val featureWeight = linkedMapOf(
        "SKIN" to 50,
        "EYE" to 20,
        "HAIR" to 20,
        "MOUTH" to 10
    )
    /**
     * Season name to summed feature weight. It is replaced in initViews with four zero entries
     * keyed by the localized season names, so every season exists before scoring.
     */
    private var seasonScore: MutableMap<String, Int> = mutableMapOf()
    /**
     * Marks landmark ids whose feature group already has a color, so only the first non-red id of
     * each group is used.
     */
    private val processedColorTypes = mutableMapOf<Int, Boolean>()
    /**
     * Chosen ARGB colors, which stay -1 until set. As an ARGB int, -1 is opaque white.
     */
    var currentEye = -1
    var currentSkin = -1
    var currentHair = -1
    var currentMouth = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_detection_result
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // The ad is only considered for non-VIP users. For VIP users adLayout is left in its
        // layout-defined state.
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.COLOR_ANALYSIS_PROCESSING.type,
                    binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        // On failure the ad area is hidden, so it takes no space.
                        override fun loadFail(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadFail")
                            binding.adLayout.visibility = View.GONE
                        }

                        override fun loadSuccess(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadSuccess")

                            binding.adLayout.visibility = View.VISIBLE

                        }
                    }
                )

            } else binding.adLayout.visibility = View.GONE
        }
        // The keys are localized strings, so they match detectSeason's results and getSeasonInfo's
        // cases only if those use the same resources.
        seasonScore = mutableMapOf(
            getString(R.string.autumn) to 0,
            getString(R.string.spring) to 0,
            getString(R.string.summer) to 0,
            getString(R.string.winter) to 0
        )
        binding.backView.setOnClickListener {
            finish()
        }
        // Extract data from Intent
        val from: String? = intent.getStringExtra("from")
        // Landmark id to ARGB color. The safe cast yields null for a missing or differently typed
        // extra, which skips all scoring below.
        val detectionResult = intent.getSerializableExtra("Result") as? HashMap<Int, Int>
        path = intent.getStringExtra("path") ?: ""
        // An empty path gets a toast and finish(). finish() does not return, so the rest of
        // initViews still runs on this pass.
        if (getPath().isEmpty()) {
            ToastUtils.showLong(getString(R.string.couldn_t_find_the_processed_image_please_try_again))
            finish()
        }
        if (getPath().isNotEmpty()) Glide.with(this).load(getPath()).into(binding.photo)
        // String?.equals is null-safe in Kotlin, so a null "from" counts as neither "home" nor
        // "manual" and takes the detection branch.
        if (!from.equals("home") && !from.equals("manual")) {
            if (detectionResult != null) {
                // Landmark ids in descending order
                val sortByValue: TreeMap<Int, Int> =
                    TreeMap(compareByDescending<Int> { it })
                // Ids are visited from largest to smallest: 100, 11, 10, 7, 6, 5, 4, 1. Within
                // each group the highest id wins. For example, skin uses id 7, and falls back to 6
                // and then 1 only when the higher ids are absent or red.
                sortByValue.putAll(detectionResult.toMap())
                Log.e("TAG", sortByValue.toString())
                for ((key, value) in sortByValue) {
                    // Color.RED is passed over without marking its group, so the next id in that
                    // group still gets a chance.
                    if (value != Color.RED) {
                        val hsv = FloatArray(3)
                        // Fills hsv with hue in degrees 0–360, and saturation and value in 0–1.
                        Color.colorToHSV(value, hsv)
                        when (key) {
                            1, 6, 7 -> {

                                // Once any of 1, 6 or 7 has supplied the skin color, the others
                                // are skipped through the flags set below.
                                if (processedColorTypes[key] != true) {
                                    SpUtils.saveLandmark(this, value, "SKIN_COLOR")
                                    currentSkin = value
                                    binding.skinBg.backgroundTintList = ColorStateList.valueOf(value)
                                    // Hue is shown as a share of the full circle. For example, a
                                    // hue of 90° gives 90 × 100 / 360 = 25.00%.
                                    binding.skinHueTxt.text =
                                        getString(
                                            R.string.hue_,
                                            String.format("%.2f", hsv[0] * 100 / 360.0)
                                        ) + "%"
                                    binding.skinSaturationTxt.text = getString(
                                        R.string.saturation_,
                                        String.format("%.2f", hsv[1] * 100f)
                                    ) + "%"
                                    binding.skinBrightnessTxt.text = getString(
                                        R.string.brightness_,
                                        String.format("%.2f", hsv[2] * 100f)
                                    ) + "%"
                                    // detectSeason gets hue in degrees, but saturation and
                                    // brightness scaled to 0–100.
                                    seasonList.put(
                                        "SKIN",
                                        Utils.detectSeason(this, hsv[0], hsv[1] * 100, hsv[2] * 100)
                                    )
                                    Log.e(
                                        "TAG",
                                        "Seasons: " + seasonList["SKIN"].toString() + " -- " + hsv[0] + ", " + hsv[1] + ", " + hsv[2]
                                    )
                                    // All three skin ids are flagged together, because the guard
                                    // above checks only the current key.
                                    processedColorTypes[1] = true
                                    processedColorTypes[7] = true
                                    processedColorTypes[6] = true
                                }
                            }

                            // Hair has a single id and no guard, so any non-red color at 100 is
                            // used directly.
                            100 -> {
                                currentHair = value
                                SpUtils.saveLandmark(this, value, "HAIR_COLOR")

                                binding.hairBg.backgroundTintList = ColorStateList.valueOf(value)
                                binding.hairHueTxt.text = getString(
                                    R.string.hue_,
                                    String.format("%.2f", hsv[0] * 100 / 360.0)
                                ) + "%"
                                binding.hairSaturationTxt.text = getString(
                                    R.string.saturation_,
                                    String.format("%.2f", hsv[1] * 100f)
                                ) + "%"
                                binding.hairBrightnessTxt.text = getString(
                                    R.string.brightness_,
                                    String.format("%.2f", hsv[2] * 100f)
                                ) + "%"
                                seasonList.put(
                                    "HAIR",
                                    Utils.detectSeason(this, hsv[0], hsv[1] * 100, hsv[2] * 100)
                                )
                                Log.e(
                                    "TAG",
                                    "Seasons: " + seasonList["HAIR"] + " -- " + hsv[0] + ", " + hsv[1] + ", " + hsv[2]
                                )

                            }

                            // Eye colors come from ids 10 then 4. Both are flagged once either one
                            // is used.
                            4, 10 -> {

                                if (processedColorTypes[key] != true) {
                                    SpUtils.saveLandmark(this, value, "EYE_COLOR")
                                    currentEye = value
                                    binding.eyeBg.backgroundTintList = ColorStateList.valueOf(value)
                                    binding.eyeHueTxt.text = getString(
                                        R.string.hue_,
                                        String.format("%.2f", hsv[0] * 100 / 360.0)
                                    ) + "%"
                                    binding.eyeSaturationTxt.text = getString(
                                        R.string.saturation_,
                                        String.format("%.2f", hsv[1] * 100f)
                                    ) + "%"
                                    binding.eyeBrightnessTxt.text = getString(
                                        R.string.brightness_,
                                        String.format("%.2f", hsv[2] * 100f)
                                    ) + "%"
                                    seasonList.put(
                                        "EYE",
                                        Utils.detectSeason(this, hsv[0], hsv[1] * 100, hsv[2] * 100)
                                    )
                                    Log.e(
                                        "TAG",
                                        "Seasons: " + seasonList["EYE"] + " -- " + hsv[0] + ", " + hsv[1] + ", " + hsv[2]
                                    )

                                    processedColorTypes[4] = true
                                    processedColorTypes[10] = true
                                }
                            }

                            // Mouth colors come from ids 11 then 5, with the same one-per-group
                            // flagging as eyes.
                            5, 11 -> {

                                if (processedColorTypes[key] != true) {
                                    SpUtils.saveLandmark(this, value, "MOUTH_COLOR")
                                    currentMouth = value
                                    binding.mouthBg.backgroundTintList = ColorStateList.valueOf(value)
                                    binding.mouthHueTxt.text = getString(
                                        R.string.hue_,
                                        String.format("%.2f", hsv[0] * 100 / 360.0)
                                    ) + "%"
                                    binding.mouthSaturationTxt.text = getString(
                                        R.string.saturation_,
                                        String.format("%.2f", hsv[1] * 100f)
                                    ) + "%"
                                    binding.mouthBrightnessTxt.text = getString(
                                        R.string.brightness_,
                                        String.format("%.2f", hsv[2] * 100f)
                                    ) + "%"

                                    seasonList.put(
                                        "MOUTH",
                                        Utils.detectSeason(this, hsv[0], hsv[1] * 100, hsv[2] * 100)
                                    )
                                    Log.e(
                                        "TAG",
                                        "Seasons: " + seasonList["MOUTH"] + " -- " + hsv[0] + ", " + hsv[1] + ", " + hsv[2]
                                    )
                                    processedColorTypes[5] = true
                                    processedColorTypes[11] = true
                                }

                            }

                        }

                    }
                }
                // Each feature adds its weight to its season. For example, skin Autumn with eye,
                // hair and mouth all Winter gives Autumn 50 and Winter 20 + 20 + 10 = 50, so both
                // seasons win.
                for ((feature, seasonValue) in seasonList) {
                    Log.e("TAG", "$feature-$seasonValue")
                    val weight = featureWeight[feature] ?: DEFAULT_VALUE
                    // A season name not among the four preset keys is added here starting from
                    // DEFAULT_VALUE.
                    seasonScore[seasonValue] = (seasonScore[seasonValue] ?: DEFAULT_VALUE) + weight
                }

                // seasonScore always has at least the four preset entries, so max() has values to
                // compare. If no feature was scored, all four tie at 0.
                val maxScore = seasonScore.values.max()
                Log.e("TAG", "Max - $maxScore")
                seasonResults.clear()
                // Ties are kept in seasonScore's insertion order: autumn, spring, summer, winter,
                // then any added names.
                for ((season, score) in seasonScore) {
                    if (score == maxScore) {
                        seasonResults[season] = true
                    }
                }
                Log.e("TAG", "Sea -  $seasonResults")
                showSeasons(seasonResults.keys.toList())
            }
        } else {
            // The restored result comes from the "season" extra, and the four colors from values
            // saved by SpUtils.saveLandmark in an earlier detection run.
            val history = intent.getSerializableExtra("season") as HashMap<String, Boolean>
            seasonResults.clear()
            for ((key, value1) in history.entries) {
                seasonResults[key] = value1
            }
            currentEye = SpUtils.getLandmark(this, "EYE_COLOR")
            currentHair = SpUtils.getLandmark(this, "HAIR_COLOR")
            currentMouth = SpUtils.getLandmark(this, "MOUTH_COLOR")
            currentSkin = SpUtils.getLandmark(this, "SKIN_COLOR")
            showSeasons(seasonResults.keys.toList())
            // Here all four swatches and their texts are set unconditionally from the stored
            // colors, unlike the detection branch, which sets only the features it found.
            binding.eyeBg.backgroundTintList = ColorStateList.valueOf(currentEye)
            binding.hairBg.backgroundTintList = ColorStateList.valueOf(currentHair)
            binding.mouthBg.backgroundTintList = ColorStateList.valueOf(currentMouth)
            binding.skinBg.backgroundTintList = ColorStateList.valueOf(currentSkin)
            // One hsv array is reused, so each colorToHSV call overwrites the previous feature's
            // values before they are formatted.
            val hsv = FloatArray(3)
            Color.colorToHSV(currentEye, hsv)
            binding.eyeHueTxt.text = getString(R.string.hue_, String.format("%.2f", hsv[0] * 100 / 360.0)) + "%"
            binding.eyeSaturationTxt.text = getString(R.string.saturation_, String.format("%.2f", hsv[1] * 100f)) + "%"
            binding.eyeBrightnessTxt.text = getString(R.string.brightness_, String.format("%.2f", hsv[2] * 100f)) + "%"
            Color.colorToHSV(currentHair, hsv)
            binding.hairHueTxt.text = getString(R.string.hue_, String.format("%.2f", hsv[0] * 100 / 360.0)) + "%"
            binding.hairSaturationTxt.text = getString(R.string.saturation_, String.format("%.2f", hsv[1] * 100f)) + "%"
            binding.hairBrightnessTxt.text = getString(R.string.brightness_, String.format("%.2f", hsv[2] * 100f)) + "%"
            Color.colorToHSV(currentMouth, hsv)
            binding.mouthHueTxt.text = getString(R.string.hue_, String.format("%.2f", hsv[0] * 100 / 360.0)) + "%"
            binding.mouthSaturationTxt.text = getString(R.string.saturation_, String.format("%.2f", hsv[1] * 100f)) + "%"
            binding.mouthBrightnessTxt.text = getString(R.string.brightness_, String.format("%.2f", hsv[2] * 100f)) + "%"

            Color.colorToHSV(currentSkin, hsv)
            binding.skinHueTxt.text = getString(R.string.hue_, String.format("%.2f", hsv[0] * 100 / 360.0)) + "%"
            binding.skinSaturationTxt.text = getString(R.string.saturation_, String.format("%.2f", hsv[1] * 100f)) + "%"
            binding.skinBrightnessTxt.text = getString(R.string.brightness_, String.format("%.2f", hsv[2] * 100f)) + "%"

        }
        // Goes on to the face crop page with the winning seasons (NavigationClickListener 0).
        binding.discoverBtn.setOnClickListener(NavigationClickListener(this, from ?: "", 0))
        // The manual flow hides these two layouts.
        if (from.equals("manual")) {
            binding.linearLayout3.visibility = View.GONE
            binding.linearLayout4.visibility = View.GONE
        }
    }

    fun getPath(): String {
        return path
    }

    /**
     * Map season names to their color and description.
     */
    private fun getSeasonInfo(season: String): Pair<String, String> {
        // The season is matched against the localized names. Any other string shows "-" for both
        // title and body.
        return when (season) {
            getString(R.string.autumn) -> Pair(getString(R.string.autumn_color), getString(R.string.autumn_desc))
            getString(R.string.spring) -> Pair(getString(R.string.spring_color), getString(R.string.spring_desc))
            getString(R.string.summer) -> Pair(getString(R.string.summer_color), getString(R.string.summer_desc))
            getString(R.string.winter) -> Pair(getString(R.string.winter_color), getString(R.string.winter_desc))
            else -> Pair("-", "-")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSeasons(season: List<String>) {
        // One winner fills only the first title and body and hides the second pair. Otherwise the
        // first two winners are joined in the heading and each gets its own title and body. With
        // three or four tied seasons, only the first two are shown.
        if (season.size == 1) {
            binding.seasonalTxt.text = season[0]
            binding.seasonalTitle2.visibility = View.GONE
            binding.seasonalBody2.visibility = View.GONE
            binding.seasonalTitle1.text = getSeasonInfo(season[0]).first
            binding.seasonalBody1.text = getSeasonInfo(season[0]).second
        } else {
            binding.seasonalTxt.text = season[0] + " ` " + season[1]
            binding.seasonalTitle2.visibility = View.VISIBLE
            binding.seasonalBody2.visibility = View.VISIBLE
            binding.seasonalTitle1.text = getSeasonInfo(season[0]).first
            binding.seasonalBody1.text = getSeasonInfo(season[0]).second
            binding.seasonalTitle2.text = getSeasonInfo(season[1]).first
            binding.seasonalBody2.text = getSeasonInfo(season[1]).second
        }
    }

    companion object {
        /**
         * Fallback weight and starting score for any feature or season missing from featureWeight
         * or seasonScore.
         */
        const val DEFAULT_VALUE = 0

    }

}
