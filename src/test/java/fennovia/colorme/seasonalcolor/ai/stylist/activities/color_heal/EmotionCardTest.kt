package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.widget.TextView
import androidx.coordinatorlayout2.R
import androidx.recyclerview.widget.RecyclerView
import fennovia.colorme.seasonalcolor.ai.stylist.activities.PhotoGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import run.Phone
import stub.server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmotionCardTest {

    /** A face on grey over red clothes. */
    private fun picture(): File {
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(128, 128, 128))
        val canvas = Canvas(bitmap)
        canvas.drawRect(0f, 480f, 480f, 640f, Paint().apply { color = Color.rgb(200, 60, 40) })
        canvas.drawOval(RectF(140f, 120f, 340f, 420f), Paint().apply { color = Color.rgb(224, 172, 140) })
        val file = File(Phone.app.cacheDir, "face.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    @Test
    fun theEmotionCardOpensWithItsAnswerAndItsResultSavesSharesAndReports() {
        // A VIP passes the colour-healing gates without ads.
        Phone.app.getSharedPreferences("VIP", 0).edit().putBoolean("vip", true).commit()
        Phone.picture = picture()
        Phone.start()
        Phone.tap("skipBtn")
        if (Phone.tap("color_healing") is PhotoGuideActivity) Phone.tap("continue_btn")
        Phone.tap("gallery")
        Phone.tap("next")
        val page = Phone.tap("healing_card") as EmotionCardActivity
        val names = listOf(R.id.color_1, R.id.color_2, R.id.color_3, R.id.color_4).map { page.requireViewById<TextView>(it).text.toString() }
        assertTrue(names.all { Regex("\\S.*\\n#[0-9A-F]{6}").matches(it) })
        assertEquals(4, page.requireViewById<RecyclerView>(R.id.emotion_therapy).childCount)

        val result = Phone.tap("generate") as EmotionCardResultActivity
        assertEquals(names[0].substringBefore('\n'), result.requireViewById<TextView>(R.id.color_name_1).text.toString())
        Phone.tap("share")
        assertTrue(File(Phone.app.cacheDir, "images/shared_image.png").length() > 0)
        Phone.tap("save")
        assertEquals(Phone.app.getString(R.string.image_saved_to_gallery), ShadowToast.getTextOfLatestToast())
        LocalServer.clearReports()
        Phone.tap("flag")
        Phone.tap("dangerous_goods")
        assertTrue(Phone.tap("report") is EmotionCardActivity)
        assertTrue(LocalServer.reports().single().contains("\"generationType\":\"Emotion Card\""))
    }
}
