package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Watches the preload of an AI Wear result image. token is the activity's requestToken when the
 * load began; a load whose token is no longer current (the user closed the loading popup, or a
 * newer request started) is ignored. Glide calls back on the main thread.
 */
class AiWearRequestListener(
    private val activity: AiWearActivity,
    private val token: String
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        if (token == activity.requestToken) {
            activity.onAiWearFailed(e?.message)
        }
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (token == activity.requestToken) {
            activity.showResult(model.toString())
        }
        return false
    }
}
