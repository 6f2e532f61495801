package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.Base64
import android.util.Log

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.RetrofitClient
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls
import fennovia.colorme.seasonalcolor.ai.stylist.models.change_hair.ChangeHairRequest

import com.blankj.utilcode.util.ToastUtils
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/**
 * One make-up step of the transformation page, run on a worker thread; the views change through
 * the runnables it posts to the UI thread. mode 0 paints eyeshadow (value is the colour), 1
 * lipstick, 2 foundation, 3 a hairstyle (value is the style's name). The eyeshadow and lipstick
 * layers are drawn at the face landmarks of the photo; with no face found the step does nothing.
 */
class TransformationTask(
    private val activity: TransformationActivity,
    private val value: String,
    private val mode: Int
) : Runnable {

    /**
     * The eyeshadow step (mode 0).
     */
    constructor(colorHex: String, activity: TransformationActivity) : this(activity, colorHex, 0)

    override fun run() {
        try {
            when (mode) {
                0 -> {
                    val layer = drawFeatureLayer(strokeEyes = true) ?: return
                    activity.originalBitmap = layer
                    activity.runOnUiThread(TransformationUiUpdater(activity, 3))
                }

                1 -> {
                    val layer = drawFeatureLayer(strokeEyes = false) ?: return
                    activity.previewBitmap = layer
                    activity.runOnUiThread(TransformationUiUpdater(activity, 4))
                }

                2 -> {
                    // resultBitmap holds the face skin cut out by runSegmentation; it is null until
                    // that has run.
                    val skin = activity.resultBitmap ?: return
                    activity.tempBitmap = tintSkin(skin, Color.parseColor(value))
                    activity.runOnUiThread(TransformationUiUpdater(activity, 5))
                }

                else -> {
                    // The hair-style service draws the style on the page's photo (displayBitmap, the
                    // original that "00" puts back); its picture becomes the photo the layers paint
                    // on and is segmented again. A failed call leaves the photo and tells the user.
                    val styled = try {
                        changeHair(activity.displayBitmap!!)
                    } catch (e: Exception) {
                        Log.e("TransformationTask", "hairstyle $value failed", e)
                        null
                    }
                    if (styled == null) {
                        ToastUtils.showShort(activity.getString(R.string.design_failed_please_try_again))
                    } else {
                        activity.sourceBitmap = styled
                        TransformationUiUpdater(activity, 2).run()
                        activity.runOnUiThread(TransformationImageRunnable(activity, styled, 1))
                    }
                    activity.runOnUiThread(TransformationUiUpdater(activity, 8))
                }
            }
        } catch (e: Exception) {
            // A colour string Color.parseColor cannot read, or a failed detection, leaves the
            // layers as they were.
            Log.e("TransformationTask", "mode $mode failed", e)
            activity.runOnUiThread(TransformationUiUpdater(activity, 9))
        }
    }

    /**
     * A transparent layer of the photo's size with the colour painted at the eyes (soft strokes
     * along the eye outlines) or on the lips (the filled outer lip outline), or null when there is
     * no photo or no face in it.
     */
    private fun drawFeatureLayer(strokeEyes: Boolean): Bitmap? {
        val photo = activity.sourceBitmap ?: activity.displayBitmap ?: return null
        val landmarks = detectLandmarks(photo) ?: return null
        val width = photo.width
        val height = photo.height
        val layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(layer)
        // An eyeshadow is a pair "base-#80shade" (ColorsUtils' eye lists); its base is painted.
        val color = Color.parseColor(value.substringBefore('-'))
        // Strokes and blur scale with the face: the face oval's width in pixels.
        val faceWidth = Math.abs(landmarks[454].x() - landmarks[234].x()) * width
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            alpha = if (strokeEyes) 110 else 140
            maskFilter = BlurMaskFilter(Math.max(1f, faceWidth / 40f), BlurMaskFilter.Blur.NORMAL)
        }
        if (strokeEyes) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = Math.max(2f, faceWidth / 18f)
            paint.strokeCap = Paint.Cap.ROUND
            for ((from, to) in ColorsUtils.getLeftEyeConnections() + ColorsUtils.getRightEyeConnections()) {
                canvas.drawLine(
                    landmarks[from].x() * width, landmarks[from].y() * height,
                    landmarks[to].x() * width, landmarks[to].y() * height,
                    paint
                )
            }
        } else {
            paint.style = Paint.Style.FILL
            val path = Path()
            for ((index, point) in LIPS_OUTLINE.withIndex()) {
                val x = landmarks[point].x() * width
                val y = landmarks[point].y() * height
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
        return layer
    }

    /**
     * The first face's landmarks, from the landmarker ColorsUtils keeps (built here on first
     * use, as ColorsUtils.cropFace builds it).
     */
    private fun detectLandmarks(photo: Bitmap): List<NormalizedLandmark>? {
        val landmarker = ColorsUtils.faceLandmarker ?: FaceLandmarker.createFromOptions(
            activity,
            FaceLandmarker.FaceLandmarkerOptions.builder()
                .setBaseOptions(BaseOptions.builder().setModelAssetPath("face_landmarker.task").build())
                .setNumFaces(1)
                .setOutputFaceBlendshapes(false)
                .setRunningMode(RunningMode.IMAGE)
                .build()
        ).also { ColorsUtils.faceLandmarker = it }
        return landmarker.detect(BitmapImageBuilder(photo).build()).faceLandmarks().firstOrNull()
    }

    /**
     * The photo with the hairstyle whose hair_type is [value], as the hair-style service draws it,
     * or null when its answer holds no picture.
     */
    private fun changeHair(photo: Bitmap): Bitmap? {
        val png = ByteArrayOutputStream()
        photo.compress(Bitmap.CompressFormat.PNG, 100, png)
        val request = ChangeHairRequest(
            binary_data_base64 = listOf(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)),
            hair_type = value.toInt()
        )
        val query = ChangeHairQueryMap().apply {
            put("Action", "CVProcess")
            put("Version", "2022-08-31")
        }
        val url = ServerUrls.base(HAIR_STYLE_URL).toHttpUrl().newBuilder()
        query.forEach { (name, text) -> url.addQueryParameter(name!!, text) }
        val call = Request.Builder().url(url.build())
            .post(Gson().toJson(request).toRequestBody("application/json".toMediaType()))
            .build()
        val answer = RetrofitClient.client.newCall(call).execute().use { JSONObject(it.body!!.string()) }
        val picture = answer.optJSONObject("data")?.optJSONArray("binary_data_base64")?.optString(0)
        if (picture.isNullOrEmpty()) return null
        val bytes = Base64.decode(picture, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * The skin cut-out with every visible pixel moved 40% of the way to the colour and drawn at
     * about half opacity, so the photo shows through; transparent pixels stay transparent.
     */
    private fun tintSkin(skin: Bitmap, color: Int): Bitmap {
        val width = skin.width
        val height = skin.height
        val pixels = IntArray(width * height)
        skin.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val pixel = pixels[i]
            if (Color.alpha(pixel) == 0) continue
            pixels[i] = Color.argb(
                Color.alpha(pixel) / 2,
                (Color.red(pixel) * 0.6f + Color.red(color) * 0.4f).toInt(),
                (Color.green(pixel) * 0.6f + Color.green(color) * 0.4f).toInt(),
                (Color.blue(pixel) * 0.6f + Color.blue(color) * 0.4f).toInt()
            )
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        /** The visual API that takes ChangeHairRequest (Action and Version in the query). */
        const val HAIR_STYLE_URL = "https://visual.volcengineapi.com/"

        /**
         * The outer lip outline in face-mesh indices, in drawing order from the left mouth corner
         * over the upper lip and back along the lower lip.
         */
        val LIPS_OUTLINE = intArrayOf(
            61, 185, 40, 39, 37, 0, 267, 269, 270, 409, 291,
            375, 321, 405, 314, 17, 84, 181, 91, 146
        )
    }
}
