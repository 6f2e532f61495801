/*
 * Loading popup that plays one of two Lottie animations, chosen by type, and may load a native ad
 * for non-VIP users. When an ad is requested, its callbacks swap the two areas: success shows the
 * ad and hides the animation, and failure does the reverse. The close button appears after 10
 * seconds unless AdManager disables it. Pressing it dismisses the popup before calling onClose.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.core.CenterPopupView
import com.vt.lib.adcenter.AdCenterManager

class LoadingDialog(context: Context, val type: Int, val listener: OnClickListener?) :
    CenterPopupView(context) {

    lateinit var lottie: LottieAnimationView
    lateinit var adLayout: LinearLayout
    lateinit var close: ImageView


    override fun onCreate() {
        lottie = findViewById(R.id.lottie)
        close = findViewById(R.id.close)
        adLayout = findViewById(R.id.ad_layout)
        // 初始化弹出层的各个部分
        if (type == 0) {
            lottie.setAnimation(R.raw.crop_loading)
        } else {
            lottie.setAnimation(R.raw.headshot_loading)
        }

        // For VIP users neither branch runs, so the ad area and the animation keep the visibility
        // set in the layout.
        if (!SpUtils.isVip(context)) {
            if (AdManager.shouldShowAIInputPagesAd(context)) {
                // adLayout is passed as the ad's target container; the callbacks below only toggle
                // whether it or the animation is visible.
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.LOADING_POPUP.type,
                    adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadFail")
                            adLayout.visibility = GONE
                            lottie.visibility = VISIBLE
                        }

                        override fun loadSuccess(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadSuccess")
                            adLayout.visibility = VISIBLE
                            lottie.visibility = GONE
                        }

                    })
            } else {
                adLayout.visibility = GONE
                lottie.visibility = VISIBLE
            }
        }

        close.visibility = GONE
        close.setOnClickListener {
            dismiss()
            listener?.onClose()
        }
        // If isRemove10sLoadingDialog returns true, the close button stays hidden for the dialog's
        // whole life, since nothing else here makes it visible.
        Handler().postDelayed(Runnable {
            if (!AdManager.isRemove10sLoadingDialog(context)) {
                close.visibility = VISIBLE
            }
        }, 10000)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    interface OnClickListener {
        fun onClose()
    }
}
