/*
 * Reacts to the face list that detection returns for a bitmap on the import screen, with mode
 * choosing the path. In mode 0, an empty list closes any loading popup and shows an error. A
 * non-empty list starts the next step, chosen from the activity's from value and flags. In other
 * modes, an empty list runs ImportImageTask 12 on the UI thread, and a non-empty one hands the
 * faces to AppTaskRunnable on a new thread.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.util.Log
import androidx.coordinatorlayout2.R
import app.tasks.AppTaskRunnable

/**
 * Mode 0 sends a detected face on to work chosen by the screen's source. Other modes pass the
 * faces to AppTaskRunnable.
 */
class FaceDetectionCallback(
    private val activity: ImportImageActivity,
    private val bitmap: Bitmap,
    private val mode: Int
) : Function1<List<*>?, Unit> {

    override fun invoke(faces: List<*>?) {
        val activity: ImportImageActivity = activity
        when (mode) {
            0 -> {
                // The !! throws a NullPointerException if detection passes null; the size is only
                // logged.
                Log.e("TAG", "FACES " + faces!!.size)
                if (faces.isEmpty()) {
                    if (activity.loadingPopup != null) activity.loadingPopup!!.dismiss()
                    activity.showError(activity.getString(R.string.no_face_detected))
                } else {
                    // The checks run in order, so a GRID_COLOR or AI_DETECTION source wins over
                    // the colour-healing, headshot and fashion-match flags.
                    if (activity.from == "GRID_COLOR") {
                        Thread(ImportImageRunnable(activity, bitmap, 0)).start()
                    } else if (activity.from == "AI_DETECTION") {
                        Thread(ImportImageRunnable(activity, bitmap, 1)).start()
                    } else if (activity.isColorHealing) {
                        Thread(ImportImageTask(activity, 4)).start()
                    } else if (activity.isAiHeadShot() || activity.isFashionMatch) {
                        // Unlike the other branches, this one goes through runNextStep instead of
                        // starting a thread here.
                        activity.runNextStep(ActivityAction(activity, bitmap, 1))
                    } else {
                        Thread(ImportImageRunnable(activity, bitmap, 2)).start()
                    }
                }
            }

            else -> {
                if (faces!!.isEmpty()) {
                    activity.runOnUiThread(ImportImageTask(activity, 12))
                } else {
                    Thread(AppTaskRunnable(activity, bitmap, faces, 2)).start()
                }
            }
        }
    }
}
