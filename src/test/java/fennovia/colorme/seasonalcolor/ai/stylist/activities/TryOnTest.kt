package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout2.R
import com.vt.lib.adcenter.AdCenterManager
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.LandmarkImagesAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import run.Phone
import java.io.File

/**
 * The colour analysis (AI and manual) from the app's start on to the make-up try-on: its
 * controls, its save and the result page's delete, and the watch-ad dialog of a VIP-only item.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TryOnTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = DB.getInstance(app).getDao()

    /** A face: a skin-toned oval (with hair when given) on a plain background. */
    private fun picture(name: String, background: Int, skin: Int, hair: Int?): File {
        val bitmap = Bitmap.createBitmap(400, 520, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(background)
        val canvas = Canvas(bitmap)
        if (hair != null) canvas.drawOval(RectF(95f, 60f, 305f, 330f), Paint().apply { color = hair })
        canvas.drawOval(RectF(110f, 100f, 290f, 380f), Paint().apply { color = skin })
        val file = File(app.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** From the app's start through the photo step of the colour tab's analysis `entry`. */
    private fun analyse(entry: String, picture: File): BaseActivity<*> {
        Phone.picture = picture
        Phone.start()
        Phone.tap("skipBtn")
        Phone.tap("color_analysis")
        Phone.tap(entry)
        Phone.tap("continue_btn")
        Phone.tap("gallery")
        Phone.tap("next")
        // The detection runs on the app's threads.
        repeat(6) { if (Phone.top is ImportImageActivity) Phone.settle() }
        return Phone.top as BaseActivity<*>
    }

    /** The manual analysis up to the try-on: the manual test's face crop, its result choice (OK), the try-on. */
    private fun manualTryOn(): TransformationActivity {
        val crop = analyse("manual_detection", picture("face-b.png", Color.rgb(90, 110, 140), Color.rgb(198, 140, 105), Color.rgb(60, 40, 30)))
        assertEquals("Manual", (crop as FaceCropActivity).source)
        Phone.tap("next")
        Phone.windows().last().findViewById<View>(android.R.id.button1).performClick()
        return Phone.settle() as TransformationActivity
    }

    /** The try-on's photo with its make-up layers, as drawn on screen. */
    private fun shown(tryOn: TransformationActivity): List<Int> {
        val photo = tryOn.binding.constraintLayout
        val bitmap = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        photo.draw(Canvas(bitmap))
        return IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.toList()
    }

    /** Taps the row at [index] of the try-on's colour list. */
    private fun pick(tryOn: TransformationActivity, index: Int) {
        tryOn.binding.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        Phone.settle()
    }

    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.height / 2f, 0))
        Phone.settle(1)
    }

    @Test
    fun aiAnalysisStoresItsColoursAndGoesOnToTheFaceCropAndTheTryOn() {
        // A VIP user: the try-on's intensity bar works and its save shows no ad.
        app.getSharedPreferences("VIP", 0).edit().putBoolean("vip", true).commit()
        val result = analyse("ai_detection", picture("face-a.png", Color.rgb(128, 128, 128), Color.rgb(224, 172, 140), null))
        assertTrue(result is DetectionResultActivity)
        val seasons = (result as DetectionResultActivity).seasonResults.keys
        assertEquals(seasons.joinToString(" ` "), result.binding.seasonalTxt.text.toString())

        val crop = Phone.tap("discover_btn") as FaceCropActivity
        assertEquals("ai", crop.source)
        Thread.sleep(500) // the row is written on its own thread
        val row = dao.getAllMyColors().single { it.type == 0 }
        assertEquals(seasons.joinToString("-"), row.season)
        assertTrue(row.skin != -1 && row.eye != -1)

        val tryOn = Phone.tap("next") as TransformationActivity
        assertEquals("ai", tryOn.source)
        // No season is named, so all four are offered. A phone carries the intent in a parcel, which
        // makes the seasons a plain HashMap: the try-on opens there on the season of the background.
        val parcel = Parcel.obtain().apply { tryOn.intent.writeToParcel(this, 0); setDataPosition(0) }
        val carried = Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("season") as Map<*, *>
        assertEquals(tryOn.selectedSeason, carried.keys.first())
        val mixes = listOf(R.string.spring to ColorsUtils.springMixModels(), R.string.summer to ColorsUtils.summerMixModels(),
            R.string.autumn to ColorsUtils.autumnMixModels(), R.string.winter to ColorsUtils.winterMixModels())
        assertEquals(mixes.single { app.getString(it.first) == tryOn.selectedSeason }.second.first().mixList.joinToString("-"), tryOn.bg)
        val palette = (tryOn.binding.recyclerView.adapter as LandmarkImagesAdapter).images
        Phone.tap("spring")
        assertEquals(View.VISIBLE, tryOn.binding.springIndicator.visibility)
        assertTrue(palette != (tryOn.binding.recyclerView.adapter as LandmarkImagesAdapter).images)
        pick(tryOn, 1)
        // The intensity bar, dragged; refresh puts it back.
        val before = shown(tryOn)
        val bar = tryOn.binding.seekBar
        touch(bar, MotionEvent.ACTION_DOWN, 0f)
        touch(bar, MotionEvent.ACTION_MOVE, bar.width * 0.9f)
        touch(bar, MotionEvent.ACTION_UP, bar.width * 0.9f)
        assertTrue(bar.progress > 0)
        assertTrue(shown(tryOn) != before)
        Phone.tap("refresh")
        assertEquals(0, bar.progress)

        // The AI try-on saves a make-up row; the result page's delete removes it.
        val page = Phone.tap("confirm") as ResultActivity
        assertTrue(dao.getAllMyMakeups().any { it.uuid == page.itemUuid })
        Phone.tap("delete")
        Phone.tap("grant")
        assertTrue(dao.getAllMyMakeups().none { it.uuid == page.itemUuid })
    }

    @Test
    fun manualTestReachesTheTryOnWhoseControlsChangeThePictureAndWhoseSaveRunsAfterTheAd() {
        val tryOn = manualTryOn()
        assertEquals(app.getString(R.string.end), tryOn.binding.loadingText.text.toString())
        var before = shown(tryOn)
        // Eyeshadow is the first tab; then hair colour, lips and foundation.
        for (tab in listOf("eye", "hair_color", "mouth", "skin")) {
            Phone.tap(tab)
            pick(tryOn, 1)
            val after = shown(tryOn)
            assertTrue(tab, after != before)
            before = after
        }
        // Pressing compare shows the photo alone.
        touch(tryOn.binding.showView, MotionEvent.ACTION_DOWN, 0f)
        assertTrue(shown(tryOn) != before)
        touch(tryOn.binding.showView, MotionEvent.ACTION_UP, 0f)
        assertEquals(before, shown(tryOn))

        // A non-VIP save first shows the GROUP_C rewarded ad the page preloaded.
        assertTrue(AdCenterManager.getInstance().isRewardedStandardAvailable(AdRewardedType.GROUP_C.type))
        val page = Phone.tap("confirm") as ResultActivity
        assertEquals(1, dao.getAllMyColors().single { it.uuid == page.itemUuid }.type)
        assertEquals(tryOn.outputPath, page.intent.getStringExtra("original"))
        Phone.tap("delete")
        Phone.tap("grant")
        assertTrue(dao.getAllMyColors().none { it.uuid == page.itemUuid })
    }

    @Test
    fun aHairstyleRedrawsThePhotoThatHairColourPaintsOnAndTheOriginalComesBack() {
        analyse("ai_detection", picture("face-c.png", Color.rgb(128, 128, 128), Color.rgb(224, 172, 140), Color.rgb(60, 40, 30)))
        Phone.tap("discover_btn")
        val tryOn = Phone.tap("next") as TransformationActivity
        val original = shown(tryOn)
        fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        val photo = pixels(tryOn.displayBitmap!!)
        // The cut-out face's edge pixels may round apart by a step on the way to the service.
        fun near(a: Int, b: Int) = (0..24 step 8).all { Math.abs((a shr it and 255) - (b shr it and 255)) <= 2 }
        // A save writes what the screen shows, then the page comes back.
        fun savesTheScreen() {
            val screen = shown(tryOn)
            Phone.tap("confirm")
            val saved = pixels(BitmapFactory.decodeFile(File(app.cacheDir, "${tryOn.sessionId}.png").path))
            assertTrue(saved.size == screen.size && saved.indices.all { near(saved[it], screen[it]) })
            while (Phone.top !== tryOn) Phone.back()
        }
        Phone.tap("hair")
        val styles = listOf(1, 2).map { style ->
            pick(tryOn, style) // bangs, long hair: drawn by the service from the photo's hair and face
            val styled = pixels(tryOn.sourceBitmap!!)
            val changed = styled.indices.filter { !near(styled[it], photo[it]) }
            assertTrue(changed.isNotEmpty() && changed.all { it < styled.size * 3 / 4 })
            shown(tryOn)
        }
        assertTrue(styles[0] != original && styles[1] != original && styles[0] != styles[1])
        // Hair colour paints on the new photo: on long hair the style added where the photo had none.
        Phone.tap("hair_color")
        pick(tryOn, 1)
        val overlay = pixels((tryOn.binding.hairOverlay.background as android.graphics.drawable.BitmapDrawable).bitmap)
        assertTrue(photo.indices.any { Color.alpha(photo[it]) == 0 && Color.alpha(overlay[it]) > 0 })
        savesTheScreen()
        Phone.tap("hair")
        pick(tryOn, 0)
        assertEquals(original, shown(tryOn))
        savesTheScreen() // the hidden hair colour stays out
        // A VIP-only style asks a non-VIP to watch an ad first, and is not drawn before.
        pick(tryOn, (tryOn.binding.recyclerView.adapter as LandmarkImagesAdapter).images.indexOfFirst { it.isVip })
        assertTrue(Phone.views("watch_ad").isNotEmpty())
        assertEquals(original, shown(tryOn))
    }

    @Test
    fun aVipOnlyItemOpensTheUpgradePageAndUnlocksOnlyAfterTheRewardedAd() {
        val tryOn = manualTryOn()
        val vipItem = (tryOn.binding.recyclerView.adapter as LandmarkImagesAdapter).images.indexOfFirst { it.isVip }
        pick(tryOn, vipItem)
        val upgrade = Phone.tap("upgrade_vip")
        assertTrue(upgrade is UpgradeActivity)
        assertEquals("purchase", upgrade.intent.getStringExtra("source"))
        Phone.back() // the page's discount popup, then its close
        Phone.tap("close")
        Phone.tap("close") // the dialog's close
        assertFalse(tryOn.eyeshadowColorIndex == vipItem)

        // Nothing was unlocked: the item asks again, and the rewarded ad unlocks it.
        pick(tryOn, vipItem)
        Phone.tap("watch_ad")
        assertEquals(vipItem, tryOn.eyeshadowColorIndex)
        assertTrue(Phone.views("watch_ad").isEmpty())
        // A second VIP-only item in the same run asks again, and a second rewarded ad unlocks it.
        val next = (tryOn.binding.recyclerView.adapter as LandmarkImagesAdapter).images.withIndex().first { it.value.isVip && it.index != vipItem }.index
        pick(tryOn, next)
        Phone.tap("watch_ad")
        assertEquals(next, tryOn.eyeshadowColorIndex)
    }
}
