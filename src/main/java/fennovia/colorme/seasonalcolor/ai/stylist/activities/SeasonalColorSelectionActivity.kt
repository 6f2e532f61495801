package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.GridColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivitySeasonalColorSelectionBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager

/**
 * Puts the cut-out photo ("path") on a background colour picked from the palettes of the detected
 * seasons ("season", a map of season names as TransformationActivity takes it; the first one or
 * two are offered). Confirm (SeasonalColorConfirmListener) saves the picture and opens the result.
 */
class SeasonalColorSelectionActivity : BaseActivity<ActivitySeasonalColorSelectionBinding>() {

    /** False until the first pick, which is made for the user and is not reported. */
    var firstPickMade: Boolean = false

    /** The background drawn behind the photo; transparent until a colour is picked. */
    var selectedColor: Drawable = ColorDrawable(Color.TRANSPARENT)

    lateinit var gridColorAdapter1: GridColorAdapter

    /** Set only when a second season is offered. */
    lateinit var gridColorAdapter2: GridColorAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_seasonal_color_selection
    }

    override fun initViews() {
        binding.backView.setOnClickListener(SeasonalColorConfirmListener(this, 0))
        binding.confirmButton.setOnClickListener(SeasonalColorConfirmListener(this, 1))

        // The result-step rewarded ad that confirm shows is loaded here when none is ready.
        if (!SpUtils.isVip(this) && AdManager.shouldShowMainFuncEntranceAd(this)
            && !AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)
        ) {
            AdCenterManager.getInstance().resetRewardedIndependAdList(AdRewardedType.GROUP_B.type)
            AdCenterManager.getInstance().loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.type)
        }

        intent.getStringExtra("path")?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(this).load(it).into(binding.photo)
        }

        @Suppress("UNCHECKED_CAST")
        val seasons = (intent.getSerializableExtra("season") as? Map<String, Boolean>)
            ?.keys?.toList().orEmpty()
        if (seasons.isEmpty()) {
            binding.seasonalTxt.visibility = View.GONE
            binding.seasonText1.visibility = View.GONE
            binding.season1RecyclerView.visibility = View.GONE
            binding.seasonText2.visibility = View.GONE
            binding.season2RecyclerView.visibility = View.GONE
            return
        }
        binding.seasonalTxt.text = if (seasons.size == 1) seasons[0] else seasons[0] + " ` " + seasons[1]

        binding.seasonText1.text = ColorsUtils.getSeasonColorLabel(this, seasons[0])
        gridColorAdapter1 = GridColorAdapter(
            ColorsUtils.getColorModels(this, 0, seasons[0]),
            ColorSelectionCallback(this, 0)
        )
        binding.season1RecyclerView.layoutManager = GridLayoutManager(this, 7)
        binding.season1RecyclerView.isNestedScrollingEnabled = false
        binding.season1RecyclerView.adapter = gridColorAdapter1

        if (seasons.size > 1) {
            binding.seasonText2.text = ColorsUtils.getSeasonColorLabel(this, seasons[1])
            gridColorAdapter2 = GridColorAdapter(
                ColorsUtils.getColorModels(this, 0, seasons[1]),
                ColorSelectionCallback(this, 1)
            )
            binding.season2RecyclerView.layoutManager = GridLayoutManager(this, 7)
            binding.season2RecyclerView.isNestedScrollingEnabled = false
            binding.season2RecyclerView.adapter = gridColorAdapter2
        } else {
            binding.seasonText2.visibility = View.GONE
            binding.season2RecyclerView.visibility = View.GONE
        }

        // Once the grid is laid out, the first colour of the first season is picked.
        binding.season1RecyclerView.post(ActivityClickTask(this, 2))
    }
}
