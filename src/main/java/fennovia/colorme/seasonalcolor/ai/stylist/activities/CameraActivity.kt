/*
 * Shows a live camera preview, takes one photo into the app cache and hands its path back to the
 * caller as the activity result. onCreate binds the views and calls startCamera. startCamera binds
 * a Preview and an ImageCapture use case to the activity lifecycle in the background and prepares
 * a fresh cache file. Taps are routed through CameraClickListener by the CLICK_ codes.
 * capturePhoto writes the picture to photoFile, and CapturePhotoCallback then reads photoFile and
 * cameraSelector from this activity, so both must still describe the capture in progress.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.os.Bundle
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout2.R
import java.io.File

class CameraActivity : AppCompatActivity() {
    lateinit var previewView: PreviewView
    lateinit var captureImage: CardView
    lateinit var flipCamera: ImageView

    /**
     * Stays null until the camera provider's listener in startCamera has run, so capturePhoto does
     * nothing before then.
     */
    var imageCapture: ImageCapture? = null
    /**
     * Starts on the front camera; CapturePhotoCallback mirrors the saved image only while this
     * still equals DEFAULT_FRONT_CAMERA.
     */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    var photoFile: File? = null
    lateinit var outputFileOptions: ImageCapture.OutputFileOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val decorView = window.decorView
        // Lets the layout draw behind the status bar while keeping dark status bar icons, matching
        // the forced light mode above.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.capture_photo_activity)
        previewView = findViewById(R.id.previewView)
        captureImage = findViewById(R.id.captureImage)
        flipCamera = findViewById(R.id.flipCamera)

        startCamera()

        captureImage.setOnClickListener(CameraClickListener(this, CLICK_CAPTURE))
        flipCamera.setOnClickListener(CameraClickListener(this, CLICK_FLIP))
        findViewById<ImageView>(R.id.back_view).setOnClickListener(CameraClickListener(this, CLICK_BACK))
    }

    companion object {
        const val CLICK_CAPTURE: Int = 0
        const val CLICK_FLIP: Int = 1
        const val CLICK_BACK: Int = 2
    }

    fun startCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            val cameraProvider = future.get()

            imageCapture = ImageCapture.Builder()
                .setTargetRotation(Surface.ROTATION_0).build()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)

            try {
                // Unbinding first lets startCamera be called again, for example with another
                // selector, without the earlier use cases staying bound.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    this, cameraSelector,
                    preview, imageCapture!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))

        // Runs right away, before the provider listener fires; the millisecond timestamp gives
        // each startCamera call a new file name.
        photoFile = File(cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg")
        outputFileOptions = ImageCapture.OutputFileOptions
            .Builder(photoFile!!).build()
    }

    /** Takes the picture into photoFile; CapturePhotoCallback then returns its path. */
    fun capturePhoto() {
        imageCapture?.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), CapturePhotoCallback(this))
    }
}
