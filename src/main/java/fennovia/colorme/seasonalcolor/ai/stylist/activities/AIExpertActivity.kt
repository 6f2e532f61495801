/*
 * Lets the user ask an AI stylist about a photo, typed text or both, then opens
 * AIExpertChatActivity with the question. A photo comes either from CameraActivity or from the
 * system photo picker. The camera's file is compressed and sent to the cropper, and both picker
 * and crop results go to a new AIExpertResultHandler. The fields hasInputText, bitmap, imagePath
 * and text are the shared state: the text watcher and the handler fill them, the close button
 * clears the first three, and the ask button reads them. For users who are not VIP, the ask button
 * may show a rewarded ad first, which onCreate also preloads. The nested listener classes connect
 * the media and permission dialogs back to this activity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiexpertBinding
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.CameraPermissionDialog
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.SelectMediaDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.blankj.utilcode.util.KeyboardUtils
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.vt.lib.adcenter.AdCenterManager
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import java.io.File

class AIExpertActivity : BaseActivity<ActivityAiexpertBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Request codes: 4 tags the camera permission request made by CameraPermissionListener, 1 tags
     * the CameraActivity launch that onActivityResult matches.
     */
    private val cameraPermissionRequestCode = 4
    private val cameraRequestCode = 1
    /**
     * Path of the photo file to send. It is set from the camera result, cleared by the close
     * button and passed on as the "resultUrl" extra, so it can be null when only text is asked.
     */
    @JvmField var imagePath: String? = null

    /**
     * Both launchers are registered in property initializers, which run during construction;
     * AndroidX requires registration before the activity is started. Each gallery result gets a
     * fresh handler with second argument 0.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            AIExpertResultHandler(this, 0).onActivityResult(uri)
        }

    /**
     * Receives the image cropped in startCrop; a fresh AIExpertResultHandler with second argument
     * 1 processes it.
     */
    private val cropLauncher = registerForActivityResult(
        CropImageContract()
    ) { result ->
        AIExpertResultHandler(this, 1).onActivityResult(result)
    }

    /**
     * True while the edit text is non-empty. Together with bitmap, it decides whether the ask
     * button does anything.
     */
    private var hasInputText = false
    var bitmap: Bitmap? = null
    /**
     * When non-empty, showAIResultActivity sends this instead of the typed text; nothing in this
     * class assigns it.
     */
    @JvmField var text = ""
    @JvmField var exampleSelected = false

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only Activity.RESULT_OK counts, so a cancelled camera screen is ignored. The camera screen
        // returns the photo's path in the "file" extra. The file is compressed in place before
        // cropping, so the cropper reads the smaller file.
        if (requestCode == this.cameraRequestCode && resultCode == Activity.RESULT_OK) {
            this.imagePath = data!!.getStringExtra("file")!!
            val file = File(this.imagePath!!)
            ImageUtils.compressImageFile(file)
            startCrop(Uri.fromFile(file))
        }
    }

    /**
     * Opens the cropper on the given image with a rectangular frame, guidelines shown, auto zoom
     * off and PNG output. The result comes back through cropLauncher.
     */
    fun startCrop(uri: Uri) {
        cropLauncher.launch(
            CropImageContractOptions(
                uri, CropImageOptions(
                    activityTitle = "Save"
                    ,
                    autoZoomEnabled = false
                    ,
                    guidelines = CropImageView.Guidelines.ON
                    ,
                    cropShape = CropImageView.CropShape.RECTANGLE
                    ,
                    outputCompressFormat = Bitmap.CompressFormat.PNG
                )
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_aiexpert
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preload the rewarded ad for users who will have to watch it
        if (!SpUtils.isVip(this@AIExpertActivity)) {

            if (AdManager.shouldShowMainFuncEntranceAd(
                    this@AIExpertActivity
                )
            ) {
                // Loading is skipped when an ad of this group is already available; otherwise the
                // group's list is reset before a new load starts.
                if (!AdCenterManager.getInstance()
                        .isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
                ) {
                    AdCenterManager.getInstance()
                        .resetRewardedIndependAdList(AdRewardedType.GROUP_B.getType())
                    AdCenterManager.getInstance()
                        .loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.getType())
                }
            }
        }
        binding.backView.setOnClickListener {
            finish()
        }
        // Returns the screen to its empty state: it shows cardView and hides cardView2 and the
        // close button. Clearing the edit text also fires the watcher, which sets hasInputText to
        // false again.
        binding.closeView.setOnClickListener {
            binding.editText.setText("")
            hasInputText = false
            bitmap = null
            imagePath = null
            binding.cardView.visibility = View.VISIBLE
            binding.cardView2.visibility = View.GONE
            binding.closeView.visibility = View.GONE
        }

        binding.addPhotoView.setOnClickListener {
            showPickMediaDialog()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This watcher sets the flag from the typed text; a cropped photo enables asking
                // through bitmap (AIExpertResultHandler).
                if (binding.editText.text.toString().isEmpty()) {
                    hasInputText = false
                } else {
                    hasInputText = true
                }
            }
        })
        // With neither text nor a photo, taps are ignored. Otherwise the chat opens directly for
        // VIP users or when no entrance ad applies. Offline users only get a dialog and stay here.
        // When no ad is ready, the failure dialog opens the chat from its callback; otherwise the
        // ad is shown first.
        binding.askAiView.setOnClickListener {
            if (hasInputText || bitmap != null) {
                KeyboardUtils.hideSoftInput(this@AIExpertActivity)
                Utils.reportEvent("ClickAnalyzeAfterUpload")
                if (SpUtils.isVip(this@AIExpertActivity)) {
                    showAIResultActivity()
                } else {
                    if (AdManager.shouldShowMainFuncEntranceAd(
                            this@AIExpertActivity
                        )
                    ) {
                        // The isFinishing/isDestroyed guard keeps the dialog from being added to
                        // the fragment manager of an activity that is going away. The OK action is
                        // empty, so the user stays on this screen.
                        if (!fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils.isOnline) {
                            if (!isFinishing && !isDestroyed) {
                                Utils.showGeneralDialog(fragmentManager = supportFragmentManager,
                                    title = getString(R.string.ai_vsanalysis_ad_loading_failed),
                                    message = getString(R.string.str_no_internet_message),
                                    positiveText = getString(R.string.ok),
                                    onYesClicked = {
                                    })
                            }
                        } else if (!AdCenterManager.getInstance()
                                .isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
                        ) {
                            Utils.showAdFailedDialog {
                                showAIResultActivity()
                            }

                        } else {
                            // The listener is stored on the AdCenterManager singleton and captures
                            // this activity, so each callback clears it before opening the chat.
                            // Closing the ad and a failed load both lead to the chat.
                            AdCenterManager.getInstance().independAdListener = null
                            AdCenterManager.getInstance().independAdListener =
                                    object :
                                        AdCenterManager.AdCenterRewardedIndependAdListener {
                                        override fun onRewardedAdClosed() {
                                            AdCenterManager.getInstance().independAdListener =
                                                null
                                            showAIResultActivity()
                                        }

                                        override fun onRewardedAdFailedToLoad() {
                                            AdCenterManager.getInstance().independAdListener =
                                                null
                                            showAIResultActivity()
                                        }
                                    }
                            AdCenterManager.getInstance()
                                .showRewardedIndependAdWithType(AdRewardedType.GROUP_B.getType())
                        }
                    } else {
                        showAIResultActivity()
                    }
                }
            }
        }
        // The four preset views map to indices 0 to 3 in resetPrompts.
        binding.prompt1View.setOnClickListener {
            resetPrompts(0)
        }
        binding.prompt2View.setOnClickListener {
            resetPrompts(1)
        }
        binding.prompt3View.setOnClickListener {
            resetPrompts(2)
        }
        binding.prompt4View.setOnClickListener {
            resetPrompts(3)
        }

    }

    /**
     * Builds a SelectMediaDialog whose camera and gallery choices call back into this activity
     * through CameraClicked and GalleryClicked.
     */
    private fun showPickMediaDialog() {
        Utils.reportEvent("ClickAddImage")
        val builder = XPopup.Builder(
            this@AIExpertActivity
        )
        val xPopup: BasePopupView = builder.asCustom(SelectMediaDialog(this@AIExpertActivity).apply {
            cameraClickListener = CameraClicked(this@AIExpertActivity); galleryClickListener = GalleryClicked(this@AIExpertActivity) })
        xPopup.show()
    }


    /**
     * Fills the edit text with one of four preset questions and logs which one was tapped. For
     * example, index 2 logs "ClickPresetQuestion3" and inserts "Make a style rating based on an
     * image". Only 0 to 3 are passed here; a larger index would fall into the else event but make
     * defaultPrompts[index] throw.
     */
    private fun resetPrompts(index: Int) {
        val defaultPrompts = listOf(
            "Analyze an outfit for style and season",
            "Analyze an image to determine its season",
            "Make a style rating based on an image",
            "Assess my image and suggest improvements",
        )

        Utils.reportEvent(
            when (index) {
                0 -> "ClickPresetQuestion1"

                1 -> "ClickPresetQuestion2"

                2 -> "ClickPresetQuestion3"
                else -> "ClickPresetQuestion4"
            }
        )
        // setText fires the watcher, so hasInputText becomes true; the cursor is then moved to the
        // end of the inserted prompt.
        binding.editText.setText(defaultPrompts[index])
        binding.editText.requestFocus()
        binding.editText.setSelection(binding.editText.text.toString().length)
        // Shows the close button so the preset can be cleared again.
        binding.closeView.visibility = View.VISIBLE

    }


    /**
     * Opens the chat with the question, the stored prompt before the typed text as
     * AIExpertClickListener sends it, and the picked photo's path.
     */
    fun showAIResultActivity() {
        startActivity(Intent(this, AIExpertChatActivity::class.java)
            .putExtra("selectedPrompt", text.ifEmpty { binding.editText.text.toString() })
            .putExtra("resultUrl", imagePath))
    }

    /**
     * Keeps the activity passed to its constructor and reads it with !!, so it must be built with
     * a non-null activity.
     */
    class CameraClicked :
        SelectMediaDialog.OnCameraClickListener {
        private var activity: AIExpertActivity? = null

        internal constructor(activity: AIExpertActivity?) {
            this.activity = activity
        }

        /**
         * A value other than 0 (PackageManager.PERMISSION_GRANTED) means the camera permission is
         * missing. The explanation dialog then cannot be closed by back or an outside touch, so
         * the user must pick grant or deny. With the permission, CameraActivity starts with
         * request code 1, and its file path returns in onActivityResult.
         */
        override fun onCameraClicked() {
            if (ContextCompat.checkSelfPermission(
                    this.activity!!, "android.permission.CAMERA"
                ) != 0
            ) {
                Utils.reportEvent("ShowCameraPermissionPopup")
                val builder = XPopup.Builder(
                    this.activity
                )
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                val xPopup: BasePopupView =
                    builder.asCustom(CameraPermissionDialog(
                        this.activity!!, CameraPermissionListener(
                            this.activity
                        )
                    ))
                xPopup.show()
            } else {
                this.activity!!.startActivityForResult(
                    Intent(
                        this.activity, CameraActivity::class.java
                    ), this.activity!!.cameraRequestCode
                )
            }
        }

    }


    class GalleryClicked :
        SelectMediaDialog.OnGalleryClickListener {
        private var activity: AIExpertActivity? = null

        internal constructor(activity: AIExpertActivity?) {
            this.activity = activity
        }

        /**
         * ImageOnly limits the system picker to images. The chosen Uri, or null when the user
         * cancels, arrives in galleryLauncher.
         */
        override fun onGalleryClicked() {
            activity!!.galleryLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }

    }

    /**
     * Connects the permission dialog's buttons to the runtime permission request.
     */
    private class CameraPermissionListener :
        CameraPermissionDialog.OnClickListener {
        private var activity: AIExpertActivity? = null

        internal constructor(activity: AIExpertActivity?) {
            this.activity = activity
        }

        /**
         * Asks the system for the camera permission, tagged with request code 4.
         */
        override fun onConfirmClicked() {
            Utils.reportEvent("ClickCameraPermissionPopupGrant")
            ActivityCompat.requestPermissions(
                this.activity!!,
                arrayOf("android.permission.CAMERA"),
                this.activity!!.cameraPermissionRequestCode
            )
        }

        /**
         * Denying only logs the event; no permission request is made.
         */
        override fun onCancelClicked() {
            Utils.reportEvent("ClickCameraPermissionPopupDeny")
        }

    }

}
