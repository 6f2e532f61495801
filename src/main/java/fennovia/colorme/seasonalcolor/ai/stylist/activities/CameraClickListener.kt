/*
 * Routes a camera screen click by its action code: 0 captures a photo, 1 switches camera and
 * restarts it, and any other code finishes the activity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.view.View
import androidx.camera.core.CameraSelector

class CameraClickListener(val activity: CameraActivity, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                activity.capturePhoto()
            }

            1 -> {
                // Any selector other than the default back camera switches to the back one.
                activity.cameraSelector = if (activity.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                activity.startCamera() // Restart camera with new selector
            }

            else ->{
                activity.finish()
            }
        }
    }
}
