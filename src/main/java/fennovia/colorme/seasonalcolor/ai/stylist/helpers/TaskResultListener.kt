package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorCategory

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskResultListener(private val callback: (List<ColorCategory>) -> Unit) :
    OnCompleteListener<List<ColorCategory>> {

    /**
     * A failed or cancelled task yields an empty list, so the callback always runs exactly once.
     */
    override fun onComplete(task: Task<List<ColorCategory>>) {

        val colorCategories: List<ColorCategory> =
            if (task.isSuccessful) {
                task.result
            }
            else {
                emptyList()
            }

        callback(colorCategories)
    }
}
