package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.Color
import com.vt.lib.adcenter.AdCenterManager
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import run.Phone
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FashionResultTest {

    @Test
    fun theRecommendedOutfitShowsTheRewardedAdThenOpensItsResult() {
        val outfit = File(Phone.app.cacheDir, "outfit.png")
        val bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 90, 200)) }
        outfit.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Phone.picture = outfit
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("fashion")
        Phone.tap("gallery")
        val analysis = Phone.tap("next") as FashionResultActivity
        assertTrue(AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.type))

        // The first outfit of the recommended list; the gate's listener is cleared when its ad closes.
        val recommended = Phone.tap("image", 1)
        assertTrue(recommended is FashionResultActivity)
        assertNotSame(analysis, recommended)
        assertNull(AdCenterManager.getInstance().independAdListener)
    }
}
