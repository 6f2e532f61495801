/*
 * Turns the result of some earlier work into a screen update. `kind` decides what the incoming
 * value is and which activity type `activity` and `payload` are cast to. Kind 0 samples colors
 * from each detected face in a bitmap. Kind 1 either reports that no face was found or hands a
 * cropped face to a background task. Kind 2 swaps the template list for a chosen category, and any
 * other kind writes a formatted countdown into a TextView. A payload or activity that does not
 * match the kind fails with a ClassCastException when invoked.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.util.Log
import android.widget.TextView
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.TemplateAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.FormatUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import kotlin.math.abs

class FaceResultHandler(
    val activity: BaseActivity<*>,
    val payload: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                // Each face in the list adds its own set of color items, so two faces give two
                // mouths, two pairs of eyes and two hair bands.
                val detected = value as List<Face>
                detected.forEach { face ->
                    val self = activity as GetColorsActivity
                    val source: Bitmap = payload as Bitmap
                    // Crops a patch around the landmark, if the face has one in that slot
                    fun landmarkEnd(slot: Int, onBitmap: (Bitmap) -> Unit) {
                        // When the landmark is missing, the function returns before cropping and
                        // no item is added for it. The calls below run in a fixed order, and that
                        // order is the order the items are added in.
                        val position = face.getLandmark(slot)?.position ?: return
                        val bm = GetColorsActivity.cropPatch(source, position.x, position.y)
                        onBitmap(bm)
                    }
                    landmarkEnd(FaceLandmark.MOUTH_BOTTOM) { self.addColorItem("Mouth", it, GetColorsActivity.getDominantPixelColor(it)) }
                    landmarkEnd(FaceLandmark.MOUTH_LEFT) { self.addColorItem("Mouth LEFT", it, GetColorsActivity.getDominantPixelColor(it)) }
                    landmarkEnd(FaceLandmark.MOUTH_RIGHT) { self.addColorItem("Mouth RIGHT", it, GetColorsActivity.getDominantPixelColor(it)) }
                    landmarkEnd(FaceLandmark.LEFT_EYE) {
                        // The eyes use the palette-based color, which is also given the label. The
                        // mouth, cheeks and nose use the dominant pixel color of their patch.
                        val index = GetColorsActivity.getPaletteColor(it, "LEFT EYE")
                        self.addColorItem("LEFT EYE", it, index)
                    }
                    landmarkEnd(FaceLandmark.RIGHT_EYE) {
                        val colorInt = GetColorsActivity.getPaletteColor(it, "RIGHT EYE")
                        self.addColorItem("RIGHT EYE", it, colorInt)
                    }
                    landmarkEnd(FaceLandmark.LEFT_CHEEK) { self.addColorItem("LEFT CHEEK", it, GetColorsActivity.getDominantPixelColor(it)) }
                    landmarkEnd(FaceLandmark.RIGHT_CHEEK) { self.addColorItem("RIGHT CHEEK", it, GetColorsActivity.getDominantPixelColor(it)) }
                    landmarkEnd(FaceLandmark.NOSE_BASE) { self.addColorItem("NOSE BASE", it, GetColorsActivity.getDominantPixelColor(it)) }
                    val leftEyePt  = face.getLandmark(FaceLandmark.LEFT_EYE)?.position
                    val rightEyePt = face.getLandmark(FaceLandmark.RIGHT_EYE)?.position
                    val headBox = face.boundingBox

                    // The hair band is anchored 22% of the way down the face box. For example, a
                    // box with top 50 and height 300 gives hairY = 50 + 66 = 116.
                    val hairY = headBox.top + (headBox.height() * 0.22).toInt()


                    // The band's width comes from the distance between the eyes, so no hair item
                    // is added unless both eye positions are known.
                    if (leftEyePt != null && rightEyePt != null) {
                        val eyeDist = abs(rightEyePt.x - leftEyePt.x).toDouble()
                        // Example: eyes at x=100 and x=200 give eyeDist 100, patchWidth 160, and
                        // startX = 100 - 40 = 60.
                        val patchWidth  = (eyeDist * 1.6).toInt()
                        val patchHeight = 20
                        val startX = (leftEyePt.x - patchWidth / 4).toInt().coerceIn(0, source.width)
                        // The band starts patchWidth pixels above hairY and is clamped into the
                        // image. With hairY 116 and patchWidth 160, startY becomes 0 rather than
                        // -44.
                        val startY      = (hairY - patchWidth).coerceIn(0, source.height - 1)

                        // Width and height are trimmed so the crop stops at the right and bottom
                        // edges. On a 200-pixel-wide bitmap with startX 60, adjW becomes 140
                        // instead of 160.
                        val adjW = if (startX + patchWidth  > source.width)  source.width  - startX else patchWidth
                        val adjH = if (startY + patchHeight > source.height) source.height - startY else patchHeight

                        val hairBitmap = Bitmap.createBitmap(source, startX, startY, adjW, adjH)
                        val dominantHairColor = GetColorsActivity.getPaletteColor(hairBitmap, "Hair")
                        self.addColorItem("Hair", hairBitmap, dominantHairColor)
                    }
                }
            }

            1 -> {
                val faces = value as List<*>
                Log.e("TAG", "FACES ${faces.size}")
                val activity = activity as GuidePageActivity
                // With no faces, the error dialog is posted to the UI thread and the handler
                // returns at once, so no event is reported and no task starts.
                if (faces.isEmpty()) {
                    activity.runOnUiThread(ErrorDialogTask(activity, 0))
                    return
                }
                val croppedFace = ColorsUtils.cropFace(activity, payload as Bitmap)
                Utils.reportEvent("EnterNewUserGridColorColorTestPage")

                // The cropped face goes to ActivityTask with code 3 on a new thread rather than
                // the calling one.
                Thread(ActivityTask(3, croppedFace, activity)).start()
            }

            2 -> {
                val category = value as String
                val self = activity as HeadshotActivity
                // The first selection is not reported as a tab click; every later one is, because
                // the flag is cleared right after.
                if (!self.isFirstLaunch) {
                    Utils.reportEvent("ClickAIHeadShotSecondaryColorTAB")
                }
                self.isFirstLaunch = false
                self.season = category
                // `payload` maps category to its template list. A category with no entry keeps the
                // current adapter, though season still changes.
                val templates = (payload as Map<*, *>?)?.get(category) as List<String>?
                if (templates != null) {
                    val adapter = TemplateAdapter(self.gender, self.color, category, templates, self)
                    self.binding.secondRecyclerView.adapter = adapter
                }
            }

            else -> {
                // A null value changes nothing. A non-null value is written only while the
                // UpgradeActivity is neither finishing nor destroyed, since the TextView belongs
                // to it.
                val remaining = value as Long?
                if (remaining != null) {
                    val self = activity as UpgradeActivity
                    if (!self.isFinishing && !self.isDestroyed) {
                        (payload as TextView).setText(FormatUtils.formatDuration(remaining))
                    }
                }
            }
        }
    }
}
