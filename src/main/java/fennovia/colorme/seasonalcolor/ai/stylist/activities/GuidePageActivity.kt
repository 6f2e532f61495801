/*
 * Runs the guide screen, which either plays an intro animation or, when started with the fromGrid
 * extra, shows the upload panel at once, and turns a camera shot or a picked photo into a cropped
 * bitmap. Camera photos go from the permission request through onRequestPermissionsResult and
 * openCamera to onActivityResult, and gallery photos come back through pickMedia. Both paths meet
 * in startCrop, whose result lands in the cropImage callback, which stores croppedBitmap and
 * always hands the result on to GuidePageResultCallback. The pendingCrop and pendingUpload flags
 * are cleared together whenever a camera or crop step does not succeed, and the loading dialog
 * fields are shared with GuidePageLoadingListener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityGuidePageBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.LoadingDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.vt.lib.adcenter.AdCenterManager
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import java.io.File

class GuidePageActivity : BaseActivity<ActivityGuidePageBinding>() {
    override fun getLayoutId() = R.layout.activity_guide_page

    var currentPage = 0
    /**
     * onActivityResult matches this code to recognise the CameraActivity result and ignores every
     * other code.
     */
    val cameraRequestCode = 1
    var loadingDialog: LoadingDialog? = null
    var imagePath = ""
    var fromGrid = false
    var croppedBitmap: Bitmap? = null
    var pendingCrop = false
    var pendingUpload = false
    var cameraClicked = false
    var galleryClicked = false

    /**
     * GuidePageLoadingListener sets this to true when the user closes the loading dialog.
     */
    var isLoadingDismissed = false

    /**
     * The launcher is registered as a property initializer, so it exists before the activity
     * starts, as the Activity Result API requires. A null uri means the picker was closed without
     * a choice, and nothing happens then.
     */
    val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                imagePath = File(uri.toString()).absolutePath
                startCrop(uri)
            }
        }

    /**
     * GuidePagePermissionListener passes this code to requestPermissions, and
     * onRequestPermissionsResult ignores any other code.
     */
    val permissionRequestCode = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromGrid = intent.getBooleanExtra("fromGrid", false)

        // VIP users skip the whole block, so adLayout keeps whatever visibility it already has.
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                AdCenterManager.getInstance()
                    .loadNativeAdWithCallback(
                        AdPlaceType.NEW_USER.type,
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
        }

        // With fromGrid the animation is skipped for the upload panel. Otherwise only the first of
        // the two guide animations is shown.
        if (fromGrid) {
            binding.lotteLayout.visibility = View.GONE
            binding.uploadLayout.visibility = View.VISIBLE
        } else {
            binding.lotteLayout.visibility = View.VISIBLE
            binding.uploadLayout.visibility = View.GONE
            binding.guidePage1Animation.visibility = View.VISIBLE
            binding.guidePage2Animation.visibility = View.GONE
        }

        Utils.reportEvent("EnterGuidePage1")

        // Each control gets its own GuidePageClickListener, and the instances differ only by the
        // integer passed with the activity.
        binding.nextButton.setOnClickListener(GuidePageClickListener(this, 3))
        binding.cameraCard.setOnClickListener(GuidePageClickListener(this, 0))
        binding.galleryCard.setOnClickListener(GuidePageClickListener(this, 1))
        binding.skipText.setOnClickListener(GuidePageClickListener(this, 2))
    }

    fun openCamera() {
        val intent = Intent(this, CameraActivity::class.java)
        // This uses the older request-code path, so the captured file comes back through
        // onActivityResult and not through a registered launcher.
        startActivityForResult(intent, cameraRequestCode)
    }

    /**
     * Both image sources end here: camera shots arrive as file URIs and gallery picks arrive as
     * picker URIs. The crop screen shows guidelines and a fixed aspect ratio, has auto zoom off
     * and the crop overlay hidden, and titles its menu button Save.
     */
    fun startCrop(uri: Uri) {
        val cropOptions = CropImageOptions(
            guidelines = CropImageView.Guidelines.ON,
            outputCompressFormat = Bitmap.CompressFormat.PNG,
            outputCompressQuality = 50,
            fixAspectRatio = true,
            autoZoomEnabled = false,
            showCropOverlay = false,
            cropMenuCropButtonTitle = "Save"
        )
        val intent = CropImageContractOptions(uri, cropOptions)
        cropImage.launch(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the camera screen must return the saved path in the "file" extra.
                imagePath = data!!.getStringExtra("file")!!
                val imageFile = File(imagePath)
                // The file is passed to compressImageFile before its URI is built, so the cropper
                // opens it only after that call.
                ImageUtils.compressImageFile(imageFile)
                val uri = Uri.fromFile(imageFile)
                startCrop(uri)

            } else {
                pendingCrop = false  // reset flag
                pendingUpload = false
            }
        }
    }

    /**
     * The property initializer registers this launcher when the object is built, so it is ready by
     * the time startCrop launches it.
     */
    val cropImage = registerForActivityResult(
        CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            // On success the cropped image is decoded into a Bitmap. On failure or cancel,
            // croppedBitmap keeps its earlier value, but the result is still forwarded below.
            croppedBitmap = result.getBitmap(this)
        } else {
            pendingCrop = false  // reset flag
            pendingUpload = false
        }
        GuidePageResultCallback(this, 1).onActivityResult(result)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionRequestCode) {
            // Only the first result is checked, because the request from
            // GuidePagePermissionListener asks for the single CAMERA permission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else if (
                permissions.isNotEmpty() &&
                !shouldShowRequestPermissionRationale(permissions[0])
            ) {
                Utils.openAppSettings(this)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.permission_denied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
