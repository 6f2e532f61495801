/*
 * Adapts a Glide bitmap target to one callback: a loaded bitmap is passed through, while a cleared
 * or failed load reports null, so the callback must treat null as no image.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapCallback(private val callback: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        callback(null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        callback(null)
    }
}
