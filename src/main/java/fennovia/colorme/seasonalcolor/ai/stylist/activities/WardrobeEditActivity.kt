package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.WardrobeItemsAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityWardrobeEditBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorModel

import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen that recolors the garment image with the colors picked from the horizontal lists below
 * it.
 */
class WardrobeEditActivity : BaseActivity<ActivityWardrobeEditBinding>() {
    companion object {
        private const val defaultPosition = 0
    }

    private var topSelectedIndex: Int = -1
    private var bottomSelectedIndex: Int = -1

    private var topColorsEnabled = true
    private var bottomColorsEnabled = true

    private var imagePath = ""

    private var topSourceBitmap: Bitmap? = null
    private var fallbackBitmap: Bitmap? = null
    private var bottomSourceBitmap: Bitmap? = null
    private var topBitmap: Bitmap? = null
    private var bottomBitmap: Bitmap? = null

    private var bottomAdapter: WardrobeItemsAdapter? = null


    override fun getLayoutId(): Int = R.layout.activity_wardrobe_edit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All ad work is skipped for VIP users. For others the native ad slot shows or hides based
        // on the load result.
        if (!SpUtils.isVip(this)) {
            //check native ad show
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                // The ad layout stays in its layout-file state until one of these callbacks runs.
                // Each callback then sets it visible or gone to match the outcome.
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.WARDROBE_EDIT.type, binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadSuccess(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadSuccess")
                            binding.adLayout.visibility = View.VISIBLE
                        }

                        override fun loadFail(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadFail")
                            binding.adLayout.visibility = View.GONE
                        }
                    })
            } else {
                binding.adLayout.visibility = View.GONE
            }

            // Preloads a GROUP_B rewarded ad only when none is available yet. The list is reset
            // before loading, and an already available ad is left untouched.
            if (!SpUtils.isVip(this)) {
                //preload rewarded ad
                if (AdManager.shouldShowMainFuncEntranceAd(this)) {
                    if (!AdCenterManager.getInstance()
                            .isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)
                    ) {
                        AdCenterManager.getInstance()
                            .resetRewardedIndependAdList(AdRewardedType.GROUP_B.type)
                        AdCenterManager.getInstance()
                            .loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.type)
                    }
                }
            }
        }

        // A missing "path" extra becomes an empty string. Nothing is then decoded and the image
        // views get no bitmap here.
        imagePath = intent.getStringExtra("path").orEmpty()
        if (imagePath.isNotEmpty()) {
            // Two separate decodes of the same file. Recoloring reads from topSourceBitmap and
            // falls back to fallbackBitmap when it is null.
            topSourceBitmap = BitmapFactory.decodeFile(imagePath)
            fallbackBitmap = BitmapFactory.decodeFile(imagePath)
            Utils.checkImageFile(imagePath)
            // The visible image and imageSave always get the same bitmap. setTopColors updates
            // both together as well.
            Glide.with(this).load(topSourceBitmap).into(binding.image)
            Glide.with(this).load(topSourceBitmap).into(binding.imageSave)
            val width = binding.image.layoutParams.width
        }


        binding.backView.setOnClickListener(CloseClickListener(this, 7))

        // All three lists scroll sideways. setHasFixedSize lets the RecyclerView skip re-measuring
        // itself when items change.
        binding.topColorRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.topColorRecycler.setHasFixedSize(true)

        binding.bottomStyleRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.bottomStyleRecycler.setHasFixedSize(true)

        binding.matchStyleRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.matchStyleRecycler.setHasFixedSize(true)

        binding.save.setOnClickListener(NavigationClickListener(this, binding, type = 1))

        // Top palette. The second argument of WardrobeColorSelector tells this list apart from the
        // bottom (1) and match (2) lists.
        binding.topColorRecycler.adapter =
            WardrobeItemsAdapter(
                listOf(
                    ColorModel(selected = false, color = "#FFFFFF"),
                    ColorModel(selected = false, color = "#F6C3D4"),
                    ColorModel(selected = false, color = "#EC9CB9"),
                    ColorModel(selected = false, color = "#E45692"),
                    ColorModel(selected = false, color = "#DD196F"),
                    ColorModel(selected = false, color = "#9E0649"),
                    ColorModel(selected = true, color = "#D9241B"),
                    ColorModel(selected = true, color = "#E6561A"),
                    ColorModel(selected = true, color = "#EB9710"),
                    ColorModel(selected = true, color = "#F6BF00"),
                    ColorModel(selected = true, color = "#FFF400"),
                    ColorModel(selected = true, color = "#D2F708"),

                    ColorModel(selected = true, color = "#97A80C"),
                    ColorModel(selected = true, color = "#456A24"),
                    ColorModel(selected = true, color = "#019541"),
                    ColorModel(selected = true, color = "#1D392D"),
                    ColorModel(selected = true, color = "#8FB5FF"),
                    ColorModel(selected = true, color = "#8CA5CD"),
                    ColorModel(selected = true, color = "#6C85C6"),
                    ColorModel(selected = true, color = "#3B5190"),
                    ColorModel(selected = true, color = "#0070BF"),
                    ColorModel(selected = true, color = "#5DCFFF"),
                    ColorModel(selected = true, color = "#2E70F2"),
                    ColorModel(selected = true, color = "#0037A5"),

                    ColorModel(selected = true, color = "#170852"),
                    ColorModel(selected = true, color = "#3F0065"),
                    ColorModel(selected = true, color = "#4D1267"),
                    ColorModel(selected = true, color = "#702174"),
                    ColorModel(selected = true, color = "#8E2077"),
                    ColorModel(selected = true, color = "#B01D76"),

                    ColorModel(selected = true, color = "#916A9F"),
                    ColorModel(selected = true, color = "#A838ED"),
                    ColorModel(selected = true, color = "#ECCDFF"),
                    ColorModel(selected = true, color = "#CC9C90"),
                    ColorModel(selected = true, color = "#67181B"),

                    ColorModel(selected = true, color = "#672E1B"),
                    ColorModel(selected = true, color = "#7F4C13"),
                    ColorModel(selected = true, color = "#B98211"),
                    ColorModel(selected = true, color = "#BA9B02"),
                    ColorModel(selected = true, color = "#080808"),

                    ColorModel(selected = true, color = "#44595E"),
                    ColorModel(selected = true, color = "#7A8D99"),
                    ColorModel(selected = true, color = "#76696D"),
                    ColorModel(selected = true, color = "#CCCAC2"),

                    ),
                WardrobeColorSelector(this, 0)
            )

        // Bottom palette, kept in a field rather than set inline like the other two adapters.
        bottomAdapter = WardrobeItemsAdapter(
            listOf(
                ColorModel(selected = false, color = "#FFFFFF"),
                ColorModel(selected = false, color = "#D9241B"),
                ColorModel(selected = false, color = "#E6561A"),
                ColorModel(selected = false, color = "#E6791E"),
                ColorModel(selected = true, color = "#EB9710"),
                ColorModel(selected = true, color = "#F6BF00"),
                ColorModel(selected = true, color = "#FFF400"),
                ColorModel(selected = true, color = "#FFFCC5"),

                ColorModel(selected = true, color = "#BA9B02"),
                ColorModel(selected = true, color = "#B98211"),
                ColorModel(selected = true, color = "#7F4C13"),
                ColorModel(selected = true, color = "#8B221E"),
                ColorModel(selected = true, color = "#67181B"),
                ColorModel(selected = true, color = "#490D1E"),
                ColorModel(selected = true, color = "#170852"),
                ColorModel(selected = true, color = "#3F0065"),

                ColorModel(selected = true, color = "#6902A8"),
                ColorModel(selected = true, color = "#A838ED"),
                ColorModel(selected = true, color = "#CF81FF"),
                ColorModel(selected = true, color = "#ECCDFF"),
                ColorModel(selected = true, color = "#B994B6"),
                ColorModel(selected = true, color = "#000000"),
                ColorModel(selected = true, color = "#702174"),
                ColorModel(selected = true, color = "#8E2077"),

                ColorModel(selected = true, color = "#B01D76"),
                ColorModel(selected = true, color = "#9E0649"),
                ColorModel(selected = true, color = "#DD196F"),
                ColorModel(selected = true, color = "#E45692"),
                ColorModel(selected = true, color = "#EC9CB9"),
                ColorModel(selected = true, color = "#F6C3D4"),

                ColorModel(selected = true, color = "#1D392D"),
                ColorModel(selected = true, color = "#456A24"),

                ColorModel(selected = true, color = "#00592E"),
                ColorModel(selected = true, color = "#019541"),

                ColorModel(selected = true, color = "#5EC238"),
                ColorModel(selected = true, color = "#9DD622"),

                ColorModel(selected = true, color = "#97A80C"),
                ColorModel(selected = true, color = "#D2F708"),

                ColorModel(selected = true, color = "#2C1978"),
                ColorModel(selected = true, color = "#0037A5"),

                ColorModel(selected = true, color = "#2E70F2"),
                ColorModel(selected = true, color = "#8FB5FF"),

                ColorModel(selected = true, color = "#8FB5FF"),
                ColorModel(selected = true, color = "#00A9E7"),
                ColorModel(selected = true, color = "#5DCFFF"),
                ColorModel(selected = true, color = "#4BA1D4"),

                ColorModel(selected = true, color = "#B6DBF5"),
                ColorModel(selected = true, color = "#3B5190"),
                ColorModel(selected = true, color = "#8CA5CD"),

                ColorModel(selected = true, color = "#080808"),
                ColorModel(selected = true, color = "#4B4142"),

                ColorModel(selected = true, color = "#76696D"),
                ColorModel(selected = true, color = "#9D948F"),
                ColorModel(selected = true, color = "#CCCAC2"),

                ColorModel(selected = true, color = "#10282D"),
                ColorModel(selected = true, color = "#44595E"),

                ColorModel(selected = true, color = "#7A8D99"),
                ColorModel(selected = true, color = "#AAB9C3"),
                ColorModel(selected = true, color = "#D4DFEA"),

                ColorModel(selected = true, color = "#613B39"),
                ColorModel(selected = true, color = "#946862"),

                ColorModel(selected = true, color = "#CC9C90"),
                ColorModel(selected = true, color = "#CC9C90"),
                ColorModel(selected = true, color = "#CC9C90"),
            ),
            WardrobeColorSelector(this, 1)
        )

        binding.bottomStyleRecycler.adapter = bottomAdapter

        // Match entries are identified by their icon and type "match". The color is the same white
        // for every entry.
        binding.matchStyleRecycler.adapter =
            WardrobeItemsAdapter(
                listOf(
                    ColorModel(
                        selected = false,
                        color = "#FFFFFF",
                        resId = R.mipmap.icon_none,
                        type = "match"
                    ),
                    ColorModel(
                        selected = false,
                        color = "#FFFFFF",
                        resId = R.mipmap.icon_pant_small,
                        type = "match"
                    ),
                    ColorModel(
                        selected = false,
                        color = "#FFFFFF",
                        resId = R.mipmap.icon_short_small,
                        type = "match"
                    ),
                    ColorModel(
                        selected = false,
                        color = "#FFFFFF",
                        resId = R.mipmap.icon_dress_small,
                        type = "match"
                    ),
                    ColorModel(
                        selected = false,
                        color = "#FFFFFF",
                        resId = R.mipmap.icon_skirt_small,
                        type = "match"
                    ),
                    ColorModel(
                        selected = false,
                        color = "#FFFFFF",
                        resId = R.mipmap.icon_mini_small,
                        type = "match"
                    ),
                ),
                WardrobeColorSelector(this, 2)
            )

    }


    /**
     * Each call recolors the unmodified source bitmap rather than the previous result, so picking
     * a new color replaces the old one instead of layering on it. Needs an image loaded from the
     * path: with both source and fallback null, the !! throws.
     */
    fun setTopColors(color: String) {
        // Runs on the main thread so the result can be set on the views directly after
        // changeColorAsync returns.
        CoroutineScope(Dispatchers.Main).launch {
            topBitmap = if (topSourceBitmap == null) {
                ColorsUtils.changeColorAsync(fallbackBitmap!!, color)
            } else {
                ColorsUtils.changeColorAsync(topSourceBitmap!!, color)

            }
            // The on-screen image and imageSave are updated together so the saved view matches
            // what is shown.
            binding.image.setImageBitmap(topBitmap)
            binding.imageSave.setImageBitmap(topBitmap)

        }
    }

    /**
     * Recolors from bottomSourceBitmap each time, so it must be non-null before this runs or the
     * !! throws. image2 and image2Save get the same result.
     */
    fun setBottomColors(color: String) {
        CoroutineScope(Dispatchers.Main).launch {
            bottomBitmap = ColorsUtils.changeColorAsync(bottomSourceBitmap!!, color)
            binding.image2.setImageBitmap(bottomBitmap)
            binding.image2Save.setImageBitmap(bottomBitmap)

        }
    }
}
