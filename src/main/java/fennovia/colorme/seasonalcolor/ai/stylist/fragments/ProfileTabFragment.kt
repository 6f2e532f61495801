/*
 * Shows the profile tab: a VIP upgrade button, a settings button, an optional native ad, a summary
 * of the first saved grid-color result, and a tab strip paired with a ViewPager2 of saved records
 * read from the local database. init wires the click and tab listeners, loads ads and builds the
 * pager. An EventHistory event rebuilds the summary and the pager, a VIPEvent hides the upgrade
 * button and the ad, and a ShowAdEvent may show a rewarded ad. The report, onPause and selectedTab
 * fields work together so that the tab analytics event fires only for user taps, and the tab
 * chosen before pausing is selected again when the pager is rebuilt. After each page or tab
 * change, the pager height is resized to fit the current page's view.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.GridColorResult
import fennovia.colorme.seasonalcolor.ai.stylist.activities.SettingsActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.UpgradeActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.AwakeningColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.RecordPagerAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.FragmentProfileTabBinding
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.events.ShowAdEvent
import fennovia.colorme.seasonalcolor.ai.stylist.events.VIPEvent
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.MixColorModel

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.entity.AdEntity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener for the settings and vip views, and onClick dispatches by view
 * id.
 */
class ProfileTabFragment :
    BaseFragment<FragmentProfileTabBinding>(),
    View.OnClickListener {

    private var recordPagerAdapter: RecordPagerAdapter? = null
    /**
     * Held so that getHistory can detach the mediator built on the previous call before it builds
     * a new one for the new adapter; it is null on the first call.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Refilled from all histories on every getHistory call and cleared first, so repeated
     * EventHistory events do not duplicate entries.
     */
    private val record: MutableList<History> = ArrayList()
    val seasons: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * When false, the next onTabSelected skips the ClickMyRecordSecondaryTab report and then sets
     * this back to true; it is cleared before a programmatic tab selection and in onPause.
     */
    private var report = false

    /**
     * Tab index saved in onPause and selected again after the pager is rebuilt; 0 is the default
     * tab, so it needs no reselection.
     */
    private var selectedTab = 0

   /**
    * True between onPause and onResume, and tab selections in that window are never reported.
    */
   private var onPause  = false

    override fun init() {
        // Registration lets onHistory, onVipEvent and onShowAdEvent receive posted events.
        EventBus.getDefault().register(this)

        binding.settings.setOnClickListener(this)
        binding.vip.setOnClickListener(this)

        initAd()
        setUI()
        getHistory()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // Both flags must allow the report: report is false for the first callback after a
                // programmatic select, and onPause blocks callbacks while the fragment is paused.
                if (report&&!onPause){
                    Utils.reportEvent("ClickMyRecordSecondaryTab")
                }
                // Set after the check, so only that one suppressed selection goes unreported.
                report = true
                // Styling failures are swallowed, such as a tab without a custom view making the
                // !! throw; adjustViewPagerHeight sits inside the same try, so it is skipped when
                // styling fails.
                try {
                    val tabView = tab.customView
                    val tabText = tabView!!.findViewById<TextView>(R.id.tab_text)
                    tabText.setTextColor(resources.getColor(R.color.selected_season))
                    tabText.typeface = ResourcesCompat.getFont(tabText.context, R.font.roboto_bold)

                    adjustViewPagerHeight(binding.viewPager)
                } catch (ignored: Exception) {
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tabText = tabView!!.findViewById<TextView>(R.id.tab_text)
                try {
                    tabText.setTextColor(resources.getColor(R.color._222))
                    tabText.typeface = ResourcesCompat.getFont(tabText.context, R.font.roboto_medium)
                } catch (ignored: Exception) {
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Covers page changes as well as tab changes, so the height follows swipes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                adjustViewPagerHeight(binding.viewPager)
            }
        })
    }

    override fun getViewBing(): FragmentProfileTabBinding {
        return FragmentProfileTabBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Delivered on the main thread because it touches views; it refreshes the upgrade button and
     * rebuilds both the awakening summary and the record pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHistory(historyEvent: EventHistory) {
        setUI(showAd = false)
        getHistory()
    }

    private fun getHistory() {

        getAwakening()
        record.clear()
        record.addAll(
            DB.getInstance(requireContext())
                .getDao().getAllHistories()
                .toList()
        )

        // Colors of type 0 and 1 form the analysis list, and type 2 forms the grid list; the same
        // type-2 filter also drives getAwakening.
        val analysisColors = DB.getInstance(requireContext())
            .getDao().getAllMyColors()
            .filter {
                it.type == 0 ||
                        it.type == 1
            }
            .toList()

        val gridColors = DB.getInstance(requireContext())
            .getDao().getAllMyColors()
            .filter { it.type == 2 }
            .toList()

        val makeupRecords = DB.getInstance(requireContext())
            .getDao().getAllMyMakeups()
            .toList()

        // History type 1 feeds the headshot list, type 2 the color test list and type 3 the
        // fashion list.
        val headshotHistory = DB.getInstance(requireContext())
            .getDao().getAllHistories()
            .filter { it.type == 1 }
            .toList()

        val colorTestHistory = DB.getInstance(requireContext())
            .getDao().getAllHistories()
            .filter { it.type == 2 }
            .toList()

        val fashionHistory = DB.getInstance(requireContext())
            .getDao().getAllHistories()
            .filter { it.type == 3 }
            .toList()
        // The argument order is analysis, grid, color test, makeup, fashion, headshot, which
        // matches the tab titles for positions 0 to 5 below.
        recordPagerAdapter =
            RecordPagerAdapter(
                requireActivity(),
                analysisColors,
                gridColors,
                colorTestHistory,
                makeupRecords,
                fashionHistory,
                headshotHistory
            )
        // Detaching before the adapter swap keeps the old mediator from reacting to the new
        // adapter.
        tabLayoutMediator?.detach()
        binding.viewPager.adapter = recordPagerAdapter
        // Each tab gets a freshly inflated custom view, so the selection listeners can find
        // tab_text inside it.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = LayoutInflater.from(tab.view.context)
                .inflate(R.layout.custom_tab_layout, tab.view, false)
            val tabText = tab.customView!!.findViewById<TextView>(R.id.tab_text)
            // Positions above 5 return before any text is set, which leaves the inflated custom
            // view with no title.
            val title = when (position) {
                0 -> R.string.advance_analysis
                1 -> R.string.grid_color
                2 -> R.string.color_test
                3 -> R.string.make_up
                4 -> R.string.fashion
                5 -> R.string.ai_headshot_color
                else -> return@TabLayoutMediator
            }
            tabText.text = getString(title) + " "
            try {
                tabText.typeface = ResourcesCompat.getFont(tabText.context, R.font.roboto_bold_italic)
            } catch (ignored: Exception) {
            }
        }
            .also { it.attach() }
        // Selecting the tab triggers onTabSelected, so report is cleared first to keep the restore
        // from counting as a click; for example, if the fragment is paused on tab 3 and an
        // EventHistory rebuild follows, tab 3 is selected again with no report.
        if (selectedTab != 0) {
            report = false
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedTab), true)
        }
    }

    /**
     * Shows the summary only when at least one type-2 color exists, and uses the first entry the
     * DAO returns.
     */
    private fun getAwakening() {
        val awakeningList = DB.getInstance(requireContext())
            .getDao().getAllMyColors().filter {
                it.type == 2
            }
            .toList()

        if (awakeningList.isEmpty()) {
            binding.awakeningLayout.visibility = View.GONE

        } else {
            val awake = awakeningList[0]
            val awakeData = awake.main

            // main is parsed as a JSON array of GridColorResult, and the season label is read from
            // element 0, so the array must be non-empty.
            val resultType = object : TypeToken<List<GridColorResult>>() {}.type
            val result: List<GridColorResult> = Gson().fromJson(awakeData, resultType)
            binding.awakeningLayout.visibility = View.VISIBLE

            binding.awakeningSeason.text = result[0].seasonName
            binding.awakeningColors.setHasFixedSize(true)
            binding.awakeningColors.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Each result becomes one name-and-color MixColorModel for the horizontal list.
            val mixColorModels = ArrayList<MixColorModel>()
            for (res in result) {
                mixColorModels.add(MixColorModel(res.seasonName, res.seasonColor))
            }
            binding.awakeningColors.adapter = (AwakeningColorAdapter(mixColorModels))
        }
    }

    /**
     * For VIP users the method returns before any ad loading, leaves the ad layout's visibility
     * unchanged and skips loadFullscreenAd.
     */
    private fun initAd() {

        if (SpUtils.isVip(requireContext())) {
            return
        }
        if(AdManager.shouldShowMainPageNativeAd(requireContext()))
        {
            // Visibility follows the callback: the layout is shown on success and hidden on
            // failure.
            AdCenterManager.getInstance().loadNativeAdWithCallback(AdPlaceType.TAB_STYLE.type , binding.adLayout,object :
                AdCenterManager.NativeAdCallback {
                override fun loadSuccess(AdFrameLayout: LinearLayout) {
                    Log.e("Ad", "loadSuccess")
                    binding!!.adLayout.visibility = View.VISIBLE
                }

                override fun loadFail(AdFrameLayout: LinearLayout) {
                    Log.e("Ad", "loadFail")
                    binding!!.adLayout.visibility = View.GONE
                }
            })
        }
        else
        {
            binding!!.adLayout.visibility = View.GONE
        }

        // Reached in both branches for non-VIP users, so rewarded ads are preloaded even when the
        // native ad is off.
        loadFullscreenAd()
    }

    private fun loadFullscreenAd() {
        if (SpUtils.isVip(requireContext())) {
            return
        }
        // If no GROUP_A rewarded ad is ready, the list is reset and a load starts; if one is ready
        // afterwards the method returns, otherwise the reset and load run a second time.
        if (!AdCenterManager.getInstance().isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
            AdCenterManager.getInstance().resetRewardedAdList(AdRewardedType.GROUP_A.type)
            AdCenterManager.getInstance().loadRewardedAdPosition(AdRewardedType.GROUP_A.type)
        }

        if (AdCenterManager.getInstance().isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
            return
        }
        AdCenterManager.getInstance().resetRewardedAdList(AdRewardedType.GROUP_A.type)
        AdCenterManager.getInstance().loadRewardedAdPosition(AdRewardedType.GROUP_A.type)
    }

    /**
     * Shows the upgrade button for non-VIP users and hides it for VIP users, based on the stored
     * flag.
     */
    private fun setUI(showAd: Boolean = true) {
        if (SpUtils.isVip(requireContext())) {
            binding.vip.visibility = View.GONE
        } else {
            binding.vip.visibility = View.VISIBLE
        }
    }

    /**
     * Finds the current page's view by the tag "f" plus the page index, so page 2 gives "f2"; if
     * no view has that tag, the height is left alone. Posting defers the read until the view has
     * been laid out, so measuredHeight reflects the page content.
     */
    fun adjustViewPagerHeight(viewPager: ViewPager2) {
        val tag = "f" + viewPager.currentItem
        val view: View? = viewPager.findViewWithTag(tag)
        if (view != null) {
            view.post(Runnable {
                val layoutParams = viewPager.layoutParams
                layoutParams.height = view.measuredHeight
                viewPager.layoutParams = layoutParams
            })
        }
    }

    /**
     * The vip click passes source=profile to UpgradeActivity, and only the settings click is
     * reported as an analytics event.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vip -> {
                startActivity(
                    Intent(
                        requireContext(),
                        UpgradeActivity::class.java
                    ).putExtra("source", "profile")
                )
            }

            R.id.settings -> {
                Utils.reportEvent("ClickSettings")
                startActivity(
                    Intent(
                        requireContext(),
                        SettingsActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Runs on the main thread and hides both the upgrade button and the native ad without
     * rereading the stored VIP flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipEvent(vipEvent: VIPEvent) {
        binding.vip.visibility = View.GONE
        binding.adLayout.visibility = View.GONE
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    fun onShowAdEvent(showAdEvent: ShowAdEvent) {
        showReward()

    }

    /**
     * Returns early for VIP users or when AdManager says the entrance ad should not show;
     * otherwise the listener clears itself when the ad closes, so it lasts for one display only.
     */
    private fun showReward() {
        if (SpUtils.isVip(requireContext()) || !AdManager.shouldShowMainFuncEntranceAd(requireContext())) {
            return
        }
        AdCenterManager.getInstance().rewardedAdListener = object : AdCenterManager.AdCenterRewardedAdListener {
            override fun onRewardedAdLoaded(adEntity: AdEntity) {
            }

            override fun onUserEarnedReward(position: Int) {
            }

            override fun onAdShow() {
            }

            override fun onRewardedAdFailedToLoad() {
            }

            override fun onRewardedAdClosed() {
                AdCenterManager.getInstance().rewardedAdListener = null
            }

            override fun onRewardedAdLoading() {
            }
        }
        // Shows only an ad that is already loaded, 100 ms later, on a Handler bound to the calling
        // thread's Looper; if none is ready, nothing is shown and the listener stays set.
        if (AdCenterManager.getInstance().isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
            Handler().postDelayed({
                AdCenterManager.getInstance().showRewardedAdWithType(AdRewardedType.GROUP_A.type)
            }, 100)
        }
    }

    /**
     * Saves the tab position for the next pager rebuild and blocks reporting while the fragment is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        onPause =true
        report = false
        selectedTab = binding.tabLayout.selectedTabPosition
    }

    /**
     * Turns reporting back on so that user taps are counted again after the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        onPause = false
        report = true

    }

    companion object {

        val TAG = "ProfileTabFragment"
    }
}
