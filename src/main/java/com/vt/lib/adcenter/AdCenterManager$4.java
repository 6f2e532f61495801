package com.vt.lib.adcenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vt.lib.adcenter.admob.AppOpenAdsManager;
import com.vt.lib.adcenter.utils.LogUtils;

class AdCenterManager$4 implements LifecycleObserver {
    public final AdCenterManager adCenterManager;

    public AdCenterManager$4(AdCenterManager adCenterManager) {
        this.adCenterManager = adCenterManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onAppCreate() {
        LogUtils.logInfo("adcenter  AppOpenAdsManager ProcessLifecycleOwner onAppCreate");
        // Starts true, so the first foreground event after process creation takes the reset branch
        // below.
        this.adCenterManager.isInterShowing = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        LogUtils.logInfo("centermanager ProcessLifecycleOwner onAppForeground  isVip=" + this.adCenterManager.isInSplash);
        // For a VIP (isInSplash is the flag the splash sets for one) the foreground event is
        // ignored, and isInterShowing keeps its value for a later start.
        if (this.adCenterManager.isInSplash) {
            return;
        }
        // The open-ad managers show nothing while isInMain or isOpenAdShowing is set. The splash
        // leaves isInMain set when it opens the next screen, and isOpenAdShowing too when its
        // native ad showed. A warm start has no splash, so both are cleared here. This observer is
        // added before the one in initAdCenterData, so this runs before its warm-start chain.
        this.adCenterManager.setOpenAdShowing(false);
        this.adCenterManager.isInMain = false;
        if (this.adCenterManager.isInterShowing) {
            this.adCenterManager.isInterShowing = false;
            // Makes sure the AppOpenAdsManager singleton exists once the app is back in the
            // foreground.
            AppOpenAdsManager.getInstance();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        LogUtils.logInfo("centermanager ProcessLifecycleOwner onAppBackground");
        // Going to the background marks the next start as a hot start with no ad shown yet. It
        // also restarts the interstitial positions at 0.
        this.adCenterManager.isHotIn = true;
        this.adCenterManager.isHotInAdShowed = false;
        this.adCenterManager.interstitialIndex = 0;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onAppDestory() {
    }
}
