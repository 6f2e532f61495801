/*
 * Show listener for the interstitial that its log text tags as AdMob, used in the multi-ad open
 * flow. Showing only logs.
 */
package com.vt.lib.adcenter;

import com.vt.lib.adcenter.listener.InterstitialShowListener;
import com.vt.lib.adcenter.utils.LogUtils;

class AdCenterManager$8 implements InterstitialShowListener {
    public final AdCenterManager adCenterManager;

    public AdCenterManager$8(AdCenterManager adCenterManager) {
        this.adCenterManager = adCenterManager;
    }

    @Override
    public final void onInterstitialShow() {
        LogUtils.logInfo("centermanager openadmulti admob inter onShowSuccess");
    }

    @Override
    public final void onInterstitialDismiss() {
        LogUtils.logInfo("centermanager openadmulti admob inter onShowFailed");
        // Any dismissal moves the flow on to the next interstitial position, though the log line
        // reads onShowFailed.
        this.adCenterManager.loadNextInterstitialAdPosition(true);
    }
}
