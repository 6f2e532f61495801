package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The target of AiWearActivity's result preload. It keeps nothing: the load only puts the image
 * into Glide's cache before the result screen shows it, and AiWearRequestListener acts on the
 * outcome.
 */
class AiWearBitmapTarget : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
