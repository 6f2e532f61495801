/*
 * Runs a wardrobe editing screen. For non-VIP users it first sets up a native ad slot and preloads
 * a GROUP_B rewarded ad. It then decodes the image named by the "path" extra into the visible and
 * save views. onCreate fills three horizontal lists (top palette, bottom palette, match icons),
 * each given a WardrobeColorSelector built with index 0, 1 or 2. setTopColors and setBottomColors
 * recolor a kept source bitmap on a main-thread coroutine and write the result to both views of
 * that layer. Each Job is stored so a newer request or onDestroy can cancel it.
 */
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WardrobeEditActivity : BaseActivity<ActivityWardrobeEditBinding>() {
    companion object {
        private const val defaultPosition = 0
    }

    /**
     * Both selected indexes start at -1, a value no position in the lists built in onCreate can
     * take.
     */
    var topSelectedIndex: Int = -1
    var bottomSelectedIndex: Int = -1

    var topColorsEnabled = true
    var bottomColorsEnabled = true

    /**
     * Stays empty when the intent has no "path" extra, and then no bitmap is decoded.
     */
    private var imagePath = ""

    /**
     * Source for top recoloring. It stays null when there is no path or decoding fails, and
     * setTopColors then falls back to fallbackBitmap.
     */
    var topSourceBitmap: Bitmap? = null
    /**
     * Decoded separately from the same file, so it is a distinct Bitmap object from
     * topSourceBitmap. It is read only when topSourceBitmap is null.
     */
    var fallbackBitmap: Bitmap? = null
    /**
     * Never assigned in this class, yet setBottomColors dereferences it with !!, so it must be set
     * from outside before any bottom recolor.
     */
    var bottomSourceBitmap: Bitmap? = null
    /**
     * Latest recolored top image. It is replaced on each completed setTopColors job, never mutated
     * in place.
     */
    private var topBitmap: Bitmap? = null
    /**
     * Holds the running top recolor so the next setTopColors call and onDestroy can cancel it.
     */
    private var topColorJob: Job? = null
    var bottomBitmap: Bitmap? = null
    private var bottomColorJob: Job? = null

    /**
     * Kept in a field, unlike the other two adapters, so the bottom list's adapter stays reachable
     * after onCreate.
     */
    var bottomAdapter: WardrobeItemsAdapter? = null


    override fun getLayoutId(): Int = R.layout.activity_wardrobe_edit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Everything ad-related, both the native slot and the rewarded preload, is skipped for VIP
        // users.
        if (!SpUtils.isVip(this)) {
            //check native ad show
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                // The ad view's visibility is driven by the callback: shown on loadSuccess, hidden
                // on loadFail. Until one of these fires, it keeps whatever visibility the layout
                // gives it.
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
                // When the native ad is not wanted, the slot is hidden at once so it takes no
                // space.
                binding.adLayout.visibility = View.GONE
            }

            if (!SpUtils.isVip(this)) {
                //preload rewarded ad
                if (AdManager.shouldShowMainFuncEntranceAd(this)) {
                    // A rewarded ad is requested only when none is already available for GROUP_B.
                    // An existing one is left alone.
                    if (!AdCenterManager.getInstance()
                            .isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)
                    ) {
                        // Reset runs before load, and both use the same GROUP_B type key that the
                        // availability check just tested.
                        AdCenterManager.getInstance()
                            .resetRewardedIndependAdList(AdRewardedType.GROUP_B.type)
                        AdCenterManager.getInstance()
                            .loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.type)
                    }
                }
            }
        }

        // orEmpty maps a missing extra to "", and the isNotEmpty check then skips all decoding and
        // image loading.
        imagePath = intent.getStringExtra("path").orEmpty()
        if (imagePath.isNotEmpty()) {
            // decodeFile returns null for an unreadable file. Both fields would then be null, and
            // setTopColors would throw on its !! dereference.
            topSourceBitmap = BitmapFactory.decodeFile(imagePath)
            fallbackBitmap = BitmapFactory.decodeFile(imagePath)
            Utils.checkImageFile(imagePath)
            // The same source bitmap goes into the visible image and the save image. setTopColors
            // later replaces both together so they stay identical.
            Glide.with(this).load(topSourceBitmap).into(binding.image)
            Glide.with(this).load(topSourceBitmap).into(binding.imageSave)
            val width = binding.image.layoutParams.width
        }


        binding.backView.setOnClickListener(CloseClickListener(this, 7))

        // All three lists scroll horizontally. setHasFixedSize tells RecyclerView the list's own
        // size does not change with adapter content.
        binding.topColorRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.topColorRecycler.setHasFixedSize(true)

        binding.bottomStyleRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.bottomStyleRecycler.setHasFixedSize(true)

        binding.matchStyleRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.matchStyleRecycler.setHasFixedSize(true)

        // The save button gets the binding, so its listener can reach the save image views kept in
        // step with the visible ones.
        binding.save.setOnClickListener(NavigationClickListener(this, binding, 1))

        // Top palette of 44 entries: the first six are isVip = false and the other 38 are true.
        // Entries carry only a color code, and the selector is built with index 0.
        binding.topColorRecycler.adapter =
            WardrobeItemsAdapter(
                listOf(
                    ColorModel(name = "", colorCode = "#FFFFFF", isVip = false),
                    ColorModel(name = "", colorCode = "#F6C3D4", isVip = false),
                    ColorModel(name = "", colorCode = "#EC9CB9", isVip = false),
                    ColorModel(name = "", colorCode = "#E45692", isVip = false),
                    ColorModel(name = "", colorCode = "#DD196F", isVip = false),
                    ColorModel(name = "", colorCode = "#9E0649", isVip = false),
                    ColorModel(name = "", colorCode = "#D9241B", isVip = true),
                    ColorModel(name = "", colorCode = "#E6561A", isVip = true),
                    ColorModel(name = "", colorCode = "#EB9710", isVip = true),
                    ColorModel(name = "", colorCode = "#F6BF00", isVip = true),
                    ColorModel(name = "", colorCode = "#FFF400", isVip = true),
                    ColorModel(name = "", colorCode = "#D2F708", isVip = true),

                    ColorModel(name = "", colorCode = "#97A80C", isVip = true),
                    ColorModel(name = "", colorCode = "#456A24", isVip = true),
                    ColorModel(name = "", colorCode = "#019541", isVip = true),
                    ColorModel(name = "", colorCode = "#1D392D", isVip = true),
                    ColorModel(name = "", colorCode = "#8FB5FF", isVip = true),
                    ColorModel(name = "", colorCode = "#8CA5CD", isVip = true),
                    ColorModel(name = "", colorCode = "#6C85C6", isVip = true),
                    ColorModel(name = "", colorCode = "#3B5190", isVip = true),
                    ColorModel(name = "", colorCode = "#0070BF", isVip = true),
                    ColorModel(name = "", colorCode = "#5DCFFF", isVip = true),
                    ColorModel(name = "", colorCode = "#2E70F2", isVip = true),
                    ColorModel(name = "", colorCode = "#0037A5", isVip = true),

                    ColorModel(name = "", colorCode = "#170852", isVip = true),
                    ColorModel(name = "", colorCode = "#3F0065", isVip = true),
                    ColorModel(name = "", colorCode = "#4D1267", isVip = true),
                    ColorModel(name = "", colorCode = "#702174", isVip = true),
                    ColorModel(name = "", colorCode = "#8E2077", isVip = true),
                    ColorModel(name = "", colorCode = "#B01D76", isVip = true),

                    ColorModel(name = "", colorCode = "#916A9F", isVip = true),
                    ColorModel(name = "", colorCode = "#A838ED", isVip = true),
                    ColorModel(name = "", colorCode = "#ECCDFF", isVip = true),
                    ColorModel(name = "", colorCode = "#CC9C90", isVip = true),
                    ColorModel(name = "", colorCode = "#67181B", isVip = true),

                    ColorModel(name = "", colorCode = "#672E1B", isVip = true),
                    ColorModel(name = "", colorCode = "#7F4C13", isVip = true),
                    ColorModel(name = "", colorCode = "#B98211", isVip = true),
                    ColorModel(name = "", colorCode = "#BA9B02", isVip = true),
                    ColorModel(name = "", colorCode = "#080808", isVip = true),

                    ColorModel(name = "", colorCode = "#44595E", isVip = true),
                    ColorModel(name = "", colorCode = "#7A8D99", isVip = true),
                    ColorModel(name = "", colorCode = "#76696D", isVip = true),
                    ColorModel(name = "", colorCode = "#CCCAC2", isVip = true),

                    ),
                WardrobeColorSelector(this, 0)
            )

        // Bottom palette of 64 entries: the first four are isVip = false and the remaining 60 are
        // true. The selector is built with index 1, which distinguishes it from the top list's 0.
        bottomAdapter = WardrobeItemsAdapter(
            listOf(
                ColorModel(name = "", colorCode = "#FFFFFF", isVip = false),
                ColorModel(name = "", colorCode = "#D9241B", isVip = false),
                ColorModel(name = "", colorCode = "#E6561A", isVip = false),
                ColorModel(name = "", colorCode = "#E6791E", isVip = false),
                ColorModel(name = "", colorCode = "#EB9710", isVip = true),
                ColorModel(name = "", colorCode = "#F6BF00", isVip = true),
                ColorModel(name = "", colorCode = "#FFF400", isVip = true),
                ColorModel(name = "", colorCode = "#FFFCC5", isVip = true),

                ColorModel(name = "", colorCode = "#BA9B02", isVip = true),
                ColorModel(name = "", colorCode = "#B98211", isVip = true),
                ColorModel(name = "", colorCode = "#7F4C13", isVip = true),
                ColorModel(name = "", colorCode = "#8B221E", isVip = true),
                ColorModel(name = "", colorCode = "#67181B", isVip = true),
                ColorModel(name = "", colorCode = "#490D1E", isVip = true),
                ColorModel(name = "", colorCode = "#170852", isVip = true),
                ColorModel(name = "", colorCode = "#3F0065", isVip = true),

                ColorModel(name = "", colorCode = "#6902A8", isVip = true),
                ColorModel(name = "", colorCode = "#A838ED", isVip = true),
                ColorModel(name = "", colorCode = "#CF81FF", isVip = true),
                ColorModel(name = "", colorCode = "#ECCDFF", isVip = true),
                ColorModel(name = "", colorCode = "#B994B6", isVip = true),
                ColorModel(name = "", colorCode = "#000000", isVip = true),
                ColorModel(name = "", colorCode = "#702174", isVip = true),
                ColorModel(name = "", colorCode = "#8E2077", isVip = true),

                ColorModel(name = "", colorCode = "#B01D76", isVip = true),
                ColorModel(name = "", colorCode = "#9E0649", isVip = true),
                ColorModel(name = "", colorCode = "#DD196F", isVip = true),
                ColorModel(name = "", colorCode = "#E45692", isVip = true),
                ColorModel(name = "", colorCode = "#EC9CB9", isVip = true),
                ColorModel(name = "", colorCode = "#F6C3D4", isVip = true),

                ColorModel(name = "", colorCode = "#1D392D", isVip = true),
                ColorModel(name = "", colorCode = "#456A24", isVip = true),

                ColorModel(name = "", colorCode = "#00592E", isVip = true),
                ColorModel(name = "", colorCode = "#019541", isVip = true),

                ColorModel(name = "", colorCode = "#5EC238", isVip = true),
                ColorModel(name = "", colorCode = "#9DD622", isVip = true),

                ColorModel(name = "", colorCode = "#97A80C", isVip = true),
                ColorModel(name = "", colorCode = "#D2F708", isVip = true),

                ColorModel(name = "", colorCode = "#2C1978", isVip = true),
                ColorModel(name = "", colorCode = "#0037A5", isVip = true),

                ColorModel(name = "", colorCode = "#2E70F2", isVip = true),
                ColorModel(name = "", colorCode = "#8FB5FF", isVip = true),

                ColorModel(name = "", colorCode = "#8FB5FF", isVip = true),
                ColorModel(name = "", colorCode = "#00A9E7", isVip = true),
                ColorModel(name = "", colorCode = "#5DCFFF", isVip = true),
                ColorModel(name = "", colorCode = "#4BA1D4", isVip = true),

                ColorModel(name = "", colorCode = "#B6DBF5", isVip = true),
                ColorModel(name = "", colorCode = "#3B5190", isVip = true),
                ColorModel(name = "", colorCode = "#8CA5CD", isVip = true),

                ColorModel(name = "", colorCode = "#080808", isVip = true),
                ColorModel(name = "", colorCode = "#4B4142", isVip = true),

                ColorModel(name = "", colorCode = "#76696D", isVip = true),
                ColorModel(name = "", colorCode = "#9D948F", isVip = true),
                ColorModel(name = "", colorCode = "#CCCAC2", isVip = true),

                ColorModel(name = "", colorCode = "#10282D", isVip = true),
                ColorModel(name = "", colorCode = "#44595E", isVip = true),

                ColorModel(name = "", colorCode = "#7A8D99", isVip = true),
                ColorModel(name = "", colorCode = "#AAB9C3", isVip = true),
                ColorModel(name = "", colorCode = "#D4DFEA", isVip = true),

                ColorModel(name = "", colorCode = "#613B39", isVip = true),
                ColorModel(name = "", colorCode = "#946862", isVip = true),

                ColorModel(name = "", colorCode = "#CC9C90", isVip = true),
                ColorModel(name = "", colorCode = "#CC9C90", isVip = true),
                ColorModel(name = "", colorCode = "#CC9C90", isVip = true),
            ),
            WardrobeColorSelector(this, 1)
        )

        // Attached only after construction, so bottomAdapter is already set when the list first
        // binds.
        binding.bottomStyleRecycler.adapter = bottomAdapter

        // Match list of six entries, all free, all with the same "#FFFFFF" code and name "match".
        // They differ only by the icon in location, the first being icon_none. The selector is
        // built with index 2.
        binding.matchStyleRecycler.adapter =
            WardrobeItemsAdapter(
                listOf(
                    ColorModel(
                        isVip = false,
                        colorCode = "#FFFFFF",
                        location = R.mipmap.icon_none,
                        name = "match"
                    ),
                    ColorModel(
                        isVip = false,
                        colorCode = "#FFFFFF",
                        location = R.mipmap.icon_pant_small,
                        name = "match"
                    ),
                    ColorModel(
                        isVip = false,
                        colorCode = "#FFFFFF",
                        location = R.mipmap.icon_short_small,
                        name = "match"
                    ),
                    ColorModel(
                        isVip = false,
                        colorCode = "#FFFFFF",
                        location = R.mipmap.icon_dress_small,
                        name = "match"
                    ),
                    ColorModel(
                        isVip = false,
                        colorCode = "#FFFFFF",
                        location = R.mipmap.icon_skirt_small,
                        name = "match"
                    ),
                    ColorModel(
                        isVip = false,
                        colorCode = "#FFFFFF",
                        location = R.mipmap.icon_mini_small,
                        name = "match"
                    ),
                ),
                WardrobeColorSelector(this, 2)
            )

    }


    /**
     * Recolors the top layer to the given color. It needs topSourceBitmap or fallbackBitmap to be
     * non-null, since both branches use !!.
     */
    fun setTopColors(color: String) {
        // Cancels the previous job before starting a new one, so topColorJob always holds only the
        // latest request.
        topColorJob?.cancel()
        // A new CoroutineScope is created on each call and is not tied to the activity lifecycle.
        // That is why onDestroy cancels the stored jobs itself.
        topColorJob = CoroutineScope(Dispatchers.Main).launch {
            // The input is always a source bitmap, never the previous topBitmap, so picks do not
            // compound. For example, choosing color A then B yields changeColorAsync(source, B),
            // not a recolor of the A result.
            topBitmap = if (topSourceBitmap == null) {
                ColorsUtils.changeColorAsync(fallbackBitmap!!, color)
            } else {
                ColorsUtils.changeColorAsync(topSourceBitmap!!, color)

            }
            // Runs on Dispatchers.Main, so the view updates happen on the UI thread after
            // changeColorAsync returns.
            binding.image.setImageBitmap(topBitmap)
            binding.imageSave.setImageBitmap(topBitmap)

        }
    }

    /**
     * Bottom counterpart of setTopColors, with no fallback bitmap: it requires bottomSourceBitmap
     * to be non-null.
     */
    fun setBottomColors(color: String) {
        bottomColorJob?.cancel()
        bottomColorJob = CoroutineScope(Dispatchers.Main).launch {
            // Like the top path, it always starts from bottomSourceBitmap, so only the last chosen
            // color shows in the result.
            bottomBitmap = ColorsUtils.changeColorAsync(bottomSourceBitmap!!, color)
            // Writes to image2 and image2Save, the bottom layer's visible and save views, keeping
            // them in step.
            binding.image2.setImageBitmap(bottomBitmap)
            binding.image2Save.setImageBitmap(bottomBitmap)

        }
    }

    /**
     * Both jobs are cancelled before super.onDestroy because their scopes are not bound to the
     * activity. Without this, a job finishing later could still write into this activity's views.
     */
    override fun onDestroy() {
        topColorJob?.cancel()
        bottomColorJob?.cancel()
        super.onDestroy()
    }
}
