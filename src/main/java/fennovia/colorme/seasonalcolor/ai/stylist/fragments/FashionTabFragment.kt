/*
 * Shows two tabs of two-column fashion grids, both filled from the stored fashion list and
 * filtered by the detected season's localized names. Tapping either tab label rebinds its grid and
 * restyles both labels, and a spinner turns while the stored list is empty. Tapping an item
 * reports an event, may show a rewarded ad, and opens ImportImageActivity with the item's image
 * URL. init runs once the binding exists: it loads ads, registers on EventBus, sets up the grids
 * and fonts, then clicks the AI tab. EventFashion re-runs the AI tab and VIPEvent hides the native
 * ad slot.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.FashionsAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.FragmentFashionTabBinding
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventFashion
import fennovia.colorme.seasonalcolor.ai.stylist.events.VIPEvent
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem

import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.entity.AdEntity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FashionTabFragment : BaseFragment<FragmentFashionTabBinding>() {

    /**
     * Loaded in init; both stay null if font loading throws.
     */
    var roboto: Typeface? = null
    var robotoBold: Typeface? = null
    /**
     * Created by the first startIconAnimation call and reused for every later start.
     */
    private var rotate: RotateAnimation? = null

    var myReported = false
    /**
     * Makes ShowFashionMatchList be reported at most once per fragment instance.
     */
    var aiReported = false

    companion object {
        val TAG: String = "FashionTabFragment"
    }

    override fun getViewBing(): FragmentFashionTabBinding {
        return FragmentFashionTabBinding.inflate(layoutInflater)
    }

    /**
     * Binds the season-filtered list to the AI grid, selects the AI tab, and shows the spinner
     * while nothing is stored.
     */
    private fun setAiFashion() {
        val seasonList =
            Utils.parseFashionList(SpUtils.getFashions(requireContext()))
        // Falls back to an empty string when no season has been saved.
        val season = requireContext().getSharedPreferences("detected_season", Context.MODE_PRIVATE)
            .getString("season", "")
        // The detected season is stored as dash-separated parts
        var type = ""
        (season ?: "").split("-").forEachIndexed { index, s ->
            type = "$type${if (index == 0) "" else " ` "}${
                ColorsUtils.getSeasonName(requireContext(), s)
            }"
        }
        // Each dash-separated part becomes a localized name, joined with a separator, so parts
        // "a-b" give "NameA ` NameB". type can be empty only when the stored value has no dash and
        // that one part's name comes back empty.
        if (type.isEmpty()) {
            binding.aiFashions.adapter = FashionsAdapter(seasonList) {
                gotoDetail(it)
            }
        } else {
            // Keeps items whose season_type appears, ignoring case, inside the joined names, so
            // one item can match any of several detected seasons. Null entries are dropped here
            // but not in the unfiltered branch.
            binding.aiFashions.adapter = FashionsAdapter(seasonList.filterNotNull().filter {
                type.lowercase().contains(it.season_type.lowercase())
            }) {
                gotoDetail(it)
            }
        }

        // Checked against the unfiltered list, so the event is reported even when no item matches
        // the season.
        if (seasonList.isNotEmpty()) {
            if (!aiReported) {
                aiReported = !aiReported
                Utils.reportEvent("ShowFashionMatchList")
            }
        }
        binding.myIndicator.visibility = View.GONE
        binding.myFashions.visibility = View.GONE
        // Label styling is wrapped so that a failure here doesn't stop the tab switch.
        try {
            binding.myText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.myText.setTypeface(roboto)
        } catch (e: Exception) {
        }
        binding.aiIndicator.visibility = View.VISIBLE
        binding.aiFashions.visibility = View.VISIBLE
        try {
            binding.aiText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.aiText.setTypeface(robotoBold)
        } catch (e: Exception) {
        }


        // Also uses the unfiltered list, so the spinner keeps turning until a later call, such as
        // from EventFashion, finds stored items.
        if (seasonList.isEmpty()) {
            binding.loadingLayout.visibility = View.VISIBLE
            startIconAnimation()
        } else {
            binding.loadingLayout.visibility = View.GONE
            binding.loading.clearAnimation()
        }
    }

    /**
     * Same data and filter as setAiFashion, but bound to the second grid, selecting that tab, and
     * never reporting a show event.
     */
    private fun setMyFashion() {
        val seasonList =
            Utils.parseFashionList(SpUtils.getFashions(requireContext()))
        val season = requireContext().getSharedPreferences("detected_season", Context.MODE_PRIVATE)
            .getString("season", "")
        var type = ""
        (season ?: "").split("-").forEachIndexed { index, s ->
            type = "$type${if (index == 0) "" else " ` "}${
                ColorsUtils.getSeasonName(requireContext(), s)
            }"
        }
        if (type.isEmpty()) {
            binding.myFashions.adapter = FashionsAdapter(seasonList) {
                gotoDetail(it)
            }
        } else {
            binding.myFashions.adapter = FashionsAdapter(seasonList.filterNotNull().filter {
                type.lowercase().contains(it.season_type.lowercase())
            }) {
                gotoDetail(it)
            }
        }

        binding.myIndicator.visibility = View.VISIBLE
        binding.myFashions.visibility = View.VISIBLE
        binding.myText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        binding.myText.setTypeface(robotoBold)
        binding.aiIndicator.visibility = View.GONE
        binding.aiFashions.visibility = View.GONE
        binding.aiText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        binding.aiText.setTypeface(roboto)

        if (seasonList.isEmpty()) {
            binding.loadingLayout.visibility = View.VISIBLE
            startIconAnimation()
        } else {
            binding.loadingLayout.visibility = View.GONE
            binding.loading.clearAnimation()
        }
    }

    /**
     * Reports the click and may queue a rewarded ad, then starts ImportImageActivity at once with
     * the image URL and a FASHION_MATCH origin. The ad is posted with a delay, so it comes after
     * startActivity has been called.
     */
    private fun gotoDetail(it: FashionListItem) {
        Utils.reportEvent("ClickFashionMatchList")
        showReward()
        startActivity(
            Intent(requireContext(), ImportImageActivity::class.java).putExtra("url", it.image_url)
                .putExtra("FROM", "FASHION_MATCH")
        )
    }

    /**
     * Acts only for non-VIP users when AdManager allows it. The ad shows only if one is already
     * available, otherwise nothing happens, and the listener clears itself only when the ad
     * closes.
     */
    private fun showReward() {
        if (!SpUtils.isVip(requireContext()) && AdManager.shouldShowMainFuncEntranceAd(requireContext())) {
            AdCenterManager.getInstance().rewardedAdListener =
                object : AdCenterManager.AdCenterRewardedAdListener {
                    override fun onUserEarnedReward(i: Int) {

                    }

                    override fun onRewardedAdLoading() {

                    }

                    override fun onRewardedAdLoaded(adEntity: AdEntity?) {
                    }

                    override fun onRewardedAdFailedToLoad() {

                    }

                    override fun onAdShow() {
                    }

                    override fun onRewardedAdClosed() {
                        AdCenterManager.getInstance().rewardedAdListener = null
                    }
                }
            if (AdCenterManager.getInstance().isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
                // Handler() uses the calling thread's looper, which here is the one that delivered
                // the item click, and waits 100 ms.
                Handler().postDelayed({
                    AdCenterManager.getInstance().showRewardedAdWithType(AdRewardedType.GROUP_A.type)
                }, 100)
            }
        }
    }


    /**
     * VIP users skip both the native ad and the rewarded preload. Otherwise adLayout is shown or
     * hidden by the native load result, and the GROUP_A rewarded ad is preloaded.
     */
    private fun initAd() {
        if (SpUtils.isVip(requireContext())) {
            return
        }
        if (AdManager.shouldShowMainPageNativeAd(
                requireContext()
            )
        ) {
            AdCenterManager.getInstance().loadNativeAdWithCallback(
                AdPlaceType.FASHION_LIST.type,
                binding.adLayout,
                object : AdCenterManager.NativeAdCallback {
                    override fun loadSuccess(linearLayout: LinearLayout) {
                        binding.adLayout.visibility = android.view.View.VISIBLE
                    }

                    override fun loadFail(linearLayout: LinearLayout) {
                        binding.adLayout.visibility = android.view.View.GONE
                    }
                }
            )
        } else {
            binding.adLayout.visibility = android.view.View.GONE
        }
        loadFullscreenAd()
    }

    /**
     * Resets and requests the GROUP_A rewarded ad when none is available; if the check still fails
     * right after, the reset and request run a second time.
     */
    private fun loadFullscreenAd() {
        if (!SpUtils.isVip(requireContext())) {
            if (!AdCenterManager.getInstance()
                    .isRewardedAvailable(AdRewardedType.GROUP_A.type)
            ) {
                AdCenterManager.getInstance().resetRewardedAdList(AdRewardedType.GROUP_A.type)
                AdCenterManager.getInstance()
                    .loadRewardedAdPosition(AdRewardedType.GROUP_A.type)
            }
            if (AdCenterManager.getInstance()
                    .isRewardedAvailable(AdRewardedType.GROUP_A.type)
            ) {

            } else {
                AdCenterManager.getInstance()
                    .resetRewardedAdList(AdRewardedType.GROUP_A.type)
                AdCenterManager.getInstance()
                    .loadRewardedAdPosition(AdRewardedType.GROUP_A.type)
            }
        }
    }

    /**
     * Uses EventBus's default posting mode, so the view updates in setAiFashion run on whichever
     * thread posted the event.
     */
    @Subscribe
    fun onShowAdEvent(event: EventFashion) {
        setAiFashion()
    }

    /**
     * Delivered on the main thread; hides the native ad slot once the user turns VIP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipEvent(event: VIPEvent) {
        binding.adLayout.visibility = android.view.View.GONE
    }


    private fun startIconAnimation() {
        // Reuses the stored animation, or builds a one-second endless 360-degree spin around the
        // view's centre.
        rotate = rotate?.run {
            this
        } ?: run {
            RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
            }
        }
        binding.loading.startAnimation(rotate)
    }


    /**
     * Runs from BaseFragment.onCreateView after the binding exists. The grids, click listeners and
     * fonts must be set before performClick, because setAiFashion uses the layout managers and
     * both typefaces.
     */
    override fun init() {

        initAd()
        EventBus.getDefault().register(this)

        // Two columns per grid, and setHasFixedSize tells the RecyclerView that adapter changes
        // don't alter its own size.
        binding.aiFashions.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.aiFashions.setHasFixedSize(true)
        binding.myFashions.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.myFashions.setHasFixedSize(true)

        binding.aiText.setOnClickListener {
            setAiFashion()
        }
        binding.myText.setOnClickListener {
            setMyFashion()
        }
        try {
            // On any exception both typefaces are reset to null, and the labels get null typefaces
            // later.
            roboto = ResourcesCompat.getFont(requireContext(), R.font.roboto)
            robotoBold = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        } catch (e: Exception) {
            roboto = null
            robotoBold = null
        }
        // Opens the AI tab through its click listener, so the first display takes the same path as
        // a user tap.
        binding.aiText.performClick()
    }
}
