package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.widget.TextView
import androidx.coordinatorlayout2.R
import com.canhub.cropper.CropImage
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stub.server.LocalServer
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher as the phone does and opens the guide page the splash asks for. */
    private fun guide(): GuidePageActivity {
        LocalServer.start()
        // On a phone the manifest's ML Kit provider does this once per process; Robolectric starts
        // no providers and keeps ML Kit's context from one test to the next.
        MlKitContext.initializeIfNeeded(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GuidePageActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(GuidePageActivity::class.java, intent).setup().get()
    }

    /**
     * Sends a picture through the page's crop (the cropper is launched, then its result returns),
     * then runs the main looper until done() or 10 s: the save runs on its own thread and posts back.
     */
    private fun crop(guide: GuidePageActivity, picture: Bitmap, done: () -> Boolean) {
        val file = File(app.cacheDir, "cropped.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        guide.startCrop(uri)
        val request = shadowOf(guide).nextStartedActivityForResult
        assertEquals(request.intent, shadowOf(app).nextStartedActivity)
        val rect = Rect(0, 0, picture.width, picture.height)
        val result = CropImage.ActivityResult(uri, uri, null, floatArrayOf(), rect, 0, rect, 1)
        shadowOf(guide).receiveResult(
            request.intent, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result)
        )
        val end = System.currentTimeMillis() + 10_000
        do {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun picture(face: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(128, 128, 128))
        if (face) {
            val paint = Paint().apply { color = Color.rgb(224, 172, 140) }
            Canvas(bitmap).drawOval(RectF(120f, 120f, 360f, 440f), paint)
        }
        return bitmap
    }

    @Test
    fun aFaceOpensTheGridColourTestWithTheSavedImage() {
        val guide = guide()
        crop(guide, picture(face = true)) { guide.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GridColorActivity::class.java.name, next.component!!.className)
        assertTrue(File(next.getStringExtra("path")!!).isFile)
        assertEquals("4", next.getStringExtra("countLength"))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun noFaceShowsTheNoFaceDialog() {
        val guide = guide()
        crop(guide, picture(face = false)) { true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val title = dialog.requireViewById<TextView>(R.id.title).text.toString()
        assertEquals(app.getString(R.string.no_face_detected), title)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
