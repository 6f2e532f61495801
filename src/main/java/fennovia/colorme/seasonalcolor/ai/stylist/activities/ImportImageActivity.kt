package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.VIPFeatureController
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityImportImageBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ErrorDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ImageLoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorHealClient
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ConversationClient
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.FirebaseCloudStorage
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.ColorHealListener
import fennovia.colorme.seasonalcolor.ai.stylist.models.UploadResponse
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.vt.lib.adcenter.AdCenterManager
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The photo step shared by every photo job. The user adds a photo from the camera or the gallery,
 * crops it, and "next" sends it on by the FROM extra (TYPE for the headshot): face detection,
 * segmentation or an upload, then the next screen. The extras are FROM, TYPE, url (a template or
 * outfit picture) and fromResult (opened from a fashion result page). The click, result and step
 * work lives in the ImportImage* helpers, which read and write the members below.
 */
class ImportImageActivity : BaseActivity<ActivityImportImageBinding>() {
    override fun getLayoutId() = R.layout.activity_import_image

    /** The FROM extra, e.g. GRID_COLOR, AI_DETECTION, FASHION or CLOTH_CHANGE; "" when absent. */
    var from = ""

    /** The TYPE extra; HEADSHOT marks the headshot job, which is opened without FROM. */
    var type = ""

    /** The url extra: the template or outfit picture the photo is merged with. */
    var url: String? = null

    /** The fromResult extra: a recommended match started from a fashion result page. */
    var isRecommendMatch = false

    // The helpers read FROM under these names too.
    val mode: String get() = from
    val source: String get() = from
    val featureType: String get() = from

    val isFashion: Boolean get() = from == "FASHION"
    val isFashionMatch: Boolean get() = from == "FASHION_MATCH"
    val isChangeClothesColor: Boolean get() = from == "CLOTH_CHANGE"
    val isClothesMatch: Boolean get() = from == "CLOTH_MATCH"
    val isMyWardrobe: Boolean get() = from == "WARDROBE"
    val isColorHealing: Boolean get() = from == "COLOR_HEALING"

    fun isAiHeadShot(): Boolean = type == "HEADSHOT"

    fun isAIHeadShot(): Boolean = isAiHeadShot()

    /** The cropped photo file; "" until a crop succeeds. */
    var imagePath = ""

    /** The cropped photo scaled to a longest side of 1440; the other bitmap names read it. */
    var croppedBitmap: Bitmap? = null
    val bitmap: Bitmap? get() = croppedBitmap
    val importedBitmap: Bitmap? get() = croppedBitmap
    val photoBitmap: Bitmap? get() = croppedBitmap

    /** The photo decoded again from imagePath by the clothes steps. */
    var sourceBitmap: Bitmap? = null

    /** The clothes of sourceBitmap, everything else transparent. */
    var maskedBitmap: Bitmap? = null

    /** One recoloured clothes layer per colour of colorList, added from several coroutines. */
    val resultBitmaps: MutableList<Bitmap> = Collections.synchronizedList(ArrayList())

    /** The saved pictures of a clothes-colour run, passed on joined by commas. */
    val resultPaths: MutableList<String> = Collections.synchronizedList(ArrayList())
    val savedImagePaths: MutableList<String> get() = resultPaths

    /** The colours a clothes-colour run tries, one result each. */
    val colorList = listOf(
        "#BC2E3F", "#D18C2C", "#0D844A",
        "#1993A3", "#2E70F2", "#7F27D2",
        "#85347A", "#F6C3D4", "#4B4142"
    )

    var isProcessing = false

    /** Set when the user closes the loading popup; most late results then open no screen. */
    var isCancelled = false
    val isCanceled: Boolean get() = isCancelled

    /** True once the run was cancelled or the screen is going away. */
    val isBusy: Boolean get() = isCancelled || isFinishing || isDestroyed

    var isImageLoaded = false

    /**
     * A picture chosen by URL; when set, "next" runs the URL workflow instead of detection. A
     * recommended match sets it to its outfit once a photo is loaded.
     */
    var selectedImageUrl: String? = null

    var cameraClicked = false
    var galleryClicked = false
    var pendingCameraClick = false
    var pendingGalleryClick = false
    val cameraRequestCode = 1

    var loadingPopup: BasePopupView? = null

    var segmenterOptions: ImageSegmenter.ImageSegmenterOptions? = null
    var imageSegmenter: ImageSegmenter? = null

    /** Feature colours by ML Kit landmark id; key 100 is the hair. */
    val detectionResult = HashMap<Int, Int>()

    /** Seasons named in the fashion answer, with how often each was named. */
    val seasonMap = LinkedHashMap<String, Int>()

    var conversationClient: ConversationClient? = null

    private val colorHealListener = object : ColorHealListener {
        override fun onComplete(response: String) {
            // The photo is stored; the analysis runs on its download URL.
            colorHealClient.runWorkflow(response)
        }

        override fun onSuccess(response: String) {
            runOnUiThread(ImportResultRunnable(this@ImportImageActivity, response, 6))
        }

        override fun onError(responseCode: Int, errorBody: String?) {
            if (isCancelled) return
            runOnUiThread(ImportResultRunnable(this@ImportImageActivity, errorBody ?: "", 7))
        }
    }

    private val colorHealClientLazy = lazy {
        ColorHealClient(this, FirebaseCloudStorage(), colorHealListener)
    }
    val colorHealClient: ColorHealClient by colorHealClientLazy

    val incentiveAd = IncentiveAd()

    var resultUrl: String? = null

    /** Where the URL workflow's result goes; MultiStepCallback hands the downloaded file to it. */
    var urlResultCallback: ((File?, String?) -> Any?)? = null

    val loggingInterceptor: Interceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(160, TimeUnit.SECONDS)
            .readTimeout(160, TimeUnit.SECONDS)
            .writeTimeout(160, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            ImportImageResultHandler(this, 1).onActivityResult(uri)
        }

    private val cropLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            ImportImageResultHandler(this, 0).onActivityResult(result)
        }

    override fun initViews() {
        from = intent.getStringExtra("FROM") ?: ""
        type = intent.getStringExtra("TYPE") ?: ""
        url = intent.getStringExtra("url")?.takeIf { it.isNotBlank() }?.let { serverUrl(it) }
        isRecommendMatch = intent.getBooleanExtra("fromResult", false)

        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowAIInputPagesAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.IMAGE_UPLOAD.type,
                    binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadSuccess(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.VISIBLE
                        }

                        override fun loadFail(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.GONE
                        }
                    }
                )
            } else {
                binding.adLayout.visibility = View.GONE
            }
            if (isColorHealing) incentiveAd.preload()
        }

        titleRes()?.let { binding.titleLabel.text = getString(it) }
        // The template or outfit shows until the user's photo replaces it.
        if (url != null) Glide.with(this).load(url).into(binding.image)

        binding.backView.setOnClickListener(ImportImageClickListener(this, 2))
        binding.cameraLabel.setOnClickListener(ImportImageClickListener(this, 0))
        binding.galleryLabel.setOnClickListener(ImportImageClickListener(this, 1))
        binding.nextLabel.setOnClickListener(ImportImageClickListener(this, 3))
        binding.closeButton.setOnClickListener(ImportImageClickListener(this, 4))

        binding.cameraCard.visibility = View.VISIBLE
        binding.galleryCard.visibility = View.INVISIBLE
        setImageSelected(false)
    }

    private fun titleRes(): Int? = when {
        isAiHeadShot() -> R.string.ai_headshot
        from == "GRID_COLOR" -> R.string.grid_color
        from == "AI_DETECTION" -> R.string.label_automatic_detection
        from == "MANUAL_DETECTION" -> R.string.label_manual_detection
        isFashion -> R.string.fashion
        isFashionMatch -> R.string.fashion_match
        isChangeClothesColor -> R.string.change_clothes_color
        isClothesMatch -> R.string.clothes_match
        isMyWardrobe -> R.string.my_wardrobe
        isColorHealing -> R.string.label_colour_healing
        else -> null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != cameraRequestCode) return
        val path = data?.getStringExtra("file")
        if (resultCode == RESULT_OK && path != null) {
            val imageFile = File(path)
            ImageUtils.compressImageFile(imageFile)
            // A failed crop of this shot offers the camera once more.
            pendingCameraClick = cameraClicked
            pendingGalleryClick = false
            cameraClicked = false
            startCrop(Uri.fromFile(imageFile))
        } else {
            cameraClicked = false
        }
    }

    /** Crops a picture from the gallery; a failed crop offers the gallery once more. */
    fun loadPickedUri(uri: Uri) {
        pendingGalleryClick = galleryClicked
        pendingCameraClick = false
        galleryClicked = false
        startCrop(uri)
    }

    private fun startCrop(uri: Uri) {
        val cropOptions = CropImageOptions(
            guidelines = CropImageView.Guidelines.ON,
            outputCompressFormat = Bitmap.CompressFormat.JPEG,
            outputCompressQuality = 90,
            autoZoomEnabled = false,
            cropMenuCropButtonTitle = "Save"
        )
        cropLauncher.launch(CropImageContractOptions(uri, cropOptions))
    }

    /** Marks whether a photo is ready; "next" only goes on with one. */
    fun updateImageState(loaded: Boolean) {
        isImageLoaded = loaded
        binding.nextLabel.alpha = if (loaded) 1f else 0.5f
        if (loaded) {
            detectionResult.clear()
            // A recommended match pairs the new photo with its outfit by URL.
            if (isFashionMatch && isRecommendMatch) selectedImageUrl = url
        }
    }

    fun setImageSelected(selected: Boolean) = updateImageState(selected)

    /** Shows the loading popup; type 1 is the headshot animation. Closing it cancels the run. */
    fun showLoading(type: Int) {
        showPopup(LoadingDialog(this, type, object : LoadingDialog.OnClickListener {
            override fun onClose() = cancelRun()
        }))
    }

    /** Shows the loading popup that scans the photo for a face. */
    fun showProgressLoading() {
        val photo = croppedBitmap ?: return showLoading(0)
        showPopup(ImageLoadingDialog(this, photo, object : ImageLoadingDialog.OnClickListener {
            override fun onClose() = cancelRun()
        }))
    }

    private fun showPopup(popup: BasePopupView) {
        isCancelled = false
        loadingPopup?.dismiss()
        loadingPopup = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(popup)
        loadingPopup?.show()
    }

    private fun cancelRun() {
        isCancelled = true
        loadingPopup?.dismiss()
        conversationClient?.call?.cancel()
        if (colorHealClientLazy.isInitialized()) colorHealClient.call?.cancel()
    }

    /** 0 shows the loading popup as a run starts; anything else closes it. */
    fun updateState(state: Int) {
        if (state == 0) showProgressLoading() else loadingPopup?.dismiss()
    }

    fun showErrorMessage(message: String) {
        lateinit var popup: BasePopupView
        popup = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(ErrorDialog(false, this, message, object : ErrorDialog.OnClickListener {
                override fun onConfirmClicked() = popup.dismiss()
            }))
        popup.show()
    }

    fun showError(message: String) = showErrorMessage(message)

    /** Runs the next step of a job on the UI thread, unless the screen is going away. */
    fun runNextStep(step: () -> Unit) {
        runOnUiThread {
            if (!isFinishing && !isDestroyed) step()
        }
    }

    /** Stores one feature colour under its landmark id (100 for the hair). */
    fun setFeatureColor(color: Int, key: Int) {
        detectionResult[key] = color
    }

    /** Saves the finished picture and opens the next screen; may be called off the UI thread. */
    fun showBitmap(bitmap: Bitmap) {
        val path = Utils.saveBitmapToCache(this, bitmap)
        runOnUiThread(if (path == null) ImportImageTask(this, 11) else ImportResultRunnable(this, path, 4))
    }

    fun saveImage(bitmap: Bitmap): String? = Utils.saveBitmapToCache(this, bitmap)

    /** Saves the face cut out of bitmap; null when no face can be cut out. */
    fun saveFaceCropImage(bitmap: Bitmap): String? =
        ColorsUtils.cropFace(this, bitmap)?.let { Utils.saveBitmapToCache(this, it) }

    /**
     * Uploads one picture to the image workflow service and returns its answer, or null. Blocks,
     * so it must run off the UI thread. An empty fileType means "image".
     */
    fun uploadFile(file: File, fileType: String): UploadResponse? {
        return try {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("apiKey", RUNNINGHUB_API_KEY)
                .addFormDataPart("fileType", fileType.ifEmpty { "image" })
                .addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                .build()
            val request = Request.Builder()
                .url(ServerUrls.base("https://www.runninghub.cn/task/openapi/upload"))
                .post(body)
                .build()
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    Gson().fromJson(response.body?.string(), UploadResponse::class.java)
                } else {
                    Log.e("UPLOAD", response.message)
                    null
                }
            }
        } catch (e: Exception) {
            Log.e("UPLOAD", e.toString())
            null
        }
    }

    /**
     * Runs the URL workflow: the photo and the picture behind url go to the image workflow
     * service (ImageTaskWorker), and its result file comes back through callback.
     */
    fun processImageUrl(url: String, callback: (File?, String?) -> Any?) {
        urlResultCallback = callback
        val photo = File(imagePath)
        Thread {
            val upload = uploadFile(photo, "")
            val picture = try {
                fetchToCache(url)
            } catch (e: Exception) {
                callback(null, e.message)
                return@Thread
            }
            ImageTaskWorker(this, upload).invoke(picture, "8. ")
        }.start()
    }

    /** Downloads a result picture into the cache and passes the file, or the error, to callback. */
    fun downloadResult(url: String, callback: (File?, Throwable?) -> Any?) {
        Thread {
            try {
                val file = fetchToCache(url)
                callback(file, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }.start()
    }

    private fun fetchToCache(url: String): File {
        if (!url.startsWith("http")) return File(url).takeIf { it.isFile }
            ?: throw IllegalArgumentException("No picture at $url")
        val request = Request.Builder().url(serverUrl(url)).build()
        return httpClient.newCall(request).execute().use { response ->
            val bytes = response.body?.bytes()
            if (!response.isSuccessful || bytes == null) {
                throw IllegalStateException("HTTP ${response.code} for $url")
            }
            File(cacheDir, "${UUID.randomUUID()}.png").apply { writeBytes(bytes) }
        }
    }

    private fun serverUrl(url: String): String =
        if (url.startsWith("http")) ServerUrls.base(url) else url

    override fun onDestroy() {
        conversationClient?.call?.cancel()
        if (colorHealClientLazy.isInitialized()) colorHealClient.call?.cancel()
        loadingPopup?.dismiss()
        super.onDestroy()
    }

    /** The rewarded ad a non-VIP user watches before a colour healing analysis. */
    class IncentiveAd {
        private val controller = VIPFeatureController()

        fun preload() = controller.loadRewardedAd()

        /** onDone gets true once the reward is earned. */
        fun show(activity: BaseActivity<*>, onDone: (Boolean) -> Unit) {
            controller.showRewardAd(activity, IncentiveAdListener(onDone))
        }
    }

    companion object {
        private const val RUNNINGHUB_API_KEY = "YOUR_RUNNINGHUB_API_KEY"

        /** Half the side of the square cropPatch samples. */
        private const val PATCH_RADIUS = 8

        /** The mean colour of the pixels that are not fully transparent; 0 when there are none. */
        @JvmStatic
        fun averageColor(bitmap: Bitmap): Int {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            var r = 0L
            var g = 0L
            var b = 0L
            var n = 0L
            for (p in pixels) {
                if (Color.alpha(p) == 0) continue
                r += Color.red(p)
                g += Color.green(p)
                b += Color.blue(p)
                n++
            }
            if (n == 0L) return 0
            return Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        }

        /** A small square of bitmap around (x, y), kept inside the bitmap. */
        @JvmStatic
        fun cropPatch(bitmap: Bitmap, x: Float, y: Float): Bitmap {
            val left = (x.toInt() - PATCH_RADIUS).coerceIn(0, bitmap.width - 1)
            val top = (y.toInt() - PATCH_RADIUS).coerceIn(0, bitmap.height - 1)
            val width = (2 * PATCH_RADIUS).coerceAtMost(bitmap.width - left)
            val height = (2 * PATCH_RADIUS).coerceAtMost(bitmap.height - top)
            return Bitmap.createBitmap(bitmap, left, top, width, height)
        }

        /**
         * The most frequent colour, counted in buckets of 16 levels per channel and returned as the
         * mean of its bucket; transparent pixels are skipped, and 0 means there were none.
         */
        @JvmStatic
        fun dominantColor(bitmap: Bitmap): Int {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val counts = HashMap<Int, IntArray>()
            for (p in pixels) {
                if (Color.alpha(p) == 0) continue
                val key = (Color.red(p) shr 4 shl 8) or (Color.green(p) shr 4 shl 4) or (Color.blue(p) shr 4)
                val sums = counts.getOrPut(key) { IntArray(4) }
                sums[0]++
                sums[1] += Color.red(p)
                sums[2] += Color.green(p)
                sums[3] += Color.blue(p)
            }
            val best = counts.values.maxByOrNull { it[0] } ?: return 0
            return Color.rgb(best[1] / best[0], best[2] / best[0], best[3] / best[0])
        }
    }
}

/**
 * One colour of a clothes-colour run: the clothes layer recoloured to color is added to
 * resultBitmaps. Something is always added, the uncoloured layer if the recolour fails, because
 * the run waits until every colour has a result.
 */
suspend fun startSegmentation2Step(activity: ImportImageActivity, color: String) {
    val layer = activity.maskedBitmap
    if (layer == null) {
        val source = activity.sourceBitmap
        activity.resultBitmaps.add(
            Bitmap.createBitmap(source?.width ?: 1, source?.height ?: 1, Bitmap.Config.ARGB_8888)
        )
        return
    }
    val recoloured = try {
        ColorsUtils.changeColorAsync(layer, color)
    } catch (e: Exception) {
        Log.e("TAG", "recolour $color: ${e.message}")
        layer
    }
    activity.resultBitmaps.add(recoloured)
}
