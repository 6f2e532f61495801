/*
 * Loads and shows an AppLovin MAX interstitial used as an open ad when the app comes back to the
 * foreground, trying ad unit ids one after another. onBecameForeground records the activity and
 * whether to show, then refills pendingIds from adIds and calls loadInterstitialAd, which takes
 * the next id, builds a fresh MaxInterstitialAd and loads it. A failed load moves on to the next
 * id, and once no ids remain control passes to AdCenterManager. A successful load calls showAd
 * when needShow is set, and showAd refuses while the shared AdCenterManager flags report the main
 * screen, another open ad, or a hot-in ad already shown.
 */
package com.vt.lib.adcenter.applovin;

import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.admob.AppOpenAdsManager;
import com.vt.lib.adcenter.listener.InterstitialShowListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;

public class AppLovinInterstitialAdOpenadsManager {
    /**
     * Ad unit ids in the order they are tried; copied into pendingIds on each foreground event.
     */
    public ArrayList adIds;
    /**
     * True from onAdDisplayed until onAdHidden; while set, loadInterstitialAd starts no new load.
     */
    public boolean adShowed;
    public String currentId;
    /**
     * Whether a successful load shows the ad at once, as passed to onBecameForeground.
     */
    public boolean needShow;
    /**
     * Ids still to try in the current round; each load attempt removes the first one.
     */
    public ArrayList pendingIds;
    public String placement;

    /**
     * Listener from the last showAd call that passed its checks; told onAdClose(true) when the ad
     * is hidden or fails to display.
     */
    public AppOpenAdsManager.OpenAdsListener openAdsListener;


    public static  AppLovinInterstitialAdOpenadsManager instance;

    /**
     * The old ad object is destroyed before a new load replaces it, and the current one is
     * destroyed and cleared on hide.
     */
    public MaxInterstitialAd interstitialAd;

    /**
     * When true, the next load success or failure clears it and stops there, so that result
     * neither shows an ad nor tries the next id.
     */
    public boolean timedOut;

    /**
     * Activity handed to MaxInterstitialAd; loading is skipped while it is null.
     */
    public Activity mainActivity;

    /**
     * Creates the instance with empty id lists and timedOut false on the first call; the
     * synchronized method and the inner block use the same class monitor.
     */
    public static synchronized AppLovinInterstitialAdOpenadsManager getInstance() {
        AppLovinInterstitialAdOpenadsManager adOpenads;
        synchronized (AppLovinInterstitialAdOpenadsManager.class) {
            if (instance == null) {
                adOpenads = new AppLovinInterstitialAdOpenadsManager();
                instance = adOpenads;
                adOpenads.adIds = new ArrayList();
                instance.pendingIds = new ArrayList();
                instance.timedOut = false;
            }
            adOpenads = instance;
        }
        return adOpenads;
    }

    public final void onBecameForeground(Activity activity,boolean z){
        LogUtils.logInfo("ApplovinInterstitialOpenAd becameForeground  isNeedShow = " + z);
        // Cleared before the new round so a flag left over from earlier does not swallow this
        // round's first result.
        this.timedOut = false;
        this.needShow = z;
        this.mainActivity = activity;
        // The refill and first load run about 20 ms later on the main looper; for example adIds
        // [A, B] gives a round that tries A, then B.
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) () -> {
            pendingIds.clear();
            pendingIds.addAll(adIds);
            loadInterstitialAd();
        }, 20);

    }

    public final void loadInterstitialAd() {
        // Checked in order: no ids left hands over to AdCenterManager with needShow, then a
        // missing activity or an ad on screen ends the call with only a log line.
        if (ListUtil.isNullOrEmpty(pendingIds)) {
            AdCenterManager.getInstance().loadNextInterstitialAdPosition(needShow);
        } else if (mainActivity == null) {
            LogUtils.logInfo("ApplovinInterstitialOpenAd loadInterstitialAd  mainActivity is null");
        } else if (adShowed) {
            LogUtils.logInfo("ApplovinInterstitialOpenAd loadInterstitialAd  ad is already showed");
        }else{
            // Taking index 0 keeps adIds order: with [A, B, C], a failure on A loads B, and a
            // failure on C empties the list so the next call reaches the handover above.
            this.currentId = (String) pendingIds.remove(0);
            // The previous ad object is destroyed before the field is overwritten and its
            // reference lost.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            this.interstitialAd = new MaxInterstitialAd(currentId,mainActivity);
            LogUtils.logInfo("ApplovinInterstitialOpenAd start load currentInterstitialId=" + currentId+"\uff0c loadActivity = "+mainActivity.toString());
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (ad == null) {
                        LogUtils.logInfo("ApplovinInterstitialOpenAd onAdLoaded ad is not invalidated");
                        return;
                    }
                    try {
                        String networkName = ad.getNetworkName();
                        if (!TextUtils.isEmpty(networkName)) {
                            LogUtils.logInfo("ApplovinInterstitialOpenAd adapter onAdLoaded getNetworkName = " + networkName+", id = "+currentId);
                        } else {
                            LogUtils.logInfo("ApplovinInterstitialOpenAd adapter onAdLoaded getNetworkName = null , id = "+currentId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.logInfo("ApplovinInterstitialOpenAd onAdLoaded isTimeOut=" + timedOut + ",currentInterstitialId=" + currentId);
                    // A set timedOut is consumed by this one result; the ad stays loaded but is
                    // not shown from here.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    // With needShow false the loaded ad waits for a later showAd; here the show
                    // listener is null and the stored openAdsListener is passed back in.
                    if (needShow) {
                        showAd(null,openAdsListener);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    LogUtils.logInfo("ApplovinInterstitialOpenAd onAdDisplayFailed  error = " + error.getMessage());
                    // A display failure goes through the same cleanup as a close: adShowed reset,
                    // the ad destroyed, the showing flag cleared and listeners told
                    // onAdClose(true).
                    onAdHidden(ad);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    LogUtils.logInfo("ApplovinInterstitialOpenAd onAdDisplayed");
                    adShowed = true;
                    AdCenterManager.getInstance().setOpenAdShowing(true);
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    LogUtils.logInfo("ApplovinInterstitialOpenAd onAdHidden");
                    adShowed = false;
                    if(interstitialAd!=null){
                        LogUtils.logInfo("ApplovinInterstitialOpenAd onAdHidden  destroy");
                        interstitialAd.destroy();
                        interstitialAd = null;
                    }
                    // The showing flag is cleared before the listeners run, so a show they start
                    // passes the isOpenAdShowing check.
                    AdCenterManager.getInstance().setOpenAdShowing(false);
                    if (openAdsListener != null) {
                        openAdsListener.onAdClose(true);
                        LogUtils.logInfo("ApplovinInterstitialOpenAd onAdHidden closeAds end");
                    }
                    // Besides this manager's listener, the one held by AdCenterManager is also
                    // told the ad closed.
                    AppOpenAdsManager.OpenAdsListener iOpenAdsListener = AdCenterManager.getInstance().openAdsListener;
                    if (iOpenAdsListener != null) {
                        iOpenAdsListener.onAdClose(true);
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    LogUtils.logInfo("ApplovinInterstitialOpenAd onAdClicked");
                }

                @Override
                public void onAdLoadFailed(String unitId, MaxError maxError) {
                    LogUtils.logInfo("ApplovinInterstitialOpenAd onAdFailedToLoad isTimeOut=" + timedOut + ",loadAdError=" + maxError.getMessage());
                    LogUtils.logInfo("ApplovinInterstitialOpenAd adapter onAdLoadFailed id=" + currentId+",error = " + maxError.toString());
                    // A timed-out round ends here: the flag is cleared and the remaining ids are
                    // not tried.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    // Tries the next pending id; this recursion ends when a load succeeds or the
                    // ids run out.
                    loadInterstitialAd();
                    // the load failure is not reported any further
                    ReporterController.getInstance();
                }
            });
            try {
                this.interstitialAd.loadAd();
            } catch (Exception e) {
                // An exception from loadAd is handled like a load failure and moves straight to
                // the next id.
                loadInterstitialAd();
            }
        }
    }

    /**
     * Only the missing-or-not-ready branch calls onInterstitialDismiss; the three state checks
     * after it return with a log line and no listener callback.
     */
    public final void showAd(final InterstitialShowListener interstitialShowListener,
                       AppOpenAdsManager.OpenAdsListener openAdsListener) {
        LogUtils.logInfo("ApplovinInterstitialOpenAd showAd call");
        if (interstitialAd == null || !interstitialAd.isReady()) {
            if (interstitialShowListener != null) {
                interstitialShowListener.onInterstitialDismiss();
            }
            LogUtils.logInfo("ApplovinInterstitialOpenAd showAd failed, interstitialAd is null or not ready");
        } else if (AdCenterManager.getInstance().isInMain) {
            LogUtils.logInfo("ApplovinInterstitialOpenAd showAd, show failed, isInMain=true");
        } else if (AdCenterManager.getInstance().isOpenAdShowing) {
            LogUtils.logInfo("ApplovinInterstitialOpenAd showAd, show failed, isOpenAdShowing=true");
        } else if (AdCenterManager.getInstance().isHotIn && AdCenterManager.getInstance().isHotInAdShowed) {
            LogUtils.logInfo("ApplovinInterstitialOpenAd showAd, show failed, isHotIn=true, isHotInAdShowed=true");
        }else{
            // The listener is stored only after every check passes, so a refused call keeps the
            // previous one.
            this.openAdsListener = openAdsListener;
            if (interstitialAd.isReady()) {
                // Marks the open ad as showing before the show request, so another showAd made
                // before it is hidden stops at the isOpenAdShowing check.
                AdCenterManager.getInstance().setOpenAdShowing(true);
                // In the hot-in case the ad is recorded as shown, so later showAd calls stop at
                // the hot-in check while isHotIn stays set.
                if (AdCenterManager.getInstance().isHotIn) {
                    AdCenterManager.getInstance().setHotInAdShowed(true);
                }
                if (!TextUtils.isEmpty(placement)) {
                    interstitialAd.showAd(placement);
                    StringBuilder builder = new StringBuilder("ApplovinInterstitialOpenAd show placement = ");
                    ConcatUtils.appendAndLog(placement, builder);
                } else {
                    interstitialAd.showAd();
                    LogUtils.logInfo("ApplovinInterstitialOpenAd show placement is null");
                }
            } else {
                LogUtils.logInfo("ApplovinInterstitialOpenAd show is not ready");
            }
            // onInterstitialShow is reported right after the show request, not from onAdDisplayed.
            if (interstitialShowListener != null) {
                interstitialShowListener.onInterstitialShow();
            }
            LogUtils.logInfo("ApplovinInterstitialOpenAd show success finish");
        }
    }
}
