/*
 * Shared bitmap, file, permission, preference and reporting helpers for the stylist screens. Image
 * work happens in stages. fixOrientation rotates a photo by its EXIF tag and rewrites the file.
 * scaleToMaxSide or scaleToHeight resize it. removeBackground clears pixels with a MediaPipe
 * segmenter kept in the shared segmenter field. The save and copy methods then write results to
 * cache files and return their paths. detectSeason scores HSV values against fixed season ranges
 * through distanceToRange. Most other members are stateless wrappers over Android services and
 * SharedPreferences.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.GeneralDialogFragment
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ActivityUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import android.net.NetworkCapabilities
import android.net.ConnectivityManager
import androidx.coordinatorlayout2.MyApp
import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.Settings
import android.util.Base64

import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorCategory
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.ByteBufferExtractor
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter

import fakegps.vt.lib.reporter.ReportManager

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import org.json.JSONObject

object Utils {
    /**
     * Created lazily by removeBackground on its first successful build and reused by every later
     * call; nothing here closes it or sets it back to null.
     */
    var segmenter: ImageSegmenter? = null

    /**
     * Returns the bitmap turned the way the EXIF tag of filePath asks. For any tag other than
     * NORMAL it also overwrites filePath with the result as JPEG at quality 60. A null path skips
     * the EXIF read and returns the input unchanged.
     */
    fun fixOrientation(bitmap: Bitmap, filePath: String?): Bitmap {
        val originalBitmap = bitmap
        if (filePath == null) return originalBitmap
        var result = originalBitmap
        val matrix = Matrix()
        val exif = ExifInterface(filePath)
        val orientation =
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Normal images are returned untouched; any other value is re-encoded
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_NORMAL -> return originalBitmap
        }
        // Tags with no case above, such as flips or an undefined value, leave the matrix as
        // identity, so this builds an unrotated copy that is still written back below.
        result = Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            originalBitmap.width,
            originalBitmap.height,
            matrix,
            true
        )
        // Bitmap.compress writes no EXIF orientation tag, so a second call on the same path reads
        // the default NORMAL and does not rotate the image twice.
        val outputStream = FileOutputStream(filePath)
        result.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)
        outputStream.close()
        return result
    }

    /**
     * PNG ignores the quality value, so encoding is lossless. NO_WRAP keeps the Base64 on one
     * line, so it can sit inside a JSON string the way HeadshotFaceUploader uses it.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Gap between value and the nearest end of range, or zero inside it. Example against 10..60:
     * an input of 75 gives 15, 5 gives 5, and 30 gives 0.
     */
    fun distanceToRange(value: Float, range: ClosedFloatingPointRange<Float>): Float {
        return when {
            value in range -> 0f
            value < range.start -> range.start - value
            else -> value - range.endInclusive
        }
    }

    /**
     * Sets the longer side to 1024 and keeps the aspect ratio, so small images are enlarged too.
     * Example: 3000x2000 gives height 682, which rounds down to 680, so the output is 1024x680.
     * For portrait or square input the height is 1024 and the width is truncated but not rounded
     * to 8. For example, 2000x3000 gives 682x1024.
     */
    fun scaleToMaxSide(originalBitmap: Bitmap): Bitmap {
        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height
        val maxSide = 1024

        val (newWidth, newHeight) = if (originalWidth > originalHeight) {
            val calculatedHeight = (originalHeight.toFloat() / originalWidth * maxSide).toInt()

            // Round down to a multiple of 8
            val adjustedHeight = calculatedHeight / 8 * 8

            maxSide to adjustedHeight
        } else {
            (originalWidth.toFloat() / originalHeight * maxSide).toInt() to maxSide
        }

        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
    }

    /**
     * Lossy JPEG at quality 60. Base64.DEFAULT inserts line breaks, unlike the NO_WRAP output of
     * bitmapToBase64.
     */
    fun compressToJpegBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Month, day, hour and 24-hour minute in the default time zone and locale; the year is
     * dropped.
     */
    fun formatTimestamp(date: Long): String {
        return SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(Date(date))
    }

    /**
     * Does nothing when the path is absent. The boolean from delete is ignored, so a failed delete
     * goes unnoticed.
     */
    fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    // Picks the season whose hue/saturation/value ranges lie closest to the given values
    fun detectSeason(context: Context, h: Float, s: Float, v: Float): String {
        // The ranges treat hue as degrees 0..360 and saturation and value as 0..100. Example with
        // h=45, s=60, v=80: spring scores 0, summer 135+0+0=135, autumn 0+0+10=10 and winter 195,
        // so spring is returned.
        val seasons = listOf(
            context.getString(R.string.spring) to Triple(
                10f..60f,
                50f..100f,
                70f..100f
            ),
            context.getString(R.string.summer) to Triple(
                180f..240f,
                20f..60f,
                70f..100f
            ),
            context.getString(R.string.autumn) to Triple(
                30f..50f,
                30f..70f,
                30f..70f
            ),
            context.getString(R.string.winter) to Triple(
                240f..360f,
                50f..100f,
                30f..100f
            )
        )
        // The comparison is strict, so a tie keeps the season listed first. The fallback text is
        // returned only when an input is NaN, because every score is then NaN and never beats
        // MAX_VALUE.
        var scoreResult = "Unknown Season"
        var bestScore = Float.MAX_VALUE
        for ((season, range) in seasons) {
            val score = distanceToRange(h, range.first) +
                    distanceToRange(s, range.second) +
                    distanceToRange(v, range.third)
            if (score < bestScore) {
                bestScore = score
                scoreResult = season
            }
        }
        return scoreResult
    }

    /**
     * Reads the Settings.Secure ANDROID_ID string on each call; the lint warning about hardware
     * identifiers is suppressed.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Opens the system details screen for this app, where a permission denied earlier can be
     * granted. No FLAG_ACTIVITY_NEW_TASK is set, so context is expected to be an Activity.
     */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    /**
     * Reports the current grant state only; it never asks the user for the permission.
     */
    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Prefers the Play Store app and falls back to the web listing. Both paths set
     * FLAG_ACTIVITY_NEW_TASK, so a non-activity context can launch them.
     */
    fun openStoreListing(context: Context, packageName: String) {
        // Try launching the market:// URL first
        var intent = Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
        var playStoreFound = false

        // Check if we can resolve this explicitly to Google Play
        val resInfoList = context.packageManager.queryIntentActivities(intent, 0)
        // Flags 0 lists every app that handles market links. Only the entry from
        // com.android.vending gets pinned as the explicit component, so another store never opens
        // it.
        for (resolveInfo in resInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val componentInfo = ComponentName(
                    resolveInfo.activityInfo.applicationInfo.packageName,
                    resolveInfo.activityInfo.name
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                intent.component = componentInfo
                playStoreFound = true
                break
            }
        }

        // Fallback: if Google Play can't handle it, open the web page
        if (!playStoreFound) {
            intent = Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$packageName".toUri()
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }

    /**
     * Any parse failure gives an empty list. A null or empty json makes Gson return null, and the
     * cast to a non-null List then throws inside the try, so that case also ends as an empty list.
     */
    fun parseFashionList(json: String?): List<FashionListItem> {
        return try {
            Gson().fromJson(json, object :
                TypeToken<List<FashionListItem>>() {}.type) as List<FashionListItem>
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Works on a mutable ARGB_8888 copy of the same size, so originalBitmap itself is never
     * changed. Returns null when the segmenter can't be built or a mask entry is null.
     */
    fun removeBackground(
        context: ImportImageActivity,
        originalBitmap: Bitmap
    ): Bitmap? {
        // The segmenter is built on the first call, kept in the shared field and reused by every
        // later one. Model loading failures return null.
        val options = ImageSegmenter.ImageSegmenterOptions.builder()
            .setBaseOptions(
                BaseOptions.builder().setModelAssetPath("selfie.tflite").build()
            )
            .setRunningMode(RunningMode.IMAGE)
            .setOutputCategoryMask(true)
            .build()
        // The options are rebuilt on every call but are only used while the shared segmenter is
        // still null.
        try {
            if (segmenter == null) segmenter = ImageSegmenter.createFromOptions(context, options)
        } catch (e: Exception) {
            return null
        }
        val mpImage = BitmapImageBuilder(originalBitmap).build()
        val result = segmenter?.segment(mpImage) ?: return null
        // Each confidence mask holds one float per mask pixel. Every relative float read advances
        // the buffer, so the loop below walks the values in row-major order.
        val categoryMask = result.confidenceMasks().get()[0] ?: return null
        val categoryByteBuffer = ByteBufferExtractor.extract(categoryMask)

        val category2Mask = result.confidenceMasks().get()[1] ?: return null
        val category2ByteBuffer = ByteBufferExtractor.extract(category2Mask)

        val resultBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // The loop bounds come from the second mask and both buffers are read in step, so both
        // masks are expected to share one size.
        val width = category2Mask.width
        val height = category2Mask.height
        // These factors map mask coordinates to bitmap coordinates. Example: a 256x256 mask on a
        // 1024x768 bitmap gives scaleX 4 and scaleY 3, so mask pixel (10, 5) lands on bitmap pixel
        // (40, 15).
        val scaleX = originalBitmap.width.toFloat() / width
        val scaleY = originalBitmap.height.toFloat() / height

        // Pixels whose first-mask confidence exceeds the threshold become transparent
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Both floats are read on every pass, including passes whose coordinates are
                // skipped, which keeps each buffer aligned with (x, y).
                val category2Value = category2ByteBuffer.float
                val categoryValue = categoryByteBuffer.float
                val originalX = (x * scaleX).toInt()
                val originalY = (y * scaleY).toInt()
                // Truncated coordinates are checked against the bitmap edges before getPixel or
                // setPixel can go out of range.
                if (originalX in 0..<resultBitmap.width && originalY in 0..<resultBitmap.height) {
                    val originalColor = resultBitmap.getPixel(originalX, originalY)
                    if (categoryValue > 0.09) {
                        resultBitmap.setPixel(originalX, originalY, Color.TRANSPARENT)
                    } else {
                        resultBitmap.setPixel(originalX, originalY, originalColor)
                    }
                }
            }
        }
        return resultBitmap
    }

    /**
     * Sets the longer side to targetHeight and keeps the aspect ratio. Example: 1200x800 with a
     * target of 600 has ratio 1.5 and gives 600x400, while 800x1200 gives 400x600. A square image
     * goes through the else branch and becomes target by target.
     */
    fun scaleToHeight(originalBitmap: Bitmap, targetHeight: Int): Bitmap {
        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()

        // For landscape images the target size is applied to the width instead
        val (newWidth, newHeight) = if (aspectRatio > 1f) {
            val calculatedHeight = (targetHeight / aspectRatio).toInt()
            targetHeight to calculatedHeight
        } else {
            val calculatedWidth = (targetHeight * aspectRatio).toInt()
            calculatedWidth to targetHeight
        }

        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
    }

    /**
     * Draws the bitmap onto a cleared ARGB_8888 canvas of the same size, so the PNG keeps
     * transparent areas such as those left by removeBackground. Saves it under a random UUID name
     * in cacheDir and returns the absolute path. Any exception is printed, shown as a long toast
     * prefixed with 3., and gives null. Nothing here removes the file later; deleteFile can do
     * that.
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap): String? {
        return try {
            val transparentBitmap =
                createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(transparentBitmap)
            canvas.drawARGB(0, 0, 0, 0)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val imageFolder = context.cacheDir
            val imageFile = File(imageFolder, "${UUID.randomUUID()}.png")

            // A random UUID name makes a clash very unlikely; if one happens, this removes the old
            // file before writing.
            if (imageFile.exists()) {
                imageFile.delete()
            }

            val fileOutputStream = FileOutputStream(imageFile)
            transparentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            imageFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showLong("3. ${e.message}")
            null
        }
    }


    /**
     * Same steps as saveBitmapToCache, but writes into the cache directory of the given activity,
     * and failures toast with the prefix 4.
     */
    fun saveBitmapToActivityCache(activity: BaseActivity<*>, bitmap: Bitmap): String? {
        return try {
            val transparentBitmap =
                createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(transparentBitmap)
            canvas.drawARGB(0, 0, 0, 0)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val imageFolder = activity.cacheDir
            val imageFile = File(imageFolder, "${UUID.randomUUID()}.png")

            if (imageFile.exists()) {
                imageFile.delete()
            }

            val fileOutputStream = FileOutputStream(imageFile)
            transparentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            imageFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showLong("4. ${e.message}")
            null
        }
    }

    /** Whether the device has a network that reaches the internet now. */
    val isOnline: Boolean
        get() {
            val manager = MyApp.instance.getSystemService(ConnectivityManager::class.java)
            // A missing service or no active network gives false. The INTERNET capability only
            // says the network claims internet access and is not the VALIDATED one, so a
            // captive-portal network still counts as online.
            val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    /** A dialog with a title, a message and one button that runs onYesClicked. */
    fun showGeneralDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        positiveText: String,
        onYesClicked: () -> Unit
    ) {
        GeneralDialogFragment(title, message, positiveText, onYesClicked).show(fragmentManager, "GeneralDialog")
    }

    /** Tells that no ad could be loaded; onContinue runs when the dialog closes. */
    fun showAdFailedDialog(onContinue: () -> Unit) {
        // With no live top activity the continuation runs at once, so the caller still moves on
        // when there is no screen to show the dialog on.
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity.isFinishing) {
            onContinue()
            return
        }
        // A null button listener still closes the dialog. Closing by the button, by back or by an
        // outside tap all reach the dismiss listener, which calls onContinue.
        AlertDialog.Builder(activity).setMessage(R.string.ai_vsanalysis_ad_loading_failed)
            .setPositiveButton(R.string.ok, null).setOnDismissListener { onContinue() }.show()
    }

    /** True when path is a readable, non-empty image file. */
    @JvmStatic
    fun checkImageFile(path: String): Boolean {
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated. A format
        // BitmapFactory can't parse leaves outWidth and outHeight at -1, which gives false.
        val file = File(path)
        if (!file.isFile || file.length() == 0L) return false
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return options.outWidth > 0 && options.outHeight > 0
    }

    /**
     * Counts a step of the rating strategy under key in the "user" preferences and turns the
     * rating popup on, so the colour tab offers it.
     */
    fun openRatePopStrategy(key: String) {
        // Each call adds one to the counter under key, starting from 0, and sets showRateDialog in
        // the same edit. apply() writes to disk asynchronously.
        val sp = MyApp.instance.getSharedPreferences("user", Context.MODE_PRIVATE)
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).putBoolean("showRateDialog", true).apply()
    }

    @JvmStatic
    fun reportEvent(event: String) {
        // Forwards an empty JSONObject, so the event carries no payload.
        android.util.Log.e("REPORT", event)
        ReportManager.getInstance().reportAllPlatform(event, JSONObject())
    }

    /**
     * Like reportEvent, but it also logs the payload text and forwards data unchanged.
     */
    fun reportEventWithData(event: String, data: JSONObject) {
        android.util.Log.e("REPORT", event)
        android.util.Log.e("REPORT", data.toString())
        ReportManager.getInstance().reportAllPlatform(event, data)
    }

    /**
     * Writes false under GUIDE_PAGE in the GuidePage preferences through an asynchronous apply();
     * no other key is touched.
     */
    @JvmStatic
    fun markGuideShown(context: BaseActivity<*>) {
        context.getSharedPreferences("GuidePage", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("GUIDE_PAGE", false)
            .apply()
    }

    /**
     * Only reads the stored date; nothing here writes one. The guide stays hidden only while the
     * entry for photo holds today's string.
     */
    @JvmStatic
    fun shouldShowPhotoGuide(context: Context, photo: String?): Boolean {
        val prefs = context.getSharedPreferences("PhotoGuide", Context.MODE_PRIVATE)
        // A missing entry or a null key gives null, which never equals a date, so the guide shows.
        val lastShownDate = prefs.getString(photo, null)?.toString()
        // Uses the default time zone and locale. The plain string compare means a stored value
        // hides the guide only until a new calendar day begins.
        val today = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        return lastShownDate != today
    }

    /**
     * Maps ten fixed colour names to the matching lists of the category in insertion order. A null
     * list stays as a null value and is not dropped.
     */
    fun categoryToMap(category: ColorCategory): Map<String, List<*>?> {
        return mapOf(
            "black" to category.black,
            "purple" to category.purple,
            "blue" to category.blue,
            "green" to category.green,
            "grey" to category.grey,
            "white" to category.white,
            "pink" to category.pink,
            "yellow" to category.yellow,
            "red" to category.red,
            "brown" to category.brown
        )
    }

    @Synchronized
    fun copyUriToCacheFile(activity: BaseActivity<*>, uri: Uri): File? {
        return try {
            val inputStream = activity.contentResolver.openInputStream(uri)
            val tempFile = File(activity.cacheDir, "${UUID.randomUUID()}.jpeg")
            FileOutputStream(tempFile).use { outputStream ->
                inputStream.use { `in` ->
                    `in`?.copyTo(outputStream)
                }
            }
            tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showLong("1. ${e.message}")
            null
        }
    }
}
