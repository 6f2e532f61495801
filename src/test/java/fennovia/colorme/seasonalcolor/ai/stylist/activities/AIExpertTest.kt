/*
 * Drives the AI expert page from the app's start and checks its answers in the chat and in the
 * database. Each test picks its photo through Phone.picture, taps through the guide and the expert
 * page, and reads the chat's answers from its "text" views. The first test asks twice, once
 * passing the GROUP_B rewarded ad and once with that ad removed so the ad-failed dialog comes
 * first. It then checks the QA and message_table rows through raw SQL. The other tests cover a
 * typed question with no photo, and a photo stored upside down.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.media.ExifInterface
import android.widget.TextView
import com.vt.lib.adcenter.AdCenterManager
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import run.Phone
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AIExpertTest {

    /**
     * Every view with the id "text", read as a TextView; the cast fails if any view with that id
     * is of another type.
     */
    private fun answers(): List<String> = Phone.views("text").map { (it as TextView).text.toString() }

    /**
     * Runs raw SQL on the Room database and returns the first column of each row, in cursor order;
     * List(c.count) moves the cursor once per element, and use closes it even when a read fails.
     */
    private fun rows(sql: String): List<String> =
        DB.getInstance(Phone.app).openHelper.readableDatabase.query(sql).use { c ->
            List(c.count) { c.moveToNext(); c.getString(0) }
        }

    @Test
    fun questionsWithAPhotoAreAnsweredInTheChatAfterTheAdAndWithoutOne() {
        // A 400x600 picture with an oval on a plain background, saved as a lossless PNG in the
        // cache, so the gallery step hands the app this exact file.
        val photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.rgb(90, 122, 160))
        Canvas(photo).drawOval(RectF(100f, 120f, 300f, 420f), Paint().apply { color = Color.rgb(198, 142, 107) })
        Phone.picture = File(Phone.app.cacheDir, "me.png").apply {
            outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Skip the guide, open the expert page, add a photo from the gallery, then choose the
        // preset prompt whose id is promt2.
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("expert")
        Phone.tap("add_photo")
        Phone.tap("gallary")
        Phone.tap("promt2")
        // A GROUP_B ad is ready: the chat opens once it closes.
        assertTrue(Phone.tap("ask_ai") is AIExpertChatActivity)
        val preset = "Analyze an image to determine its season"
        assertTrue(answers().single().startsWith("You asked: \"$preset\". Your photo reads as "))

        // Back on the expert page, removing GROUP_B's entry from rewardedIndependCache leaves no
        // rewarded ad ready, so asking goes through the ad-failed dialog; button1 is that dialog's
        // positive button.
        Phone.back()
        val typed = "Is navy better than black for my winter coat?"
        (Phone.top as AIExpertActivity).binding.editText.setText(typed)
        AdCenterManager.getInstance().rewardedIndependCache.remove(AdRewardedType.GROUP_B.type)
        Phone.tap("ask_ai")
        // No ad ready: the ad-failed dialog, then the chat.
        assertTrue(Phone.tap("android:id/button1") is AIExpertChatActivity)
        // single() fails unless the new chat shows exactly one answer.
        val answer = answers().single()
        assertTrue(answer.startsWith("You asked: \"$typed\". Your photo reads as "))
        assertTrue(answer.contains("Winter colours: "))

        // Both questions are stored in the order asked; the two chats leave four message rows, and
        // the typed question's answer is among those whose `from` is 0.
        assertEquals(listOf(preset, typed), rows("SELECT question FROM QA ORDER BY id"))
        assertEquals(4, rows("SELECT content FROM message_table").size)
        assertTrue(rows("SELECT content FROM message_table WHERE `from` = 0").contains(answer))
    }

    @Test
    fun aTypedQuestionWithoutAPhotoIsAnsweredInTheChat() {
        // With no photo picked, the answer begins by asking for a photo instead of reading one.
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("expert")
        val typed = "Which colours suit a winter type?"
        (Phone.top as AIExpertActivity).binding.editText.setText(typed)
        assertTrue(Phone.tap("ask_ai") is AIExpertChatActivity)
        assertTrue(answers().single().startsWith("You asked: \"$typed\". Add a photo of yourself"))
    }

    @Test
    fun aPhotoTakenUpsideDownIsTurnedUpright() {
        // Stored upside down (brown hair at the bottom) with the EXIF tag that says so.
        val photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.rgb(60, 90, 150))
        Canvas(photo).drawRect(0f, 450f, 400f, 600f, Paint().apply { color = Color.rgb(90, 50, 20) })
        Phone.picture = File(Phone.app.cacheDir, "upside-down.jpg").apply {
            outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            ExifInterface(path).apply {
                setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_180.toString())
                saveAttributes()
            }
        }
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("expert")
        Phone.tap("add_photo")
        Phone.tap("gallary")
        val saved = BitmapFactory.decodeFile((Phone.top as AIExpertActivity).imagePath)
        // The brown band fills rows 450 to 600; turned by 180 degrees it covers the top, so pixel
        // (200, 20) must have red above blue, as that band does and the bluish background does
        // not; the message prints the pixel as hex RGB.
        val top = saved.getPixel(200, 20)
        assertTrue("top is #%06X".format(top and 0xFFFFFF), Color.red(top) > Color.blue(top))
    }
}
