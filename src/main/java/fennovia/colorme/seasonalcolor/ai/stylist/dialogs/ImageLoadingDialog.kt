/*
 * Loading popup that shows the given bitmap, runs face detection on it and passes the first
 * detected face to an overlay drawn over the image. The close button starts hidden and appears
 * after 10 seconds unless AdManager says to skip it. Pressing it dismisses the popup and then
 * calls the listener's onClose.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.test.FaceOverlayView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView

class ImageLoadingDialog(context: Context, private val bitmap: Bitmap?, val listener: OnClickListener?) :
    CenterPopupView(context) {

    lateinit var image: ImageView
    private lateinit var faceOverlayView: FaceOverlayView
    lateinit var layout_loading: LinearLayout
    lateinit var adLayout: LinearLayout
    lateinit var close: ImageView


    override fun onCreate() {
        image = findViewById(R.id.image)
        adLayout = findViewById(R.id.ad_layout)
        close = findViewById(R.id.close)

        // 初始化弹出层的各个部分
        Glide.with(context).load(bitmap).into(image)

        faceOverlayView = findViewById(R.id.faceOverlayView)
        faceOverlayView.imageView = image
        // A non-null bitmap is a precondition: the !! throws here if null was passed to the
        // constructor.
        faceOverlayView.bitmap = bitmap!!
        ColorsUtils.detectFaces(bitmap) {
            // Only the first face in the result is used; an empty result leaves the overlay
            // without a face.
            it.firstOrNull()?.let(faceOverlayView::setFace)
        }

        close.visibility = GONE
        close.setOnClickListener {
            dismiss()
            listener?.onClose()
        }
        // Handler() binds to the looper of the thread running onCreate; the visibility check runs
        // 10000 ms later.
        Handler().postDelayed(Runnable {
            if (!AdManager.isRemove10sLoadingDialog(context)) {
                close.visibility = VISIBLE
            }
        }, 10000)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading_image
    }

    interface OnClickListener {
        fun onClose()
    }
}
