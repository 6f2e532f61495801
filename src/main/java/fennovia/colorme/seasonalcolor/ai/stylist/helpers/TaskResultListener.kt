/*
 * Turns a finished ML Kit face-detection task into a plain callback call. A successful task passes
 * its detected faces; a failed or cancelled task passes an empty list, and its exception is
 * dropped.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.face.Face

class TaskResultListener(private val callback: (List<Face>) -> Unit) :
    OnCompleteListener<List<Face>> {

    override fun onComplete(task: Task<List<Face>>) {

        val faces: List<Face> =
            if (task.isSuccessful) {
                task.result
            }
            else {
                emptyList()
            }

        callback(faces)
    }
}
