/*
 * Timeout task for the app-open ad that gives up on the open ad if it is not on screen yet. It
 * then clears the pending load ids, blocks later showing and reports a close to the listener.
 */
package com.vt.lib.adcenter;

import com.vt.lib.adcenter.admob.AppOpenAdsManager;
import com.vt.lib.adcenter.utils.LogUtils;

class AdCenterManager$11 implements Runnable {
    public final AdCenterManager adCenterManager;
    public final long timeAdShowLimit;

    public AdCenterManager$11(AdCenterManager adCenterManager, long timeAdShowLimit) {
        this.adCenterManager = adCenterManager;
        this.timeAdShowLimit = timeAdShowLimit;
    }

    // Runs when the open ad time limit is reached without the ad having been shown
    @Override
    public final void run() {
        LogUtils.logInfo("adcenter  AppOpenAdsManager time arrive timeAdShowLimit = " + this.timeAdShowLimit);
        // Once the open ad is showing, the timeout changes nothing and the listener is not called
        // from here.
        if (this.adCenterManager.isOpenAdShowing) {
            return;
        }
        // Resetting the index makes the interstitial sequence start again from position zero.
        this.adCenterManager.interstitialIndex = 0;
        AppOpenAdsManager instance = AppOpenAdsManager.getInstance();
        // Pending ids and the show permission are dropped only when AppOpenAdsManager reports no
        // ad on screen.
        if (!AppOpenAdsManager.isShowingAd) {
            LogUtils.logInfo("adcenter  AppOpenAdsManager timeOutDo");
            instance.loadIdList.clear();
            instance.isCanShowAd = false;
        }
        AppOpenAdsManager.OpenAdsListener listener = this.adCenterManager.openAdsListener;
        if (listener != null) {
            listener.onAdClose(false);
        }
    }
}
