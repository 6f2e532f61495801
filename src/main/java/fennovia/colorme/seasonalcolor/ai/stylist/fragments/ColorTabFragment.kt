/*
 * Runs the main tab, which has fifteen color-test tiles and several feature entries. For a test,
 * the flow is tile click, then camera permission, then camera or photo picker, then startCrop,
 * then the cropImage callback, and finally process(). process() checks VIP and free-use state,
 * decodes the cropped photo, finds and crops the face, caches it and opens the result screen.
 * State is shared across this chain: selectedColor is set by the tile, currentPhotoUri by the
 * crop, and pop and closed let the user cancel while the loading popup is up. A VIP event sets the
 * process flag, so onResume reruns the analysis on the same photo.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.AIExpertActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.CameraActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ColorScienceActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ColorTestActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.DetectionActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.GenderSelectionActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.PhotoGuideActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.SettingsActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.UpgradeActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.FragmentColorTabBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.CameraPermissionDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ErrorDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.RateStarsConfirmListener
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.RateStarsPop
import fennovia.colorme.seasonalcolor.ai.stylist.events.VIPEvent
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.blankj.utilcode.util.ToastUtils
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.entity.AdEntity
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Supplies its view binding through getViewBing and sets itself up in init; as
 * View.OnClickListener it handles only the colorAnalysis, settings and vip views, and the other
 * views get lambdas.
 */
class ColorTabFragment : BaseFragment<FragmentColorTabBinding>(), View.OnClickListener {

    /**
     * The loading popup, built once in showLoading and reused; every exit path of the analysis
     * branch of process() dismisses it.
     */
    private var pop: BasePopupView? = null
    /**
     * Three groups of five hex colors, one string per group; process() picks a group by
     * (selectedColor - 1) / 5 and passes the whole string as "colorGroup".
     */
    private val colorListGroup = listOf(
        "#FF6B6B, #E64980, #CC5DE8, #7048E7, #4C6EF4",
        "#FBC2C1, #FFB360, #0CB5BE, #A5D137, #CC3035",
        "#A7BDD3, #6B3074, #3C4D3A, #022463, #040A12"
    )
    /**
     * The 1-based number of the test tile last clicked, set by setTestClicks before the photo flow
     * starts.
     */
    private var selectedColor = -1
    /**
     * Set by onVipEvent and consumed once in onResume, so the analysis is retried after the user
     * becomes VIP.
     */
    private var process = false
    /**
     * Absolute path of the last captured or created image file; onActivityResult fills it from the
     * camera result.
     */
    private var currentPhotoPath: String? = null
    /**
     * Written only by a successful crop result and read by process() as the photo to analyse.
     */
    private var currentPhotoUri: Uri? = null

    /**
     * Becomes true when the user closes the loading popup; process() checks it before counting a
     * use and opening the result screen.
     */
    private var closed = false

    /**
     * Chooses one of three outcomes. A non-VIP user with "all_vip" set in the "free_time"
     * preferences goes to upgrade with source "colorTest". Remaining free time at or below the
     * default free time runs the analysis. Anything else goes to upgrade with source "time".
     */
    private fun process() {
        val keyDefault = "time"
        var key = keyDefault
        // with(requireContext()) makes the Context the receiver, so getSharedPreferences,
        // contentResolver and the later SpUtils calls taking this all use the Context, not the
        // fragment.
        val intent = with(requireContext()) {
            if (!SpUtils.isVip(this) && getSharedPreferences("free_time", Context.MODE_PRIVATE).getBoolean("all_vip", false)) {
                Intent(requireContext(), UpgradeActivity::class.java).also { key = "colorTest" }
            } else if (SpUtils.getRemainingFreeTime(this) <= SpUtils.getDefaultFreeTime(this)) {
                showLoading()
                // A null currentPhotoUri or any exception from opening or decoding the stream
                // leaves bitmap null; the exception is only logged.
                var bitmap: Bitmap? = null
                try {
                    currentPhotoUri?.let { uri ->
                        val inputStream = contentResolver.openInputStream(uri)
                        val decoded = BitmapFactory.decodeStream(inputStream)
                        inputStream?.close()
                        bitmap = decoded
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("TAG", "${e.message}")
                }

                // Without a decoded bitmap, the loading popup is dismissed, a short toast is
                // shown, and process() returns without starting any activity.
                val currentBitmap = bitmap ?: run {
                    pop?.dismiss()
                    ToastUtils.showShort("Error 1")
                    return
                }

                // The face list only decides whether to go on; cropFace is then run on the whole
                // bitmap, and a null crop is handled the same way as no face.
                ColorsUtils.detectFaces(currentBitmap) { faces ->
                    if (faces.isEmpty()) {
                        pop?.dismiss()
                        showErrorDialog()
                    } else {
                        val faceResult = ColorsUtils.cropFace(requireContext(), currentBitmap)
                        if (faceResult != null) {
                            pop?.dismiss()
                            // Saves the cropped face to the cache; the value returned is passed on
                            // as the "result" extra.
                            val result = Utils.saveBitmapToCache(requireContext(), faceResult)
                            // Each color group holds five colors
                            val index = (selectedColor - 1) / 5
                            // Example: tile 12 gives index (12 - 1) / 5 = 2, which means the third
                            // color group, the slim_color title and selectedItem (12 - 1) % 5 = 1.
                            val title = getTitle(index)

                            // If the user closed the loading popup, nothing more happens: no use
                            // is counted and no result screen opens.
                            if (closed) return@detectFaces

                            // A free use is counted only at the point where the result screen is
                            // about to open, not on failed detection.
                            SpUtils.incrementFreeTimeUsed(this)

                            // Qualified with this@ColorTabFragment because this inside the with
                            // block is the Context.
                            this@ColorTabFragment.startActivity(
                                Intent(requireContext(), ColorTestActivity::class.java)
                                    .putExtra("title", title)
                                    .putExtra("result", result)
                                    .putExtra("colorGroup", colorListGroup[index])
                                    .putExtra("selectedItem", (selectedColor - 1) % 5)
                            )
                        } else {
                            pop?.dismiss()
                            showErrorDialog()
                        }
                    }
                }
                // Returns here so that the analysis branch skips the upgrade startActivity at the
                // end, which only the two upgrade branches reach.
                return
            } else {
                Intent(requireContext(), UpgradeActivity::class.java).also { key = "time" }
            }
        }
        // Adds "source" set to "colorTest" or "time", depending on which upgrade branch built the
        // intent.
        startActivity(intent.putExtra("source", key))
    }

    /**
     * Goes straight to the camera when CAMERA is already granted. Otherwise it shows a popup that
     * back and outside taps cannot close: confirm asks for the permission, and cancel falls back
     * to the photo picker.
     */
    private fun showCameraPermissionPopUp() {
        Utils.reportEvent("ClickColorTest")
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            dispatchTakePictureIntent()
        } else {
            Utils.reportEvent("ShowCameraPermissionPopup")
            XPopup.Builder(requireContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    CameraPermissionDialog(
                        requireContext(),
                        object : CameraPermissionDialog.OnClickListener {
                            override fun onConfirmClicked() {
                                Utils.reportEvent("ClickCameraPermissionPopupGrant")
                                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            }


                            override fun onCancelClicked() {
                                Utils.reportEvent("ClickCameraPermissionPopupDeny")
                                openPhotoPicker()
                            }
                        })
                )
                .show()
        }
    }

    private fun showErrorDialog() {
        Utils.reportEvent("ColorTestUploadPageShowNoFaceDetectedPopUp")
        // lateinit lets the dialog's own confirm listener dismiss the popup that holds it; popup
        // is assigned before show(), so the listener never sees it unset.
        lateinit var popup: BasePopupView
        popup = XPopup.Builder(requireContext())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(ErrorDialog(
                false,
                requireContext(),
                getString(R.string.no_face_detected),
                object : ErrorDialog.OnClickListener {
                    override fun onConfirmClicked() {
                        popup.dismiss()
                    }
                }))
        popup.show()
    }

    /**
     * Builds the popup only on the first call. Closing it sets closed, so a running analysis stops
     * before it opens a result.
     */
    private fun showLoading() {
        Utils.reportEvent("LoadingAfterColorTestUploadedPhoto")
        if (pop == null) {
            pop = XPopup.Builder(requireContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    LoadingDialog(requireContext(), 0, object : LoadingDialog.OnClickListener{
                        override fun onClose() {
                            closed = true
                            pop?.dismiss()
                        }
                    })
                )
        }
        pop?.show()

        // Reset after showing, so that a close from an earlier run does not cancel this one.
        closed = false
    }

    /**
     * Does nothing for VIP users or when AdManager rules out an entrance ad. The listener
     * installed here clears itself when the ad closes. The ad is shown 100 ms later, and only if a
     * GROUP_A rewarded ad is already available; this method never loads one.
     */
    private fun showReward() {
        if (SpUtils.isVip(requireContext())) return
        if (!AdManager.shouldShowMainFuncEntranceAd(requireContext())) return
        AdCenterManager.getInstance().rewardedAdListener = object :
            AdCenterManager.AdCenterRewardedAdListener {

            override fun onRewardedAdFailedToLoad() {
            }

            override fun onAdShow() {
            }

            override fun onRewardedAdLoading() {
            }

            override fun onUserEarnedReward(rewardAmount: Int) {
            }

            override fun onRewardedAdLoaded(entity: AdEntity) {
            }

            override fun onRewardedAdClosed() {
                AdCenterManager.getInstance().rewardedAdListener = null
            }


        }

        if (AdCenterManager.getInstance().isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
            // Handler() with no argument binds to the calling thread's looper; this runs from
            // click handlers, which are on the main thread.
            val handler = Handler()
            handler.postDelayed({
                AdCenterManager.getInstance().showRewardedAdWithType(AdRewardedType.GROUP_A.type)
            }, 100)
        }
    }


    override fun getViewBing() = FragmentColorTabBinding.inflate(layoutInflater)

    /**
     * Registers with EventBus, which onVipEvent needs. It then starts ad loading, wires the tiles
     * and may show the rating popup.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        initAd()
        Utils.reportEvent("EnterMainInterface")
        if (Utils.hasCameraPermission(requireContext())) {
            Utils.reportEvent("EnterMainInterfaceCameraPermission")
        }

        binding.colorAnalysis.setOnClickListener(this)
        binding.settings.setOnClickListener(this)
        binding.vip.setOnClickListener(this)

        binding.aiHeadshot.setOnClickListener { openAiHeadshot(it) }
        binding.gridColor.setOnClickListener { openGridColor(it) }
        binding.aiExpert.setOnClickListener { openAiExpert(it) }

        binding.colorScience.setOnClickListener { openColorScience(it) }

        binding.fashion.setOnClickListener { openFashion(it) }

        binding.colorHealing.setOnClickListener { openColorHealing(it) }

        val sp = requireContext().getSharedPreferences("user", Context.MODE_PRIVATE)
        // The rating popup appears only when the user has not rated and "showRateDialog" is set;
        // autoDismiss(false) leaves closing to the popup itself.
        if (!sp.getBoolean("isRated", false) && sp.getBoolean("showRateDialog", false)) {
            XPopup.Builder(requireContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(false)
                .asCustom(RateStarsPop(requireContext()).apply {
                    confirmListener = RateStarsConfirmListener(requireContext())
                })
                .show()
        }

        setTestClicks()
    }

    /**
     * Analysis goes ahead only when result.error is null, with result.uriContent taken as the photo. Any other
     * result leaves currentPhotoUri unchanged and runs nothing.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.error == null) {
            currentPhotoUri = result.uriContent
            process()
        }
    }

    /**
     * A null uri, which happens when the user leaves the picker without choosing, starts nothing;
     * any exception from starting the crop is only printed.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            try {
                uri?.let { startCrop(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    /**
     * Handles the permission answer. If granted, the camera opens. If denied while a rationale may
     * still be shown, the photo picker opens. If denied without a rationale, which Android reports
     * after the user refuses further prompts, the app settings page opens.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission())
        { isGranted: Boolean ->
            if (isGranted) {
                dispatchTakePictureIntent()
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    openPhotoPicker()
                } else {
                    openAppSettings()
                }
            }
        }


    /**
     * Opens the photo picker; it requests no permission. A user who refuses the camera can still
     * pick a photo from the gallery.
     */
    private fun openPhotoPicker() {
        pickMedia.launch(PickVisualMediaRequest())
    }


    /**
     * createTempFile adds random characters between the timestamp prefix and the suffix, so names
     * stay unique within the same second; the !! throws when getExternalFilesDir returns null
     * because shared storage is unavailable.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".JPEG", storageDir!!).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Request code that onActivityResult matches to tell camera results apart.
     */
    val REQUEST_IMAGE_CAPTURE = 1

    /**
     * CameraActivity is expected to return the saved photo's path in the "file" extra of an OK
     * result.
     */
    private fun dispatchTakePictureIntent() {
        startActivityForResult(Intent(requireContext(), CameraActivity::class.java), REQUEST_IMAGE_CAPTURE)
    }

    /**
     * The window width in pixels comes from the window bounds on API 30 and up, and from
     * displayMetrics below that. It is divided by density to get dp; for example, 1080 px at
     * density 2.75 gives 392 dp for the adaptive banner.
     */
    private val adSize: AdSize
        get() {
            val displayMetrics = resources.displayMetrics
            val width: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                width = windowMetrics.bounds.width()
            } else {
                width = displayMetrics.widthPixels
            }
            val density: Float = displayMetrics.density
            val adWidth = (width / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }


    /**
     * Index 0 gives beauty_color and 1 gives younger_color; any other index, including 2, gives
     * slim_color.
     */
    private fun getTitle(index: Int): String {
        return getString(
            when (index) {
                0 -> R.string.beauty_color
                1 -> R.string.younger_color
                else -> R.string.slim_color
            }
        )
    }

    /**
     * VIP users get neither the rewarded-ad preload nor the banner.
     */
    private fun initAd() {
        if (SpUtils.isVip(requireContext())) return
        loadFullscreenAd()
        loadBanner()
    }



    /**
     * Builds a new banner view on each call; removeAllViews keeps only this one in the container.
     * The container becomes visible only when the ad loads or opens.
     */
    private fun loadBanner() {
        val adView: BaseAdView = AdManagerAdView(requireContext())
        adView.apply {
            setAdUnitId("ca-app-pub-0000000000000000/0000000000")
            setAdSize(this@ColorTabFragment.adSize)
            adListener = object : AdListener() {
                override fun onAdClicked() {
                    Log.e("BANNER", "----------- onAdClicked")
                }

                override fun onAdClosed() {
                    Log.e("BANNER", "----------- onAdClosed")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("BANNER", "----------- onAdFailedToLoad")
                    Log.e("BANNER", "----------- ${adError.responseInfo}")
                    Log.e("BANNER", "----------- ${adError.message}")

                }

                override fun onAdImpression() {
                    Log.e("BANNER", "----------- onAdImpression")

                }

                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                    Log.e("BANNER", "----------- onAdLoaded")

                }

                override fun onAdOpened() {
                    Log.e("BANNER", "----------- onAdOpened")
                    binding.adContainer.visibility = View.VISIBLE

                }


            }

            binding.adContainer.removeAllViews()
            binding.adContainer.addView(this)

            val extras = Bundle()
            // The "collapsible" extra set to "bottom" asks AdMob for a collapsible banner anchored
            // at the bottom edge.
            extras.putString("collapsible", "bottom")
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()

            loadAd(adRequest)
        }

    }

    /**
     * Asks AdCenterManager to reset and load the GROUP_A rewarded list whenever no such ad is
     * available, so that showReward has one ready later.
     */
    private fun loadFullscreenAd(){

        if (SpUtils.isVip(requireContext())) return
        if (!AdCenterManager.getInstance().isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
            AdCenterManager.getInstance().resetRewardedAdList(AdRewardedType.GROUP_A.type)
            AdCenterManager.getInstance().loadRewardedAdPosition(AdRewardedType.GROUP_A.type)
        }

        if (AdCenterManager.getInstance().isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
            //already has ad
        } else {
            AdCenterManager.getInstance().resetRewardedAdList(AdRewardedType.GROUP_A.type)
            AdCenterManager.getInstance().loadRewardedAdPosition(AdRewardedType.GROUP_A.type)
        }
    }



    /**
     * Opens this app's system details page, the only way back to the camera permission once the
     * user has refused further prompts.
     */
    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
            startActivity(this)
        }
    }

    /**
     * Each of the fifteen tiles stores its number in selectedColor before the permission flow, so
     * process() later maps it to a group and item.
     */
    private fun setTestClicks() {
        binding.test1.setOnClickListener {
            selectedColor = 1
            showCameraPermissionPopUp()
        }

        binding.test2.setOnClickListener {
            selectedColor = 2
            showCameraPermissionPopUp()
        }

        binding.test3.setOnClickListener {
            selectedColor = 3
            showCameraPermissionPopUp()

        }
        binding.test4.setOnClickListener {
            selectedColor = 4
            showCameraPermissionPopUp()
        }

        binding.test5.setOnClickListener {
            selectedColor = 5
            showCameraPermissionPopUp()
        }

        binding.test6.setOnClickListener {
            selectedColor = 6
            showCameraPermissionPopUp()
        }

        binding.test7.setOnClickListener {
            selectedColor = 7
            showCameraPermissionPopUp()
        }

        binding.test8.setOnClickListener {
            selectedColor = 8
            showCameraPermissionPopUp()

        }
        binding.test9.setOnClickListener {
            selectedColor = 9
            showCameraPermissionPopUp()
        }

        binding.test10.setOnClickListener {
            selectedColor = 10
            showCameraPermissionPopUp()
        }

        binding.test11.setOnClickListener {
            selectedColor = 11
            showCameraPermissionPopUp()
        }

        binding.test12.setOnClickListener {
            selectedColor = 12
            showCameraPermissionPopUp()
        }

        binding.test13.setOnClickListener {
            selectedColor = 13
            showCameraPermissionPopUp()

        }
        binding.test14.setOnClickListener {
            selectedColor = 14
            showCameraPermissionPopUp()
        }

        binding.test15.setOnClickListener {
            selectedColor = 15
            showCameraPermissionPopUp()
        }
    }

    /**
     * Calls showReward before launching, like the other feature entries. The photo guide screen
     * comes first only when Utils.shouldShowPhotoGuide allows it, and "FROM" set to
     * "COLOR_HEALING" is added to whichever intent is chosen.
     */
    private fun openColorHealing(view: View){
        showReward()

        Utils.reportEvent("ClickColorHealing")

        startActivity(
            (if (Utils.shouldShowPhotoGuide(requireContext(), "COLOR_HEALING")){
                Utils.reportEvent("EnterChangeClothesColorBeforeUploadingPhotoPage")
                Intent(requireContext(), PhotoGuideActivity::class.java).putExtra("TYPE", "COLOR_HEALING")
            }else{
                Intent(requireContext(), ImportImageActivity::class.java)
            }).putExtra("FROM", "COLOR_HEALING")
        )
    }

    /**
     * Opens the image import screen with "FROM" set to "FASHION", which ImportImageActivity
     * receives to tell this entry apart.
     */
    private fun openFashion(view: View){
        showReward()

        Utils.reportEvent("ClickFashion")

        startActivity(
            Intent(requireContext(), ImportImageActivity::class.java).putExtra("FROM", "FASHION")
        )
    }

    /**
     * Opens the same import screen as openFashion, with "FROM" set to "GRID_COLOR" instead.
     */
    private fun openGridColor(view: View){
        showReward()

        Utils.reportEvent("ClickGridColor")

        startActivity(
            Intent(requireContext(), ImportImageActivity::class.java).putExtra("FROM", "GRID_COLOR")
        )
    }

    /**
     * Starts the headshot flow at gender selection, after the possible entrance ad.
     */
    private fun openAiHeadshot(view: View){
        showReward()
        Utils.reportEvent("ClickAIHeadshotColor")
        startActivity(
            Intent(requireContext(), GenderSelectionActivity::class.java)
        )
    }
    private fun openAiExpert(view: View){
        showReward()

        Utils.reportEvent("ClickAIExpert")
        startActivity(
            Intent(requireContext(), AIExpertActivity::class.java)
        )
    }

    private fun openColorScience(view: View){
        showReward()

        Utils.reportEvent("ClickColorScience")
        startActivity(
            Intent(requireContext(), ColorScienceActivity::class.java)
        )
    }

    /**
     * The cropped result comes back to the cropImage callback, which stores its uri and runs
     * process(); guidelines are shown and rotation is allowed.
     */
    private fun startCrop(uri: Uri) {
        cropImage.launch(
            CropImageContractOptions(
                uri, CropImageOptions(
                    guidelines = CropImageView.Guidelines.ON,
                    outputCompressFormat = Bitmap.CompressFormat.PNG,
                    outputCompressQuality = 50,
                    allowRotation = true,
                    cropperLabelText = "Save",
                )
            )
        )
    }

    /**
     * Acts only on OK results for REQUEST_IMAGE_CAPTURE. The "file" extra must be present, because
     * the !! throws otherwise. The file is compressed with ImageUtils before its file uri is sent
     * to cropping.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            currentPhotoPath = data!!.getStringExtra("file")!!
            val file = File(currentPhotoPath!!)
            ImageUtils.compressImageFile(file)
            startCrop(Uri.fromFile(file))


        }
    }

    /**
     * Dispatches on view id. Only color_analysis calls showReward first; settings and vip open
     * their screens directly, and vip uses the source "main".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.color_analysis -> {
                showReward()
                Utils.reportEvent("ClickFennoVia")
                startActivity(Intent(requireContext(), DetectionActivity::class.java))
            }

            R.id.settings -> {
                Utils.reportEvent("ClickSettings")
                startActivity(Intent(requireContext(), SettingsActivity::class.java))
            }

            R.id.vip -> {
                Utils.reportEvent("ClickMainInterfaceVIP")
                startActivity(Intent(requireContext(), UpgradeActivity::class.java).putExtra("source", "main"))
            }
        }
    }

    /**
     * When a VIP event arrived, the analysis reruns once with the stored photo; the flag is
     * cleared in every case.
     */
    override fun onResume() {
        super.onResume()
        if (process) {
            process()
        }
        process = false
    }


    /**
     * Runs on the main thread. The banner container is always hidden, and a VIP event marks the
     * analysis for a rerun in the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipEvent(event: VIPEvent) {
        binding.adContainer.visibility = View.GONE
        if (event.vip) {
            requireActivity().runOnUiThread{
                process = true
            }
        }

    }
    companion object {
        /**
         * Log tag constant for this fragment.
         */
        val TAG = "ColorTabFragment"
    }
}
