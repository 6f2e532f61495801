/*
 * Runs a multi-round picker in which the user chooses among four season color mixes laid over one
 * photo, collecting each choice as a GridColorResult in finalResult, then shows and stores the
 * outcome. onCreate reads the intent extras, sets up ads, wires numbered click listeners and
 * builds the first grid, and those listeners and GridColorActionHandler call back into the public
 * methods here. The size of finalResult is the shared state: it picks which mix entry is shown,
 * with the index capped at 7, how handleNextClick proceeds and when showResults filters. When the
 * "from" extra is present, the screen reopens saved results instead of saving new ones.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.GridAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityMainGridColorBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.GridItem

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.vt.lib.adcenter.AdCenterManager

import org.greenrobot.eventbus.EventBus

import java.util.UUID

class MainGridColorActivity : BaseActivity<ActivityMainGridColorBinding>() {
    var imagePath: String? = null
    /**
     * Only used as the total in the step counter text, and it is passed through without being
     * parsed.
     */
    var countLength: String? = null
    var gridAdapter: GridAdapter? = null
    lateinit var pop: BasePopupView
    /**
     * Non-null means the screen was opened from saved history. It switches the ad row, skips
     * saving in showResults and hides the step controls.
     */
    var fromPage: String? = null
    var dataJson: String? = null
    /**
     * Set from the saved JSON in history mode, or from the record that showResults has just
     * inserted.
     */
    var myColor: MyColor? = null
    /**
     * Selects the branch in handleNextClick. False only adjusts the labels for the next step,
     * while true runs the final season check and the result display.
     */
    var finished = false
    /**
     * Latest pick, built by selectSeason from the current mix entry and the chosen season.
     */
    var selectedResult: GridColorResult? = null
    /**
     * Ordered picks so far. Its size sets the mix entry index in several methods, so every change
     * to it shifts what the grids and card backgrounds show.
     */
    var finalResult: MutableList<GridColorResult> = mutableListOf()
    /**
     * Incremented each time handleNextClick finds mixed seasons and shows the picks again.
     */
    var roundCount = 1
    val enableSelection = true
    /**
     * Snapshot of finalResult taken before a re-pick grid or before results are shown. The
     * all-same path refills it only when it is empty, so a snapshot from an earlier round is kept.
     */
    val savedResults = ArrayList<GridColorResult>()


    override fun getLayoutId(): Int = R.layout.activity_main_grid_color

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any of the four extras may be null, but imagePath must be non-null when a new result is
        // saved.
        imagePath = intent.getStringExtra("path")
        countLength = intent.getStringExtra("countLength")
        fromPage = intent.getStringExtra("from")
        dataJson = intent.getStringExtra("data")

        // 广告逻辑
        if (!SpUtils.isVip(this)) {
            // Ads run only for non-VIP users. The native ad is loaded into the second row in
            // history mode and into the first row otherwise.
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.GRID_TEST.type,
                    if (fromPage != null) binding.colorRowSecond else binding.colorRowFirst,
                    object : AdCenterManager.NativeAdCallback {
                        // On success, only the row that received the ad is shown and the other row
                        // is hidden.
                        override fun loadSuccess(linearLayout: LinearLayout) {
                            if (fromPage != null) {
                                binding.colorRowSecond.visibility = View.VISIBLE
                                binding.colorRowFirst.visibility = View.GONE
                            } else {
                                binding.colorRowFirst.visibility = View.VISIBLE
                                binding.colorRowSecond.visibility = View.GONE
                            }
                        }
                        // On failure, or when no native ad should show, both ad rows are hidden so
                        // no empty slot remains.
                        override fun loadFail(linearLayout: LinearLayout) {
                            binding.colorRowFirst.visibility = View.GONE
                            binding.colorRowSecond.visibility = View.GONE
                        }
                    })
            } else {
                binding.colorRowFirst.visibility = View.GONE
                binding.colorRowSecond.visibility = View.GONE
            }

            // 预加载激励广告
            if (!SpUtils.isVip(this) && AdManager.shouldShowMainFuncEntranceAd(this)) {
                // The GROUP_B rewarded ad is preloaded only when none is ready, and its list is
                // reset before the new load is requested.
                if (!AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)) {
                    AdCenterManager.getInstance().resetRewardedIndependAdList(AdRewardedType.GROUP_B.type)
                    AdCenterManager.getInstance().loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.type)
                }
            }
        }


        // 初始禁用下一步按钮
        setNextButtonEnabled(false)

        // The integer is the only thing that differs between these listener instances, and each
        // control gets its own instance.
        binding.eleventhColorImage.setOnClickListener(MainGridColorClickListener(this,0))

        // 按钮点击事件
        binding.colorNameLabel.setOnClickListener(MainGridColorClickListener(this,5))

        binding.firstButton.setOnClickListener(MainGridColorClickListener(this,6))

        binding.colorIcon.setOnClickListener(MainGridColorClickListener(this,7))

        binding.eighthColorCard.setOnClickListener(MainGridColorClickListener(this,8))

        binding.tenthColorCard.setOnClickListener(MainGridColorClickListener(this,9))


        binding.firstColorCard.setOnClickListener(MainGridColorClickListener(this,10))
        binding.thirteenthColorCard.setOnClickListener(MainGridColorClickListener(this,11))


        binding.secondButton.setOnClickListener(MainGridColorClickListener(this,1))


        // At creation finalResult is empty, so the counter reads 1 of countLength; minOf keeps the
        // shown step at 8 or below.
        binding.secondButton.text = getString(R.string.next_1_2, minOf(finalResult.size+1, 8).toString(), countLength)
        // These result-only views start hidden, and showResults makes them visible.
        binding.seventhColorImage.visibility = View.GONE
        binding.eighthColorLabel.visibility = View.GONE
        binding.seventhColorLabel.visibility = View.GONE
        binding.colorIcon.visibility = View.GONE

        // 初始化界面
        binding.colorRowSixth.visibility = View.VISIBLE
        binding.colorRowThird.visibility = View.GONE

        // The same photo is loaded under each of the four season cards.
        Glide.with(this).load(imagePath).into(binding.eighthColorImage)
        Glide.with(this).load(imagePath).into(binding.tenthColorImage)
        Glide.with(this).load(imagePath).into(binding.firstColorImage)
        Glide.with(this).load(imagePath).into(binding.thirteenthColorImage)

        // 更新背景
        updateMixBackgrounds()

        // 初始化网格
        val seasonList = listOf(
            GridItem(imagePath, getString(R.string.spring), false, ColorsUtils.springMixModels()[minOf(finalResult.size, 7)].mixList),
            GridItem(imagePath, getString(R.string.summer), false, ColorsUtils.summerMixModels()[minOf(finalResult.size, 7)].mixList),
            GridItem(imagePath, getString(R.string.autumn), false, ColorsUtils.autumnMixModels()[minOf(finalResult.size, 7)].mixList),
            GridItem(imagePath, getString(R.string.winter), false, ColorsUtils.winterMixModels()[minOf(finalResult.size, 7)].mixList)
        )
        // First grid: four unselected season tiles using mix entry min(size, 7), which is entry 0
        // for a new session.
        gridAdapter = GridAdapter(enableSelection, seasonList, GridColorActionHandler(this, 0))
        // Two columns, so the four seasons form a two-by-two grid.
        binding.colorRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.colorRecyclerView.adapter = gridAdapter

        // 处理传入的历史数据
        if (fromPage != null) {
            // History mode: the saved record is parsed from the "data" extra, and its main field
            // holds the JSON list of results that showResults wrote.
            myColor = Gson().fromJson(dataJson, MyColor::class.java)
            // The TypeToken subclass keeps the generic element type, so Gson builds
            // GridColorResult objects rather than maps.
            val type = object : TypeToken<List<GridColorResult>>() {}.type
            finalResult = Gson().fromJson(myColor?.main, type)
            // The simulated click runs the listener already set on colorNameLabel. The listeners
            // on the three views below are attached only after this click.
            binding.colorNameLabel.performClick()
        }

        binding.sixthColorImage.setOnClickListener(MainGridColorClickListener(this,2))

        binding.colorRowSeventh.setOnClickListener(MainGridColorClickListener(this,3))

        binding.ninthColorImage.setOnClickListener(MainGridColorClickListener(this,4))


    }

    /**
     * Rebuilds the four-season grid with the tile at selectedPos marked (1 for spring through 4
     * for winter); any other value marks none. It returns unchanged when there are no results.
     * Unlike onCreate, it uses the entry of the last stored pick, size - 1 capped at 7, so 3
     * results show entry 2 and 10 results show entry 7.
     */
    fun showSeasonGrid(selectedPos: Int) {
        if (finalResult.size == 0) {
            return
        }
        val seasonList = listOf(
            GridItem(imagePath, getString(R.string.spring), selectedPos == 1, ColorsUtils.springMixModels()[minOf(finalResult.size - 1, 7)].mixList),
            GridItem(imagePath, getString(R.string.summer), selectedPos == 2, ColorsUtils.summerMixModels()[minOf(finalResult.size - 1, 7)].mixList),
            GridItem(imagePath, getString(R.string.autumn), selectedPos == 3, ColorsUtils.autumnMixModels()[minOf(finalResult.size - 1, 7)].mixList),
            GridItem(imagePath, getString(R.string.winter), selectedPos == 4, ColorsUtils.winterMixModels()[minOf(finalResult.size - 1, 7)].mixList)
        )
        gridAdapter = GridAdapter(enableSelection, seasonList, GridColorActionHandler(this, 2))
        binding.colorRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.colorRecyclerView.adapter = gridAdapter
    }

    /**
     * Switches the screen to its result state. finalResult must be non-empty, because the last
     * pick's season names the result.
     */
    fun showResults() {
        Utils.reportEvent("EnterGridColorResultsPage")
        var seasonText = finalResult.last().seasonName

        binding.colorNameLabel.visibility = View.GONE
        binding.colorRowSixth.visibility = View.GONE
        binding.colorIcon.visibility = View.VISIBLE
        if (fromPage == null) {
            binding.colorRowThird.visibility = View.VISIBLE
        }
        binding.eighthColorLabel.visibility = View.VISIBLE
        binding.seventhColorImage.visibility = View.VISIBLE
        binding.seventhColorLabel.visibility = View.VISIBLE
        setNextButtonEnabled(true)

        // Keep only the results matching the last picked season
        if (finalResult.size == 12) {
            // Applies only with exactly twelve results. For example, if the last pick is summer
            // and five of the twelve are summer, finalResult shrinks to those five. A season text
            // that matches none of the four keeps only entries named "None".
            val filteredList = when (seasonText) {
                getString(R.string.spring) -> finalResult.filter { it.seasonName == getString(R.string.spring) }.toList()
                getString(R.string.summer) -> finalResult.filter { it.seasonName == getString(R.string.summer) }.toList()
                getString(R.string.autumn) -> finalResult.filter { it.seasonName == getString(R.string.autumn) }.toList()
                getString(R.string.winter) -> finalResult.filter { it.seasonName == getString(R.string.winter) }.toList()
                else -> finalResult.filter { it.seasonName == "None" }
            }
            // The list is replaced in place rather than reassigned, so the same list object stays
            // in finalResult.
            finalResult.clear()
            finalResult.addAll(filteredList)
            Log.d("TAG:filteredList", "finalResult.size: ${finalResult.size} | finalResult: $finalResult")
        }

        binding.eighthColorLabel.text = seasonText
        // The count label is capped at 8 even when more results remain.
        binding.seventhColorLabel.text = "X ${minOf(finalResult.size, 8)}"
        // A season text that matches none of the four leaves the image unchanged.
        when {
            seasonText == getString(R.string.spring) -> binding.seventhColorImage.setImageResource(R.mipmap.spring)
            seasonText == getString(R.string.summer) -> binding.seventhColorImage.setImageResource(R.mipmap.summer)
            seasonText == getString(R.string.autumn) -> binding.seventhColorImage.setImageResource(R.mipmap.autumn)
            seasonText == getString(R.string.winter) -> binding.seventhColorImage.setImageResource(R.mipmap.winter)
        }

        // In history mode imagePath may be null, so the saved record's url is used for the tiles
        // instead.
        val seasonList = finalResult.map { GridItem(imagePath ?: myColor?.url, it.seasonName, false, it.seasonColor) }
        // Passes false here, where the picking grids pass enableSelection or true.
        gridAdapter = GridAdapter(false, seasonList, GridColorActionHandler(this, 3))
        binding.colorRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.colorRecyclerView.adapter = gridAdapter

        if (fromPage == null) {
            // A new session is saved once, with a random id, the photo path (which must be
            // non-null here), the results as JSON and the first result's season name. The
            // remaining numeric fields are constants.
            val colorInfo = MyColor(
                UUID.randomUUID().toString(),
                imagePath!!,
                2,
                0,
                0,
                0,
                0,
                Gson().toJson(finalResult),
                finalResult[0].seasonName,
            )
            Log.d("TAG:myColor", "myColor: $colorInfo")
            DB.getInstance(this).getDao().insertColor(colorInfo)
            // Keeps myColor pointing at the stored record for later actions on this screen.
            myColor = colorInfo
            EventBus.getDefault().post(EventHistory())
        } else {
            // History mode hides the step controls and shows colorRowFifth instead.
            binding.colorIcon.visibility = View.GONE
            binding.secondButton.visibility = View.GONE
            binding.colorNameLabel.visibility = View.GONE
            binding.colorRowFifth.visibility = View.VISIBLE
        }
    }

    /**
     * Sets both clickability and look: the enabled and disabled states each apply a fixed pair of
     * tint and text colors.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        binding.secondButton.isEnabled = enabled
        if (enabled) {
            binding.secondButton.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor("#FF6438F7"))
            binding.secondButton.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            binding.secondButton.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor("#FFD6DBE5"))
            binding.secondButton.setTextColor(Color.parseColor("#FF767C87"))
        }
    }

    /**
     * Only reads finalResult and never adds a pick. While not finished, nextCount is size + 1: 1
     * to 4 hides both controls, 5 to 7 shows colorNameLabel, and 8 sets the finish text, and each
     * of these returns. With seven results nextCount is 8 and the button reads finish; with eight
     * it falls through to showResults.
     */
    fun handleNextClick() {
        Log.d("TAG:setOnClickListener", "nextHandler |-> nextCount: ${minOf(finalResult.size, 8)} | finalResult.size: ${finalResult.size} | finalResult: $finalResult")
        if (!finished) {
            val nextCount = finalResult.size + 1
            when (nextCount) {
                in 1..4 -> {
                    binding.colorNameLabel.visibility = View.GONE
                    binding.colorIcon.visibility = View.GONE
                    return
                }
                in 5..7 -> {
                    binding.colorNameLabel.visibility = View.VISIBLE
                    binding.colorIcon.visibility = View.GONE
                    return
                }
                8 -> {
                    binding.colorNameLabel.visibility = View.GONE
                    binding.colorIcon.visibility = View.GONE
                    binding.secondButton.text = getString(R.string.finish)
                    return
                }
                else -> Log.d("TAG:setOnClickListener", "nextHandler: else")
            }
        } else {
            Log.d("TAG:setOnClickListener", "nextHandler:nextCount: ${minOf(finalResult.size, 8)} | 9")
            binding.colorNameLabel.visibility = View.GONE
            binding.colorRecyclerView.visibility = View.VISIBLE
            binding.colorRowFourth.visibility = View.GONE

            // Collapses the season names into a set. Exactly one distinct name means every pick
            // agrees, while an empty list gives size 0 and counts as mixed.
            val allSame = finalResult.map { it.seasonName }.toSet().size == 1
            Log.e("TAG", "All same ---- $allSame ---- ${finalResult.map { it.seasonName }}")

            // Mixed seasons: show the picked results again for a final choice
            if (!allSame) {
                // Mixed path: the picks are shown again as a selectable grid, and the button stays
                // disabled until a new pick. finalResult is copied into savedResults before the
                // new adapter replaces the grid.
                roundCount++
                binding.secondButton.text = getString(R.string.finish)
                setNextButtonEnabled(false)
                val regridList = finalResult.map { GridItem(imagePath, it.seasonName, false, it.seasonColor) }
                savedResults.clear()
                savedResults.addAll(finalResult)
                gridAdapter = GridAdapter(true, regridList, GridColorActionHandler(this, 1))
                binding.colorRecyclerView.layoutManager = GridLayoutManager(this, 2)
                binding.colorRecyclerView.adapter = gridAdapter
                return
            }

            // Filled only if no earlier round already stored a snapshot.
            if (savedResults.isEmpty()) {
                savedResults.addAll(finalResult)
            }
        }
        showResults()
    }

    /**
     * Null or empty clears all four radio images. Any other string checks the matching season, and
     * a string that matches none clears all four.
     */
    fun updateRadioButtons(season: String?) {
        if (season.isNullOrEmpty()) {
            binding.thirdColorImage.setImageResource(R.drawable.unselected_radio)
            binding.secondColorImage.setImageResource(R.drawable.unselected_radio)
            binding.fourthColorImage.setImageResource(R.drawable.unselected_radio)
            binding.fourteenthColorImage.setImageResource(R.drawable.unselected_radio)
        } else {
            binding.thirdColorImage.setImageResource(if (season == getString(R.string.spring)) R.mipmap.check else R.drawable.unselected_radio)
            binding.secondColorImage.setImageResource(if (season == getString(R.string.summer)) R.mipmap.check else R.drawable.unselected_radio)
            binding.fourthColorImage.setImageResource(if (season == getString(R.string.autumn)) R.mipmap.check else R.drawable.unselected_radio)
            binding.fourteenthColorImage.setImageResource(if (season == getString(R.string.winter)) R.mipmap.check else R.drawable.unselected_radio)
        }
    }

    /**
     * Builds a popup that ignores back press and outside touch, so only the dialog's close
     * callback dismisses it. pop is assigned before show and must not be read before this runs,
     * because reading an unset lateinit property throws.
     */
    fun showLoading() {
        val builder = XPopup.Builder()
        val popupInfo = builder.popupInfo
        popupInfo.isDismissOnBackPressed = false
        popupInfo.isDismissOnTouchOutside = false
        val view: BasePopupView = LoadingDialog(this, 0, object : LoadingDialog.OnClickListener {
            override fun onClose() {
                pop.dismiss()
            }
        })
        view.popupInfo = popupInfo
        pop = view
        view.show()
    }

    /**
     * Paints each season card with entry min(size, 7) of its mixes, so each added pick advances
     * the backgrounds until entry 7.
     */
    fun updateMixBackgrounds() {
        binding.ninthColorCard.background = CustomDrawable(ColorsUtils.springMixModels()[minOf(finalResult.size, 7)].mixList)
        binding.eleventhColorCard.background = CustomDrawable(ColorsUtils.summerMixModels()[minOf(finalResult.size, 7)].mixList)
        binding.secondColorCard.background = CustomDrawable(ColorsUtils.autumnMixModels()[minOf(finalResult.size, 7)].mixList)
        binding.fourteenthColorCard.background = CustomDrawable(ColorsUtils.winterMixModels()[minOf(finalResult.size, 7)].mixList)
    }

    /**
     * Records a pick from a season string and enables the next button. An unknown string uses the
     * spring mixes but checks no radio image.
     */
    fun selectSeason(season: String) {
        val colorList = when (season) {
            getString(R.string.spring) -> ColorsUtils.springMixModels()
            getString(R.string.summer) -> ColorsUtils.summerMixModels()
            getString(R.string.autumn) -> ColorsUtils.autumnMixModels()
            getString(R.string.winter) -> ColorsUtils.winterMixModels()
            else -> ColorsUtils.springMixModels()
        }
        val mixList = colorList[minOf(finalResult.size, 7)].mixList
        binding.thirdColorImage.setImageResource(if (season == getString(R.string.spring)) R.mipmap.check else R.drawable.unselected_radio)
        binding.secondColorImage.setImageResource(if (season == getString(R.string.summer)) R.mipmap.check else R.drawable.unselected_radio)
        binding.fourthColorImage.setImageResource(if (season == getString(R.string.autumn)) R.mipmap.check else R.drawable.unselected_radio)
        binding.fourteenthColorImage.setImageResource(if (season == getString(R.string.winter)) R.mipmap.check else R.drawable.unselected_radio)

        // With nine results the pick refers to one of the first four stored results
        var seasonName = season
        // Example: with nine results, tapping summer stores the season name of finalResult[1]. Any
        // pick other than spring, summer or autumn maps to finalResult[3].
        if (finalResult.size == 9) {
            seasonName = when (season) {
                getString(R.string.spring) -> finalResult[0].seasonName
                getString(R.string.summer) -> finalResult[1].seasonName
                getString(R.string.autumn) -> finalResult[2].seasonName
                else -> finalResult[3].seasonName
            }
        }
        // The stored mix is the current entry for the tapped season, while the name may come from
        // the mapped earlier result.
        selectedResult = GridColorResult(mixList, seasonName)
        setNextButtonEnabled(true)
    }


    companion object{
        const val defaultCode = 0
    }
}
