package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout2.R
import app.callbacks.WatchAdClickListener
import com.lxj.xpopup.core.CenterPopupView

class WatchAdDialog(context: Context?) : CenterPopupView(context) {

    @JvmField var rewardAdListener: IPopupRewardAdListener? = null


    /**
     * Close reports close and dismisses the dialog, upgrade reports onVipClick, and watch-ad shows
     * the rewarded ad, whose reward and close reach the listener (WatchAdClickListener).
     */
    override fun onCreate() {
        findViewById<ImageView>(R.id.close).setOnClickListener(WatchAdClickListener(this, 0))
        findViewById<View>(R.id.upgrade_vip).setOnClickListener(WatchAdClickListener(this, 1))
        findViewById<View>(R.id.watch_ad).setOnClickListener(WatchAdClickListener(this, 2))
    }

    interface IPopupRewardAdListener {
        /**
         * 激励视频广告加载失败
         */
        fun onAdFailedToLoad()

        fun onAdLoading()

        fun close()

        /**
         * The upgrade button: the user would rather buy VIP than watch an ad.
         */
        fun onVipClick()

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
