/*
 * Shows the user's photo with colour overlays for eyeshadow, hair colour, lips, foundation and
 * hairstyle, offering only the seasons passed in the intent. initViews decodes, downscales and
 * squares the photo, then starts a thread that builds a MediaPipe segmenter and masks the face
 * into resultBitmap. That first run posts the page setup back to the UI thread. Colour picks reach
 * onColorSelected, which records per-tab indices and either starts a TransformationTask thread or
 * recolours resultBitmap in a coroutine for the hair overlay. selectedTab picks the overlay for
 * whole layers, while selectedFeature picks it for intensity changes.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import app.camera2.AppActionRunnable
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.VIPFeatureController
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.LandmarkImagesAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityTransformationBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.HairStyleLoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.ByteBufferExtractor
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenter
import com.lxj.xpopup.XPopup
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.admob.RewardedAdStandardManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class TransformationActivity : BaseActivity<ActivityTransformationBinding>() {

    companion object {
        /**
         * Index into the intent's season keys of the season selected when the page opens.
         */
        @JvmField
        val INITIAL_INDEX = 0

        /**
         * Scales the RGB channels of drawable by 1 + progress / 100, keeping alpha at 1, then
         * makes it the background of the overlay named by selectedFeature. A null drawable changes
         * nothing. An unknown feature returns with the filter already set on the drawable but no
         * view changed. Example: progress 50 gives a factor of 1.5, and progress -80 is clamped to
         * -44, giving 0.56.
         */
        fun applyIntensityFilter(tab: TransformationActivity, drawable: Drawable?, progress: Int) {
            drawable?.let {
                // The clamp keeps the channel factor at 0.56 or above.
                val adjustedProgress = if (progress < -44) -44 else progress
                val colorMatrix = ColorMatrix()
                val intensity = adjustedProgress / 100f + 1
                colorMatrix.setScale(intensity, intensity, intensity, 1f)
                val colorFilter = ColorMatrixColorFilter(colorMatrix)
                it.colorFilter = colorFilter

                val targetView = when (tab.selectedFeature) {
                    "EYE" -> tab.binding.eyeOverlay
                    "HAIR" -> tab.binding.hairOverlay
                    "SKIN" -> tab.binding.skinOverlay
                    "MOUTH" -> tab.binding.lipOverlay
                    else -> return
                }
                targetView.background = drawable
            }
        }
    }

    var originalBitmap: Bitmap? = null
    var tempBitmap: Bitmap? = null
    /**
     * Created by runSegmentation(true) on a worker thread. Later uses in runSegmentation(false)
     * and removeSegmentedArea need it to exist already, or the lateinit access throws.
     */
    private lateinit var imageSegmenter: ImageSegmenter
    private var hairMode = 1
    private var hairColorTab = 1
    private var hairColorJob: Job? = null
    private var canvas = Canvas()
    /**
     * Absolute path of the PNG last written by saveScreenshot; it stays empty until then.
     */
    var outputPath = ""
    /**
     * Renewed on every onResume, so each resume gives saveScreenshot a fresh cache file name.
     */
    var sessionId = UUID.randomUUID()

    /**
     * Shown while a hairstyle is applied on tab 5. Back press and outside touches don't dismiss
     * it.
     */
    @JvmField var loadingDialog: HairStyleLoadingDialog? = null
    private val pendingRequests = LinkedHashMap<Any?, Any?>()
    private lateinit var landmarkImageAdapter: LandmarkImagesAdapter
    /**
     * Intent extra. A value containing "ai" sends the AIDetection analytics events, and any other
     * value sends the ManualDetection ones.
     */
    lateinit var source: String
    /**
     * Intent extra: either one colour for Color.parseColor or several joined by "-" for a
     * CustomDrawable background.
     */
    lateinit var bg: String
    /**
     * Slider values per feature, written by SeekBarChangeListener only when the user is VIP.
     */
    var eyeshadowIntensity = 0
    var hairIntensity = 0
    var mouthIntensity = 0
    var skinIntensity = 0
    /**
     * Grid index chosen on each tab. setupLandmarkAdapter hands it back as the selected index when
     * that tab's grid is rebuilt; hairStyleIndex belongs to tab 5.
     */
    var eyeshadowColorIndex = 0
    var hairColorIndex = 0
    var mouthColorIndex = 0
    var foundationColorIndex = 0
    var hairStyleIndex = 0

    var displayBitmap: Bitmap? = null
    /**
     * The decoded, downscaled, square photo that segmentation reads.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * Copy of sourceBitmap left with face pixels only, built by runSegmentation. Hair recolouring
     * starts from it.
     */
    var resultBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null

    /**
     * Season names from the intent. Only the keys are read, and their order decides the first
     * selection.
     */
    var seasons: HashMap<String, Boolean> = LinkedHashMap()
    var selectedSeason = ""
    /**
     * Tab codes shared by setupLandmarkAdapter, onColorSelected and updateTabIcons: 1 eyeshadow, 2
     * hair colour, 3 mouth, 4 foundation, 5 hairstyle.
     */
    var selectedTab = 1
    /**
     * One of EYE, HAIR, SKIN or MOUTH. It chooses the overlay for intensity changes and is
     * separate from selectedTab.
     */
    var selectedFeature = "EYE"
    /**
     * Adapter positions of the last pick per tab, -1 until a colour is picked.
     */
    var eyeshadowColorPosition = -1
    var hairColorPosition = -1
    var mouthColorPosition = -1
    var foundationColorPosition = -1
    /**
     * For non-VIP users its rewarded ad is preloaded in initViews.
     */
    val vipFeatureController = VIPFeatureController()

    override fun getLayoutId(): Int {
        return R.layout.activity_transformation
    }

    /**
     * Sets the page up in order: ads for non-VIP users, then the intent extras (season, bg,
     * source, path), the background, the season rows, and last the photo and segmentation.
     */
    override fun initViews() {
        // region Ad setup
        if (!SpUtils.isVip(this)) {
            // Non-VIP users get a native ad in adLayout only when AdManager allows it. Otherwise
            // the area is hidden.
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(AdPlaceType.MAKEUP_SELECTION.type, binding.adLayout, object :
                    AdCenterManager.NativeAdCallback {
                    // The ad area becomes visible only after a successful load and is hidden on
                    // failure.
                    override fun loadSuccess(linearLayout: LinearLayout) {
                        Log.e("Ad", "loadSuccess")
                        binding.adLayout.visibility = View.VISIBLE
                    }

                    override fun loadFail(linearLayout: LinearLayout) {
                        Log.e("Ad", "loadFail")
                        binding.adLayout.visibility = View.GONE
                    }
                })
            } else {
                binding.adLayout.visibility = View.GONE
            }
            if (!SpUtils.isVip(this)) {
                // The GROUP_C list is reset and reloaded only when no ad is ready, so an ad that
                // is already loaded is kept for showReward at save time.
                if (!AdCenterManager.getInstance().isRewardedStandardAvailable(
                        AdRewardedType.GROUP_C.type)) {
                    AdCenterManager.getInstance().resetRewardedStandardAdList(
                        AdRewardedType.GROUP_C.type)
                    AdCenterManager.getInstance().loadRewardedStandardAdPosition(
                        AdRewardedType.GROUP_C.type)
                }
                vipFeatureController.loadRewardedAd()
            }
        }
        // endregion

        binding.backView.setOnClickListener { onBackPressed() }
        // The cast is unchecked. The extra must be a HashMap with at least one key, or the cast or
        // the [INITIAL_INDEX] lookup below throws.
        seasons = intent.getSerializableExtra("season") as HashMap<String, Boolean>
        selectedSeason = seasons.keys.toList()[INITIAL_INDEX]
        // The colour grid has five columns.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 5)
        binding.confirmButton.setOnClickListener(TransformationClickListener(this, 11))

        bg = intent.getStringExtra("bg") ?: ""
        source = intent.getStringExtra("source") ?: ""
        // A "-" means a colour list: for example "#FFFFFF-#000000" gives CustomDrawable two
        // entries. A single value goes to Color.parseColor, which throws on a string it can't
        // parse.
        if (bg.contains("-")) {
            val colorList = bg.split("-")
            val customDrawable = CustomDrawable(colorList)
            binding.constraintLayout.background = customDrawable
        } else {
            binding.constraintLayout.setBackgroundColor(Color.parseColor(bg))
        }

        val seasonList = seasons.keys.toList()
        // Each season row is shown only when its localized name is a key of seasons.
        binding.springLayout.visibility = if (seasonList.contains(getString(R.string.spring))) View.VISIBLE else View.GONE
        binding.summerLayout.visibility = if (seasonList.contains(getString(R.string.summer))) View.VISIBLE else View.GONE
        binding.autumnLayout.visibility = if (seasonList.contains(getString(R.string.autumn))) View.VISIBLE else View.GONE
        binding.winterLayout.visibility = if (seasonList.contains(getString(R.string.winter))) View.VISIBLE else View.GONE

        // A missing or empty path leaves sourceBitmap unset and starts no segmentation.
        intent.getStringExtra("path")?.takeIf { it.isNotEmpty() }?.let {
            var decodedBitmap = BitmapFactory.decodeFile(it)
            if (decodedBitmap != null) {
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val maxHeight = (300 * Resources.getSystem().displayMetrics.density).toInt()
                val originalWidth = decodedBitmap.width
                val originalHeight = decodedBitmap.height
                // The photo is downscaled when it is wider than the screen or than 300dp in
                // pixels, by the factor min(screen, 300dp) / width. For example, a 2000x3000 photo
                // on a 1080-pixel screen at density 3 (limit 900) gets a factor of 0.45 and
                // becomes 900x1350.
                val shouldResize = originalWidth > screenWidth || originalWidth > maxHeight
                if (shouldResize) {
                    val scaleFactor = Math.min(screenWidth.toFloat(), maxHeight.toFloat()) / originalWidth
                    val scaledWidth = (originalWidth * scaleFactor).toInt()
                    val scaledHeight = (originalHeight * scaleFactor).toInt()
                    decodedBitmap = Bitmap.createScaledBitmap(decodedBitmap, scaledWidth, scaledHeight, true)
                }
                val scaledWidth = decodedBitmap.width
                val scaledHeight = decodedBitmap.height
                // Crops to a square. A tall image keeps its top square, so 900x1350 becomes the
                // top 900x900. A wide image keeps its centred square, so 1200x900 starts at x 150.
                if (scaledHeight > scaledWidth) {
                    decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, scaledWidth, scaledWidth)
                } else if (scaledWidth > scaledHeight) {
                    decodedBitmap = Bitmap.createBitmap(decodedBitmap, (scaledWidth - scaledHeight) / 2, 0, scaledHeight, scaledHeight)
                }
                // Both fields refer to the same bitmap object.
                sourceBitmap = decodedBitmap
                displayBitmap = decodedBitmap
                Glide.with(this).load(sourceBitmap).into(binding.photoView)

                // Model creation and the per-pixel loop run on this thread instead of the UI
                // thread. runSegmentation posts its view work back itself.
                Thread {
                    runSegmentation(true)
                }.start()
            } else {
                Log.e("TransformationActivity", "Failed to decode image from path: $it")
                // Without a decodable photo, segmentation and the setup it posts never run, so
                // only the season indicators are drawn.
                runOnUiThread { updateSeasonIndicators() }
            }
        }
    }

    /**
     * Copies bitmap with every pixel's alpha set to 0 and its RGB kept, then sets the copy as the
     * background of the overlay chosen by selectedTab: 0 or 2 hair, 1 eye, 3 lip, 4 skin. Any
     * other tab, 5 included, changes no view.
     */
    fun applyColorLayer(bitmap: Bitmap) {
        // copy gives a mutable ARGB_8888 bitmap that setPixels can write to, and it leaves the
        // caller's bitmap as it was.
        val copiedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val width = copiedBitmap.width
        val height = copiedBitmap.height
        val pixels = IntArray(width * height)
        copiedBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val pixel = pixels[i]
            val modifiedPixel = Color.argb(0, Color.red(pixel), Color.green(pixel), Color.blue(pixel))
            pixels[i] = modifiedPixel
        }
        copiedBitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        val targetView = when (selectedTab) {
            1 -> binding.eyeOverlay
            0, 2 -> binding.hairOverlay
            3 -> binding.lipOverlay
            4 -> binding.skinOverlay
            else -> return
        }
        targetView.background = BitmapDrawable(resources, copiedBitmap)
    }

    /**
     * Segments bitmap with the existing imageSegmenter and returns a copy where every pixel mapped
     * from a first-mask confidence above 0.09 is transparent. It returns null when a step yields
     * null. Mask cells map to bitmap pixels by scaling, so when the mask is smaller than the
     * bitmap only one pixel per cell is touched.
     */
    fun removeSegmentedArea(bitmap: Bitmap): Bitmap? {
        val mpFaceImage = BitmapImageBuilder(bitmap).build() ?: return null
        val segmentationResult = imageSegmenter.segment(mpFaceImage) ?: return null
        val hairConfidenceMask = segmentationResult.confidenceMasks().get()[0] ?: return null
        val hairConfidenceReader = ByteBufferExtractor.extract(hairConfidenceMask)
        val facialSkinConfidenceMask = segmentationResult.confidenceMasks().get()[1] ?: return null
        val facialSkinConfidenceReader = ByteBufferExtractor.extract(facialSkinConfidenceMask)
        val maskedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // The masks are read in step and sized from the second one. For a 512-wide bitmap and a
        // 256-wide mask, scaleX is 2, so mask column 10 lands on pixel 20.
        val maskWidth = facialSkinConfidenceMask.width
        val maskHeight = facialSkinConfidenceMask.height
        val scaleX = bitmap.width.toFloat() / maskWidth
        val scaleY = bitmap.height.toFloat() / maskHeight

        for (y in 0 until maskHeight) {
            for (x in 0 until maskWidth) {
                // only read to keep both masks at the same position
                facialSkinConfidenceReader.float
                val hairValue = hairConfidenceReader.float
                val bitmapX = (x * scaleX).toInt()
                val bitmapY = (y * scaleY).toInt()
                if (bitmapX < 0 || bitmapX >= maskedBitmap.width || bitmapY < 0 || bitmapY >= maskedBitmap.height) continue
                val originalColor = maskedBitmap.getPixel(bitmapX, bitmapY)
                if (hairValue > 0.09) {
                    maskedBitmap.setPixel(bitmapX, bitmapY, Color.TRANSPARENT)
                } else {
                    maskedBitmap.setPixel(bitmapX, bitmapY, originalColor)
                }
            }
        }
        return maskedBitmap
    }

    /**
     * Renders constraintLayout into a PNG at cacheDir/<sessionId>-org.png, replaces any file of
     * that name, and stores the path in outputPath. The layout needs a non-zero size, since
     * createBitmap throws on zero width or height. Called on the UI thread, runOnUiThread runs
     * updateTabIcons at once, before the capture. From another thread it is only queued.
     */
    @Throws(IOException::class)
    fun saveScreenshot() {

        runOnUiThread { updateTabIcons() }

        val screenshotBitmap = Bitmap.createBitmap(
            binding.constraintLayout.width,
            binding.constraintLayout.height,
            Bitmap.Config.ARGB_8888
        )
        val tempCanvas = Canvas(screenshotBitmap)
        binding.constraintLayout.draw(tempCanvas)
        val imageFile = File(cacheDir, "$sessionId-org.png")
        if (imageFile.exists()) {
            imageFile.delete()
        }
        // use closes the stream even when compress or flush throws, and the IOException reaches
        // the caller.
        FileOutputStream(imageFile).use { outputStream ->
            screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        }
        outputPath = imageFile.absolutePath

        runOnUiThread { updateTabIcons() }
    }

    /**
     * With shouldCreateSegmenter it first builds an IMAGE-mode segmenter from the selfie.tflite
     * asset, and shows a toast and returns if that fails. It then segments sourceBitmap, which
     * must be set, and writes resultBitmap as a copy. Pixels mapped from a second-mask confidence
     * of 0.12 or less, or from a first-mask confidence above 0.3, become transparent.
     */
    fun runSegmentation(shouldCreateSegmenter: Boolean) {
        if (shouldCreateSegmenter) {
            val segmenterOptions = ImageSegmenter.ImageSegmenterOptions.builder()
                .setBaseOptions(BaseOptions.builder().setModelAssetPath("selfie.tflite").build())
                .setRunningMode(RunningMode.IMAGE)
                .setOutputCategoryMask(true)
                .build()
            try {
                imageSegmenter = ImageSegmenter.createFromOptions(this, segmenterOptions)
            } catch (e: Exception) {
                ToastUtils.showLong("Something went wrong")
                return
            }
        }
        val mpImage = BitmapImageBuilder(sourceBitmap).build()
        val segmentationResult = imageSegmenter.segment(mpImage)
        val hairReader = ByteBufferExtractor.extract(segmentationResult.confidenceMasks().get()[0])
        val facialMask = segmentationResult.confidenceMasks().get()[1]
        val facialReader = ByteBufferExtractor.extract(facialMask)
        // A mutable copy, so setPixel can write into it in place.
        resultBitmap = sourceBitmap!!.copy(Bitmap.Config.ARGB_8888, true)

        val maskWidth = facialMask.width
        val maskHeight = facialMask.height
        val scaleX = sourceBitmap!!.width.toFloat() / maskWidth
        val scaleY = sourceBitmap!!.height.toFloat() / maskHeight

        // keep pixels with enough face confidence, then clear those of the first mask
        for (row in 0 until maskHeight) {
            for (col in 0 until maskWidth) {
                // Both readers advance one float per cell in row-major order, which matches the
                // row-then-column loop.
                val facialValue = facialReader.float
                val hairValue = hairReader.float
                val mappedX = (col * scaleX).toInt()
                val mappedY = (row * scaleY).toInt()

                if (mappedX >= 0 && mappedX < resultBitmap!!.width && mappedY >= 0 && mappedY < resultBitmap!!.height) {
                    val color = resultBitmap!!.getPixel(mappedX, mappedY)
                    // Example: a cell with face 0.5 and first mask 0.4 ends transparent, while
                    // face 0.5 and first mask 0.1 keeps its colour.
                    if (facialValue > 0.12) {
                        resultBitmap!!.setPixel(mappedX, mappedY, color)
                    } else {
                        resultBitmap!!.setPixel(mappedX, mappedY, Color.TRANSPARENT)
                    }
                }

                if (hairValue > 0.3) {
                    resultBitmap!!.setPixel(mappedX, mappedY, Color.TRANSPARENT)
                }
            }
        }
        // The page is set up only on the first run, and on the UI thread because it touches the
        // views: season indicators, tab icons, the controls' listeners, the adapter and the
        // screenshot of the photo as it was (AppActionRunnable 1).
        if (shouldCreateSegmenter) {
            runOnUiThread(AppActionRunnable(1, this, true))
        }
    }

    /**
     * Rebuilds the colour grid for selectedTab and selectedSeason and passes in that tab's saved
     * index. A tab outside 1 to 5 passes -1. The grid's models come from ColorsUtils.
     */
    fun setupLandmarkAdapter() {
        var selectedIndex = -1
        when (selectedTab) {
            1 -> selectedIndex = eyeshadowColorIndex
            2 -> selectedIndex = hairColorIndex
            3 -> selectedIndex = mouthColorIndex
            4 -> selectedIndex = foundationColorIndex
            5 -> selectedIndex = hairStyleIndex
        }
        val colorModels = ColorsUtils.getColorModels(this, selectedTab, selectedSeason)
        val callback = TransformationSelectCallback(this)
        landmarkImageAdapter = LandmarkImagesAdapter(selectedIndex, colorModels, callback)
        binding.recyclerView.adapter = landmarkImageAdapter
    }

    /**
     * Records the pick for selectedTab and reports an analytics event chosen by source, then
     * starts the matching render. Eyeshadow, mouth (1), foundation (2) and hairstyle (3) each run
     * a TransformationTask on a new thread. Hair colour recolours resultBitmap in a coroutine.
     * Afterwards the adapter's selectedPosition becomes index and that item is notified as
     * changed.
     */
    fun onColorSelected(position: Int, index: Int, display: String, baseHex: String) {
        when (selectedTab) {
            1 -> {
                eyeshadowColorIndex = index
                if (source.contains("ai")) Utils.reportEvent("AIDetectionClickEyeshadowColor") else Utils.reportEvent("ManualDetectionClickEyeshadowColor")
                Thread(TransformationTask(baseHex, this)).start()
                eyeshadowColorPosition = position
            }
            2 -> {
                hairColorIndex = index
                if (source.contains("ai")) Utils.reportEvent("AIDetectionClickHairColor") else Utils.reportEvent("ManualDetectionClickHairColor")
                hairColorPosition = position
                // Cancelling the previous job first keeps an older, slower recolour from replacing
                // the overlay set by a newer pick.
                hairColorJob?.cancel()
                // The job runs on Main, so views are set on the UI thread while changeColorAsync
                // does the pixel work on Default. resultBitmap must exist, or !! throws.
                hairColorJob = CoroutineScope(Dispatchers.Main).launch {
                    val modifiedBitmap = changeColorAsync(resultBitmap!!, baseHex)
                    binding.hairOverlay.background = BitmapDrawable(resources, modifiedBitmap)
                    binding.hairOverlay.visibility = View.VISIBLE
                    // Progress 1 gives a factor of 1.01. The drawable ends up on the overlay named
                    // by selectedFeature.
                    applyIntensityFilter(this@TransformationActivity, binding.hairOverlay.background, 1)
                }
            }
            3 -> {
                mouthColorIndex = index
                if (source.contains("ai")) Utils.reportEvent("AIDetectionClickMouthColor") else Utils.reportEvent("ManualDetectionClickMouthColor")
                mouthColorPosition = position
                Thread(TransformationTask(this, baseHex, 1)).start()
            }
            4 -> {
                foundationColorIndex = index
                if (source.contains("ai")) Utils.reportEvent("AIDetectionClickFoundationColor") else Utils.reportEvent("ManualDetectionClickFoundationColor")
                foundationColorPosition = position
                Thread(TransformationTask(this, baseHex, 2)).start()
            }
            5 -> {
                if (source.contains("ai")) Utils.reportEvent("AIDetectionClickHairstyle") else Utils.reportEvent("ManualDetectionClickHairstyle")
                // Hiding the hair overlay and resetting hairColorIndex to 0 means a new hairstyle
                // starts without the earlier hair colour.
                binding.hairOverlay.visibility = View.INVISIBLE
                hairStyleIndex = index
                hairColorIndex = 0

                Log.e("TAG", "-------------${display}")
                // Back press and outside touches can't close the dialog, and nothing in this
                // method closes it.
                val popupInfo = XPopup.Builder().popupInfo
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                loadingDialog = HairStyleLoadingDialog(this)
                loadingDialog!!.popupInfo = popupInfo
                loadingDialog!!.show()

                val task = TransformationTask(this, display,
                    3
                )
                Thread(task).start()
            }
        }
        landmarkImageAdapter.selectedPosition = index
        landmarkImageAdapter.notifyItemChanged(index)
    }

    /**
     * Marks one tab icon and indicator as selected by selectedTab. A value outside 1 to 5 leaves
     * all five unselected.
     */
    fun updateTabIcons() {
        binding.iconEye.setImageResource(if (selectedTab == 1) R.mipmap.eyeshadow_selected else R.mipmap.eyeshadow_unselected)
        binding.eyeIndicator.visibility = if (selectedTab == 1) View.VISIBLE else View.GONE
        binding.iconHair.setImageResource(if (selectedTab == 5) R.mipmap.hair_selected else R.mipmap.hair_unselected)
        binding.hairIndicator.visibility = if (selectedTab == 5) View.VISIBLE else View.GONE
        binding.iconMouth.setImageResource(if (selectedTab == 3) R.mipmap.mouth_selected else R.mipmap.mouth_unselected)
        binding.mouthIndicator.visibility = if (selectedTab == 3) View.VISIBLE else View.GONE
        binding.iconSkin.setImageResource(if (selectedTab == 4) R.mipmap.skin_selected else R.mipmap.skin_unselected)
        binding.skinIndicator.visibility = if (selectedTab == 4) View.VISIBLE else View.GONE
        binding.iconHairColor.setImageResource(if (selectedTab == 2) R.mipmap.hair_color_selected else R.mipmap.hair_color_unselected)
        binding.hairColorIndicator.visibility = if (selectedTab == 2) View.VISIBLE else View.GONE
    }

    /**
     * Highlights the season row whose localized name equals selectedSeason. The early return keeps
     * a late posted call from touching views of a page that is finishing or destroyed.
     */
    fun updateSeasonIndicators() {
        if (isDestroyed || isFinishing) return
        binding.springText.setTextColor(getColor(if (selectedSeason == getString(R.string.spring)) R.color.selected_season else R.color._222))
        binding.springIndicator.visibility = if (selectedSeason == getString(R.string.spring)) View.VISIBLE else View.GONE

        binding.summerText.setTextColor(getColor(if (selectedSeason == getString(R.string.summer)) R.color.selected_season else R.color._222))
        binding.summerIndicator.visibility = if (selectedSeason == getString(R.string.summer)) View.VISIBLE else View.GONE

        binding.autumnText.setTextColor(getColor(if (selectedSeason == getString(R.string.autumn)) R.color.selected_season else R.color._222))
        binding.autumnIndicator.visibility = if (selectedSeason == getString(R.string.autumn)) View.VISIBLE else View.GONE

        binding.winterText.setTextColor(getColor(if (selectedSeason == getString(R.string.winter)) R.color.selected_season else R.color._222))
        binding.winterIndicator.visibility = if (selectedSeason == getString(R.string.winter)) View.VISIBLE else View.GONE
    }

    /**
     * The save step's rewarded ad: a non-VIP user sees the GROUP_C Standard ad preloaded in
     * initViews when one is ready; onClose runs when it closes or fails to show, and at once for
     * a VIP user or when no ad is ready.
     */
    fun showReward(onClose: () -> Unit) {
        if (SpUtils.isVip(this) || !AdCenterManager.getInstance().isRewardedStandardAvailable(AdRewardedType.GROUP_C.type)) {
            onClose()
            return
        }
        AdCenterManager.getInstance().standardAdListener = RewardAdListener(onClose)
        RewardedAdStandardManager.getInstance().showRewardedAd()
    }

    /**
     * A new sessionId on each resume makes a later saveScreenshot write a new file instead of
     * overwriting the earlier one.
     */
    override fun onResume() {
        super.onResume()
        sessionId = UUID.randomUUID()
    }

    /**
     * The hair job runs in a scope that isn't tied to this activity, so it is cancelled here to
     * stop it from setting views after destruction.
     */
    override fun onDestroy() {
        hairColorJob?.cancel()
        super.onDestroy()
    }

    /**
     * Returns a recoloured copy of originalBitmap computed on Dispatchers.Default. Every pixel
     * except opaque white (-1) takes the target hue, 60% own plus 40% target saturation, and 95%
     * own plus 5% target value, with its alpha kept. Example: own saturation 0.5 and value 0.8
     * with target 1.0 and 0.2 give 0.7 and 0.77. Transparent pixels are changed too but keep alpha
     * 0.
     */
    suspend fun changeColorAsync(originalBitmap: Bitmap, newColorHex: String): Bitmap {
        return withContext(Dispatchers.Default) {
            // Color.parseColor throws on a hex string it can't parse, and the exception reaches
            // the calling coroutine.
            val targetColor = Color.parseColor(newColorHex)
            val targetHsv = FloatArray(3)
            Color.colorToHSV(targetColor, targetHsv)

            val modifiedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val pixels = IntArray(modifiedBitmap.width * modifiedBitmap.height)
            modifiedBitmap.getPixels(pixels, 0, modifiedBitmap.width, 0, 0, modifiedBitmap.width, modifiedBitmap.height)

            // Pixels are split into one contiguous batch per core, and the last batch takes the
            // remainder. For example, 1,000,003 pixels on 4 cores give batches of 250,000, with
            // the last covering 250,003. With fewer pixels than cores, batchSize is 0 and the last
            // batch does all of them.
            val coreCount = Runtime.getRuntime().availableProcessors()
            val batchSize = pixels.size / coreCount

            // Each async writes only its own index range of the shared array, so the batches need
            // no locking.
            val colorUpdateTasks = (0 until coreCount).map { core ->
                async {
                    val startIndex = core * batchSize
                    val endIndex = if (core == coreCount - 1) pixels.size else (core + 1) * batchSize
                    for (i in startIndex until endIndex) {
                        val pixelColor = pixels[i]
                        if (pixelColor != -1) {
                            val pixelHsv = FloatArray(3)
                            Color.colorToHSV(pixelColor, pixelHsv)
                            pixelHsv[0] = targetHsv[0]
                            pixelHsv[1] = (pixelHsv[1] * 0.6f + targetHsv[1] * 0.4f)
                            pixelHsv[2] = (pixelHsv[2] * 0.95f + targetHsv[2] * 0.05f)
                            pixels[i] = Color.HSVToColor(Color.alpha(pixelColor), pixelHsv)
                        }
                    }
                }
            }
            colorUpdateTasks.awaitAll()
            // awaitAll above ensures every batch has finished before the pixels are written back.
            modifiedBitmap.setPixels(pixels, 0, modifiedBitmap.width, 0, 0, modifiedBitmap.width, modifiedBitmap.height)
            modifiedBitmap
        }
    }
}
