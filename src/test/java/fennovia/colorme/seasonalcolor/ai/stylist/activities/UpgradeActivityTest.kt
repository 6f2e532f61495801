/*
 * Robolectric tests that drive the app through the run.Phone helper into UpgradeActivity and check
 * what its plans do to the stored VIP state. The first test reaches the page from a quick-colour
 * test after writing a used count into the "free_time" preferences, then walks through restore,
 * the yearly plan's confirm and back. The second test opens the page from the main screen and
 * feeds a purchase straight into the page's purchases listener. Both read the "VIP" preferences
 * and SpUtils.isVip, and Phone.picture has to be set before Phone.start for a gallery pick to find
 * a photo.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout2.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.ColorTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import run.Phone
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpgradeActivityTest {

    /**
     * A getter, so each use reads the current test's application rather than one captured when the
     * class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theUsedUpFreeCountOpensTheUpgradePageWhereNothingIsBought() {
        // A 60×80 JPEG in the cache directory, handed to the gallery pick that the deny tap below
        // leads to.
        Phone.picture = File(app.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        Phone.start()
        Phone.tap("skipBtn")
        // commit writes synchronously, so the value is stored before the tap that reads it.
        app.getSharedPreferences("free_time", 0).edit().putInt("used", 6).commit()
        Phone.tap("test1")
        // The camera-permission popup's deny picks from the gallery; the crop goes on to the count.
        val page = Phone.tap("deny") as UpgradeActivity
        // The page records which entry opened it, and this path gives "time".
        assertEquals("time", page.source)

        // No store here: restore is answered with an error, which hides the plans' sheet.
        Phone.tap("restore")
        // Settles one step at a time, at most 100 times, while the sheet is still visible; once it
        // hides, the remaining rounds do nothing.
        repeat(100) { if (page.binding.bottomSheet.visibility == View.VISIBLE) Phone.settle(1) }
        assertEquals(View.INVISIBLE, page.binding.bottomSheet.visibility)
        // Within the first 48 hours the yearly card is the discounted plan, which asks to confirm.
        Phone.tap("yearly")
        Phone.tap("continue_button")
        assertEquals(app.getString(R.string.label_confirm), (Phone.views("enjoy").single() as TextView).text)
        Phone.tap("enjoy")
        assertFalse(SpUtils.isVip(app))
        assertFalse(app.getSharedPreferences("VIP", 0).contains("vip"))
        // Back offers the discount instead of leaving.
        assertTrue(Phone.back() === page)
        assertTrue(Phone.views("get").isNotEmpty())
    }

    @Test
    fun aPaidPurchaseStoresVipAndHidesTheColourTabAd() {
        Phone.start()
        val main = Phone.tap("skipBtn") as MainActivity
        val ad = main.supportFragmentManager.fragments.filterIsInstance<ColorTabFragment>().single().requireView().findViewById<View>(R.id.ad_layout)
        assertEquals(View.VISIBLE, ad.visibility)
        val page = Phone.tap("vip") as UpgradeActivity
        Phone.tap("monthly")

        // The JSON carries the page's own monthly product id, so the listener can match the
        // purchase to the monthly plan; the signature is empty.
        val paid = Purchase("""{"productId":"${page.monthlyProductId}","purchaseToken":"token","purchaseState":1}""", "")
        // The billing client is bypassed: the OK result and the purchase go straight into the
        // page's listener.
        page.purchasesListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(paid))
        Phone.settle()
        assertTrue(SpUtils.isVip(app))
        assertEquals(0, app.getSharedPreferences("VIP", 0).getInt("type", -1))
        // The view was looked up before the purchase, so this checks that the tab already on
        // screen changed in place.
        assertEquals(View.GONE, ad.visibility)
    }
}
