package com.vt.lib.adcenter

import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.Phone

/**
 * The rewarded gate's warm start: the app goes to the background and comes back. A class of its own, so that the
 * process lifecycle (one per process) starts anew, as the fresh JVM per test class gives it.
 */
@RunWith(RobolectricTestRunner::class)
class WarmStartTest {

    @Test
    fun aReturnFromTheBackgroundShowsTheAppOpenAdButNotToAVip() {
        Phone.start()
        val main = Phone.tap("skipBtn")
        val manager = AdCenterManager.getInstance()

        Phone.home()
        // Going to the background marks the next start as warm, with no ad shown yet.
        assertTrue(manager.isHotIn)
        assertFalse(manager.isHotInAdShowed)
        Phone.reopen()
        assertTrue(manager.isHotInAdShowed)

        // A purchase, saved as the billing listener saves it: the next return shows no ad.
        SpUtils.saveVipStatus(true, main as BaseActivity<*>, 0)
        Phone.home()
        Phone.reopen()
        assertFalse(manager.isHotInAdShowed)
    }
}
