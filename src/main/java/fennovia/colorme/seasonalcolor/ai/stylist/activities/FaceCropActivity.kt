/*
 * Shows a cropped face photo and lets the user pick a seasonal palette, either a five-color "Mix"
 * set or a "Single" color, across four season rows, then passes the choice on. onCreate reads the
 * image path and source from the intent, sets up ads for non-VIP users, hides season rows not
 * named in the "season" extra, and wires the mode tabs. updateSeasonTabs builds the four row
 * adapters for the current selectedMode, and every adapter click writes pendingSelection and calls
 * enableShareButton. The next button then either runs the auto-detect path, an ad followed by
 * GenerateColorResultActivity, or opens AnalysisResultDialog with a preselected index taken from
 * the saved person level id.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.MixColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.SingleColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityFaceCropBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorModel
import fennovia.colorme.seasonalcolor.ai.stylist.models.MixColorModel
import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager

/**
 * Screen built on BaseActivity, which supplies the typed binding used throughout. All state lives
 * in the public fields below, which are read and written by the click callbacks.
 */
class FaceCropActivity : BaseActivity<ActivityFaceCropBinding>() {

    /**
     * The eight lateinit adapters are assigned only inside updateSeasonTabs: the mix ones while
     * selectedMode is "Mix", the single ones otherwise. Reading an adapter of the mode that has
     * not been shown yet throws UninitializedPropertyAccessException.
     */
    lateinit var singleSpringColorAdapter: SingleColorAdapter
    lateinit var singleSummerColorAdapter: SingleColorAdapter
    lateinit var singleAutumnColorAdapter: SingleColorAdapter
    lateinit var singleWinterColorAdapter: SingleColorAdapter
    lateinit var mixSpringColorAdapter: MixColorAdapter
    lateinit var mixSummerColorAdapter: MixColorAdapter
    lateinit var mixAutumnColorAdapter: MixColorAdapter
    lateinit var mixWinterColorAdapter: MixColorAdapter
    @JvmField var selectedSeason = ""
    /**
     * Path or URI from the "result" extra, or empty when absent; it is loaded into the image view
     * and forwarded unchanged to GenerateColorResultActivity.
     */
    @JvmField var resultImagePath = ""
    /**
     * Only the exact value "Mix" is tested in updateSeasonTabs; any other string, not just
     * "Single", shows the single-color layout.
     */
    @JvmField var selectedMode = "Mix" // 默认是 Mix
    /**
     * Starts false and only enableShareButton sets it; it is never reset here. It decides which
     * branch the next button takes.
     */
    @JvmField var shareEnabled = false
    /**
     * Checked with contains("ai"), so any source string holding that substring takes the
     * auto-detect path and skips the manual-entry event.
     */
    @JvmField var source: String = ""


    /**
     * Layout id handed to BaseActivity, which is expected to inflate the binding from it.
     */
    override fun getLayoutId(): Int = R.layout.activity_face_crop

    // 记录用户选择
    @JvmField var pendingSelection: String = ""
    /**
     * Insertion-ordered map passed to GenerateColorResultActivity; this activity only forwards it
     * and never adds entries.
     */
    @JvmField val pendingResults = LinkedHashMap<String, Any>()

    /**
     * Order matters: ad setup first, then intent extras, then listeners, then row hiding, and
     * finally updateSeasonTabs, which needs the layout managers set just before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VIP users skip all ad work; only for them the ad layout keeps its layout-defined
        // visibility.
        if (!SpUtils.isVip(this)){
            if (AdManager.shouldShowAIInputPagesAd(this)){
                // The native ad is placed into adLayout, and the callback shows the container on
                // success and hides it on failure, so no empty ad space stays visible.
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.COLOR_ANALYSIS_PROCESSING_PAGE.type,
                    binding.adLayout,
                    object :
                        AdCenterManager.NativeAdCallback {
                        override fun loadSuccess(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadSuccess")
                            binding.adLayout.visibility = View.VISIBLE
                        }

                        override fun loadFail(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadFail")
                            binding.adLayout.visibility = View.GONE
                        }
                    })
            }else{
                // When the processing-page ad is not due, the container is hidden at once instead
                // of waiting for a load result.
                binding.adLayout.visibility = View.GONE
            }

            // 主功能入口
            if (!SpUtils.isVip(this)) {
                // Preloads the rewarded ad for the GROUP_B position: if none is ready, the
                // position's list is reset and a new load starts, so an ad may be ready later.
                // Nothing is shown here.
                if (AdManager.shouldShowMainFuncEntranceAd(this)) {
                    val position = AdRewardedType.GROUP_B.type
                    if (!AdCenterManager.getInstance()
                            .isRewardedIndependAvailable(
                                position
                            )
                    ) {
                        AdCenterManager.getInstance().resetRewardedIndependAdList(position)
                        AdCenterManager.getInstance().loadRewardedIndependAdPosition(position)
                    }
                }

            }
        }

        // Both extras use safe calls and fall back to an empty string, so a missing intent or
        // bundle never yields null here.
        resultImagePath = intent?.extras?.getString("result") ?: ""
        source = intent?.extras?.getString("source") ?: ""

        binding.backView.setOnClickListener {
            finish()
        }

        // The entry event is reported only for manual entry, meaning a source without "ai".
        if (!source.contains("ai")) {
            Utils.reportEvent("EnterManualDetectionSelectionPage")
        }

        // Glide loads the image path asynchronously into the image view.
        Glide.with(this).load(resultImagePath).into(binding.image)

        // Both branches start the rate-prompt strategy with the same "shareClickCount" key. They
        // differ in where the selection comes from: the intent for auto-detect, or saved
        // preferences once sharing is enabled.
        binding.next.setOnClickListener {
            if (!shareEnabled) {
                //  开启评分弹窗策略弹窗策略
                Utils.openRatePopStrategy("shareClickCount")

                // Auto-detect path: model and season come from the prediction extras rather than
                // from a palette tap.
                if (source.contains("ai")) {

                    // Either extra may be null; the string template then writes the text "null",
                    // for example "null-Winter".
                    val model = intent.getStringExtra("predict_model")
                    val season = intent.getStringExtra("predict_season")
                    // The callback runs the steps below whatever value success holds.
                    PredictColorMeActivity.tryShowAd1(
                        this@FaceCropActivity,
                        "AutoDetect",
                        "$model-$season"
                    ) { success ->
                        pendingSelection = "$model-$season"


                        // Called before launching the result screen so that, on return, a second
                        // tap takes the shareEnabled branch.
                        enableShareButton()


                        // Passes the "<model>-<season>" selection, the source, the results map and
                        // the image path to the result screen.
                        GenerateColorResultActivity.start(
                            this@FaceCropActivity,
                            pendingSelection,
                            source,
                            pendingResults,
                            resultImagePath
                        )
                    }
                } else {
                    // 弹出功能选择框
                    val defaultSelectedIndex = SpUtils.getPersonLevelId(this).run {
                        // Maps a saved "Mode-Season" id to a flat index, mode index times 4 plus
                        // season index. For example "Single-Autumn" gives 1 * 4 + 2 = 6, and
                        // "Mix-Spring" gives 0, so the range is 0 to 7.
                        val modes = arrayListOf("Mix", "Single")
                        val seasons = arrayListOf("Spring", "Summer", "Autumn", "Winter")
                        modes.forEachIndexed { outerIndex, outer ->
                            seasons.forEachIndexed { innerIndex, inner ->
                                if ("$outer-$inner" == this) {
                                    // The labeled return leaves the whole run block with the
                                    // index; without the label it would only end the current
                                    // lambda call.
                                    return@run outerIndex * seasons.size + innerIndex
                                }
                            }
                        }
                        // Fallback when the saved id matches no pair, including an empty one, so
                        // the dialog opens on "Mix-Spring".
                        0
                    }
                    // The dialog gets only the default index; the class simple name serves as its
                    // fragment tag.
                    AnalysisResultDialog.newInstance(defaultSelectedIndex).show(supportFragmentManager, AnalysisResultDialog::class.java.simpleName)
                }

            } else {
                //  开启评分弹窗策略弹窗策略
                Utils.openRatePopStrategy("shareClickCount")

                // Once sharing is enabled, model and season come from saved preferences, not from
                // the intent.
                val model = SpUtils.getSetSeasonModel(this)
                val season = SpUtils.getSeason(this)
                // Same index mapping as in the other branch: "Mix-Summer" gives 0 * 4 + 1 = 1, and
                // no match gives 0.
                val defaultSelectedIndex = SpUtils.getPersonLevelId(this).run {
                    val modes = arrayListOf("Mix", "Single")
                    val seasons = arrayListOf("Spring", "Summer", "Autumn", "Winter")
                    modes.forEachIndexed { outerIndex, outer ->
                        seasons.forEachIndexed { innerIndex, inner ->
                            if ("$outer-$inner" == this) {
                                return@run outerIndex * seasons.size + innerIndex
                            }
                        }
                    }
                    0
                }
                // Replaces any value a palette tap wrote earlier.
                pendingSelection = "$model-$season"
                AnalysisResultDialog.newInstance(defaultSelectedIndex).show(supportFragmentManager, AnalysisResultDialog::class.java.simpleName)
            }
        }

        // 隐藏未包含在 "season" 中的季节；缺少该数据时不隐藏
        try {
            // Expects a HashMap<String, Boolean>. If the extra is missing, the cast of null throws
            // and the catch leaves every row visible.
            val perLevelData = intent.getSerializableExtra("season")
            // Only the keys are read; a season present with the value false still counts as
            // included.
            val perLevelKey = (perLevelData as HashMap<String, Boolean>).keys
            val list = perLevelKey.toList()
            // Keys are compared with the localized season strings, so the sender must use the same
            // resource text; a key written in another language hides that row.
            if (!list.contains(getString(R.string.spring))){
                binding.springLayout.visibility = View.GONE
            }
            if (!list.contains(getString(R.string.summer))){
                binding.summerLayout.visibility = View.GONE
            }
            if (!list.contains(getString(R.string.autumn))){
                binding.autumnLayout.visibility = View.GONE
            }
            if (!list.contains(getString(R.string.winter))){
                binding.winterLayout.visibility = View.GONE
            }
        } catch (e : Exception){
        }


        // The mode tabs only change selectedMode and rebuild; pendingSelection and shareEnabled
        // keep their values across a switch.
        binding.mixText.setOnClickListener {
            selectedMode = "Mix"
            updateSeasonTabs()
        }

        binding.singleText.setOnClickListener {
            selectedMode = "Single"
            updateSeasonTabs()
        }

        // The four rows scroll horizontally. Layout managers are set once here, while
        // updateSeasonTabs only swaps the adapters.
        binding.springColors.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.summerColors.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.autumnColors.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.winterColors.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)


        // First build of the rows, using the default "Mix" mode.
        updateSeasonTabs()
    }

    /**
     * Rewarded-ad listener that clears the manager's shared independAdListener when the ad closes,
     * so the manager stops calling it; a failed load has no effect.
     */
    private class FaceCropRewardListener : AdCenterManager.AdCenterRewardedIndependAdListener {
        override fun onRewardedAdClosed() {
            AdCenterManager.getInstance().independAdListener = null
        }

        override fun onRewardedAdFailedToLoad() {
        }
    }


    /**
     * Sets the flag and restyles the next button as active with white text. Calling it again only
     * repeats the same assignments.
     */
    fun enableShareButton() {
        shareEnabled = true
        binding.next.setBackgroundResource(R.drawable.bg_share)
        binding.next.setTextColor(Color.parseColor("#FFFFFF"))
    }


    /**
     * Rebuilds all four row adapters on every call, so earlier adapter instances and any selection
     * state they held are dropped. It also sets tab colors and indicators: the chosen tab gets the
     * selected color and a visible indicator.
     */
    fun updateSeasonTabs() {
        if (selectedMode == "Mix") {
            binding.mixText.setTextColor(getColor(R.color.selected_season))
            binding.mixIndicator.visibility = View.VISIBLE
            binding.singleText.setTextColor(getColor(R.color._222))
            binding.singleIndicator.visibility = View.GONE
            // Spring mix row of fourteen five-color sets with ids "mix1" to "mix14". The click
            // gives a position and a mode value from the adapter and stores
            // "Mix-<mode>-<position>"; the season is not part of that string.
            mixSpringColorAdapter =
                MixColorAdapter(listOf(
                    MixColorModel(
                        "mix1",
                        listOf("#FFE1E1", "#F2CAA2", "#CB7176", "#DD818E", "#D75763")
                    ),
                    MixColorModel(
                        "mix2",
                        listOf("#CB7176", "#E79D56", "#D16143", "#FFF64C", "#C4AD21")
                    ),
                    MixColorModel(
                        "mix3",
                        listOf("#C4AD21", "#B2CC72", "#56A54E", "#AEDAD9", "#698340")
                    ),
                    MixColorModel(
                        "mix4",
                        listOf("#AEDAD9", "#8799B6", "#223152", "#3F5488", "#8799B6")
                    ),
                    MixColorModel(
                        "mix5",
                        listOf("#E79D56", "#D16143", "#F2CAA2", "#CB7176", "#FFE1E1")
                    ),
                    MixColorModel(
                        "mix6",
                        listOf("#FFF29E", "#DDC994", "#D2B374", "#865630", "#E79D56")
                    ),
                    MixColorModel(
                        "mix7",
                        listOf("#F2CAA2", "#DD818E", "#D75763", "#F2CAA2", "#FFE1E1")
                    ),
                    MixColorModel(
                        "mix8",
                        listOf("#3F5488", "#8799B6", "#AEDAD9", "#B2CC72", "#223152")
                    ),
                    MixColorModel(
                        "mix9",
                        listOf("#F2CAA2", "#DD818E", "#D75763", "#C61A02", "#FFE1E1")
                    ),
                    MixColorModel(
                        "mix10",
                        listOf("#C4AD21", "#B2CC72", "#56A54E", "#698340", "#B2CC72")
                    ),
                    MixColorModel(
                        "mix11",
                        listOf("#223152", "#3F5488", "#D2B374", "#865630", "#DDC994")
                    ),
                    MixColorModel(
                        "mix12",
                        listOf("#DD818E", "#D75763", "#E79D56", "#D2B374", "#FFF29E")
                    ),
                    MixColorModel(
                        "mix13",
                        listOf("#AEDAD9", "#57ADD9", "#223152", "#3F5488", "#6060BF")
                    ),
                    MixColorModel(
                        "mix14",
                        listOf("#AEDAD9", "#57ADD9", "#223152", "#3DCC3D", "#6060BF")
                    )
                )) { position, mode ->
                    pendingSelection = "Mix-$mode-$position"
                    // Any mix tap enables sharing, so the next button then reads saved preferences
                    // instead of opening a fresh choice.
                    enableShareButton()
                }
            // Installed on the spring row, replacing whichever adapter was there.
            binding.springColors.adapter = mixSpringColorAdapter

            // Summer mix row, built like spring: fourteen sets whose ids repeat "mix1" to "mix14",
            // so the id alone does not say which row it came from.
            mixSummerColorAdapter =
                MixColorAdapter(listOf(
                    MixColorModel(
                        "mix1",
                        listOf("#ECD3E1", "#E5A0BC", "#D286A9", "#D74C67", "#BC295B")
                    ),
                    MixColorModel(
                        "mix2",
                        listOf("#D74C67", "#BC295B", "#B54E59", "#D17494", "#8E397D")
                    ),
                    MixColorModel(
                        "mix3",
                        listOf("#DAEBF2", "#AED1B1", "#4AA37D", "#49795F", "#AED1B1")
                    ),
                    MixColorModel(
                        "mix4",
                        listOf("#4AA37D", "#49795F", "#83BAE1", "#577FBA", "#3F465B")
                    ),
                    MixColorModel(
                        "mix5",
                        listOf("#D17494", "#BC295B", "#D44451", "#D286A9", "#8E397D")
                    ),
                    MixColorModel(
                        "mix6",
                        listOf("#BFBEDB", "#ECD3E1", "#9BA9B2", "#83BAE1", "#DAEBF2")
                    ),
                    MixColorModel(
                        "mix7",
                        listOf("#BFBEDB", "#83BAE1", "#577FBA", "#3F465B", "#DAEBF2")
                    ),
                    MixColorModel(
                        "mix8",
                        listOf("#72513E", "#A78870", "#72513E", "#A78870", "#72513E")
                    ),
                    MixColorModel(
                        "mix9",
                        listOf("#BC295B", "#B54E59", "#D17494", "#E5A0BC", "#D286A9")
                    ),
                    MixColorModel(
                        "mix10",
                        listOf("#DAEBF2", "#577FBA", "#83BAE1", "#DAEBF2", "#83BAE1")
                    ),
                    MixColorModel(
                        "mix11",
                        listOf("#72513E", "#EDEC7E", "#A78870", "#AED1B1", "#49795F")
                    ),
                    MixColorModel(
                        "mix12",
                        listOf("#4AA37D", "#AED1B1", "#DAEBF2", "#DAEBF2", "#577FBA")
                    ),
                    MixColorModel(
                        "mix13",
                        listOf("#D286A9", "#BC295B", "#E5457A", "#83BAE1", "#8060BF")
                    ),
                    MixColorModel(
                        "mix14",
                        listOf("#59B259", "#8060BF", "#E5457A", "#246BB2", "#577FBA")
                    )
                )) { position, mode ->
                    pendingSelection = "Mix-$mode-$position"
                    enableShareButton()
                }
            binding.summerColors.adapter = mixSummerColorAdapter


            // Autumn mix row with the same structure and callback as the other seasons.
            mixAutumnColorAdapter =
                MixColorAdapter(listOf(
                    MixColorModel(
                        "mix1",
                        listOf("#E08E3E", "#DEA861", "#CF4938", "#CD795F", "#FFDEB3")
                    ),
                    MixColorModel(
                        "mix2",
                        listOf("#D6B25B", "#FFDF40", "#CF4938", "#E08E3E", "#B05434")
                    ),
                    MixColorModel(
                        "mix3",
                        listOf("#CF4938", "#E08E3E", "#A77F4E", "#FFDEB3", "#CD795F")
                    ),
                    MixColorModel(
                        "mix4",
                        listOf("#FFDEB3", "#E08E3E", "#CF4938", "#D6B25B", "#FFDF40")
                    ),
                    MixColorModel(
                        "mix5",
                        listOf("#744424", "#FFDF40", "#E08E3E", "#CD795F", "#CF4938")
                    ),

                    MixColorModel(
                        "mix6",
                        listOf("#CF4938", "#E08E3E", "#FFDEB3", "#D6B25B", "#FFDF40")
                    ),
                    MixColorModel(
                        "mix7",
                        listOf("#818049", "#A1AA7B", "#BBBD53", "#6D7F3F", "#2D4A32")
                    ),
                    MixColorModel(
                        "mix8",
                        listOf("#6D7F3F", "#BBBD53", "#927539", "#D6B25B", "#A1AA7B")
                    ),
                    MixColorModel(
                        "mix9",
                        listOf("#BBBD53", "#6D7F3F", "#2D4A32", "#35737E", "#70B7A8")
                    ),
                    MixColorModel(
                        "mix10",
                        listOf("#744424", "#A77F4E", "#DEA861", "#E08E3E", "#5D4A2C")
                    ),
                    MixColorModel(
                        "mix11",
                        listOf("#E08E3E", "#5D4A2C", "#DEA861", "#A77F4E", "#FFDF40")
                    ),
                    MixColorModel(
                        "mix12",
                        listOf("#35737E", "#BBBD53", "#2D4A32", "#818049", "#70B7A8")
                    ),
                    MixColorModel(
                        "mix13",
                        listOf("#B05434", "#FFDF40", "#CF4938", "#35737E", "#70B7A8")
                    ),
                    MixColorModel(
                        "mix14",
                        listOf("#35737E", "#BBBD53", "#2D4A32", "#CF4938", "#FFDF40")
                    )
                )) { position, mode ->
                    pendingSelection = "Mix-$mode-$position"
                    enableShareButton()
                }
            binding.autumnColors.adapter = mixAutumnColorAdapter
            binding.autumnColors.adapter = mixAutumnColorAdapter

            // Winter mix row; a tap here stores the same "Mix-<mode>-<position>" format as the
            // other three rows.
            mixWinterColorAdapter =
                MixColorAdapter(listOf(
                    MixColorModel(
                        "mix1",
                        listOf("#CF2F7A", "#9F2E32", "#D3B0CE", "#D97699", "#E4A2BD")
                    ),
                    MixColorModel(
                        "mix2",
                        listOf("#D3B0CE", "#CF2F7A", "#9F2E32", "#D3B0CE", "#D97699")
                    ),
                    MixColorModel(
                        "mix3",
                        listOf("#D97699", "#D3B0CE", "#CF2F7A", "#D97699", "#CF2F7A")
                    ),
                    MixColorModel(
                        "mix4",
                        listOf("#E4A2BD", "#D97699", "#E4A2BD", "#D97699", "#E4A2BD")
                    ),
                    MixColorModel(
                        "mix5",
                        listOf("#E4A2BD", "#D97699", "#9F2E32", "#4B9DD6", "#1A805E")
                    ),
                    MixColorModel(
                        "mix6",
                        listOf("#4B9DD6", "#8C443B", "#1A805E", "#204596", "#4B9DD6")
                    ),
                    MixColorModel(
                        "mix7",
                        listOf("#E3D8E8", "#D3B0CE", "#F0EF8F", "#FDF8D8", "#DDE7DE")
                    ),
                    MixColorModel(
                        "mix8",
                        listOf("#E4A2BD", "#D97699", "#9F2E32", "#8C443B", "#572D35")
                    ),
                    MixColorModel(
                        "mix9",
                        listOf("#D97699", "#9F2E32", "#8C443B", "#572D35", "#9F2E32")
                    ),
                    MixColorModel(
                        "mix10",
                        listOf("#4FA768", "#24392D", "#4B9DD6", "#204596", "#572D35")
                    ),
                    MixColorModel(
                        "mix11",
                        listOf("#24392D", "#4FA768", "#403368", "#8C443B", "#B1B1B1")
                    ),
                    MixColorModel(
                        "mix12",
                        listOf("#CCCCCC", "#808080", "#2B281F", "#24392D", "#1A805E")
                    ),
                    MixColorModel(
                        "mix13",
                        listOf("#D97699", "#1A805E", "#8C443B", "#662933", "#4B9DD6")
                    ),
                    MixColorModel(
                        "mix14",
                        listOf("#4B9DD6", "#204596", "#9F2E32", "#D97699", "#1A805E")
                    )
                )) { position, mode ->
                    pendingSelection = "Mix-$mode-$position"
                    enableShareButton()
                }
            // After this line all four rows show mix adapters and the single adapters keep their
            // last instances, if any.
            binding.winterColors.adapter = mixWinterColorAdapter
        } else {
            // Single mode mirrors the tab styling, with the single tab marked as selected.
            binding.mixText.setTextColor(getColor(R.color._222))
            binding.mixIndicator.visibility = View.GONE
            binding.singleText.setTextColor(getColor(R.color.selected_season))
            binding.singleIndicator.visibility = View.VISIBLE
            // Spring single row of twenty-one colors with string ids "1" to "21". The click gives
            // only a position, which goes into the stored string.
            singleSpringColorAdapter =
                SingleColorAdapter(listOf(
                    ColorModel("1", "#FFE1E1"),
                    ColorModel("2", "#F2CAA2"),
                    ColorModel("3", "#CB7176"),
                    ColorModel("4", "#DD818E"),
                    ColorModel("5", "#E55C73"),
                    ColorModel("6", "#D16143"),
                    ColorModel("7", "#E79D56"),
                    ColorModel("8", "#E5E52E"),
                    ColorModel("9", "#C4AD21"),
                    ColorModel("10", "#B2CC72"),
                    ColorModel("11", "#56A54E"),
                    ColorModel("12", "#3DCC3D"),
                    ColorModel("13", "#AEDAD9"),
                    ColorModel("14", "#57ADD9"),
                    ColorModel("15", "#223152"),
                    ColorModel("16", "#3F5488"),
                    ColorModel("17", "#6060BF"),
                    ColorModel("18", "#FFF29E"),
                    ColorModel("19", "#DDC994"),
                    ColorModel("20", "#D2B374"),
                    ColorModel("21", "#865630")
                )) { position ->
                    pendingSelection = "Single-Spring-$position"
                    // Single selections hard-code the season, producing "Single-Spring-<position>".
                    enableShareButton()
                }
            // Installed on the spring row in place of the mix adapter.
            binding.springColors.adapter = singleSpringColorAdapter

            // Summer single row, also twenty-one colors; the stored string carries "Summer" and
            // the tapped position.
            singleSummerColorAdapter =
                SingleColorAdapter(listOf(
                    ColorModel("1", "#ECD3E1"),
                    ColorModel("2", "#E5A0BC"),
                    ColorModel("3", "#D286A9"),
                    ColorModel("4", "#DC5973"),
                    ColorModel("5", "#D44451"),
                    ColorModel("6", "#BC295B"),
                    ColorModel("7", "#B54E59"),
                    ColorModel("8", "#E5457A"),
                    ColorModel("9", "#DAEBF2"),
                    ColorModel("10", "#AED1B1"),
                    ColorModel("11", "#52CC8F"),
                    ColorModel("12", "#59B259"),
                    ColorModel("13", "#83BAE1"),
                    ColorModel("14", "#246BB2"),
                    ColorModel("15", "#3F465B"),
                    ColorModel("16", "#BFBEDB"),
                    ColorModel("17", "#8060BF"),
                    ColorModel("18", "#EDEC7E"),
                    ColorModel("19", "#A78870"),
                    ColorModel("20", "#72513E"),
                    ColorModel("21", "#9BA9B2")
                )) { position ->
                    pendingSelection = "Single-Summer-$position"
                    enableShareButton()
                }
            binding.summerColors.adapter = singleSummerColorAdapter

            // Autumn single row; taps store "Single-Autumn-<position>" and enable sharing.
            singleAutumnColorAdapter =
                SingleColorAdapter(listOf(
                    ColorModel("1", "#FFDEB3"),
                    ColorModel("2", "#CD795F"),
                    ColorModel("3", "#CF4938"),
                    ColorModel("4", "#DEA861"),
                    ColorModel("5", "#E08E3E"),
                    ColorModel("6", "#B05434"),
                    ColorModel("7", "#FFDF40"),
                    ColorModel("8", "#CC9E14"),
                    ColorModel("9", "#A1AA7B"),
                    ColorModel("10", "#BBBD53"),
                    ColorModel("11", "#5C995C"),
                    ColorModel("12", "#2D4A32"),
                    ColorModel("13", "#818049"),
                    ColorModel("14", "#927539"),
                    ColorModel("15", "#2E2915"),
                    ColorModel("16", "#463562"),
                    ColorModel("17", "#70B7A8"),
                    ColorModel("18", "#35737E"),
                    ColorModel("19", "#B26B24"),
                    ColorModel("20", "#664C33"),
                    ColorModel("21", "#802626")
                )) { position ->
                    pendingSelection = "Single-Autumn-$position"
                    enableShareButton()
                }
            binding.autumnColors.adapter = singleAutumnColorAdapter

            // Winter single row; same pattern, storing "Single-Winter-<position>".
            singleWinterColorAdapter =
                SingleColorAdapter(listOf(
                    ColorModel("1", "#E4A2BD"),
                    ColorModel("2", "#D97699"),
                    ColorModel("3", "#D3B0CE"),
                    ColorModel("4", "#9F2E32"),
                    ColorModel("5", "#F0EF8F"),
                    ColorModel("6", "#1A805E"),
                    ColorModel("7", "#24392D"),
                    ColorModel("8", "#8C443B"),
                    ColorModel("9", "#4B9DD6"),
                    ColorModel("10", "#204596"),
                    ColorModel("11", "#662933"),
                    ColorModel("12", "#F4E3E5"),
                    ColorModel("13", "#FDF8D8"),
                    ColorModel("14", "#DDE7DE"),
                    ColorModel("15", "#E3D8E8"),
                    ColorModel("16", "#FEFEFE"),
                    ColorModel("17", "#CCCCCC"),
                    ColorModel("18", "#808080"),
                    ColorModel("19", "#1F4266"),
                    ColorModel("20", "#352417"),
                    ColorModel("21", "#2B281F")
                )) { position ->
                    pendingSelection = "Single-Winter-$position"
                    enableShareButton()
                }
            // After this line all four rows show single adapters until the mix tab rebuilds them.
            binding.winterColors.adapter = singleWinterColorAdapter
        }
    }

}
