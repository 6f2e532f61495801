/*
 * Supplies the seasonal palettes and the image steps that use them: fixed colour, mix and swatch
 * lists for each season, face detection, person segmentation, face cropping and recolouring.
 * getSeasonName turns a season word in one of several languages into a localized resource string.
 * That localized string is what getSeasonColorLabel, getColorModels and getDefaultColors compare
 * against when they pick a label or a list. The ML objects (an ML Kit face detector, a MediaPipe
 * FaceLandmarker and a MediaPipe ImageSegmenter) are created into mutable fields of the singleton
 * on first use and shared by later calls. segmentPerson and cropFace catch exceptions and return
 * null, detectFaces reports a thrown exception as an empty list, the season lookups return an
 * empty string or list for unknown input, and recolouring lets a bad colour string throw.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.Log
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorModel
import fennovia.colorme.seasonalcolor.ai.stylist.models.MixColorModel
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.ByteBufferExtractor
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.internal.FaceDetectorImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Singleton that holds both the static palette tables and the lazily built detectors. Its var
 * fields start null, are filled by the first call that needs them, and are then kept and reused by
 * every later call.
 */
object ColorsUtils {
    /**
     * Builder for the face-landmarker base options. cropFace creates it once and sets only the
     * model asset path on it.
     */
    var baseOptionsBuilder: BaseOptions.Builder? = null
    /**
     * Built from baseOptionsBuilder on the first cropFace call and reused afterwards.
     */
    var baseOptions: BaseOptions? = null
    /**
     * Face-landmarker option builder that cropFace configures for one face, no blendshapes and
     * single-image mode.
     */
    var faceLandmarkerOptionsBuilder: FaceLandmarker.FaceLandmarkerOptions.Builder? = null
    /**
     * Options built from faceLandmarkerOptionsBuilder and handed to
     * FaceLandmarker.createFromOptions.
     */
    var faceLandmarkerOptions: FaceLandmarker.FaceLandmarkerOptions? = null
    /**
     * Landmarker that every cropFace call shares once it exists. If creation throws, the field
     * stays null and the next call tries to create it again.
     */
    var faceLandmarker: FaceLandmarker? = null
    /**
     * ML Kit detector options with all contour, landmark and classification modes switched on.
     * detectFaces builds them on first use.
     */
    var faceDetectorOptions: FaceDetectorOptions? = null
    /**
     * Client from FaceDetection.getClient, cast to FaceDetectorImpl. The cast throws if the client
     * is of another type, and detectFaces catches that.
     */
    var faceDetectorImpl: FaceDetectorImpl? = null
    /**
     * Segmenter options. They need no Context, so segmentPerson builds them before the try block
     * that can fail.
     */
    var segmenterOptions: ImageSegmenter.ImageSegmenterOptions? = null
    /**
     * Segmenter created with the activity passed to the first segmentPerson call whose setup
     * succeeds.
     */
    var imageSegmenter: ImageSegmenter? = null

    /**
     * Two near-black hex colour strings exposed as a public list.
     */
    val listOfColorShades = listOf(
        "#080808",
        "#000000",
    )

    /**
     * Builds a new ArrayList of fifteen index pairs on each call, so a caller may change what it
     * gets without affecting later calls.
     */
    fun getLeftEyeConnections(): ArrayList<Pair<Int, Int>> {
        return arrayListOf(
            Pair(384, 385), Pair(385, 386), Pair(386, 387), Pair(387, 388),
            Pair(388, 466), Pair(466, 263), Pair(263, 359), Pair(263, 342),
            Pair(342, 260), Pair(260, 259), Pair(259, 257), Pair(257, 258),
            Pair(258, 286), Pair(286, 414), Pair(414, 398)
        )
    }

    /**
     * Landmark indices that cropFace walks in order to trace the outline it cuts out. The list
     * ends with its first index, 10, so the traced outline returns to its start; it holds 37
     * entries in all.
     */
    fun getFaceOvalIndices(): ArrayList<Int> {
        return arrayListOf(
            10, 338, 297, 332, 284, 251, 389, 356, 454,
            323, 361, 288, 397, 365, 379, 378, 400, 377,
            152, 148, 176, 149, 150, 136, 172, 58, 132,
            93, 234, 127, 162, 21, 54, 103, 67, 109,
            // Closing point (connecting back to the starting point)
            10
        )
    }

    /**
     * Same form as getLeftEyeConnections: fifteen index pairs in a fresh ArrayList on each call.
     */
    fun getRightEyeConnections(): ArrayList<Pair<Int, Int>> {
        return arrayListOf(
            Pair(157, 158), Pair(158, 159), Pair(159, 160), Pair(160, 161),
            Pair(161, 246), Pair(246, 33), Pair(33, 130), Pair(130, 226),
            Pair(226, 113), Pair(113, 30), Pair(30, 29), Pair(29, 27),
            Pair(27, 28), Pair(28, 56), Pair(56, 157)
        )
    }

    /**
     * Eight mixes with ids mix1 to mix8, each of five hex colours. Every even-numbered mix repeats
     * one colour five times, while the odd ones vary their colours. A new list is built on every
     * call.
     */
    fun winterMixModels(): List<MixColorModel> {
        return listOf(
            MixColorModel(
                "mix1", listOf(
                    "#e4a2bd", "#d97699", "#e4a2bd", "#d97699", "#e4a2bd",
                )
            ),
            MixColorModel(
                "mix2", listOf(
                    "#D2B2CF", "#D2B2CF", "#D2B2CF", "#D2B2CF", "#D2B2CF",
                )
            ),
            MixColorModel(
                "mix3", listOf(
                    "#cccccc", "#808080", "#2a281f", "#25382d", "#19805d",
                )
            ),
            MixColorModel(
                "mix4", listOf(
                    "#8A4439", "#8A4439", "#8A4439", "#8A4439", "#8A4439",
                )
            ),
            MixColorModel(
                "mix5", listOf(
                    "#d97699", "#9f2e32", "#8c443b", "#562d35", "#9f2e32",
                )
            ),
            MixColorModel(
                "mix6", listOf(
                    "#264590", "#264590", "#264590", "#264590", "#264590",
                )
            ),
            MixColorModel(
                "mix7", listOf(
                    "#25382d", "#4fa768", "#403268", "#8c443b", "#b1b1b1",
                )
            ),
            MixColorModel(
                "mix8", listOf(
                    "#423469", "#423469", "#423469", "#423469", "#423469",
                )
            ),
        )

    }

    /**
     * Summer version of winterMixModels with the same layout: eight mixes of five colours each,
     * where mix2, mix4, mix6 and mix8 are each a single colour repeated.
     */
    fun summerMixModels(): List<MixColorModel> {
        return listOf(
            MixColorModel(
                "mix1", listOf(
                    "#daeaf2",
                    "#aed1b1",
                    "#4aa37d",
                    "#49795f",
                    "#aed1b1",
                )
            ),
            MixColorModel(
                "mix2", listOf(
                    "#E8D4E2", "#E8D4E2", "#E8D4E2", "#E8D4E2", "#E8D4E2",
                )
            ),
            MixColorModel(
                "mix3", listOf(
                    "#daeaf2",
                    "#577fb9",
                    "#83bae1",
                    "#daeaf2",
                    "#83bae1",
                )
            ),
            MixColorModel(
                "mix4", listOf(
                    "#B74E58", "#B74E58", "#B74E58", "#B74E58", "#B74E58",
                )
            ),
            MixColorModel(
                "mix5", listOf(
                    "#4aa37d", "#aed1b1", "#daeaf2", "#83bae1", "#577fb9",
                )
            ),
            MixColorModel(
                "mix6", listOf(
                    "#C7DCED", "#C7DCED", "#C7DCED", "#C7DCED", "#C7DCED",
                )
            ),
            MixColorModel(
                "mix7", listOf(
                    "#59b259", "#8060bf", "#e5457a", "#246bb2", "#577fb9",
                )
            ),
            MixColorModel(
                "mix8", listOf(
                    "#D384AD", "#D384AD", "#D384AD", "#D384AD", "#D384AD",
                )
            ),
        )

    }

    /**
     * Spring version with the same layout: eight mixes of five colours each, where mix2, mix4,
     * mix6 and mix8 each repeat one colour.
     */
    fun springMixModels(): List<MixColorModel> {
        return listOf(
            MixColorModel(
                "mix1", listOf(
                    "#FFE1E1",
                    "#f2caa2",
                    "#cb7076",
                    "#dc808e",
                    "#d75763",
                )
            ),
            MixColorModel(
                "mix2", listOf(
                    "#FFE1E1", "#FFE1E1", "#FFE1E1", "#FFE1E1", "#FFE1E1",
                )
            ),
            MixColorModel(
                "mix3", listOf(
                    "#f2caa2",
                    "#dc808e",
                    "#d75763",
                    "#f2caa2",
                    "#ffe1e1",
                )
            ),
            MixColorModel(
                "mix4", listOf(
                    "#B6CF7B", "#B6CF7B", "#B6CF7B", "#B6CF7B", "#B6CF7B",
                )
            ),
            MixColorModel(
                "mix5", listOf(
                    "#aedad8", "#57add9", "#223152", "#3ecc3c", "#6060bf",
                )
            ),
            MixColorModel(
                "mix6", listOf(
                    "#75B8BE", "#75B8BE", "#75B8BE", "#75B8BE", "#75B8BE",
                )
            ),
            MixColorModel(
                "mix7", listOf(
                    "#c4ad20", "#b2cc72", "#56a54d", "#69833f", "#b2cc72",
                )
            ),
            MixColorModel(
                "mix8", listOf(
                    "#947FB3", "#947FB3", "#947FB3", "#947FB3", "#947FB3",
                )
            ),
        )

    }


    /**
     * Autumn version with the same layout: eight mixes of five colours each, where the
     * even-numbered mixes each repeat one colour five times.
     */
    fun autumnMixModels(): List<MixColorModel> {
        return listOf(
            MixColorModel(
                "mix1", listOf(
                    "#df8e3e",
                    "#dea861",
                    "#cf4838",
                    "#cc795e",
                    "#ffdeb3",
                )
            ),
            MixColorModel(
                "mix2", listOf(
                    "#FFE3BB", "#FFE3BB", "#FFE3BB", "#FFE3BB", "#FFE3BB",
                )
            ),
            MixColorModel(
                "mix3", listOf(
                    "#734424",
                    "#a77f4d",
                    "#dea861",
                    "#df8e3e",
                    "#5d4a2c",
                )
            ),
            MixColorModel(
                "mix4", listOf(
                    "#9F8050", "#9F8050", "#9F8050", "#9F8050", "#9F8050",
                )
            ),
            MixColorModel(
                "mix5", listOf(
                    "#818049", "#a1aa7b", "#babd53", "#6c7e3f", "#2e4a32",
                )
            ),
            MixColorModel(
                "mix6", listOf(
                    "#466F7A", "#466F7A", "#466F7A", "#466F7A", "#466F7A",
                )
            ),
            MixColorModel(
                "mix7", listOf(
                    "#af5434", "#ffdf40", "#cf4838", "#34737d", "#6fb7a7",
                )
            ),
            MixColorModel(
                "mix8", listOf(
                    "#D07960", "#D07960", "#D07960", "#D07960", "#D07960",
                )
            ),
        )

    }

    /**
     * Twenty-two swatches with ids "0" to "21". Id "0" is #00000000, which is fully transparent in
     * the eight-digit #AARRGGBB form. Every other entry starts with an FF alpha byte and so is
     * fully opaque. getDefaultColors, and getColorModels with items 0, return this list for
     * winter.
     */
    fun getWinterColors(): List<ColorModel> {
        return listOf(
            ColorModel("0", "#00000000"),
            ColorModel("1", "#FFE4A2BD"),
            ColorModel("2", "#FF9F2E32"),
            ColorModel("3", "#FF4FA768"),
            ColorModel("4", "#FF4B9DD6"),
            ColorModel("5", "#FFF4E3E5"),
            ColorModel("6", "#FFE3D8E8"),
            ColorModel("7", "#FF403368"),
            ColorModel("8", "#FFD97699"),
            ColorModel("9", "#FFCF2F7A"),
            ColorModel("10", "#FF24392D"),
            ColorModel("11", "#FF204596"),
            ColorModel("12", "#FFFDF8D8"),
            ColorModel("13", "#FFFEFEFE"),
            ColorModel("14", "#FF352417"),
            ColorModel("15", "#FFD3B0CE"),
            ColorModel("16", "#FFF0EF8F"),
            ColorModel("17", "#FF8C443B"),
            ColorModel("18", "#FF572D35"),
            ColorModel("19", "#FFDDE7DE"),
            ColorModel("20", "#FFB1B1B1"),
            ColorModel("21", "#FF2B281F"),
        )

    }

    /**
     * Summer swatches with the same layout as getWinterColors: a transparent id "0" followed by 21
     * opaque colours.
     */
    fun getSummerColors(): List<ColorModel> {
        return listOf(
            ColorModel("0", "#00000000"),
            ColorModel("1", "#FFECD3E1"),
            ColorModel("2", "#FFD74C67"),
            ColorModel("3", "#FFB54E59"),
            ColorModel("4", "#FFAED1B1"),
            ColorModel("5", "#FF83BAE1"),
            ColorModel("6", "#FFBFBEDB"),
            ColorModel("7", "#FFA78870"),
            ColorModel("8", "#FFE5A0BC"),
            ColorModel("9", "#FFD44451"),
            ColorModel("10", "#FFD17494"),
            ColorModel("11", "#FF4AA37D"),
            ColorModel("12", "#FF577FBA"),
            ColorModel("13", "#FF8E397D"),
            ColorModel("14", "#FF72513E"),
            ColorModel("15", "#FFD286A9"),
            ColorModel("16", "#FFBC295B"),
            ColorModel("17", "#FFDAEBF2"),
            ColorModel("18", "#FF49795F"),
            ColorModel("19", "#FF3F465B"),
            ColorModel("20", "#FFEDEC7E"),
            ColorModel("21", "#FF9BA9B2"),
        )

    }

    /**
     * Spring swatches with the same layout: a transparent id "0" followed by opaque colours for
     * ids 1 to 21.
     */
    fun getSpringColors(): List<ColorModel> {
        return listOf(
            ColorModel("0", "#00000000"),
            ColorModel("1", "#FFFFE1E1"),
            ColorModel("2", "#FFDD818E"),
            ColorModel("3", "#FFE79D56"),
            ColorModel("4", "#FFB2CC72"),
            ColorModel("5", "#FFAEDAD9"),
            ColorModel("6", "#FF3F5488"),
            ColorModel("7", "#FFDDC994"),
            ColorModel("8", "#FFF2CAA2"),
            ColorModel("9", "#FFD75763"),
            ColorModel("10", "#FFFFF64C"),
            ColorModel("11", "#FF56A54E"),
            ColorModel("12", "#FF8799B6"),
            ColorModel("13", "#FF8B528A"),
            ColorModel("14", "#FFD2B374"),
            ColorModel("15", "#FFCB7176"),
            ColorModel("16", "#FFD16143"),
            ColorModel("17", "#FFC4AD21"),
            ColorModel("18", "#FF698340"),
            ColorModel("19", "#FF223152"),
            ColorModel("20", "#FFFFF29E"),
            ColorModel("21", "#FF865630")
        )

    }

    /**
     * Autumn swatches with the same layout: a transparent id "0" followed by 21 opaque colours,
     * returned for items 0 and by getDefaultColors.
     */
    fun getAutumnColors(): List<ColorModel> {
        return listOf(
            ColorModel("0", "#00000000"),
            ColorModel("1", "#FFFFDEB3"),
            ColorModel("2", "#FFDEA861"),
            ColorModel("3", "#FFFFDF40"),
            ColorModel("4", "#FFBBBD53"),
            ColorModel("5", "#FF818049"),
            ColorModel("6", "#FF463562"),
            ColorModel("7", "#FFA77F4E"),
            ColorModel("8", "#FFCD795F"),
            ColorModel("9", "#FFE08E3E"),
            ColorModel("10", "#FFD6B25B"),
            ColorModel("11", "#FF6D7F3F"),
            ColorModel("12", "#FF927539"),
            ColorModel("13", "#FF70B7A8"),
            ColorModel("14", "#FF5D4A2C"),
            ColorModel("15", "#FFCF4938"),
            ColorModel("16", "#FFB05434"),
            ColorModel("17", "#FFA1AA7B"),
            ColorModel("18", "#FF2D4A32"),
            ColorModel("19", "#FF2E2915"),
            ColorModel("20", "#FF35737E"),
            ColorModel("21", "#FF744424")
        )

    }

    /**
     * Maps a season word in any of the listed languages to the app's localized season string, so a
     * season held in one language can be shown in the current one. For example, "Automne", "秋" and
     * "Outono" all yield the localized autumn string.
     */
    fun getSeasonName(context: Context, season: String): String {
        // An unknown word hits else and returns "" straight out of the function from inside the
        // when, so getString is never called with a missing id.
        return context.getString(
            when (season) {
                "Outono", "秋", "가을", "Mùa thu", "Autumn", "Musim Gugur", "शरद ऋतु", "Taglagas", "Automne" -> R.string.autumn
                "春", "Primavera", "봄", "Mùa xuân", "Spring", "Musim Semi", "स्प्रिंग", "Tagsibol", "Printemps" -> R.string.spring
                "夏", "Verão", "여름", "Mùa hè", "Summer", "Musim Panas", "गर्मी", "Tag init", "Été" -> R.string.summer
                "冬", "Inverno", "겨울", "Mùa đông", "Winter", "Musim Dingin", "सर्दी", "Taglamig", "Hiver" -> R.string.winter
                else -> return ""
            }
        )
    }

    /**
     * Expects a season string already localized through getSeasonName. The branches compare it
     * with the current locale's season strings, so a season word from another language gives ""
     * instead of a label.
     */
    fun getSeasonColorLabel(context: Context, season: String): String {
        // Each branch condition is a getString call that runs while the when is checked, top to
        // bottom. The first equal string picks the label resource, and else leaves the function
        // with "".
        return context.getString(
            when (season) {
                context.getString(R.string.autumn) -> R.string.autumn_color
                context.getString(R.string.spring) -> R.string.spring_color
                context.getString(R.string.summer) -> R.string.summer_color
                context.getString(R.string.winter) -> R.string.winter_color
                else -> return ""
            }
        )
    }

    /**
     * Starts ML Kit face detection and returns at once. The faces reach onResultCallback later,
     * through the TaskResultListener attached to the detection task.
     */
    fun detectFaces(bitmap: Bitmap, onResultCallback: (List<Face>) -> Unit) {
        try {
            // Rotation 0 means the bitmap is analysed exactly as stored. A photo held sideways is
            // therefore analysed sideways.
            val inputImage = InputImage.fromBitmap(bitmap, 0)

            // The options are built only once and kept in the field. Later calls reuse them
            // unchanged.
            if (faceDetectorOptions == null) faceDetectorOptions =
                FaceDetectorOptions.Builder().setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL).build()


            // The client is created only once, from those options, and kept. Detection on several
            // bitmaps then shares one instance.
            if (faceDetectorImpl == null) faceDetectorImpl = FaceDetection.getClient(
                faceDetectorOptions!!
            ) as FaceDetectorImpl

            // process returns a Play Services Task. addOnCompleteListener fires when the task
            // ends, after success or failure, and the listener passes the outcome on to the
            // callback.
            faceDetectorImpl!!.process(inputImage).addOnCompleteListener(

                TaskResultListener(onResultCallback)

            )

        } catch (e: Exception) {
            // Only exceptions thrown synchronously while the image, options or client are built
            // end up here. The caller then gets an empty list at once, on the calling thread.
            onResultCallback(emptyList())
        }
    }

    /**
     * Cuts the person out of picture using the selfie segmentation model. It returns a copy
     * cropped to the kept area, or null if the segmenter cannot be created or segmenting fails.
     * The activity serves as the Context for creating the segmenter on the first call.
     */
    fun segmentPerson(context: ImportImageActivity, picture: Bitmap): Bitmap? {
        // The options and the ImageSegmenter are cached: the segmenter is created on the first
        // call and reused by every later one, so no call closes one that another still uses.
        if (segmenterOptions == null) {
            // Uses the CPU delegate, the selfie.tflite asset and single-image running mode, and
            // switches on the category-mask output.
            segmenterOptions =
                ImageSegmenter.ImageSegmenterOptions.builder().setBaseOptions(
                    BaseOptions.builder().setDelegate(
                        Delegate.CPU
                    ).setModelAssetPath("selfie.tflite").build()
                ).setRunningMode(RunningMode.IMAGE).setOutputCategoryMask(true).build()
        }
        try {
            // If creation throws, null is returned and imageSegmenter stays null, so the next call
            // tries again with the same options.
            if (imageSegmenter == null) imageSegmenter = ImageSegmenter.createFromOptions(context, segmenterOptions)
        } catch (e: Exception) {
            return null
        }


        // Every step from here on runs inside one try block, so a failure at any point returns
        // null and never a half-processed bitmap.
        try {
            // Wraps the bitmap for MediaPipe. picture itself is only read from here on.
            val mpImage = BitmapImageBuilder(picture).build()

            // Synchronous call: in IMAGE mode the calling thread stays busy until segmentation
            // ends.
            val imageSegmenterResult = imageSegmenter!!.segment(mpImage)

            // confidenceMasks() returns an Optional. get() throws if it is empty, and the catch
            // below turns that into a null result. The mask at position 0 is read as a per-pixel
            // background confidence.
            val categoryMask: MPImage = imageSegmenterResult.confidenceMasks().get()[0]
            // Extracts the mask's float data. The loop reads it with getFloat, which advances the
            // buffer by one float for each mask cell.
            val categoryMaskByteBuffer = ByteBufferExtractor.extract(categoryMask)

            // The mask at position 4 is used as the face confidence. Indexing throws if fewer than
            // five masks exist, and that also ends in null.
            val faceMask: MPImage = imageSegmenterResult.confidenceMasks().get()[4]
            val faceMaskByteBuffer = ByteBufferExtractor.extract(faceMask)

            // Mutable ARGB_8888 copy, so setPixel can clear pixels without changing the caller's
            // bitmap.
            val segmentedBitmap = picture.copy(Bitmap.Config.ARGB_8888, true)

            // The box starts inverted, with the minimum at full size and the maximum at 0, so the
            // first kept pixel sets all four edges.
            var minX = segmentedBitmap.width
            var minY = segmentedBitmap.height
            var maxX = 0
            var maxY = 0

            // The loop bounds come from faceMask alone, so the background buffer is read as if it
            // had the same width and height.
            val maskHeight = faceMask.height
            val maskWidth = faceMask.width

            // Maps mask cells onto picture pixels. For example, a 1000 x 800 picture with a 256 x
            // 256 mask gives factors of 3.906 and 3.125.
            val scaleFactorX = picture.width.toFloat() / maskWidth
            val scaleFactorY = picture.height.toFloat() / maskHeight

            // Walks the masks row by row, matching the row-major order of both buffers. Each cell
            // reads exactly one float from each buffer, which keeps the two readers in step.
            for (y in 0 until maskHeight) {
                for (x in 0 until maskWidth) {
                    val faceConfidence = faceMaskByteBuffer.getFloat()
                    val backgroundConfidence = categoryMaskByteBuffer.getFloat()

                    // Picture position that this cell stands for. In the 1000 x 800 example, cell
                    // (255, 255) maps to (996, 796), and cell (1, 0) maps to (3, 0).
                    val maskX = (x * scaleFactorX).toInt()
                    val maskY = (y * scaleFactorY).toInt()

                    // Guards getPixel and setPixel against positions outside the copy.
                    if (maskX in 0 until segmentedBitmap.width && maskY in 0 until segmentedBitmap.height) {
                        val pixel = segmentedBitmap.getPixel(maskX, maskY)
                        // A face confidence above 0.12 keeps the pixel and widens the box, while
                        // 0.10 would clear the pixel to transparent. Writing the read pixel back
                        // leaves it as it was.
                        if (faceConfidence > 0.12) {
                            segmentedBitmap.setPixel(maskX, maskY, pixel)
                            if (maskX < minX) minX = maskX
                            if (maskY < minY) minY = maskY
                            if (maskX > maxX) maxX = maskX
                            if (maskY > maxY) maxY = maskY
                        } else {
                            segmentedBitmap.setPixel(maskX, maskY, Color.TRANSPARENT)
                        }
                    }

                    // Runs after the face test, so a background confidence above 0.3 clears the
                    // pixel even when the face mask kept it. That pixel has still already counted
                    // toward the bounding box.
                    if (backgroundConfidence > 0.3) {
                        segmentedBitmap.setPixel(maskX, maskY, Color.TRANSPARENT)
                    }
                }
            }

            // Crops only when the box spans more than one column and more than one row. For
            // example, minX 100 and maxX 399 give a crop 300 pixels wide. If nothing was kept, or
            // every kept pixel shares one row or column, the uncropped copy is returned.
            return if (minX < maxX && minY < maxY) {
                Bitmap.createBitmap(
                    segmentedBitmap,
                    minX,
                    minY,
                    maxX - minX + 1,
                    maxY - minY + 1
                )
            } else {
                // The uncropped copy keeps the picture's full size, with the cleared pixels
                // transparent.
                segmentedBitmap
            }

        } catch (e: Exception) {
            // Covers the Optional, mask indexing, buffer and crop failures alike.
            return null
        }

    }

    /**
     * Runs recolorBitmap on Dispatchers.Default so the calling coroutine's thread is not
     * blocked while the bitmap is processed.
     */
    suspend fun changeColorAsync(bitmap: Bitmap, selectedColor: String): Bitmap {
        // Errors from recolorBitmap, such as an unparsable selectedColor, propagate out of
        // withContext to the caller of changeColorAsync.
        return withContext(Dispatchers.Default) {
            recolorBitmap(bitmap, selectedColor)
        }
    }

    /**
     * Recolours every pixel but opaque white toward selectedColor, as the try-on screen does: hue
     * replaced, saturation blended 60/40 and value 95/5 toward the target, alpha kept.
     */
    private fun recolorBitmap(bitmap: Bitmap, selectedColor: String): Bitmap {
        // Holds the target colour as hue in degrees plus saturation and value from 0 to 1.
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        val target = FloatArray(3)
        Color.colorToHSV(Color.parseColor(selectedColor), target)
        // Works on a mutable ARGB_8888 copy, so the input bitmap is left as it is.
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // Reads every pixel into one int array in a single call. That needs width times height
        // ints, for example 12 million for a 4000 x 3000 image.
        val pixels = IntArray(result.width * result.height)
        result.getPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        val hsv = FloatArray(3)
        for (i in pixels.indices) {
            // Only exact opaque white (0xFFFFFFFF) is skipped. Off-white and translucent white
            // pixels are recoloured like any other.
            if (pixels[i] == Color.WHITE) continue
            // Worked example: a pixel at HSV (30, 0.5, 0.8) with target (200, 1.0, 0.2) becomes
            // hue 200, saturation 0.5*0.6 + 1.0*0.4 = 0.7 and value 0.8*0.95 + 0.2*0.05 = 0.77.
            Color.colorToHSV(pixels[i], hsv)
            hsv[0] = target[0]
            hsv[1] = hsv[1] * 0.6f + target[1] * 0.4f
            hsv[2] = hsv[2] * 0.95f + target[2] * 0.05f
            // The original alpha is put back, so fully transparent pixels stay invisible and
            // partial alpha at edges is kept.
            pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv)
        }
        // Writes the whole array back in one call, using the same stride and area as getPixels.
        result.setPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        return result
    }

    /**
     * Picks a list from the localized season name and the items index: 0 for season swatches, 1
     * for eyes, 2 for hair colours, 3 for lips and 4 for skin. Any other index, including a
     * negative one, or a season that matches none of the four names, gives getHairStyleList. So
     * this never returns an empty list.
     */
    fun getColorModels(context: Context, items: Int, season: String): List<ColorModel> {
        return when (season) {
            // The season is compared with the current locale's string, so it has to come from
            // getSeasonName or from the same string resources.
            context.getString(R.string.autumn) -> when (items) {
                0 -> getAutumnColors()
                1 -> autumnEyesColorList()
                2 -> autumnHairStyle()
                3 -> autumnLipColor()
                4 -> autumnSkinColor()
                else -> getHairStyleList()
            }

            // Spring follows the same index scheme. Its eye, hair, lip and skin lists are called
            // separately from the other seasons' lists.
            context.getString(R.string.spring) -> when (items) {
                0 -> getSpringColors()
                1 -> springEyesColorList()
                2 -> springHairStyleColorList()
                3 -> springLipColorList()
                4 -> springSkinColorList()
                else -> getHairStyleList()
            }

            context.getString(R.string.summer) -> when (items) {
                0 -> getSummerColors()
                1 -> summerEyesColorList()
                2 -> summerHairColorList()
                3 -> summerLipColorList()
                4 -> summerSkinColorList()
                else -> getHairStyleList()
            }

            context.getString(R.string.winter) -> when (items) {
                0 -> getWinterColors()
                1 -> winterEyesColorList()
                2 -> winterHairColorList()
                3 -> winterLipColorList()
                4 -> winterSkinColorList()
                else -> getHairStyleList()
            }

            else -> getHairStyleList()

        }
    }

    /**
     * Uses the same season matching as getColorModels, but an unknown season gives an empty list
     * here instead of the hair-style list.
     */
    fun getDefaultColors(context: Context, season: String): List<ColorModel> {
        return when (season) {
            context.getString(R.string.autumn) -> getAutumnColors()
            context.getString(R.string.spring) -> getSpringColors()
            context.getString(R.string.summer) -> getSummerColors()
            context.getString(R.string.winter) -> getWinterColors()
            else -> emptyList()
        }

    }

    /**
     * Finds one face with the MediaPipe landmarker and cuts out the area inside the outline traced
     * by getFaceOvalIndices. It returns a new image the size of picture with that cut-out scaled
     * and centred, widened to 1440 pixels when the result is under 1080 wide. It returns null if
     * no face is found or any step throws.
     */
    fun cropFace(context: Context, picture: Bitmap): Bitmap? {
        try {
            // Each stage of the options chain is built only while its field is null. The
            // configuration set on the first call therefore holds for every later one.
            if (baseOptionsBuilder == null) {
                val builder = BaseOptions.builder()
                baseOptionsBuilder = builder
                // Only the model asset path is set, so the library's default delegate is used.
                builder?.setModelAssetPath("face_landmarker.task")
            }

            if (baseOptions == null) baseOptions = baseOptionsBuilder?.build()

            // Detects at most one face, with blendshapes off and single-image mode, which the
            // synchronous detect call below relies on.
            if (faceLandmarkerOptionsBuilder == null) faceLandmarkerOptionsBuilder =
                FaceLandmarker.FaceLandmarkerOptions.builder().setBaseOptions(baseOptions)
                    .setNumFaces(1).setOutputFaceBlendshapes(false)
                    .setRunningMode(RunningMode.IMAGE)

            if (faceLandmarkerOptions == null) faceLandmarkerOptions =
                faceLandmarkerOptionsBuilder?.build()

            // Creation needs a Context and may throw. The catch then returns null, and the field
            // stays null so a later call can retry.
            if (faceLandmarker == null) faceLandmarker = FaceLandmarker.createFromOptions(
                context,
                faceLandmarkerOptions
            )


            val mpImage = BitmapImageBuilder(picture).build()


            // Blocks until detection ends. A null landmarker gives a null result, which falls
            // through to return null.
            val faceLandmarkerResult = faceLandmarker?.detect(mpImage)

            // Check if we have detected face landmarks
            faceLandmarkerResult?.let {
                val landMarks = it.faceLandmarks()

                // Only the first face's landmarks are used. With no face, the block is skipped and
                // the method returns null.
                landMarks.firstOrNull()?.let { landMark ->
                    val width: Int
                    val height: Int

                    width = picture.width
                    height = picture.height

                    // Create a bitmap with the same dimensions as the input image
                    val overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // The canvas draws into overlay, which starts fully transparent.
                    val canvas = Canvas(overlay)
                    // With SRC_IN, the source is kept only where the destination is already
                    // opaque. Drawing picture with this paint therefore shows it only inside the
                    // white face shape drawn first.
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    }

                    // Create a path to outline the face
                    val path = Path()


                    val faceContoursIndices = getFaceOvalIndices()

                    // Landmark coordinates are normalized to 0..1, so each one is scaled by the
                    // picture size. For example, x 0.5 on a 1000-pixel-wide picture becomes 500.
                    val firstPoint = landMark[faceContoursIndices.first()]
                    path.moveTo(firstPoint.x() * width, firstPoint.y() * height)

                    // Iterate through the indices to draw the outline
                    faceContoursIndices.forEach { index ->
                        val point = landMark[index]
                        // The loop starts again at the first index, so its first lineTo lands on
                        // the moveTo point and adds a zero-length segment.
                        val scaledX = point.x() * width
                        val scaledY = point.y() * height
                        path.lineTo(scaledX, scaledY)
                    }

                    // Closing the path makes the fill cover the whole traced outline.
                    path.close()

                    // Draw the path onto the canvas
                    val paint1 = Paint().apply {
                        color = Color.WHITE
                        style = Paint.Style.FILL
                    }
                    // The white fill has to be drawn before the bitmap, because SRC_IN needs this
                    // opaque shape in the destination to keep any part of picture.
                    canvas.drawPath(path, paint1)


                    // Clip the original face image using the face outline
                    canvas.drawBitmap(picture, 0f, 0f, paint)

                    // Calculate the bounding box of the face to crop the bitmap
                    val bounds = RectF()
                    // Gives the bounds of the outline in picture pixels. If the outline reaches
                    // past the picture edges, or is less than one pixel wide or high, the
                    // createBitmap crop below throws and the catch returns null.
                    path.computeBounds(bounds, true)

                    // Crop the bitmap using the calculated bounds
                    val croppedBitmap = Bitmap.createBitmap(
                        overlay,
                        bounds.left.toInt(),
                        bounds.top.toInt(),
                        bounds.width().toInt(),
                        bounds.height().toInt()
                    )
                    // Scale the cropped face to half of the size that fits into the input image
                    val newWidth = picture.width
                    val newHeight = picture.height
                    // Fits the crop inside the picture and then halves the scale. For example, a
                    // 1000 x 1200 picture and a 400 x 500 crop give min(2.5, 2.4) * 0.5 = 1.2, so
                    // 480 x 600.
                    val scale =
                        (kotlin.math.min(newWidth.toFloat() / croppedBitmap.width, newHeight.toFloat() / croppedBitmap.height)) * .5f
                    val scaledWidth = (croppedBitmap.width * scale).toInt()
                    val scaledHeight = (croppedBitmap.height * scale).toInt()
                    // Scales with filtering switched on, which smooths the enlarged or reduced
                    // face.
                    val scaledBitmap =
                        Bitmap.createScaledBitmap(croppedBitmap, scaledWidth, scaledHeight, true)

                    // Create a bitmap for final result with original dimensions
                    val resultBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
                    // The canvas wraps a transparent bitmap the size of picture. In the example,
                    // the face is drawn at ((1000 - 480) / 2, (1200 - 600) / 2) = (260, 300).
                    val resultCanvas = Canvas(resultBitmap)
                    resultCanvas.drawBitmap(
                        scaledBitmap,
                        (newWidth - scaledWidth) / 2f,
                        (newHeight - scaledHeight) / 2f,
                        null
                    )

                    // Logs at error level under the tag "TAG" on every successful crop.
                    Log.e("TAG", "FACE ------- ${resultBitmap.width}")

                    // The result is as wide as picture, so only pictures under 1080 wide get
                    // upscaled.
                    if (resultBitmap.width < 1080) {

                        val targetWidth = 1440
                        // Keeps the aspect ratio. For example, a 900 x 1200 result becomes 1440 x
                        // (1440 / 0.75) = 1920.
                        val targetHeight =
                            (targetWidth / (resultBitmap.width.toFloat() / resultBitmap.height)).toInt()
                        val imageResized =
                            Bitmap.createScaledBitmap(resultBitmap, targetWidth, targetHeight, true)
                        Log.e("TAG", "FACE 2------- ${imageResized.width}")

                        return imageResized
                    } else return resultBitmap
                }

            }

        } catch (e: Exception) {
            // The error is only printed, and the method then falls through to return null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Winter skin swatches. Id "0" is plain #000000 with no drawable, and ids 1 to 10 each carry a
     * mipmap. From id 5 on, a fourth argument of true is passed.
     */
    fun winterSkinColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#EBAECE", R.mipmap.winter_skin_1),
            ColorModel("2", "#E06287", R.mipmap.winter_skin_2),
            ColorModel("3", "#D3679C", R.mipmap.winter_skin_3),
            ColorModel("4", "#D46DDE", R.mipmap.winter_skin_4),
            ColorModel("5", "#DE6B6D", R.mipmap.winter_skin_5, true),
            ColorModel("6", "#C1929E", R.mipmap.winter_skin_6, true),
            ColorModel("7", "#E776AE", R.mipmap.winter_skin_7, true),
            ColorModel("8", "#9B6BCD", R.mipmap.winter_skin_8, true),
            ColorModel("9", "#E57B52", R.mipmap.winter_skin_9, true),
            ColorModel("10", "#73A3FC", R.mipmap.winter_skin_10, true),

            )
    }

    /**
     * Private, so within this object only getColorModels reaches it, with items 4. It has ids 1 to
     * 12 after "0", and true is passed from id 5 on.
     */
    private fun summerSkinColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#FFCACA", R.mipmap.summer_skin_1),
            ColorModel("2", "#EDA8A8", R.mipmap.summer_skin_2),
            ColorModel("3", "#FFBEA7", R.mipmap.summer_skin_3),
            ColorModel("4", "#EA9FAB", R.mipmap.summer_skin_4),
            ColorModel("5", "#FF828E", R.mipmap.summer_skin_5, true),
            ColorModel("6", "#FF9696", R.mipmap.summer_skin_6, true),
            ColorModel("7", "#D7A3A3", R.mipmap.summer_skin_7, true),
            ColorModel("8", "#E09B99", R.mipmap.summer_skin_8, true),
            ColorModel("9", "#C89CA7", R.mipmap.summer_skin_9, true),
            ColorModel("10", "#E06F72", R.mipmap.summer_skin_10, true),
            ColorModel("11", "#D96EA0", R.mipmap.summer_skin_11, true),
            ColorModel("12", "#DD6181", R.mipmap.summer_skin_12, true),

            )
    }

    /**
     * Spring skin swatches: ids 1 to 11 after the plain id "0", with true passed from id 5 on.
     * Only getColorModels calls it.
     */
    private fun springSkinColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#FFCFAC", R.mipmap.spring_skin_1),
            ColorModel("2", "#F8A884", R.mipmap.spring_skin_2),
            ColorModel("3", "#FE9875", R.mipmap.spring_skin_3),
            ColorModel("4", "#FBB7A0", R.mipmap.spring_skin_4),
            ColorModel("5", "#FF9089", R.mipmap.spring_skin_5, true),
            ColorModel("6", "#E55751", R.mipmap.spring_skin_6, true),
            ColorModel("7", "#D66363", R.mipmap.spring_skin_7, true),
            ColorModel("8", "#A7516F", R.mipmap.spring_skin_8, true),
            ColorModel("9", "#DB8968", R.mipmap.spring_skin_9, true),
            ColorModel("10", "#E7BCBA", R.mipmap.spring_skin_10, true),
            ColorModel("11", "#9D5E53", R.mipmap.spring_skin_12, true),
        )
    }

    /**
     * Autumn skin swatches: ids 1 to 12 after id "0", with true passed from id 5 on.
     * getColorModels is its only caller.
     */
    private fun autumnSkinColor(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#FDBDBC", R.mipmap.autumn_skin_1),
            ColorModel("2", "#ECA1A2", R.mipmap.autumn_skin_2),
            ColorModel("3", "#F0927E", R.mipmap.autumn_skin_3),
            ColorModel("4", "#FD895C", R.mipmap.autumn_skin_4),
            ColorModel("5", "#D3A668", R.mipmap.autumn_skin_5, true),
            ColorModel("6", "#BB8152", R.mipmap.autumn_skin_6, true),
            ColorModel("7", "#AC7E7C", R.mipmap.autumn_skin_7, true),
            ColorModel("8", "#C17B79", R.mipmap.autumn_skin_8, true),
            ColorModel("9", "#AE7A95", R.mipmap.autumn_skin_9, true),
            ColorModel("10", "#C5908F", R.mipmap.autumn_skin_10, true),
            ColorModel("11", "#F89B7B", R.mipmap.autumn_skin_11, true),
            ColorModel("12", "#A25A52", R.mipmap.autumn_skin_12, true),
        )
    }

    /**
     * Winter lip swatches with ids 0 to 19. Ids 1 to 9 leave out the fourth argument, and ids 10
     * to 19 pass true.
     */
    fun winterLipColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#CA6413", R.mipmap.winter_lip_1),
            ColorModel("2", "#AF4700", R.mipmap.winter_lip_2),
            ColorModel("3", "#891B00", R.mipmap.winter_lip_3),
            ColorModel("4", "#754030", R.mipmap.winter_lip_4),
            ColorModel("5", "#616500", R.mipmap.winter_lip_5),
            ColorModel("6", "#366D00", R.mipmap.winter_lip_6),
            ColorModel("7", "#008E32", R.mipmap.winter_lip_7),
            ColorModel("8", "#008779", R.mipmap.winter_lip_8),
            ColorModel("9", "#00A093", R.mipmap.winter_lip_9),
            ColorModel("10", "#9BA30F", R.mipmap.winter_lip_10, true),
            ColorModel("11", "#6B4C00", R.mipmap.winter_lip_11, true),
            ColorModel("12", "#3971E1", R.mipmap.winter_lip_12, true),
            ColorModel("13", "#4154B6", R.mipmap.winter_lip_13, true),
            ColorModel("14", "#0082BE", R.mipmap.winter_lip_14, true),
            ColorModel("15", "#0095E0", R.mipmap.winter_lip_15, true),
            ColorModel("16", "#C653A2", R.mipmap.winter_lip_16, true),
            ColorModel("17", "#AC5C93", R.mipmap.winter_lip_17, true),
            ColorModel("18", "#686868", R.mipmap.winter_lip_18, true),
            ColorModel("19", "#444444", R.mipmap.winter_lip_19, true),

            )
    }

    /**
     * Summer lip swatches with ids 0 to 20. Ids 1 to 9 leave out the fourth argument, and ids 10
     * to 20 pass true.
     */
    fun summerLipColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#3D6FE0", R.mipmap.summer_lip_1),
            ColorModel("2", "#2B5BFF", R.mipmap.summer_lip_2),
            ColorModel("3", "#0084C3", R.mipmap.summer_lip_3),
            ColorModel("4", "#0095E0", R.mipmap.summer_lip_4),
            ColorModel("5", "#009D3D", R.mipmap.summer_lip_5),
            ColorModel("6", "#007200", R.mipmap.summer_lip_6),
            ColorModel("7", "#00987C", R.mipmap.summer_lip_7),
            ColorModel("8", "#F34A99", R.mipmap.summer_lip_8),
            ColorModel("9", "#C32284", R.mipmap.summer_lip_9),

            ColorModel("10", "#A02B7F", R.mipmap.summer_lip_10, true),
            ColorModel("11", "#AE5FFF", R.mipmap.summer_lip_11, true),
            ColorModel("12", "#CD4CFF", R.mipmap.summer_lip_12, true),
            ColorModel("13", "#873CDF", R.mipmap.summer_lip_13, true),
            ColorModel("14", "#6F3FA5", R.mipmap.summer_lip_14, true),
            ColorModel("15", "#F76855", R.mipmap.summer_lip_15, true),
            ColorModel("16", "#F42B0C", R.mipmap.summer_lip_16, true),
            ColorModel("17", "#B26C00", R.mipmap.summer_lip_17, true),
            ColorModel("18", "#896A0C", R.mipmap.summer_lip_18, true),
            ColorModel("19", "#674C00", R.mipmap.summer_lip_19, true),
            ColorModel("20", "#7C7C7C", R.mipmap.summer_lip_20, true),

            )
    }

    /**
     * Spring lip swatches with ids 0 to 19, true from id 10 on. Only getColorModels with items 3
     * calls it.
     */
    private fun springLipColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#009D43", R.mipmap.spring_lip_1),
            ColorModel("2", "#037000", R.mipmap.spring_lip_2),
            ColorModel("3", "#FF3794", R.mipmap.spring_lip_3),
            ColorModel("4", "#C32182", R.mipmap.spring_lip_4),
            ColorModel("5", "#A3287C", R.mipmap.spring_lip_5),
            ColorModel("6", "#9B316C", R.mipmap.spring_lip_6),
            ColorModel("7", "#B872FF", R.mipmap.spring_lip_7),
            ColorModel("8", "#D14DFF", R.mipmap.spring_lip_8),
            ColorModel("9", "#8F39E9", R.mipmap.spring_lip_9),

            ColorModel("10", "#9AA10D", R.mipmap.spring_lip_10, true),
            ColorModel("11", "#8D680D", R.mipmap.spring_lip_11, true),
            ColorModel("12", "#694E00", R.mipmap.spring_lip_12, true),
            ColorModel("13", "#11A5FF", R.mipmap.spring_lip_13, true),
            ColorModel("14", "#0084BC", R.mipmap.spring_lip_14, true),
            ColorModel("15", "#3771E0", R.mipmap.spring_lip_15, true),
            ColorModel("16", "#2D5CFF", R.mipmap.spring_lip_16, true),
            ColorModel("17", "#FF6955", R.mipmap.spring_lip_17, true),
            ColorModel("18", "#F32500", R.mipmap.spring_lip_18, true),
            ColorModel("19", "#B26B00", R.mipmap.spring_lip_19, true),

            )
    }

    /**
     * Autumn lip swatches with ids 0 to 19, true from id 10 on. getColorModels is its only caller.
     */
    private fun autumnLipColor(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#DE6A0F", R.mipmap.autumn_lip_1),
            ColorModel("2", "#B34600", R.mipmap.autumn_lip_2),
            ColorModel("3", "#851900", R.mipmap.autumn_lip_3),
            ColorModel("4", "#75402F", R.mipmap.autumn_lip_4),
            ColorModel("5", "#5F6300", R.mipmap.autumn_lip_5),
            ColorModel("6", "#386F00", R.mipmap.autumn_lip_6),
            ColorModel("7", "#008E33", R.mipmap.autumn_lip_7),
            ColorModel("8", "#00887A", R.mipmap.autumn_lip_8),
            ColorModel("9", "#00A095", R.mipmap.autumn_lip_9),

            ColorModel("10", "#9BA30C", R.mipmap.autumn_lip_10, true),
            ColorModel("11", "#8B680A", R.mipmap.autumn_lip_11, true),
            ColorModel("12", "#684B00", R.mipmap.autumn_lip_12, true),
            ColorModel("13", "#FD6652", R.mipmap.autumn_lip_13, true),
            ColorModel("14", "#E7470D", R.mipmap.autumn_lip_14, true),
            ColorModel("15", "#9257EF", R.mipmap.autumn_lip_15, true),
            ColorModel("16", "#5C308E", R.mipmap.autumn_lip_16, true),
            ColorModel("17", "#C654A5", R.mipmap.autumn_lip_17, true),
            ColorModel("18", "#AC5C93", R.mipmap.autumn_lip_18, true),
            ColorModel("19", "#AA683E", R.mipmap.autumn_lip_19, true),

            )
    }

    /**
     * Winter hair-colour swatches with ids 0 to 19, true from id 10 on. Id 19 is plain #000000
     * like id "0", but unlike id "0" it carries a drawable.
     */
    fun winterHairColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#8B5A43", R.mipmap.winter_hair_1),
            ColorModel("2", "#DD7B44", R.mipmap.winter_hair_2),
            ColorModel("3", "#85400C", R.mipmap.winter_hair_3),
            ColorModel("4", "#5A2600", R.mipmap.winter_hair_4),
            ColorModel("5", "#B62C3F", R.mipmap.winter_hair_5),
            ColorModel("6", "#CC2943", R.mipmap.winter_hair_6),
            ColorModel("7", "#951E52", R.mipmap.winter_hair_7),
            ColorModel("8", "#B2386E", R.mipmap.winter_hair_8),
            ColorModel("9", "#900746", R.mipmap.winter_hair_9),
            ColorModel("10", "#679128", R.mipmap.winter_hair_10, true),
            ColorModel("11", "#1F5000", R.mipmap.winter_hair_11, true),
            ColorModel("12", "#0E7125", R.mipmap.winter_hair_12, true),
            ColorModel("13", "#00580F", R.mipmap.winter_hair_13, true),
            ColorModel("14", "#306B01", R.mipmap.winter_hair_14, true),
            ColorModel("15", "#B0B0B0", R.mipmap.winter_hair_15, true),
            ColorModel("16", "#6B6B6B", R.mipmap.winter_hair_16, true),
            ColorModel("17", "#444444", R.mipmap.winter_hair_17, true),
            ColorModel("18", "#323232", R.mipmap.winter_hair_18, true),
            ColorModel("19", "#000000", R.mipmap.winter_hair_19, true),

            )
    }

    /**
     * Summer hair-colour swatches with ids 0 to 19. Ids 1 to 9 leave out the fourth argument, and
     * ids 10 to 19 pass true.
     */
    fun summerHairColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#5F8FAB", R.mipmap.summer_hair_1),
            ColorModel("2", "#4B9ACC", R.mipmap.summer_hair_2),
            ColorModel("3", "#198BE9", R.mipmap.summer_hair_3),
            ColorModel("4", "#00518B", R.mipmap.summer_hair_4),
            ColorModel("5", "#6AAB80", R.mipmap.summer_hair_5),
            ColorModel("6", "#36AC5E", R.mipmap.summer_hair_6),
            ColorModel("7", "#129B4A", R.mipmap.summer_hair_7),
            ColorModel("8", "#007D33", R.mipmap.summer_hair_8),
            ColorModel("9", "#577D31", R.mipmap.summer_hair_9),

            ColorModel("10", "#A48394", R.mipmap.summer_hair_10, true),
            ColorModel("11", "#9F6480", R.mipmap.summer_hair_11, true),
            ColorModel("12", "#AC517A", R.mipmap.summer_hair_12, true),
            ColorModel("13", "#F34797", R.mipmap.summer_hair_13, true),
            ColorModel("14", "#BB0FAE", R.mipmap.summer_hair_14, true),
            ColorModel("15", "#A587C0", R.mipmap.summer_hair_15, true),
            ColorModel("16", "#BD59ED", R.mipmap.summer_hair_16, true),
            ColorModel("17", "#7C2BC3", R.mipmap.summer_hair_17, true),
            ColorModel("18", "#872F7F", R.mipmap.summer_hair_18, true),
            ColorModel("19", "#860C79", R.mipmap.summer_hair_19, true),

            )
    }

    /**
     * Spring hair-colour swatches with ids 0 to 24, which makes it the longest hair list here, and
     * true from id 10 on. Only getColorModels calls it.
     */
    private fun springHairStyleColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#A0E0BD", R.mipmap.spring_hair_1),
            ColorModel("2", "#59C282", R.mipmap.spring_hair_2),
            ColorModel("3", "#1B8D4C", R.mipmap.spring_hair_3),
            ColorModel("4", "#006B22", R.mipmap.spring_hair_4),

            ColorModel("5", "#9F8290", R.mipmap.spring_hair_5),
            ColorModel("6", "#C987A1", R.mipmap.spring_hair_6),
            ColorModel("7", "#BE668E", R.mipmap.spring_hair_7),
            ColorModel("8", "#F3459E", R.mipmap.spring_hair_8),
            ColorModel("9", "#E53099", R.mipmap.spring_hair_9),

            ColorModel("10", "#92A5B2", R.mipmap.spring_hair_10, true),
            ColorModel("11", "#6092AD", R.mipmap.spring_hair_11, true),
            ColorModel("12", "#1B76AF", R.mipmap.spring_hair_12, true),
            ColorModel("13", "#2095E3", R.mipmap.spring_hair_13, true),
            ColorModel("14", "#008ADA", R.mipmap.spring_hair_14, true),

            ColorModel("15", "#A696B0", R.mipmap.spring_hair_15, true),
            ColorModel("16", "#9876BD", R.mipmap.spring_hair_16, true),
            ColorModel("17", "#9B64C0", R.mipmap.spring_hair_17, true),
            ColorModel("18", "#8338CD", R.mipmap.spring_hair_18, true),
            ColorModel("19", "#5A14BB", R.mipmap.spring_hair_19, true),

            ColorModel("20", "#D2C290", R.mipmap.spring_hair_20, true),
            ColorModel("21", "#C3A34F", R.mipmap.spring_hair_21, true),
            ColorModel("22", "#EFC452", R.mipmap.spring_hair_22, true),
            ColorModel("23", "#CA9617", R.mipmap.spring_hair_23, true),
            ColorModel("24", "#A76300", R.mipmap.spring_hair_24, true),

            )
    }

    /**
     * Autumn hair-colour swatches with ids 0 to 19, true from id 10 on. getColorModels with items
     * 2 is its only caller.
     */
    private fun autumnHairStyle(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#956950", R.mipmap.autumn_hair_1),
            ColorModel("2", "#8D543A", R.mipmap.autumn_hair_2),
            ColorModel("3", "#AD5222", R.mipmap.autumn_hair_3),
            ColorModel("4", "#AD5222", R.mipmap.autumn_hair_4),
            ColorModel("5", "#B36612", R.mipmap.autumn_hair_5),
            ColorModel("6", "#D18C2C", R.mipmap.autumn_hair_6),
            ColorModel("7", "#8E4601", R.mipmap.autumn_hair_7),
            ColorModel("8", "#4D1600", R.mipmap.autumn_hair_8),
            ColorModel("9", "#BC2E3F", R.mipmap.autumn_hair_9),

            ColorModel("10", "#B5063C", R.mipmap.autumn_hair_10, true),
            ColorModel("11", "#A73B64", R.mipmap.autumn_hair_11, true),
            ColorModel("12", "#0D844A", R.mipmap.autumn_hair_12, true),
            ColorModel("13", "#004105", R.mipmap.autumn_hair_13, true),
            ColorModel("14", "#297201", R.mipmap.autumn_hair_14, true),

            ColorModel("15", "#1993A3", R.mipmap.autumn_hair_15, true),
            ColorModel("16", "#085560", R.mipmap.autumn_hair_16, true),
            ColorModel("17", "#7F27D2", R.mipmap.autumn_hair_17, true),
            ColorModel("18", "#85347A", R.mipmap.autumn_hair_18, true),
            ColorModel("19", "#41075E", R.mipmap.autumn_hair_19, true),

            )
    }

    /**
     * Ids here are style codes rather than list positions, and "00" is the original image. Every
     * other style uses #FFFFFF as its colour, and the title names the style.
     */
    fun getHairStyleList(): List<ColorModel> {

        // A new list is built on each call. The first four entries leave out the fourth argument,
        // and every entry from "401" on passes true.
        return listOf(
            ColorModel("00", "#000000", R.mipmap.icon_00, title = "Original image"),

            ColorModel("101", "#FFFFFF", R.mipmap.icon_101, title = "Bangs"),
            ColorModel("201", "#FFFFFF", R.mipmap.icon_201, title = "Long hair"),
            ColorModel(
                "301", "#FFFFFF", R.mipmap.icon_301, title = "Bangs and long hair"
            ),
            ColorModel(
                "401", "#FFFFFF", R.mipmap.icon_401, true, title = "Straight hair"
            ),
            ColorModel(
                "402", "#FFFFFF", R.mipmap.icon_402, true, title = "Mild curly hair"
            ),
            ColorModel(
                "403", "#FFFFFF", R.mipmap.icon_403, true, title = "Heavy curly hair"
            ),

            ColorModel("502", "#FFFFFF", R.mipmap.icon_502, true, title = "Short hair"),
            ColorModel(
                "503", "#FFFFFF", R.mipmap.icon_503, true, title = "Mild hair growth"
            ),

            ColorModel(
                "603", "#FFFFFF", R.mipmap.icon_602, true, title = "Medium hair growth"
            ),
            ColorModel(
                "801", "#FFFFFF", R.mipmap.icon_801, true, title = "Heavy hair growth"
            ),
            ColorModel(
                "901", "#FFFFFF", R.mipmap.icon_901, true, title = "Hairline filler"
            ),
            ColorModel(
                "1001", "#FFFFFF", R.mipmap.icon_1001, true, title = "Hair parting filler"
            ),
            ColorModel(
                "1101", "#FFFFFF", R.mipmap.icon_1101, true, title = "Blonde hair"
            ),
            ColorModel(
                "1201", "#FFFFFF", R.mipmap.icon_1201, true, title = "Degreasing hair"
            ),
            ColorModel(
                "1301", "#FFFFFF", R.mipmap.icon_1301, true, title = "Smooth hair"
            ),
        )

    }

    /**
     * Each colour string holds two hex colours joined by "-": a six-digit one, then an eight-digit
     * one whose leading byte 80 is the alpha byte in the #AARRGGBB form. Color.parseColor throws
     * on the joined string, so each half has to be parsed separately. True is passed from id 9 on.
     */
    fun summerEyesColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#94CFF9-#80128AC8", R.mipmap.summer_eye_1),
            ColorModel("2", "#2CC2DC-#80128AC8", R.mipmap.summer_eye_2),
            ColorModel("3", "#94CFF9-#800E5D78", R.mipmap.summer_eye_3),
            ColorModel("4", "#128AC8-#800E5D78", R.mipmap.summer_eye_4),
            ColorModel("5", "#F68CAD-#80B85572", R.mipmap.summer_eye_5),
            ColorModel("6", "#F68CAD-#808C1740", R.mipmap.summer_eye_6),
            ColorModel("7", "#D63F70-#8097386D", R.mipmap.summer_eye_7),
            ColorModel("8", "#B85572-#8097386D", R.mipmap.summer_eye_8),

            ColorModel("9", "#ED5F8A-#80D63F70", R.mipmap.summer_eye_9, true),
            ColorModel("10", "#62C3AE-#80268260", R.mipmap.summer_eye_10, true),
            ColorModel("11", "#62C3AE-#80336913", R.mipmap.summer_eye_11, true),
            ColorModel("12", "#268260-#80336913", R.mipmap.summer_eye_12, true),
            ColorModel("13", "#62C3AE-#800C652E", R.mipmap.summer_eye_13, true),
            ColorModel("14", "#489837-#800C652E", R.mipmap.summer_eye_14, true),
            ColorModel("15", "#E5A2F6-#80A066A5", R.mipmap.summer_eye_15, true),
            ColorModel("16", "#E5A2F6-#808F3583", R.mipmap.summer_eye_16, true),
            ColorModel("17", "#B668BD-#808F3583", R.mipmap.summer_eye_17, true),
            ColorModel("18", "#C473CB-#806E3078", R.mipmap.summer_eye_18, true),
            ColorModel("19", "#CFC29B-#80B6953E", R.mipmap.summer_eye_19, true),
            ColorModel("20", "#D8BE66-#80FFDE3E", R.mipmap.summer_eye_20, true),
            ColorModel("21", "#D8BE66-#80B6953E", R.mipmap.spring_eye_21, true),
            ColorModel("22", "#268CB9-#80723545", R.mipmap.spring_eye_22, true),
            ColorModel("23", "#D63F70-#80723545", R.mipmap.spring_eye_23, true),
            ColorModel("24", "#489837-#80723545", R.mipmap.spring_eye_24, true),
            ColorModel("25", "#62C3AE-#80723545", R.mipmap.spring_eye_25, true),
            ColorModel("26", "#8F3583-#80723545", R.mipmap.spring_eye_26, true),
            ColorModel("27", "#D8BE66-#80723545", R.mipmap.spring_eye_27, true),
            ColorModel("28", "#489837-#800E5D78", R.mipmap.spring_eye_28, true),
            ColorModel("29", "#D63F70-#800E5D78", R.mipmap.spring_eye_29, true),
            ColorModel("30", "#B668BD-#800E5D78", R.mipmap.spring_eye_30, true),
            ColorModel("31", "#D8BE66-#800E5D78", R.mipmap.spring_eye_31, true),

            ColorModel("32", "#F68CAD-#808F3583", R.mipmap.spring_eye_32, true),
            ColorModel("33", "#268CB9-#808F3583", R.mipmap.spring_eye_33, true),
            ColorModel("34", "#62C3AE-#808F3583", R.mipmap.spring_eye_34, true),
            ColorModel("35", "#D8BE66-#808F3583", R.mipmap.spring_eye_35, true),
            ColorModel("36", "#D63F70-#800C652E", R.mipmap.spring_eye_36, true),
            ColorModel("37", "#94CFF9-#800C652E", R.mipmap.spring_eye_37, true),

            )
    }

    /**
     * Winter eye swatches with ids 0 to 35, using the same two-colour "-" format as
     * summerEyesColorList, with true passed from id 9 on.
     */
    fun winterEyesColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#EBBC9F-#80D28954", R.mipmap.winter_eye_1),
            ColorModel("2", "#EBBC9F-#80AC5B2F", R.mipmap.winter_eye_2),
            ColorModel("3", "#D28954-#80AC5B2F", R.mipmap.winter_eye_3),
            ColorModel("4", "#AC5B2F-#80914A1F", R.mipmap.winter_eye_4),
            ColorModel("5", "#AC5B2F-#806C2E02", R.mipmap.winter_eye_5),
            ColorModel("6", "#A35731-#806C2E02", R.mipmap.winter_eye_6),
            ColorModel("7", "#7D5621-#806C2E02", R.mipmap.winter_eye_7),
            ColorModel("8", "#997F41-#806C2E02", R.mipmap.winter_eye_8),

            ColorModel("9", "#8BA04C-#80C68A56", R.mipmap.winter_eye_9, true),
            ColorModel("10", "#7FCDF8-#801D7AA4", R.mipmap.winter_eye_10, true),
            ColorModel("11", "#7FCDF8-#80076291", R.mipmap.winter_eye_11, true),
            ColorModel("12", "#1D7AA4-#80004D99", R.mipmap.winter_eye_12, true),
            ColorModel("13", "#CB707E-#80913061", R.mipmap.winter_eye_13, true),
            ColorModel("14", "#A55E83-#80771C36", R.mipmap.winter_eye_14, true),
            ColorModel("15", "#CB707E-#80771C36", R.mipmap.winter_eye_15, true),
            ColorModel("16", "#8B8B8B-#80404040", R.mipmap.winter_eye_16, true),
            ColorModel("17", "#8B8B8B-#80000000", R.mipmap.winter_eye_17, true),
            ColorModel("18", "#404040-#80000000", R.mipmap.winter_eye_18, true),
            ColorModel("19", "#3B963A-#8034805B", R.mipmap.winter_eye_19, true),
            ColorModel("20", "#00D052-#8034805B", R.mipmap.winter_eye_20, true),
            ColorModel("21", "#3B963A-#8001440E", R.mipmap.winter_eye_21, true),
            ColorModel("22", "#00D052-#8000641C", R.mipmap.winter_eye_22, true),
            ColorModel("23", "#D63F70-#806C2E02", R.mipmap.winter_eye_23, true),
            ColorModel("24", "#489837-#806C2E02", R.mipmap.winter_eye_24, true),
            ColorModel("25", "#C6942D-#806C2E02", R.mipmap.winter_eye_25, true),
            ColorModel("26", "#D28954-#8097394E", R.mipmap.winter_eye_26, true),
            ColorModel("27", "#A35731-#8097394E", R.mipmap.winter_eye_27, true),
            ColorModel("28", "#C6942D-#8097394E", R.mipmap.winter_eye_28, true),
            ColorModel("29", "#12AF4C-#8097394E", R.mipmap.winter_eye_29, true),
            ColorModel("30", "#12AF4C-#8097394E", R.mipmap.winter_eye_30, true),
            ColorModel("31", "#EAE385-#80197A10", R.mipmap.winter_eye_31, true),
            ColorModel("32", "#CB707E-#80197A10", R.mipmap.winter_eye_32, true),
            ColorModel("33", "#5AA7D3-#80197A10", R.mipmap.winter_eye_33, true),


            ColorModel("34", "#D63F70-#80076291", R.mipmap.winter_eye_34, true),
            ColorModel("35", "#C6942D-#80076291", R.mipmap.winter_eye_35, true),
        )
    }

    /**
     * Autumn eye swatches with ids 0 to 32 in the two-colour "-" format, true from id 9 on. Only
     * getColorModels with items 1 calls it.
     */
    private fun autumnEyesColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#EBBC9F-#80D28954", R.mipmap.autumn_eye_1),
            ColorModel("2", "#EBBC9F-#80AC5B2F", R.mipmap.autumn_eye_2),
            ColorModel("3", "#D28954-#80AC5B2F", R.mipmap.autumn_eye_3),
            ColorModel("4", "#AC5B2F-#80914A1F", R.mipmap.autumn_eye_4),
            ColorModel("5", "#AC5B2F-#806C2E02", R.mipmap.autumn_eye_5),
            ColorModel("6", "#A35731-#806C2E02", R.mipmap.autumn_eye_6),
            ColorModel("7", "#7D5621-#806C2E02", R.mipmap.autumn_eye_7),
            ColorModel("8", "#997F41-#806C2E02", R.mipmap.autumn_eye_8),

            ColorModel("9", "#839240-#80197A10", R.mipmap.autumn_eye_9, true),
            ColorModel("10", "#197A10-#80135D35", R.mipmap.autumn_eye_10, true),
            ColorModel("11", "#12AF4C-#80135D35", R.mipmap.autumn_eye_11, true),
            ColorModel("12", "#30886E-#80135D35", R.mipmap.autumn_eye_12, true),
            ColorModel("13", "#30886E-#8001440E", R.mipmap.autumn_eye_13, true),
            ColorModel("14", "#12AF4C-#8001440E", R.mipmap.autumn_eye_14, true),
            ColorModel("15", "#CFC29B-#80D8BE66", R.mipmap.autumn_eye_15, true),
            ColorModel("16", "#CFC29B-#80B6953E", R.mipmap.autumn_eye_16, true),
            ColorModel("17", "#D8BE66-#80FFDE3E", R.mipmap.autumn_eye_17, true),
            ColorModel("18", "#D8BE66-#80B6953E", R.mipmap.autumn_eye_18, true),
            ColorModel("19", "#CB707E-#8097394E", R.mipmap.autumn_eye_19, true),
            ColorModel("20", "#CB707E-#80913061", R.mipmap.autumn_eye_20, true),
            ColorModel("21", "#CB707E-#80C14569", R.mipmap.autumn_eye_21, true),

            ColorModel("22", "#D28954-#80821B09", R.mipmap.autumn_eye_22, true),
            ColorModel("23", "#D63F70-#80821B09", R.mipmap.autumn_eye_23, true),
            ColorModel("24", "#489837-#80821B09", R.mipmap.autumn_eye_24, true),
            ColorModel("25", "#D28954-#8097394E", R.mipmap.autumn_eye_25, true),
            ColorModel("26", "#A35731-#8097394E", R.mipmap.autumn_eye_26, true),
            ColorModel("27", "#C6942D-#8097394E", R.mipmap.autumn_eye_27, true),
            ColorModel("28", "#12AF4C-#8097394E", R.mipmap.autumn_eye_28, true),
            ColorModel("29", "#EAE385-#80197A10", R.mipmap.autumn_eye_29, true),

            ColorModel("30", "#D63F70-#80351561", R.mipmap.autumn_eye_30, true),
            ColorModel("31", "#489837-#80351561", R.mipmap.autumn_eye_31, true),
            ColorModel("32", "#C6942D-#80351561", R.mipmap.autumn_eye_32, true),
        )
    }

    /**
     * Spring eye swatches with ids 0 to 37 in the two-colour "-" format, true from id 9 on. Id "0"
     * is a single plain colour, as in the other eye lists.
     */
    fun springEyesColorList(): List<ColorModel> {

        return listOf(
            ColorModel("0", "#000000"),
            ColorModel("1", "#B4FAC3-#801B8364", R.mipmap.spring_eye_1),
            ColorModel("2", "#5FBB9B-#80005E45", R.mipmap.spring_eye_2),
            ColorModel("3", "#268E72-#8000533E", R.mipmap.spring_eye_3),
            ColorModel("4", "#50AE26-#8000533E", R.mipmap.spring_eye_4),

            ColorModel("5", "#F59EB3-#80AB4B62", R.mipmap.spring_eye_5),
            ColorModel("6", "#AB4B62-#80891A38", R.mipmap.spring_eye_6),
            ColorModel("7", "#891A38-#80D63F70", R.mipmap.spring_eye_7),
            ColorModel("8", "#D63F70-#80268CB9", R.mipmap.spring_eye_8),

            ColorModel("9", "#268CB9-#80268CB9", R.mipmap.spring_eye_9, true),
            ColorModel("10", "#41C0E2-#8000455F", R.mipmap.spring_eye_10, true),
            ColorModel("11", "#268CB9-#8000455F", R.mipmap.spring_eye_11, true),
            ColorModel("12", "#E5A2F6-#80A066A5", R.mipmap.spring_eye_12, true),
            ColorModel("13", "#E5A2F6-#808F3583", R.mipmap.spring_eye_13, true),
            ColorModel("14", "#B668BD-#808F3583", R.mipmap.spring_eye_14, true),
            ColorModel("15", "#C473CB-#806E3078", R.mipmap.spring_eye_15, true),
            ColorModel("16", "#CFC29B-#80D8BE66", R.mipmap.spring_eye_16, true),
            ColorModel("17", "#CFC29B-#80B6953E", R.mipmap.spring_eye_17, true),
            ColorModel("18", "#D8BE66-#80FFDE3E", R.mipmap.spring_eye_18, true),
            ColorModel("19", "#D8BE66-#80B6953E", R.mipmap.spring_eye_19, true),
            ColorModel("20", "#50AE26-#80723545", R.mipmap.spring_eye_20, true),
            ColorModel("21", "#F59EB3-#80723545", R.mipmap.spring_eye_21, true),
            ColorModel("22", "#268CB9-#80723545", R.mipmap.spring_eye_22, true),
            ColorModel("23", "#E5A2F6-#80723545", R.mipmap.spring_eye_23, true),
            ColorModel("24", "#D8BE66-#80D8BE66", R.mipmap.spring_eye_24, true),
            ColorModel("25", "#5FBB9B-#80723545", R.mipmap.spring_eye_25, true),
            ColorModel("26", "#5FBB9B-#80268CB9", R.mipmap.spring_eye_26, true),
            ColorModel("27", "#D63F70-#80268CB9", R.mipmap.spring_eye_27, true),
            ColorModel("28", "#B668BD-#80268CB9", R.mipmap.spring_eye_28, true),
            ColorModel("29", "#D8BE66-#80268CB9", R.mipmap.spring_eye_29, true),
            ColorModel("30", "#D63F70-#808F3583", R.mipmap.spring_eye_30, true),

            ColorModel("31", "#268CB9-#808F3583", R.mipmap.spring_eye_31, true),
            ColorModel("32", "#5FBB9B-#808F3583", R.mipmap.spring_eye_32, true),
            ColorModel("33", "#D8BE66-#808F3583", R.mipmap.spring_eye_33, true),
            ColorModel("34", "#D63F70-#8000533E", R.mipmap.spring_eye_34, true),
            ColorModel("35", "#FFDE3E-#8000533E", R.mipmap.spring_eye_35, true),
            ColorModel("36", "#268CB9-#8000533E", R.mipmap.spring_eye_36, true),
            ColorModel("37", "#C473CB-#8000533E", R.mipmap.spring_eye_37, true),
        )
    }


}
