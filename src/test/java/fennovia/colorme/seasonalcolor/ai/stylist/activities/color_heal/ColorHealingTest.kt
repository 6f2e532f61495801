/*
 * Robolectric tests, drawn with native graphics, of the colour-healing reading and the emotion
 * card and AI Wear pages opened from it. Each test starts from the splash through heal(), which
 * writes the "VIP" flag, sets Phone.picture to a drawn face and taps through the photo guide and
 * the gallery. A non-VIP reading also sets "color_heal_used" in the "user" preferences, and the
 * first test relies on that flag to send a second reading to UpgradeActivity. The later tests read
 * the reporting calls through LocalServer and the shared image through Phone.sent and the cache
 * directory.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.coordinatorlayout2.R
import androidx.recyclerview.widget.RecyclerView
import fennovia.colorme.seasonalcolor.ai.stylist.activities.MainActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.PhotoGuideActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import run.Phone
import stub.server.LocalServer
import java.io.File

/** The colour-healing reading and the pages it leads to: the emotion card and AI Wear. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColorHealingTest {

    /** A face on grey over red clothes. */
    private fun picture(): File {
        // 480×640 grey canvas: a red band across rows 480–640, and a skin-coloured oval spanning x
        // 140–340 and y 120–420 above it.
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(128, 128, 128))
        val canvas = Canvas(bitmap)
        canvas.drawRect(0f, 480f, 480f, 640f, Paint().apply { color = Color.rgb(200, 60, 40) })
        canvas.drawOval(RectF(140f, 120f, 340f, 420f), Paint().apply { color = Color.rgb(224, 172, 140) })
        val file = File(Phone.app.cacheDir, "face.jpg")
        // JPEG at quality 95; the file sits in the cache directory and is overwritten on each
        // call.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    /** From the app's start: colour healing, its photo guide, the picture from the gallery, next; a VIP or not. */
    private fun heal(vip: Boolean): ColorHealingResultActivity {
        // A VIP passes the colour-healing gates without ads.
        Phone.app.getSharedPreferences("VIP", 0).edit().putBoolean("vip", vip).commit()
        // Set before Phone.start so the gallery tap below picks this file.
        Phone.picture = picture()
        Phone.start()
        Phone.tap("skipBtn")
        // The photo guide shows only on some entries, so its continue is tapped only when the tap
        // lands on it.
        if (Phone.tap("color_healing") is PhotoGuideActivity) Phone.tap("continue_btn")
        Phone.tap("gallery")
        val next = Phone.tap("next")
        // A non-VIP watches an ad for the reading.
        return (if (vip) next else Phone.tap("watch_ad")) as ColorHealingResultActivity
    }

    @Test
    fun aReadingShowsTheSeasonAndSwatchesSharesItsPictureAndIsFreeOnce() {
        val page = heal(vip = false)
        val type = page.requireViewById<TextView>(R.id.color_personality_type).text.toString()
        // The text doubles as the failure message; the pattern wants one word, a space and a
        // season, such as "Soft Autumn".
        assertTrue(type, Regex("\\w+ (Spring|Summer|Autumn|Winter)").matches(type))
        for (swatch in listOf(R.id.eyes_bg, R.id.mouth_bg, R.id.skin_bg, R.id.hair_bg)) {
            // A tint list is set on each swatch once the reading fills in the colours.
            assertNotNull(page.requireViewById<TextView>(swatch).backgroundTintList)
        }
        assertTrue(Phone.app.getSharedPreferences("user", 0).getBoolean("color_heal_used", false))

        // Share offers a picture of the reading: the photo and everything under it down to the traits.
        Phone.tap("share")
        val chooser = Phone.sent.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries
        // the image Uri as EXTRA_STREAM.
        val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val shared = Phone.app.contentResolver.openInputStream(stream)!!.use { BitmapFactory.decodeStream(it) }
        // The shared bitmap is exactly as tall as the constraint layout, which is taller than the
        // photo alone.
        assertEquals(page.binding.constraint.height, shared.height)
        assertTrue(shared.height > page.requireViewById<ImageView>(R.id.user_photo).height)

        // The second reading is for VIPs.
        while (Phone.top !is MainActivity) Phone.back()
        if (Phone.tap("color_healing") is PhotoGuideActivity) Phone.tap("continue_btn")
        Phone.tap("gallery")
        // The "VIP" flag is still false from heal(), and the used flag was set above, so next
        // opens the upgrade page instead of a reading.
        assertTrue(Phone.tap("next") is UpgradeActivity)
    }

    @Test
    fun theEmotionCardOpensWithItsAnswerAndItsResultSavesSharesAndReports() {
        val page = heal(vip = true).let { Phone.tap("healing_card") as EmotionCardActivity }
        val names = listOf(R.id.color_1, R.id.color_2, R.id.color_3, R.id.color_4).map { page.requireViewById<TextView>(it).text.toString() }
        // Each name is a non-blank line, a line break and an uppercase hex colour such as
        // "#A1B2C3".
        assertTrue(names.all { Regex("\\S.*\\n#[0-9A-F]{6}").matches(it) })
        // childCount counts the laid-out rows, so all four are on screen.
        assertEquals(4, page.requireViewById<RecyclerView>(R.id.emotion_therapy).childCount)

        val result = Phone.tap("generate") as EmotionCardResultActivity
        // The result page shows only the first line of the first name, without its hex code.
        assertEquals(names[0].substringBefore('\n'), result.requireViewById<TextView>(R.id.color_name_1).text.toString())
        Phone.tap("share")
        // Share writes its picture to images/shared_image.png under the cache directory before
        // sending it.
        assertTrue(File(Phone.app.cacheDir, "images/shared_image.png").length() > 0)
        Phone.tap("save")
        assertEquals(Phone.app.getString(R.string.image_saved_to_gallery), ShadowToast.getTextOfLatestToast())
        // Clearing first lets single() below see only this report.
        LocalServer.clearReports()
        Phone.tap("flag")
        Phone.tap("dangerous_goods")
        assertTrue(Phone.tap("report") is EmotionCardActivity)
        // The report body is JSON text, and the check looks for its generation type field.
        assertTrue(LocalServer.reports().single().contains("\"generationType\":\"Emotion Card\""))
    }

    @Test
    fun aiWearDressesTheSeasonAndStyleInAPicture() {
        val page = heal(vip = true).let { Phone.tap("ai_wear") as AiWearActivity }
        Phone.tap("season")
        // The season picker's second row, then the first chip of gender, occasion and style.
        val picker = generateSequence(Phone.windows().last()) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<ListView>().first()
        // Position 1 with id 1, which the check below expects to be summer.
        picker.performItemClick(picker.getChildAt(1), 1, 1)
        for (list in listOf(page.binding.genderList, page.binding.occasionList, page.binding.styleList)) {
            // Position 0 in each of the three chip lists.
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        assertEquals(Phone.app.getString(R.string.summer), page.binding.season.text.toString())

        val result = Phone.tap("generate") as AiWearResultActivity
        // A non-null drawable shows that the generated picture was set on the image view.
        assertNotNull(result.requireViewById<ImageView>(R.id.image).drawable)
    }
}
