package com.vt.lib.adcenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vt.lib.adcenter.admob.RewardedAdIndependManager
import com.vt.lib.adcenter.admob.RewardedAdManager
import com.vt.lib.adcenter.entity.AdEntity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The ad library's two jobs as the screens use them, on the ad SDK stand-ins (every load answers at
 * once; a rewarded ad reports shown, a reward of 1, then dismissed). A1: a native placement fills
 * its layout for a non-VIP user and stays empty for a VIP. A2: a rewarded gate runs the screen's
 * continuation once the ad has paid its reward and closed.
 */
@RunWith(RobolectricTestRunner::class)
class AdCenterJobsTest {

    private lateinit var app: Application
    private lateinit var activity: Activity

    /** MyApp.onCreate has set up the ad center from assets/adcenter.json; then one screen opens. */
    @Before
    fun setUp() {
        RewardedAdManager.instance = null
        RewardedAdIndependManager.instance = null
        app = RuntimeEnvironment.getApplication()
        // The resumed screen becomes mainActivity, which every rewarded load needs.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun a1_nativePlacementFillsLayoutForNonVip() {
        val layout = LinearLayout(activity)
        val results = mutableListOf<String>()

        showNativeAd(AdPlaceType.TAB_STYLE.type, layout, results)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("loadSuccess"), results)
        assertEquals(1, layout.childCount)
        val texts = textsIn(layout)
        assertTrue(texts.toString(), texts.contains("Ad ca-app-pub-0000000000000000/0000000000"))
    }

    @Test
    fun a1_nativePlacementStaysEmptyForVip() {
        app.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit()
        val layout = LinearLayout(activity)
        val results = mutableListOf<String>()

        showNativeAd(AdPlaceType.TAB_STYLE.type, layout, results)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), results)
        assertEquals(0, layout.childCount)
    }

    @Test
    fun a2_rewardedGateRunsContinuationAfterRewardAndClose() {
        val events = mutableListOf<String>()
        val type = AdRewardedType.GROUP_A.type

        // The tab's loadFullscreenAd: prepare and load the group when none is ready.
        if (!AdCenterManager.getInstance().isRewardedAvailable(type)) {
            AdCenterManager.getInstance().resetRewardedAdList(type)
            AdCenterManager.getInstance().loadRewardedAdPosition(type)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdCenterManager.getInstance().isRewardedAvailable(type))

        // The tab's showReward: a listener that clears itself on close, then the show 100 ms later.
        AdCenterManager.getInstance().rewardedAdListener = object :
            AdCenterManager.AdCenterRewardedAdListener {
            override fun onAdShow() {
                events.add("shown")
            }

            override fun onRewardedAdClosed() {
                events.add("closed")
                AdCenterManager.getInstance().rewardedAdListener = null
                events.add("continuation")
            }

            override fun onRewardedAdFailedToLoad() {
                events.add("failed")
            }

            override fun onRewardedAdLoaded(adEntity: AdEntity) {
            }

            override fun onRewardedAdLoading() {
            }

            override fun onUserEarnedReward(rewardItem: Int) {
                events.add("reward $rewardItem")
            }
        }
        if (AdCenterManager.getInstance().isRewardedAvailable(type)) {
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                AdCenterManager.getInstance().showRewardedAdWithType(type)
            }, 100)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("shown", "reward 1", "closed", "continuation"), events)
    }

    @Test
    fun a2_independGateRunsContinuationOnClose() {
        val events = mutableListOf<String>()
        val type = AdRewardedType.GROUP_B.type

        // A result screen's preload of the group.
        if (!AdCenterManager.getInstance().isRewardedIndependAvailable(type)) {
            AdCenterManager.getInstance().resetRewardedIndependAdList(type)
            AdCenterManager.getInstance().loadRewardedIndependAdPosition(type)
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The gate of ColorHealingResultActivity: continue on close, or at once with no ad ready.
        val onAdClosed = { events.add("continuation") }
        AdCenterManager.getInstance()
            .independAdListener = (object : AdCenterManager.AdCenterRewardedIndependAdListener {
                override fun onRewardedAdClosed() {
                    AdCenterManager.getInstance().independAdListener = null
                    onAdClosed.invoke()
                }

                override fun onRewardedAdFailedToLoad() {
                    onAdClosed.invoke()
                }
            })
        if (AdCenterManager.getInstance().isRewardedIndependAvailable(type)) {
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                AdCenterManager.getInstance().showRewardedIndependAdWithType(type)
            }, 100)
        } else {
            onAdClosed.invoke()
        }
        assertEquals(emptyList<String>(), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("continuation"), events)
        // The close also restarts the group's waterfall, so the next ad is ready again.
        assertTrue(AdCenterManager.getInstance().isRewardedIndependAvailable(type))
    }

    /** What the screens do for a native slot: nothing for a VIP, else load into the layout. */
    private fun showNativeAd(placement: String, layout: LinearLayout, results: MutableList<String>) {
        if (SpUtils.isVip(app)) return
        AdCenterManager.getInstance().loadNativeAdWithCallback(placement, layout,
            object : AdCenterManager.NativeAdCallback {
                override fun loadFail(nativeLayout: LinearLayout?) {
                    results.add("loadFail")
                }

                override fun loadSuccess(nativeLayout: LinearLayout?) {
                    results.add("loadSuccess")
                }
            })
    }

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
