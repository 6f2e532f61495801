/*
 * Shows one fashion item passed in the intent: its image, scenario tags, four colour palettes,
 * matching effect, a season label and a grid of related items taken from the stored fashion list.
 * initViews first handles ads for non-VIP users, then picks one of two layouts from the "source"
 * extra, then binds the item. Related items are those whose skin tone or season is contained in
 * the shown item or in the "seasons" extra, with skin-tone matches first. Button clicks go to
 * FashionResultClickListener by code, and the grid adapter is given ActivityCallbackFunction with
 * code 4.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.FashionTagAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ResultFashionsAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.SuitableColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityFashionResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem

import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager

class FashionResultActivity : BaseActivity<ActivityFashionResultBinding>() {
    /**
     * Assigned in initViews before any binding uses it; reading it before that throws because it
     * is lateinit.
     */
    lateinit var item: FashionListItem

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The "source" extra, kept as a field so the layout choice and the analytics check at the end
     * read the same value.
     */
    var source = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_fashion_result
    }

    override fun initViews() {
        // VIP users skip all ad work. For others, a native ad is loaded into adLayout, which is
        // shown only on loadSuccess and hidden on failure or when the ad is not due.
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowAIInputPagesAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.FASHION_RESULT_PAGE.getType(),
                    binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadFail")
                            binding.adLayout.visibility = View.GONE
                        }

                        override fun loadSuccess(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadSuccess")
                            binding.adLayout.visibility = View.VISIBLE
                        }
                    },
                )
            } else {
                binding.adLayout.visibility = View.GONE
            }
            if (!SpUtils.isVip(this)) {
                if (AdManager.shouldShowMainFuncEntranceAd(this)) {
                    // The GROUP_B rewarded list is reset and loading is started only when no ad of
                    // that group is available, so an ad that is already ready is not discarded.
                    if (!AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())) {
                        AdCenterManager.getInstance()
                            .resetRewardedIndependAdList(AdRewardedType.GROUP_B.getType())
                        AdCenterManager.getInstance()
                            .loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.getType())
                    }
                }
            }
        }
        // The integer given to FashionResultClickListener tells the buttons apart: 0 for back, 1
        // for home and 2 for the go text below.
        binding.backView.setOnClickListener(FashionResultClickListener(this, 0))
        binding.homeView.setOnClickListener(FashionResultClickListener(this, 1))

        source = intent.getStringExtra("source") ?: ""
        // The match is case-sensitive. A source containing "home" or "result" gets the
        // fashion-match layout, with the go button and without the home, suggestion or reference
        // sections. Any other source, including a missing one, gets the full fashion layout.
        if (source.contains("home", false) || source.contains("result", false)) {
            binding.titleText.text =
                getString(R.string.fashion_match)
            binding.suggestionLayout.visibility = View.GONE
            binding.referenceLayout.visibility = View.GONE
            binding.goLayout.visibility = View.VISIBLE
            binding.homeView.visibility = View.GONE
        } else {
            binding.titleText.text = getString(R.string.fashion)
            binding.suggestionLayout.visibility = View.VISIBLE
            binding.referenceLayout.visibility = View.VISIBLE
            binding.goLayout.visibility = View.GONE
            binding.homeView.visibility = View.VISIBLE
        }
        // A missing extra, or one that is not a FashionListItem, falls back to a default item, so
        // the bindings below still run.
        item = intent.getSerializableExtra("data") as? FashionListItem ?: FashionListItem()
        Glide.with(this)
            .load(ServerUrls.base(item.image_url))
            .into(binding.imageView)

        binding.seasonText.text = item.season_type

        binding.suitableRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.suitableRecyclerView.setHasFixedSize(true)
        // Scenarios arrive as one comma-separated string. split keeps any spaces around each tag,
        // and an empty string yields a single empty tag.
        binding.suitableRecyclerView.adapter = FashionTagAdapter(this, item.suitable_scenarios.split(","))

        binding.bestColorsView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bestColorsView.setHasFixedSize(true)
        binding.bestColorsView.adapter = SuitableColorAdapter(this, item.suitable_colors.best_colors)

        binding.accentColorsView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.accentColorsView.setHasFixedSize(true)
        binding.accentColorsView.adapter = SuitableColorAdapter(this, item.suitable_colors.accent_colors)

        binding.avoidColorsView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.avoidColorsView.setHasFixedSize(true)
        binding.avoidColorsView.adapter = SuitableColorAdapter(this, item.suitable_colors.avoid_colors)

        binding.neutralColorsView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.neutralColorsView.setHasFixedSize(true)
        binding.neutralColorsView.adapter = SuitableColorAdapter(this, item.suitable_colors.neutral_colors)

        binding.fashionMatchingEffectText.text = item.matching_effect


        binding.goText.setOnClickListener(
            FashionResultClickListener(
                this,
                2,
            ),
        )

        binding.fashionsView.layoutManager = GridLayoutManager(this, 2)
        binding.fashionsView.setHasFixedSize(true)

        // Comma-separated extra seasons requested by the caller; empty when the extra is absent.
        val seasons = intent.getStringExtra("seasons") ?: ""
        // Season label: the seasons contained in the item's type, then any extra requested seasons
        var seasonText = ""
        if (item.season_type.lowercase().contains("autumn")) {
            seasonText += "Autumn"
        }
        if (item.season_type.lowercase().contains("winter")) {
            // Names are joined with a backtick and a space, always in the order Autumn, Winter,
            // Spring, Summer, whatever their order in season_type.
            seasonText += ((if (seasonText.isNotEmpty()) "` " else "") + "Winter")
        }
        if (item.season_type.lowercase().contains("spring")) {
            seasonText += ((if (seasonText.isNotEmpty()) "` " else "") + "Spring")
        }
        if (item.season_type.lowercase().contains("summer")) {
            seasonText += ((if (seasonText.isNotEmpty()) "` " else "") + "Summer")
        }
        // Each requested season not already in season_type (ignoring case) is appended as written.
        // For example, season_type "Winter Autumn" with seasons "Spring,winter" gives "Autumn`
        // Winter` Spring".
        if (seasons.isNotEmpty()) {
            var seasonList = seasons.split(",")
            for (i in seasonList) {
                if (!item.season_type.contains(i, true)) {
                    seasonText += ("` " + i)
                }
            }
        }
        // This overwrites the raw season_type that was put on seasonText earlier.
        binding.seasonText.text = seasonText

        binding.fashionsView.adapter = ResultFashionsAdapter(
            run {
                var list = arrayListOf<FashionListItem>()
                // Candidates come from the fashion list stored through SpUtils.
                var spFashions = Utils.parseFashionList(SpUtils.getFashions(this))
                var targetList = arrayListOf<FashionListItem>()
                if (item.skin_tone.isNotEmpty()) {
                    // Containment runs in reverse here: a candidate matches when the shown item's
                    // skin_tone contains the candidate's skin_tone, ignoring case. These matches
                    // go first in the list.
                    targetList = spFashions.filter { (item.skin_tone.contains(it.skin_tone, true)) } as ArrayList<FashionListItem>
                    targetList.let { data ->
                        list.addAll(data)
                    }
                }
                if (item.season_type.isNotEmpty() || seasons.isNotEmpty()) {
                    // Season matches are appended after the skin-tone matches, and any item
                    // already present is skipped by equals. An item that matches both therefore
                    // appears once, in its skin-tone position.
                    spFashions.filter { (item.season_type.contains(it.season_type,true) || seasons.contains(it.season_type,true)) }.let {
                        it.forEach { data ->
                            if (!list.contains(data)) {
                                list.add(data)
                            }
                        }
                    }
                }
                list
            }.apply {
                // The recommend-match event fires only for the full layout, and only when at least
                // one related item was found.
                if (isNotEmpty() && (!source.contains("home", false) && !source.contains("result", false))) {
                    Utils.reportEvent("ShowFashionResultsPageRecommendMatch")
                }
            },
            ActivityCallbackFunction(this, 4),
        )
    }


}
