/*
 * Runs a step-by-step season color test in which one image is shown four times, each framed by a
 * color background for one season, and each pick is stored in results. The "from" extra chooses
 * the mode. A saved result is decoded from JSON and shown at once, or a new test paints the mix
 * backgrounds for currentStep and waits for picks. updateSelection writes a GridColorResult at
 * slot currentStep-1 and enables the next button. showResults narrows results to one season,
 * copies the old list into previousResults and repaints the tiles with the kept colors. Ads are
 * prepared only for non-VIP users.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityGridColorBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.vt.lib.adcenter.AdCenterManager

class GridColorActivity : BaseActivity<ActivityGridColorBinding>() {
    var imagePath: String? = null
    var countLength: String? = null
    var source: String? = null
    private var colorDataJson: String?=null
    /**
     * This is a 1-based step counter. setMixBackgrounds and updateSelection index lists with
     * currentStep-1, so step 1 reads the first mix model. When the value is 6, updateSelection
     * reads the four stored results instead. showResults also advances it.
     */
    var currentStep = 1
    /**
     * Holds one entry per answered step, and showResults later replaces the list in place with a
     * filtered subset.
     */
    var results = arrayListOf<GridColorResult>()
    /**
     * Holds a copy of results taken just before showResults filters it.
     */
    var previousResults = arrayListOf<GridColorResult>()

    override fun getLayoutId(): Int {
        return R.layout.activity_grid_color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SpUtils.isVip(this)){
            if (AdManager.shouldShowMainPageNativeAd(this)){
                // The ad slot becomes visible only after a native ad loads, and a failed load
                // hides it, so no empty space is left.
                AdCenterManager.getInstance().loadNativeAdWithCallback(AdPlaceType.GRID_TEST.type, binding.adLayout, object : AdCenterManager.NativeAdCallback{
                    override fun loadSuccess(linearLayout: LinearLayout) {
                        binding.adLayout.visibility = View.VISIBLE
                    }

                    override fun loadFail(linearLayout: LinearLayout) {
                        binding.adLayout.visibility = View.GONE
                    }
                })
            }else{
                binding.adLayout.visibility = View.GONE
            }
            if (!SpUtils.isVip(this))
            if (AdManager.shouldShowMainFuncEntranceAd(this)) {
                if (!AdCenterManager.getInstance()
                        .isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)
                ) {
                    //未激励，尝试重新获取激励位广告
                    AdCenterManager.getInstance()
                        .resetRewardedIndependAdList(AdRewardedType.GROUP_B.type)
                    // The list is reset before loading the GROUP_B rewarded position, so a fresh
                    // request is made when none is available and showRewardAd can later find one.
                    AdCenterManager.getInstance()
                        .loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.type)
                }
            }
        }
        // The extras are the image path for a new test, the step count shown on the button, the
        // source marker and the saved color record as JSON.
        imagePath = intent.getStringExtra("path")
        countLength = intent.getStringExtra("countLength")
        source = intent.getStringExtra("from")
        colorDataJson = intent.getStringExtra("data")

        // Next stays disabled until updateSelection records a pick.
        updateButtonState(false)
        // Six listener indexes go to GridColorClickListener: 0 back, 1 to 4 spring, summer, autumn
        // and winter, 5 next.
        binding.backView.setOnClickListener(GridColorClickListener(this,0))
        binding.springContainer.setOnClickListener(GridColorClickListener(this,1))
        binding.summerContainer.setOnClickListener(GridColorClickListener(this,2))
        binding.autumnContainer.setOnClickListener(GridColorClickListener(this,3))
        binding.winterContainer.setOnClickListener(GridColorClickListener(this,4))
        binding.nextButton.setOnClickListener(GridColorClickListener(this,5))

        // Only the presence of the "from" extra matters here, and its value is not read.
        if (source!=null){
            val gson = Gson()
            // Gson builds a MyColor, and its url and season fields drive the whole saved-result
            // view.
            val colorData = gson.fromJson(colorDataJson,MyColor::class.java)
            Glide.with(this)
                .load(colorData.url)
                .into(binding.springImage)
            Glide.with(this)
                .load(colorData.url)
                .into(binding.summerImage)
            Glide.with(this)
                .load(colorData.url)
                .into(binding.autumnImage)
            Glide.with(this)
                .load(colorData.url)
                .into(binding.winterImage)
            // Passing finish as true hides the finish text and the next button, so a saved result
            // can only be viewed.
            showResults(colorData.season, true)
        }else{
            // The label is filled with currentStep as text and the countLength extra as given, for
            // example "1" and the passed count.
            binding.nextButton.text = getString(R.string.next_1_2, currentStep.toString(), countLength)
            Glide.with(this)
                .load(imagePath)
                .into(binding.springImage)
            Glide.with(this)
                .load(imagePath)
                .into(binding.summerImage)
            Glide.with(this)
                .load(imagePath)
                .into(binding.autumnImage)
            Glide.with(this)
                .load(imagePath)
                .into(binding.winterImage)
            // The season summary views stay hidden until showResults shows them.
            binding.seasonIcon.visibility = View.GONE
            binding.seasonText.visibility = View.GONE
            binding.seasonTimes.visibility = View.GONE
            // This paints the step-1 mixes, the first model of each season.
            setMixBackgrounds()
        }




    }


    /**
     * The enabled and disabled colors are fixed ARGB values, and disabling also turns the text
     * gray.
     */
    fun updateButtonState(isEnable: Boolean) {
        binding.nextButton.isEnabled = isEnable
        if (isEnable) {
            binding.nextButton.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF6438F7"))
            binding.nextButton.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            binding.nextButton.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FFD6DBE5"))
            binding.nextButton.setTextColor(Color.parseColor("#FF767C87"))
        }
    }

    /**
     * A null or empty value clears all four radios. Otherwise only the radio whose localized
     * season name equals the argument is checked, so an unknown string also leaves all four
     * unchecked.
     */
    fun updateSeasonIcons(selectedSeason: String?) {
        if (selectedSeason.isNullOrEmpty()) {
            binding.springImageView.setImageResource(R.drawable.unselected_radio)
            binding.summerImageView.setImageResource(R.drawable.unselected_radio)
            binding.autumnImageView.setImageResource(R.drawable.unselected_radio)
            binding.winterImageView.setImageResource(R.drawable.unselected_radio)
            return
        }

        binding.springImageView.setImageResource(
            if (selectedSeason == getString(R.string.spring)) R.mipmap.check
            else R.drawable.unselected_radio
        )
        binding.summerImageView.setImageResource(
            if (selectedSeason == getString(R.string.summer)) R.mipmap.check
            else R.drawable.unselected_radio
        )
        binding.autumnImageView.setImageResource(
            if (selectedSeason == getString(R.string.autumn)) R.mipmap.check
            else R.drawable.unselected_radio
        )
        binding.winterImageView.setImageResource(
            if (selectedSeason == getString(R.string.winter)) R.mipmap.check
            else R.drawable.unselected_radio
        )
    }

    /**
     * This switches the screen to the result view. It shows the season summary, hides the radios
     * and enables the button labelled get_it.
     */
    fun showResults(season: String?,finish:Boolean) {
        Utils.reportEvent("EnterNewUserGridColorResultsPage")
        currentStep++
        binding.nextButton.text = getString(R.string.get_it)
        updateButtonState(true)
        binding.seasonIcon.visibility = View.VISIBLE
        binding.seasonText.visibility = View.VISIBLE
        binding.seasonTimes.visibility = View.VISIBLE
        binding.springImageView.visibility = View.GONE
        binding.summerImageView.visibility = View.GONE
        binding.autumnImageView.visibility = View.GONE
        binding.winterImageView.visibility = View.GONE

        Log.d("TAG:myColor", "Before -> finalResult.size: ${results.size} | finalResult: $results")

        // The filter matches seasonName against the localized season string. For any other value,
        // null included, it keeps only entries named "None". For example, picks spring, winter,
        // spring with season spring leave two entries.
        val filteredList = when (season) {
            getString(R.string.spring) -> results.filter { it.seasonName == getString(R.string.spring) }
            getString(R.string.summer) -> results.filter { it.seasonName == getString(R.string.summer) }
            getString(R.string.autumn) -> results.filter { it.seasonName == getString(R.string.autumn) }
            getString(R.string.winter) -> results.filter { it.seasonName == getString(R.string.winter) }
            else -> results.filter { it.seasonName == "None" }
        }

        Log.d("TAG:myColor", "Before -> filteredList.size: ${filteredList.size} | filteredList: $filteredList")
        // The copy is taken before clear, because results is changed in place.
        previousResults = ArrayList(results)
        results.clear()
        results.addAll(filteredList)
        Log.d("TAG:myColor", "After -> finalResult.size: ${results.size} | finalResult: $results")


        val containers = listOf(
            binding.springImageContainer,
            binding.summerImageContainer,
            binding.autumnImageContainer,
            binding.winterImageContainer
        )
        val backgrounds = listOf(
            binding.springContainer,
            binding.summerContainer,
            binding.autumnContainer,
            binding.winterContainer
        )
        // Tile i takes the colors of results[i]. With two results, tiles 0 and 1 are shown, and 2
        // and 3 become INVISIBLE, which keeps their layout space unlike GONE.
        containers.forEachIndexed { index, container ->
            if (results.size > index) {
                container.background = CustomDrawable(results[index].seasonColor)
                backgrounds[index].visibility = View.VISIBLE
            }else{
                backgrounds[index].visibility = View.INVISIBLE
            }
        }

        // All four labels show the chosen season, since every visible tile now belongs to it.
        binding.springText.text = season
        binding.summerText.text = season
        binding.autumnText.text = season
        binding.winterText.text = season

        binding.seasonText.text = season
        // The count reads like "x 2" for two kept picks.
        binding.seasonTimes.text = "x ${results.size}"
        // If no season matches, the icon keeps whatever image it had before.
        if (season == getString(R.string.spring)) {
            binding.seasonIcon.setImageResource(R.mipmap.spring)
        } else if (season == getString(R.string.summer)) {
            binding.seasonIcon.setImageResource(R.mipmap.summer)
        } else if (season == getString(R.string.autumn)) {
            binding.seasonIcon.setImageResource(R.mipmap.autumn)
        } else if (season == getString(R.string.winter)) {
            binding.seasonIcon.setImageResource(R.mipmap.winter)
        }
        if (finish){
            binding.finishText.visibility = View.GONE
            binding.nextButton.visibility = View.GONE
        }
    }


    /**
     * This returns early for VIP users or when entrance ads are off. The listener is set on the
     * shared manager before showing, and closing the ad clears it so it does not stay attached.
     */
    fun showRewardAd(){
        if (SpUtils.isVip(this)) {
            return
        }
        if (!AdManager.shouldShowMainFuncEntranceAd(this)) {
            return
        }
        AdCenterManager.getInstance()
            .independAdListener = (object : AdCenterManager.AdCenterRewardedIndependAdListener {
                override fun onRewardedAdClosed() {
                    //激励关闭，移除监听
                    AdCenterManager.getInstance().independAdListener = null
                }

                override fun onRewardedAdFailedToLoad() {}
            })
        if (AdCenterManager.getInstance()
                .isRewardedIndependAvailable(
                    AdRewardedType.GROUP_B.type
                )
        ) {
            // The ad is shown only when a GROUP_B ad is ready, and ShowRewardedAdTask runs after
            // 100 ms on this thread's looper.
            Handler().postDelayed(ShowRewardedAdTask(AdRewardedType.GROUP_B.type), 100)
        }
    }

    /**
     * Each season uses the mix model at currentStep-1. For example, step 3 paints the third model
     * of all four lists.
     */
    fun setMixBackgrounds(){
        binding.springImageContainer.background = CustomDrawable(ColorsUtils.springMixModels()[currentStep-1].mixList)
        binding.summerImageContainer.background = CustomDrawable(ColorsUtils.summerMixModels()[currentStep-1].mixList)
        binding.autumnImageContainer.background = CustomDrawable(ColorsUtils.autumnMixModels()[currentStep-1].mixList)
        binding.winterImageContainer.background = CustomDrawable(ColorsUtils.winterMixModels()[currentStep-1].mixList)
    }

    /**
     * Before step 6 the colors come from the season's mix model for this step. At step 6 they come
     * from results[0] to results[3], one per tile. An unmatched season falls back to the spring
     * mix.
     */
    fun updateSelection(season: String) {
        // 根据选择的季节，更新所有季节图标的选中状态
        val seasonColor = when (season) {
            getString(R.string.spring) -> if (currentStep!=6){
                ColorsUtils.springMixModels()[currentStep-1].mixList
            }  else {
                results[0].seasonColor
            }
            getString(R.string.summer) -> if (currentStep!=6){
                ColorsUtils.summerMixModels()[currentStep-1].mixList
            }  else {
                results[1].seasonColor
            }
            getString(R.string.autumn) -> if (currentStep!=6){
                ColorsUtils.autumnMixModels()[currentStep-1].mixList
            }  else {
                results[2].seasonColor
            }
            getString(R.string.winter) -> if (currentStep!=6){
                ColorsUtils.winterMixModels()[currentStep-1].mixList
            }  else {
                results[3].seasonColor
            }
            else ->ColorsUtils.springMixModels()[currentStep-1].mixList
        }
        // 统一管理图标选中状态
        binding.springImageView.setImageResource(
            if (season == getString(R.string.spring)) R.mipmap.check else R.drawable.unselected_radio
        )
        binding.summerImageView.setImageResource(
            if (season == getString(R.string.summer)) R.mipmap.check else R.drawable.unselected_radio
        )
        binding.autumnImageView.setImageResource(
            if (season == getString(R.string.autumn)) R.mipmap.check else R.drawable.unselected_radio
        )
        binding.winterImageView.setImageResource(
            if (season == getString(R.string.winter)) R.mipmap.check else R.drawable.unselected_radio
        )


        // At step 6 the stored name of the matching result is kept instead of the clicked label,
        // and an unmatched season reads results[3].
        var seasonName = season
        if (currentStep == 6){
            val currentResult = when (season) {
                    getString(R.string.spring) -> results[0]
                    getString(R.string.summer) -> results[1]
                    getString(R.string.autumn) -> results[2]
                    getString(R.string.winter) -> results[3]
                else -> results[3]
            }
            seasonName = currentResult.seasonName
        }

        // The pick goes to slot currentStep-1. An empty list appends, a step within the size
        // overwrites so a re-pick replaces the earlier choice, and a later step appends. For
        // example, with size 2, step 2 replaces index 1 and step 3 appends.
        if (results.isEmpty()){
            var result =  GridColorResult(seasonColor, seasonName )
            results.add(result)
        }else if (currentStep <= results.size){
            var result =  GridColorResult(seasonColor, seasonName)
            results[currentStep-1] = result
        }else if (currentStep > results.size){
            var result =  GridColorResult(seasonColor, seasonName)
            results.add(result)
        }
        Log.d("TAG:finalResult", "updateSelection:finalResult: $results")
        // Any recorded pick enables the next button.
        updateButtonState(true)
    }

}
