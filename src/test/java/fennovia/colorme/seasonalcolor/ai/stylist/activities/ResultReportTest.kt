/*
 * Reports a result image and checks that the report reaches the local stub server. ResultActivity
 * is built directly with the extras a wardrobe save passes. The test clicks the flag, picks the
 * reason in the dialog and sends it. It then polls the server until the report arrives, and checks
 * its JSON fields.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import androidx.coordinatorlayout2.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stub.server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResultReportTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun reportOfAResultReachesTheServer() {
        LocalServer.start()
        // Clearing earlier reports lets single() count only this test's report.
        LocalServer.clearReports()
        // The wardrobe save (ActivityAction) opens the result screen with a screenshot in the cache.
        val image = File(app.cacheDir, "wardrobe-result.png")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, ResultActivity::class.java)
            .putExtra("result", image.path)
            .putExtra("title", app.getText(R.string.my_wardrobe))
            .putExtra("source", "WARDROBE")
        val result = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()

        // The flag opens the report dialog; sending closes it and finishes the result page.
        result.requireViewById<TextView>(R.id.flag).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.requireViewById<TextView>(R.id.dangerous_goods).performClick()
        dialog.requireViewById<TextView>(R.id.report).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(result.isFinishing)

        // The report goes out on its own thread and Retrofit's.
        val deadline = System.currentTimeMillis() + 5000
        while (LocalServer.reports().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        val report = JSONObject(LocalServer.reports().single())
        assertEquals("Dangerous Goods", report.getString("flagType"))
        // The report's url is the result image's local path.
        assertEquals(image.path, report.getString("url"))
    }
}
