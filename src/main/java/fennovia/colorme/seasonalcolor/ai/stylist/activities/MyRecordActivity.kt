/*
 * Shows the user's saved records in a ViewPager with tabs, and for non-VIP users manages a native
 * ad and a GROUP_B rewarded ad. onCreate registers with EventBus, loads or hides the native ad,
 * preloads rewarded ads when none is ready, and styles tabs on selection. Each onResume reloads
 * database lists, builds a fresh adapter and tab mediator, and reselects the tab remembered in
 * onPause. A ShowAdEvent shows the rewarded ad, and onDestroy unregisters from EventBus.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout2.R
import androidx.core.content.res.ResourcesCompat
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.RecordPagerAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityMyRecordBinding
import fennovia.colorme.seasonalcolor.ai.stylist.events.ShowAdEvent
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vt.lib.adcenter.AdCenterManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyRecordActivity : BaseActivity<ActivityMyRecordBinding>() {
    /**
     * Assigned only inside the main coroutine started by onResume, so it is uninitialised until
     * the first resume finishes its database reads.
     */
    private lateinit var recordPagerAdapter: RecordPagerAdapter

    override fun getLayoutId() = R.layout.activity_my_record


    /**
     * Cleared and refilled from the DAO on an IO coroutine on every resume. The adapter gets its
     * histories from a separate DAO query, not from this list.
     */
    private val historyItems = ArrayList<Any>()
    /**
     * Saved in onPause and used on the next resume. A value equal to DEFAULT_TAB is never
     * explicitly reselected.
     */
    private var selectedTabPosition = 0
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same
     * TabLayout and ViewPager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs with the unregister in onDestroy; onShowAdEvent receives events only while the
        // activity is registered.
        EventBus.getDefault().register(this)

        // For VIP users, all ad loading is skipped and the ad layout's visibility is left as the
        // layout defines it.
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                // The ad container is shown or hidden according to the load callback.
                AdCenterManager.getInstance()
                    .loadNativeAdWithCallback(
                        AdPlaceType.MY_RECORD.type, binding.adLayout,
                        object : AdCenterManager.NativeAdCallback {
                            override fun loadFail(linearLayout: LinearLayout) {
                                Log.e("Ad", "loadFail")
                                binding.adLayout.visibility = View.GONE
                            }

                            override fun loadSuccess(linearLayout: LinearLayout) {
                                Log.e("Ad", "loadSuccess")
                                binding.adLayout.visibility = View.VISIBLE
                            }
                        })
            } else {
                binding.adLayout.visibility = View.GONE
            }

            // When the entrance ad applies and no GROUP_B rewarded ad is ready, that list is reset
            // and loading restarted, so an ad can be ready by the time a ShowAdEvent arrives.
            if (SpUtils.isVip(this).not() && AdManager.shouldShowMainFuncEntranceAd(this)) {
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
        binding.backView.setOnClickListener { finish() }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The first selection after tabSelectedOnce is reset is not reported; every later
            // selection reports ClickMyRecordSecondaryTab.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tabSelectedOnce) Utils.reportEvent("ClickMyRecordSecondaryTab")
                tabSelectedOnce = true
                // The custom view comes from the item_my_record_tab layout set by the mediator.
                // Selected and unselected tabs use the same font and differ only in text colour,
                // and a font that fails to load is ignored.
                tab.customView!!.findViewById<TextView>(R.id.tab_text).apply {
                    try {
                        typeface = ResourcesCompat.getFont(context, R.font.roboto_bold_italic)
                    } catch (ignored: Exception) {
                    }
                    setTextColor(this@MyRecordActivity.resources.getColor(R.color.selected_season))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tab_text).apply {
                    try {
                        typeface = ResourcesCompat.getFont(context, R.font.roboto_bold_italic)
                    } catch (ignored: Exception) {
                    }
                    setTextColor(this@MyRecordActivity.resources.getColor(R.color._222))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

    }

    /**
     * Reset in onPause and just before the saved tab is reselected in onResume, so neither of
     * those selections is reported.
     */
    var tabSelectedOnce = false

    override fun onResume() {
        super.onResume()

        // historyItems is filled on Dispatchers.IO, and the view work is then launched on
        // Dispatchers.Main. The adapter's favourite, makeup and history lists are queried inside
        // that main coroutine.
        CoroutineScope(Dispatchers.IO).launch {

            historyItems.apply {
                clear()
                addAll(DB.getInstance(this@MyRecordActivity).getDao().getAllHistories().toList())
            }


            CoroutineScope(Dispatchers.Main).launch {

                // Three of the adapter's lists are passed empty, and histories are queried again
                // here rather than taken from historyItems.
                recordPagerAdapter =
                    RecordPagerAdapter(
                        this@MyRecordActivity,
                        DB.getInstance(this@MyRecordActivity).getDao().getAllMyColors().toList(),
                        listOf(),
                        listOf(),
                        DB.getInstance(this@MyRecordActivity).getDao().getAllMyMakeups().toList(),
                        listOf(),
                        DB.getInstance(this@MyRecordActivity).getDao().getAllHistories().toList()
                    )

                binding.viewPager.adapter = recordPagerAdapter

                // Detaching first prevents two mediators from driving the same TabLayout when
                // onResume runs again.
                tabLayoutMediator?.detach()
                // Each tab gets the custom tab layout; positions 0 to 5 get their labels and any
                // other position gets the empty_string resource.
                tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.setCustomView(R.layout.item_my_record_tab)
                    tab.customView?.apply {
                        findViewById<TextView>(R.id.tab_text).text = getString(
                            when (position) {
                                0 -> R.string.text_favorite
                                1 -> R.string.text_extract_color
                                2 -> R.string.text_color_healed
                                3 -> R.string.text_crop_color
                                4 -> R.string.seasonal_color_color_tests
                                5 -> R.string.text_answered
                                else -> R.string.empty_string
                            }
                        )
                    }
                }.also { it.attach() }
                // Restore the tab that was selected before the activity was paused
                if (selectedTabPosition != DEFAULT_TAB) {
                    tabSelectedOnce = false
                    // Reselects the tab saved in onPause on the freshly attached tabs. For
                    // example, leaving while on tab 3 brings the user back to tab 3.
                    binding.tabLayout.selectTab(
                        binding.tabLayout.getTabAt(
                            selectedTabPosition
                        ), true
                    )
                }

            }
        }

    }

    @Subscribe
    fun onShowAdEvent(showAdEvent: ShowAdEvent) {
        // Only for non-VIP users when the entrance ad applies: installs a listener and, if a
        // GROUP_B ad is ready, shows it 100 ms later through ShowRewardedAdTask.
        if (SpUtils.isVip(this).not() && AdManager.shouldShowMainFuncEntranceAd(this)) {

            AdCenterManager.getInstance().independAdListener =
                object : AdCenterManager.AdCenterRewardedIndependAdListener {
                    override fun onRewardedAdClosed() {
                        // Removes this listener from the shared AdCenterManager once the ad
                        // closes.
                        AdCenterManager.getInstance().independAdListener = null
                    }

                    override fun onRewardedAdFailedToLoad() {
                    }

                }

            if (AdCenterManager.getInstance()
                    .isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)
            ) {
                Handler().postDelayed(ShowRewardedAdTask(AdRewardedType.GROUP_B.type), 100)

            }
        }
    }

    companion object {
        /**
         * A saved tab position equal to this index is not reselected in onResume.
         */
        const val DEFAULT_TAB = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }


    override fun onPause() {
        super.onPause()
        tabSelectedOnce = false
        // Captured before the activity leaves the screen; onResume restores it once the new
        // adapter and mediator are attached.
        selectedTabPosition = binding.tabLayout.selectedTabPosition
    }
}
