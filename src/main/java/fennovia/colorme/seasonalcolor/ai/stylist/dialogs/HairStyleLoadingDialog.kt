/*
 * Centered loading popup that spins its load image continuously once it is created.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.coordinatorlayout2.R
import com.lxj.xpopup.core.CenterPopupView

class HairStyleLoadingDialog(context: Context?) : CenterPopupView(context) {

    lateinit var load: ImageView


    override fun onCreate() {
        // 初始化弹出层的各个部分
        load = findViewById(R.id.load)
        // Pivots of 0.5 relative to self rotate the view about its own center, one full turn from
        // 0 to 360 degrees every 1000 ms.
        val nRotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        nRotateAnimation.duration = 1000
        // -1 equals Animation.INFINITE, so the spin repeats until the animation is cleared.
        nRotateAnimation.repeatCount = -1
        load.startAnimation(nRotateAnimation)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.hair_style_dialog_loading
    }
}
