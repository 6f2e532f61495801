package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout2.R
import com.lxj.xpopup.core.CenterPopupView

class WatchAdDialog(context: Context?) : CenterPopupView(context) {

    var listener: IPopupRewardAdListener? = null


    /**
     * Each button only calls the listener and never dismisses the dialog. The listener decides
     * what follows.
     */
    override fun onCreate() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            listener?.close()
        }

        // The upgrade button reports onRewarded, and the watch-ad button reports
        // onRewardedAdClosed.
        findViewById<View>(R.id.upgrade_vip).setOnClickListener {
            listener?.onRewarded()
        }

        findViewById<View>(R.id.watch_ad).setOnClickListener {
            listener?.onRewardedAdClosed()
        }
    }

    interface IPopupRewardAdListener {
        /**
         * 激励视频广告加载失败
         */
        fun onAdFailedToLoad()

        fun onAdLoading()

        fun close()

        /**
         * 激励视频广告播放结束
         */
        fun onRewardedAdClosed()

        /**
         * 激励视频广告奖励到账
         */
        fun onRewarded()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_watch_ad
    }
}
