package fennovia.colorme.seasonalcolor.ai.stylist.activities

import java.io.File

/**
 * A step of the URL workflow of ImportImageActivity. Step 2 takes the downloaded result file, or
 * the error that stopped the download, and hands it to the callback processImageUrl was given (the
 * finished-import callback when there is none).
 */
class MultiStepCallback(private val activity: ImportImageActivity, private val step: Int) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val file = obj as File?
        val error = obj2 as Throwable?
        return when (step) {
            2 -> {
                val callback = activity.urlResultCallback ?: ImportImageStringCallback(activity, 2)
                callback(file, error?.message ?: if (file == null) "10. " else null)
            }

            else -> Unit
        }
    }
}
