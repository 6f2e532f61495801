/*
 * Shows the result of a colour-healing analysis. initViews reads an image path and a JSON analysis
 * from the intent, then parses the JSON with Gson into ContentData. It uses that data to fill the
 * photo, season label, four feature swatches, keyword tags, impression text, a horizontally
 * auto-scrolling list of four colour cards and a two-item trait list. A main-looper handler drives
 * the auto-scroll until onDestroy removes it. For non-VIP users it loads a native ad and preloads
 * a GROUP_B rewarded ad, which showRewardedAd can later show before running the caller's
 * continuation. ColorHealClient uploads the image, then runs the emotion card workflow, and its
 * results reach ColorHealingResultRunnable on the UI thread.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ColorTraitAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.TraitAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityColorHealingResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorHealClient
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.FirebaseCloudStorage
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.ColorHealListener
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.ColorTrait
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.ContentData
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.Trait

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.vt.lib.adcenter.AdCenterManager

class ColorHealingResultActivity : BaseActivity<ActivityColorHealingResultBinding>() {
    /**
     * Public and lateinit: it is set in initViews, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imagePath: String
    private lateinit var contentString: String
    /**
     * Set only when the content string is non-empty; every later use in initViews and
     * getContentData assumes it has been set.
     */
    private lateinit var contentData: ContentData

    /**
     * Backs the horizontal card list; initViews adds four entries to it in a fixed order, and
     * nothing here clears it.
     */
    private val colorItems = ArrayList<ColorTrait>()
    /**
     * Together with scrollDelay this gives 20 px every 50 ms, about 400 px per second of
     * auto-scroll.
     */
    private val scrollStep = 20 // pixels dịch mỗi lần
    private val scrollDelay = 50L // ms giữa mỗi bước scroll

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself after every step, so once started it keeps running until removeCallbacks in
     * onDestroy.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            binding.psychoList.smoothScrollBy(scrollStep, 0)

            // canScrollHorizontally(1) checks for room toward the end, so the jump back to the
            // first card happens only after the last card is reached, making the loop endless.
            if (!binding.psychoList.canScrollHorizontally(1)) {
                binding.psychoList.scrollToPosition(0) // Quay lại đầu
            }

            handler.postDelayed(this, scrollDelay)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_color_healing_result
    }

    override fun initViews() {
        Log.e("COLOR-HEAL", "--------------------- CREATED")
        // Ads are skipped entirely for VIP users, and adLayout visibility is then left as the
        // layout defines it.
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowAIInputPagesAd(this)) {
                // The native ad goes into adLayout, and the callback shows or hides that container
                // depending on whether loading succeeded.
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.COLOR_TEST.getType(),
                    binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.GONE
                        }

                        override fun loadSuccess(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.VISIBLE
                        }

                    }
                )
            } else {
                binding.adLayout.visibility = View.GONE
            }
            if (!SpUtils.isVip(this)) {
                if (AdManager.shouldShowMainFuncEntranceAd(this)) {
                    // Preloads the GROUP_B rewarded ad only when none is ready, resetting its list
                    // before loading, so a later showRewardedAd call can find one available.
                    if (!AdCenterManager.getInstance()
                            .isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
                    ) {
                        AdCenterManager.getInstance()
                            .resetRewardedIndependAdList(AdRewardedType.GROUP_B.getType())
                        AdCenterManager.getInstance()
                            .loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.getType())
                    }
                }
            }
        }
        // Each click listener receives this activity and an integer code: 0 for back here, 1 to 3
        // for the buttons further down.
        binding.backView.setOnClickListener(ColorHealingResultClickListener(this, 0))
        // When the extra is missing, a fixed path is used, so the empty check below only triggers
        // when an empty string is passed explicitly.
        imagePath = intent.getStringExtra("path") ?: "/data/user/0/fennovia.colorme.seasonalcolor.ai.stylist/cache/d1459bb6-66a3-4373-94af-a8781a117da2.jpeg"
        // Likewise falls back to a built-in JSON analysis, which Gson maps onto the ContentData
        // fields read below.
        contentString = intent.getStringExtra("content") ?: "{\"Emotional\":\"The color choices evoke a sense of calmness and tranquility, reflecting a gentle and soothing emotional state.\",\"OverallColorImpre\":\"The overall impression is one of muted elegance and understated beauty, creating a harmonious and peaceful atmosphere.\",\"OverallPersonality\":{\"trait1\":{\"desc\":\"Exudes a tranquil aura, providing comfort and reassurance to those around.\",\"title\":\"Calm Presence\"},\"trait2\":{\"desc\":\"Engages in deep thinking and introspection, valuing depth in conversations and relationships.\",\"title\":\"Thoughtful Reflection\"}},\"PsychoAnalysis\":{\"HairColorPsychology\":{\"color\":\"Ash Brown\",\"desc\":\"Ash brown hair indicates a refined and understated personality.\",\"hex\":\"#A89CA8\",\"traits\":\"sophisticated, subtle\"},\"MainColorClothing\":{\"color\":\"Dusty Rose\",\"desc\":\"Dusty rose evokes warmth and compassion.\",\"hex\":\"#D6A6B8\",\"traits\":\"gentle, nurturing\"},\"PatternColor\":{\"color\":\"Muted Floral\",\"desc\":\"Muted floral patterns suggest elegance and grace.\",\"hex\":\"#E3CFCF\",\"traits\":\"feminine, delicate\"},\"SecondColorCloth\":{\"color\":\"Soft Sage\",\"desc\":\"Soft sage represents tranquility and harmony.\",\"hex\":\"#B7C9A8\",\"traits\":\"calm, balanced\"}},\"featureCode\":{\"eyes\":\"#A2B9C9\",\"hair\":\"#8B6F57\",\"mouth\":\"#C08081\",\"skin\":\"#D8C5B4\"},\"features\":{\"eyes\":\"Soft grey-blue\",\"hair\":\"Ash brown\",\"mouth\":\"Muted rose\",\"skin\":\"Cool beige\"},\"keywords\":[\"soft\",\"subtle\",\"serene\"],\"seasonType\":\"Soft Summer\"}"

        if (contentString.isNotEmpty()) {
            val gson = Gson()
            contentData = gson.fromJson(contentString, ContentData::class.java)

            Log.e("COLOR-HEAL", contentData.toString())
        }

        if (imagePath.isEmpty()) {
            ToastUtils.showLong(getString(R.string.couldn_t_find_the_processed_image_please_try_again))
            finish()
        }

        if (imagePath.isNotEmpty()) {
            // centerInside keeps the whole image visible without cropping, and RoundedCorners(10)
            // rounds the bitmap's corners with a 10 px radius.
            Glide.with(this)
                .load(imagePath)
                .centerInside()
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(binding.userPhoto)
        }

        // A season type of help, in any letter case, leaves the label as the layout defines it;
        // any other value is shown unchanged.
        if (!contentData.seasonType.equals("help", ignoreCase = true)) {
            binding.colorPersonalityType.text = contentData.seasonType
        }

        // Color.parseColor accepts strings like #A2B9C9 and throws IllegalArgumentException on
        // anything it cannot parse, so each featureCode value must be a valid colour string.
        binding.eyesBackground.setBackgroundTintList(
            ColorStateList.valueOf(
                Color.parseColor(
                    contentData.featureCode.eyes
                )
            )
        )

        binding.mouthBackground.setBackgroundTintList(
            ColorStateList.valueOf(
                Color.parseColor(
                    contentData.featureCode.mouth
                )
            )
        )

        binding.skinBackground.setBackgroundTintList(
            ColorStateList.valueOf(
                Color.parseColor(
                    contentData.featureCode.skin
                )
            )
        )

        binding.hairBackground.setBackgroundTintList(
            ColorStateList.valueOf(
                Color.parseColor(
                    contentData.featureCode.hair
                )
            )
        )


        // Cleared first so that running this block again does not append duplicate tags.
        binding.emotionsLayout.removeAllViews()

        for (key in contentData.keywords) {
            // Inflated with attachToRoot false and added once below; the cast requires the item
            // layout's root view to be a TextView.
            val emotionTag =
                layoutInflater.inflate(R.layout.item_emotion_tag, binding.emotionsLayout, false) as TextView

            emotionTag.text = key

            binding.emotionsLayout.addView(emotionTag)
        }

        binding.colorImpressionDescription.text = contentData.OverallColorImpre


        // The cards appear in this order: main clothing, second clothing, pattern, then hair.
        colorItems.add(contentData.PsychoAnalysis.MainColorClothing)
        colorItems.add(contentData.PsychoAnalysis.SecondColorCloth)
        colorItems.add(contentData.PsychoAnalysis.PatternColor)
        colorItems.add(contentData.PsychoAnalysis.HairColorPsychology)

        // The snap helper settles the list on one card at a time when the user flings it.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.psychoList)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.psychoList.layoutManager = layoutManager
        val adapter = ColorTraitAdapter(colorItems)
        binding.psychoList.adapter = adapter

        // Starts the auto-scroll; the first step runs on the next pass of the main looper.
        handler.post(scrollRunnable)

        binding.personalityList.layoutManager =  LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Exactly two traits are shown, trait1 then trait2.
        val traitItems = ArrayList<Trait>()
        traitItems.add(contentData.OverallPersonality.trait1)
        traitItems.add(contentData.OverallPersonality.trait2)
        val traitAdapter = TraitAdapter(traitItems)
        binding.personalityList.adapter = traitAdapter

        binding.currentStateDescription.text = contentData.Emotional

        binding.shareButton.setOnClickListener(ColorHealingResultClickListener(this, 1))
        binding.aiWear.setOnClickListener(ColorHealingResultClickListener(this, 2))
        binding.healingCard.setOnClickListener(ColorHealingResultClickListener(this, 3))

        // Assigned last in initViews, so colorHealClient, which LoadingCloseListener also uses, is
        // only valid after this point.
        colorHealClient = ColorHealClient(
            this,
            FirebaseCloudStorage(),
            object : ColorHealListener {
                override fun onComplete(imageUrl: String) {
                    // Upload finishes first, then the emotion card workflow runs against the
                    // uploaded image's URL.
                    colorHealClient.runWorkflow(
                        mapOf("image_url" to imageUrl),
                        ColorHealClient.EMOTION_CARD_WORKFLOW_ID
                    )
                }

                // Reports the failure event, then passes the message to the runnable with code 0
                // on the UI thread; stepId is not used here.
                override fun onError(stepId: Int, errorMessage: String?) {
                    Utils.reportEvent("FailedGetEmotionCard")
                    runOnUiThread(
                        ColorHealingResultRunnable(
                            this@ColorHealingResultActivity,
                            errorMessage, 0
                        )
                    )
                }

                // Passes the result image URL, possibly null, with code 1; runOnUiThread runs it
                // at once if already on the main thread, otherwise it posts it.
                override fun onSuccess(resultImageUrl: String?) {
                    runOnUiThread(
                        ColorHealingResultRunnable(
                            this@ColorHealingResultActivity,
                            resultImageUrl,
                            1
                        )
                    )
                }
            })
    }

    lateinit var colorHealClient: ColorHealClient
    /**
     * Null until a loading dialog is assigned; LoadingCloseListener dismisses it only when it is
     * present.
     */
    var loadingPopup: LoadingDialog? = null

    /**
     * Throws UninitializedPropertyAccessException if called before contentData has been parsed.
     */
    fun getContentData() = contentData

    /**
     * Runs onAdClosed right away for VIP users or when the entrance ad is turned off. Otherwise it
     * runs after the rewarded ad closes or fails to load, or at once if no ad is ready.
     */
    fun showRewardedAd(onAdClosed: () -> Unit) {
        if (SpUtils.isVip(this)) {
            onAdClosed.invoke()
            return
        }

        if (!AdManager.shouldShowMainFuncEntranceAd(this)) {
            onAdClosed.invoke()
            return
        }

        // The listener is set on the shared AdCenterManager instance, replacing any listener set
        // there before; it is cleared on close and in the not-available branch.
        AdCenterManager.getInstance()
            .independAdListener = (object :
                AdCenterManager.AdCenterRewardedIndependAdListener {
                override fun onRewardedAdClosed() {
                    AdCenterManager.getInstance().independAdListener = null
                    onAdClosed.invoke()
                }

                override fun onRewardedAdFailedToLoad() {
                    onAdClosed.invoke()
                }

            })

        if (AdCenterManager.getInstance()
                .isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
        ) {
            // Shows the ad after a 100 ms delay; the no-argument Handler() binds to the calling
            // thread's looper.
            Handler().postDelayed({
                AdCenterManager.getInstance()
                    .showRewardedIndependAdWithType(AdRewardedType.GROUP_B.getType())
            }, 100)
        } else {
            AdCenterManager.getInstance().independAdListener = null
            onAdClosed.invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-reposting scroll runnable; without this, it would keep running on the
        // main looper after the views are gone.
        handler.removeCallbacks(scrollRunnable)
        Log.e("COLOR-HEAL", "--------------------- DESTROYED")
    }

    override fun onPause() {
        super.onPause()
        Log.e("COLOR-HEAL", "--------------------- PAUSED")
    }
}
