/*
 * Shows an editor where the user picks a clothing category and style and gets a grid of that
 * garment's image recoloured in 63 preset colours. On creation, non-VIP users get a native ad and
 * a preloaded rewarded ad, the first image from the comma-separated "path" extra is shown, and the
 * tab and sub-button views are bound to click listeners that carry an index. Tab state flows
 * through updateSubButtonLabels, highlightSubButton and updateTabIcons, while resetGridTo rebuilds
 * the grid off the main thread. The loadJob field lets a newer grid request cancel an older one,
 * and showRewardThen gates follow-up actions behind an optional rewarded ad.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ClothesMatchAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityClothMatchEditBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.models.ClothesMatchItem
import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClothMatchEditActivity : BaseActivity<ActivityClothMatchEditBinding>() {

    /**
     * Assigned in onCreate before any other use; holds the segments of the "path" extra, of which
     * only the first is loaded here.
     */
    lateinit var pathList: List<String>

    @JvmField var selectedType: String = "trousers"

    @JvmField var bitmap: Bitmap? = null

    /**
     * The grid build currently running, kept so that the next resetGridTo call can cancel it
     * before starting its own.
     */
    var loadJob: Job? = null

    /**
     * Keys are the five category names that updateTabIcons also recognises. Each value holds
     * exactly four string ids, in the order of titleView, firstLabel, fourthLabel and
     * descriptionView.
     */
    val clothTypeResources = mapOf(
        "trousers" to listOf(R.string.jeans, R.string.casual_pants, R.string.sweatpants, R.string.formal_pants),
        "shorts" to listOf(R.string.denim_shorts, R.string.suit_pants, R.string.leather_shorts, R.string.sports_shorts),
        "hotPants" to listOf(R.string.denim_shorts, R.string.suit_shorts, R.string.work_shorts, R.string.sports_shorts),
        "longSkirt" to listOf(R.string.a_line_skirt, R.string.hip_skirt, R.string.straight_skirt, R.string.merpentine_skirt),
        "skirt" to listOf(R.string.denim_skirt, R.string.lance_skirt, R.string.plaid_skirt, R.string.pleated_skirt)
    )

    override fun getLayoutId(): Int = R.layout.activity_cloth_match_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both ad blocks run only for non-VIP users. The native ad container is shown or hidden by
        // the load callbacks, and it stays hidden when the native ad is not allowed.
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(AdPlaceType.CLOTH_MATCH_EDIT.type,
                    binding.containerLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(container: LinearLayout) {
                            Log.e("Ad", "loadFail")

                            binding.containerLayout.visibility = View.GONE
                        }

                        override fun loadSuccess(container: LinearLayout) {
                            Log.e("Ad", "loadSuccess")

                            binding.containerLayout.visibility = View.VISIBLE
                        }
                    })
            } else {
                binding.containerLayout.visibility = View.GONE
            }

            if (!SpUtils.isVip(this)) {
                if (AdManager.shouldShowMainFuncEntranceAd(this)) {
                    // Reloads the GROUP_B rewarded ad only when none is ready, so that
                    // showRewardThen can usually show one without waiting.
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

        val pathString = intent.getStringExtra("path")
        // split always returns at least one element, so pathList[0] exists even when the extra is
        // missing.
        pathList = pathString.orEmpty().split(",")
        Glide.with(this).load(pathList[0]).into(binding.leftImageView)

        // Each listener gets the activity plus a distinct index, which identifies the tapped view
        // to ClothMatchClickListener.
        binding.imageView.setOnClickListener(ClothMatchClickListener(this, 0))
        binding.rightImageView.setOnClickListener(ClothMatchClickListener(this, 3))

        binding.fifthLabel.setOnClickListener(ClothMatchClickListener(this, 8))
        binding.secondLabel.setOnClickListener(ClothMatchClickListener(this, 9))
        binding.priceView.setOnClickListener(ClothMatchClickListener(this, 10))
        binding.hintView.setOnClickListener(ClothMatchClickListener(this, 1))
        binding.thirdLabel.setOnClickListener(ClothMatchClickListener(this, 2))
        // Sets the initial state to the trousers category with its first sub-button highlighted,
        // then builds the jeans grid to match.
        updateSubButtonLabels("trousers")
        binding.titleView.setOnClickListener(ClothMatchClickListener(this, 4))
        binding.firstLabel.setOnClickListener(ClothMatchClickListener(this, 5))
        binding.fourthLabel.setOnClickListener(ClothMatchClickListener(this, 6))
        binding.descriptionView.setOnClickListener(ClothMatchClickListener(this, 7))

        resetGridTo("jeans")
    }

    /**
     * The actions layout and the recycler are never visible together; true shows the actions
     * layout in the grid's place.
     */
    fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.actionsLayout.visibility = View.VISIBLE
            binding.itemsRecycler.visibility = View.GONE
        } else {
            binding.itemsRecycler.visibility = View.VISIBLE
            binding.actionsLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the loading state first and cancels any earlier build, so that a slow earlier job
     * cannot later replace the grid for a newer type.
     */
    fun resetGridTo(type: String) {
        showLoading(true)
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // Only the listed names are passed through as image names; any other type falls back
            // to "jeans". For example, "lace_skirt" stays as it is, while "hotPants" becomes
            // "jeans".
            val changeImagePath = when (type) {
                "a_line_long_skirt",
                "work_hot_pants",
                "suit_hot_pants",
                "sports_hot_pants",
                "denim_hot_pants",
                "formal_pants",
                "lace_skirt",
                "denim_skirt",
                "suit_pants_shorts",
                "sports_shorts",
                "hip_long_skirt",
                "merpentine_long_skirt",
                "straight_long_skirt",
                "denim_shorts",
                "leather_shorts",
                "casual_pants",
                "plaid_skirt",
                "pleated_skirt",
                "sweatpants" -> type

                else -> "jeans"
            }

            // Resolves the name through loadBitmap, trying a file path first and then a mipmap
            // resource of that name.
            val changeImage = loadBitmap(this@ClothMatchEditActivity, changeImagePath)

            val colorList = listOf(
                "#D9241B", "#E6561A", "#E6791E", "#EB9710", "#F6BF00", "#FFF400", "#FFFCC5",
                "#BA9B02", "#B98211", "#7F4C13",
                "#8B221E", "#67181B", "#490D1E",
                "#170852", "#3F0065", "#6902A8", "#A838ED", "#CF81FF", "#ECCDFF",
                "#B994B6", "#000000",
                "#702174", "#8E2077", "#B01D76", "#9E0649", "#DD196F", "#E45692", "#EC9CB9", "#F6C3D4",
                "#1D392D", "#456A24",
                "#00592E", "#019541", "#5EC238", "#9DD622",
                "#97A80C", "#D2F708",
                "#2C1978", "#0037A5", "#2E70F2", "#8FB5FF", "#0070BF",
                "#00A9E7", "#5DCFFF", "#4BA1D4", "#B6DBF5",
                "#3B5190", "#8CA5CD", "#080808",
                "#4B4142", "#76696D", "#9D948F", "#CCCAC2", "#10282D", "#44595E",
                "#7A8D99", "#AAB9C3", "#D4DFEA",
                "#613B39", "#946862", "#CC9C90", "#E2CAC1", "#FFEFEA"
            )

            // Recolouring runs on Dispatchers.Default, with one async task per colour. awaitAll
            // keeps the results in colorList order, so the grid holds the unchanged image at
            // position 0 followed by 63 recoloured copies, 64 items in all.
            val changedImagesItems = withContext(Dispatchers.Default) {
                // The !! needs loadBitmap to have found the image; a null result throws here and
                // ends the job.
                val first = listOf(ClothesMatchItem(changeImage!!))
                val rest = colorList.map { color ->
                    async {
                        val changed = ColorsUtils.changeColorAsync(changeImage, color)
                        ClothesMatchItem(changed)
                    }
                }.awaitAll()
                first + rest
            }

            // Skips the UI update when this job was cancelled during recolouring, leaving the grid
            // to the newer call.
            if (isActive) {
                withContext(Dispatchers.Main) {
                    val layoutManager = GridLayoutManager(this@ClothMatchEditActivity, 3).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // Only a position equal to the item count (64 here) spans all three
                            // columns; positions 0 to 63 each take one column.
                            override fun getSpanSize(position: Int): Int {
                                // 最后一项占满一行
                                return if (position == changedImagesItems.size) 3 else 1
                            }
                        }
                    }

                    binding.itemsRecycler.layoutManager = layoutManager
                    binding.itemsRecycler.adapter = ClothesMatchAdapter(
                        changedImagesItems,
                        ImportImageStringCallback(this@ClothMatchEditActivity, 0)
                    )

                    showLoading(false)
                }
            }
        }
    }

    /**
     * Every tab is first reset to its inactive icon (the second value of the pair), and then the
     * matching tab gets its active icon (the first value). An unknown type leaves all five tabs
     * inactive.
     */
    fun updateTabIcons(type: String) {
        val iconMap = mapOf(
            binding.fifthLabel to (R.mipmap.active_trousers to R.mipmap.trousers),
            binding.secondLabel to (R.mipmap.active_shorts to R.mipmap.shorts),
            binding.priceView to (R.mipmap.active_hot_pants to R.mipmap.hot_pants),
            binding.hintView to (R.mipmap.active_long_skirt to R.mipmap.long_skirt),
            binding.thirdLabel to (R.mipmap.active_skirt to R.mipmap.skirt)
        )

        for ((label, resources) in iconMap) {
            val (_, inactive) = resources
            label.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, inactive),
                null,
                null
            )
        }

        val activeLabel = when (type) {
            "trousers" -> binding.fifthLabel
            "shorts" -> binding.secondLabel
            "hotPants" -> binding.priceView
            "longSkirt" -> binding.hintView
            "skirt" -> binding.thirdLabel
            else -> null
        }

        if (activeLabel != null) {
            // activeLabel always comes from iconMap's keys, so this lookup finds its pair.
            val active = iconMap[activeLabel]?.first
            activeLabel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                active?.let { ContextCompat.getDrawable(this, it) },
                null,
                null
            )
        }
    }

    /**
     * Ids map to the four sub-buttons in display order; an unknown id leaves all four inactive
     * after the reset.
     */
    fun highlightSubButton(id: String) {
        val allLabels = listOf(binding.titleView, binding.firstLabel, binding.fourthLabel, binding.descriptionView)

        val idToLabel = mapOf(
            "firstSubBtn" to binding.titleView,
            "secondSubBtn" to binding.firstLabel,
            "thirdSubBtn" to binding.fourthLabel,
            "forthSubBtn" to binding.descriptionView
        )

        // 重置所有按钮为 inactive
        for (label in allLabels) {
            label.setTextColor(Color.parseColor("#FF222222"))  // inactive 文字颜色
            label.setBackgroundResource(R.drawable.inactive_match_style_sub_btn)
        }

        // 设置指定 label 为 active（若 id 存在）
        val activeLabel = idToLabel[id]
        activeLabel?.apply {
            setTextColor(Color.parseColor("#FFFFFF"))   // active 文字颜色
            setBackgroundResource(R.drawable.active_match_style_sub_btn)
        }
    }

    /**
     * For a known type, all four texts are replaced. For example, "shorts" gives denim_shorts,
     * suit_pants, leather_shorts and sports_shorts. An unknown type keeps the old texts, but the
     * first button is still highlighted.
     */
    fun updateSubButtonLabels(type: String) {
        val context = binding.root.context

        val stringIdList = clothTypeResources[type]
        stringIdList?.let {
            // The !! cannot fail for types in clothTypeResources, because every list there has
            // four entries.
            binding.titleView.text = context.getString(it.getOrNull(0)!!)
            binding.firstLabel.text = context.getString(it.getOrNull(1)!!)
            binding.fourthLabel.text = context.getString(it.getOrNull(2)!!)
            binding.descriptionView.text = context.getString(it.getOrNull(3)!!)
        }

        highlightSubButton("firstSubBtn")
    }

    /**
     * Every branch leads to onClose: VIP users and users for whom the entrance ad is not allowed
     * get it at once, and otherwise it comes through the rewarded ad listener or right away when
     * no ad is ready.
     */
    fun showRewardThen(onClose: ClothMatchResultAction) {
        if (SpUtils.isVip(this)) {
            Log.e("OnClose", "---------------2")

            onClose.invoke()
            return
        }

        if (AdManager.shouldShowMainFuncEntranceAd(this)) {
            // The listener has to be installed before the ad is shown so that the close or
            // load-failure callback reaches this onClose.
            AdCenterManager.getInstance().independAdListener =
                object : AdCenterManager.AdCenterRewardedIndependAdListener {
                    override fun onRewardedAdClosed() {
                        Log.e("OnClose", "---------------5")
                        onClose.invoke()
                        // The listener is cleared after closing so that a later ad cannot call
                        // this onClose again.
                        AdCenterManager.getInstance().independAdListener = null
                    }

                    override fun onRewardedAdFailedToLoad() {
                        Log.e("OnClose", "---------------4")
                        onClose.invoke()
                    }
                }

            if (AdCenterManager.getInstance()
                    .isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)
            ) {
                // The show task is posted to run 100 ms later, using this Handler's looper, rather
                // than being run inline.
                Handler().postDelayed(ShowRewardedAdTask(AdRewardedType.GROUP_B.type), 100)
            } else {
                Log.e("OnClose", "---------------6")

                // The listener installed above is removed, since no ad will call it, and the
                // action runs right away.
                AdCenterManager.getInstance().independAdListener = null
                onClose.invoke()
            }
        } else {
            Log.e("OnClose", "---------------3")

            onClose.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun loadBitmap(context: Context, nameOrPath: String): Bitmap? {
            return try {
                val file = File(nameOrPath)
                // A plain name such as "jeans" is resolved against the process's working
                // directory, and unless such a file exists the lookup falls through to the mipmap
                // resource.
                if (file.exists()) {
                    BitmapFactory.decodeFile(file.absolutePath)
                } else {
                    val resId = context.resources.getIdentifier(nameOrPath, "mipmap", context.packageName)
                    if (resId != 0)
                        BitmapFactory.decodeResource(context.resources, resId)
                    else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

}
