/*
 * One callback that does four unrelated jobs, chosen by variant: show the first detected face on
 * an overlay, render a collection element as text, call a stored no-argument function, or cancel
 * and close the crop activity.
 */
package app.callbacks

import android.app.Activity
import fennovia.colorme.seasonalcolor.ai.stylist.test.FaceOverlayView
import com.canhub.cropper.CropImageActivity
import com.google.mlkit.vision.face.Face
import kotlin.collections.AbstractCollection

class FaceOrBackPressCallback(@JvmField val target: Any?, @JvmField val variant: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // Shows the first detected face on the overlay
                val list = p1 as List<*>
                if (list.isNotEmpty()) {
                    val face = list[0] as Face
                    (target as FaceOverlayView).setFace(face)
                }
                return Unit
            }
            // A placeholder is printed when the element is the collection itself, so a collection
            // that contains itself does not recurse forever.
            1 -> return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            2 -> return (target as Function0<*>).invoke()
            else -> {
                val activity = target as CropImageActivity
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                return Unit
            }
        }
    }
}
