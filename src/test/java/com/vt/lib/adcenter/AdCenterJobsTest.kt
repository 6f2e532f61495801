package com.vt.lib.adcenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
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
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ClothMatchEditActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ResultActivity
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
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
import run.Phone
import java.io.File
import java.time.Duration

/**
 * The ad library's two jobs as the screens use them, on the ad SDK stand-ins (every load answers at
 * once; a rewarded ad reports shown, a reward of 1, then dismissed). First: a native placement fills
 * its layout for a non-VIP user and stays empty for a VIP; a screen's slot fills from the app's
 * start. Second: a rewarded gate runs the screen's continuation once the ad has paid its reward and
 * closed (a tab's gate, and the clothes-match screen's save).
 */
@RunWith(RobolectricTestRunner::class)
class AdCenterJobsTest {

    private lateinit var app: Application
    private lateinit var activity: Activity

    /** MyApp.onCreate has set up the ad center from assets/adcenter.json; then one screen opens. */
    @Before
    fun setUp() {
        // Each test starts as a fresh process would: no managers and no ad cached by an earlier test.
        RewardedAdManager.instance = null
        RewardedAdIndependManager.instance = null
        AdCenterManager.getInstance().rewardedCache.clear()
        app = RuntimeEnvironment.getApplication()
        // The resumed screen becomes mainActivity, which every rewarded load needs.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun nativePlacementFillsLayoutForNonVip() {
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
    fun nativePlacementStaysEmptyForVip() {
        app.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit()
        val layout = LinearLayout(activity)
        val results = mutableListOf<String>()

        showNativeAd(AdPlaceType.TAB_STYLE.type, layout, results)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), results)
        assertEquals(0, layout.childCount)
    }

    @Test
    fun photoHubSlotFillsFromTheAppsStart() {
        Phone.start()
        Phone.tap("skipBtn")
        // The colour tab's grid test opens the photo hub; its slot is the image_upload placement.
        assertTrue(Phone.tap("grid") is ImportImageActivity)

        val slot = Phone.views("ad_layout").single()
        assertEquals(View.VISIBLE, slot.visibility)
        assertTrue(textsIn(slot).contains("Ad ca-app-pub-0000000000000000/0000000000"))
    }

    @Test
    fun rewardedGateRunsContinuationAfterRewardAndClose() {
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
    fun clothesMatchSaveRunsAfterTheAdCloses() {
        // The clothes-match screen, as the import step opens it, with a cloth picked.
        val photo = File(app.cacheDir, "person.png")
        photo.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = Robolectric.buildActivity(ClothMatchEditActivity::class.java,
            Intent(app, ClothMatchEditActivity::class.java).putExtra("path", photo.path)).setup().get()
        screen.bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type))

        screen.binding.rightImageView.performClick()
        // Gated: nothing is saved before the ad has shown and closed.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ResultActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf(5), DB.getInstance(app).getDao().getAllMyColors().map { it.type })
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
