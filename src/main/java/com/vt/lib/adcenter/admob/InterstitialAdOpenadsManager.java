/*
 * Loads an interstitial ad that serves as an open ad, and may show it as soon as it loads. preload
 * stores the activity and the showOnLoad choice, then on the main thread either reuses a cached ad
 * or copies idList into preloadIdList. loadNext tries those ids one at a time, using the
 * application context. show only proceeds when AdCenterManager reports that no open ad is showing,
 * the app is not in its main screen, and no hot-in ad has already been shown. This class and
 * AdCenterManager share the open-ad-showing flag: show and the showed event set it, and dismissal
 * clears it.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.listener.InterstitialShowListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;

public class InterstitialAdOpenadsManager {
    public InterstitialAd interstitialAd;
    public Activity activity;
    /**
     * Must be set before loadNext runs. A null value throws inside the try there, and the error is
     * only logged.
     */
    public Application application;
    /**
     * When true, the ad is shown as soon as it loads, or at once if one is already cached.
     */
    public boolean showOnLoad;
    /**
     * Set by each show call, even one that then refuses to show. It is used again by the show that
     * happens on load, and it is notified on dismissal.
     */
    public AppOpenAdsManager.OpenAdsListener adsListener;

    public final ArrayList idList;
    public final ArrayList preloadIdList;
    public boolean isShowing;
    /**
     * Set from the start of a chain. It is cleared on success, on dismissal, or when a failure
     * finds preloadIdList empty. The posted preload step does nothing while it is set.
     */
    public boolean isLoadingAd;
    /**
     * Only cleared in this class. While it is set, the next load result is absorbed.
     */
    public boolean isTimeOut;
    public final InterstitialAdLoadCallback loadCallback;
    public final FullScreenContentCallback fullScreenCallback;
    public String currentInterstitialId;
    public static InterstitialAdOpenadsManager instance;

    public static synchronized InterstitialAdOpenadsManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdOpenadsManager();
        }
        return instance;
    }

    public InterstitialAdOpenadsManager() {
        this.idList = new ArrayList<>();
        this.preloadIdList = new ArrayList<>();
        this.isShowing = false;
        this.isLoadingAd = false;
        this.isTimeOut = false;
        this.loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                InterstitialAdOpenadsManager adsManager = InterstitialAdOpenadsManager.this;
                // The flag is cleared only when no ids are left. Otherwise loadNext carries on the
                // chain and the flag keeps preload from starting another one.
                if (adsManager.preloadIdList.isEmpty()) {
                    adsManager.isLoadingAd = false;
                }

                LogUtils.logInfo("InterstitialOpenAd onAdFailedToLoad, loadAdError = " + loadAdError);
                LogUtils.logInfo("InterstitialOpenAd onAdFailedToLoad, preloadIdList.isEmpty() = " + adsManager.preloadIdList.isEmpty());
                LogUtils.logInfo("InterstitialOpenAd onAdFailedToLoad, isLoadingAd = " + adsManager.isLoadingAd);
                AppUtils.logLoadResult(new StringBuilder("InterstitialOpenAd onAdFailedToLoad isTimeOut="), adsManager.isTimeOut, ",loadAdError=", loadAdError);

                // During a timeout, the failure stops the chain here without trying the next id or
                // reporting the error.
                if (adsManager.isTimeOut) {
                    adsManager.isTimeOut = false;
                    return;
                }

                adsManager.loadNext();
                AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
            }

            @Override
            public final void onAdLoaded(InterstitialAd interstitialAd) {

                LogUtils.logInfo("InterstitialOpenAd onAdLoaded, interstitialAd = " + interstitialAd);
                InterstitialAdOpenadsManager adsManager = InterstitialAdOpenadsManager.this;
                adsManager.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(adsManager.fullScreenCallback);

                LogUtils.logInfo("InterstitialOpenAd onAdLoaded isTimeOut=" + adsManager.isTimeOut + ",currentInterstitialId=" + adsManager.currentInterstitialId);

                // While AdCenterManager reports an open ad showing, nothing more happens. The ad
                // stays cached for a later show, and isLoadingAd stays set.
                if (!AdCenterManager.getInstance().isOpenAdShowing) {
                    if (adsManager.isTimeOut) {
                        adsManager.isTimeOut = false;
                    } else {
                        if (adsManager.showOnLoad) {
                            // Passes no show listener and reuses the adsListener stored by the
                            // last show call.
                            adsManager.show(null, adsManager.adsListener);
                        }
                        adsManager.isLoadingAd = false;
                    }
                }
            }
        };
        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                LogUtils.logInfo("InterstitialOpenAd onAdDismissedFullScreenContent.");
                InterstitialAdOpenadsManager adsManager = InterstitialAdOpenadsManager.this;
                adsManager.getClass();
                // Clears the ad and the flags, and tells AdCenterManager that no open ad is
                // showing. Unlike the rewarded manager, it does not start a new load here.
                adsManager.isShowing = false;
                adsManager.isLoadingAd = false;
                adsManager.interstitialAd = null;
                AdCenterManager.getInstance().setOpenAdShowing(false);
                AppOpenAdsManager.OpenAdsListener adsListener = adsManager.adsListener;
                if (adsListener != null) {
                    // If both listeners are the same object, onAdClose(true) runs twice.
                    adsListener.onAdClose(true);
                    LogUtils.logInfo("InterstitialOpenAd onAdDismissedFullScreenContent closeAds end");
                }
                AppOpenAdsManager.OpenAdsListener adsListener2 = AdCenterManager.getInstance().openAdsListener;
                if (adsListener2 != null) {
                    adsListener2.onAdClose(true);
                }
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                LogUtils.logInfo("InterstitialOpenAd onAdShowedFullScreenContent.");
                InterstitialAdOpenadsManager adsManager = InterstitialAdOpenadsManager.this;
                adsManager.getClass();
                adsManager.isShowing = false;
                // Marks the open ad as showing in AdCenterManager. show has already set this
                // before calling the SDK.
                AdCenterManager.getInstance().setOpenAdShowing(true);
                adsManager.getClass();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                LogUtils.logInfo("InterstitialOpenAd onAdFailedToLoad, adError = " + adError.getMessage());
                // A failed show takes the dismissal path, so the flags are reset and both close
                // listeners fire.
                onAdDismissedFullScreenContent();
            }
        };

    }

    /**
     * A null activity returns early, after showOnLoad and isTimeOut have already been updated.
     */
    public final void preload(Activity activity, boolean showOnLoad) {
        System.currentTimeMillis();
        this.showOnLoad = showOnLoad;
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.activity = activity;
        if (!this.isShowing) {
            this.isShowing = true;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ConcatUtils.appendAndLog(new StringBuilder("InterstitialOpenAd preload, isLoadingAd = "), InterstitialAdOpenadsManager.this.isLoadingAd);

                if (!InterstitialAdOpenadsManager.this.isLoadingAd) {
                    LogUtils.logInfo("InterstitialOpenAd preload, interstitialAd = " + InterstitialAdOpenadsManager.this.interstitialAd);
                    if (InterstitialAdOpenadsManager.this.interstitialAd != null) {
                        // With an ad already cached and showOnLoad set, it is shown at once.
                        // Passing null as the listener replaces any stored adsListener.
                        if (InterstitialAdOpenadsManager.this.showOnLoad) {
                            InterstitialAdOpenadsManager.this.show(null, null);
                        }
                        LogUtils.logInfo("InterstitialOpenAd interstitialAd is exist");
                    } else {
                        InterstitialAdOpenadsManager.this.isLoadingAd = true;
                        ArrayList preloadIdList = InterstitialAdOpenadsManager.this.preloadIdList;
                        preloadIdList.clear();
                        // Each chain restarts from the first id. Example: idList [A, B] gives
                        // preloadIdList [A, B], and loadNext loads A.
                        preloadIdList.addAll(InterstitialAdOpenadsManager.this.idList);
                        InterstitialAdOpenadsManager.this.loadNext();
                    }
                }
            }
        }, 10L);
    }

    public final void loadNext() {
        ArrayList arrayList = this.preloadIdList;
        LogUtils.logInfo("InterstitialOpenAd loadNext, preloadIdList.isEmpty() = " + arrayList.isEmpty());
        if (!arrayList.isEmpty()) {
            try {
                // Removing from index 0 tries the ids in order, each at most once per chain.
                this.currentInterstitialId = (String) arrayList.remove(0);
                LogUtils.logInfo("InterstitialOpenAd start load currentInterstitialId=" + this.currentInterstitialId);
                InterstitialAd.load(this.application.getApplicationContext(), this.currentInterstitialId, new AdRequest.Builder().build(), this.loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logInfo("InterstitialOpenAd  error = " + e.getLocalizedMessage());
            }
        } else {
            // Once all ids are used up, AdCenterManager is asked to load the next interstitial
            // position, with the same showOnLoad. isLoadingAd is not touched here.
            AdCenterManager.getInstance().loadNextInterstitialAdPosition(this.showOnLoad);
        }
    }

    public final void show(InterstitialShowListener interstitialShowListener, AppOpenAdsManager.OpenAdsListener adsListener) {
        LogUtils.logInfo("InterstitialOpenAd show call, interstitialAd = " + this.interstitialAd);
        LogUtils.logInfo("InterstitialOpenAd show call, mainActivity = " + this.activity);
        // The listener is stored before any gate is checked, so even a refused show replaces the
        // previous listener.
        this.adsListener = adsListener;
        if (AdCenterManager.getInstance().isOpenAdShowing) {
            LogUtils.logInfo("InterstitialOpenAd show failed, isOpenAdShowing=true");
            return;
        }
        if (AdCenterManager.getInstance().isInMain) {
            LogUtils.logInfo("InterstitialOpenAd show failed, isInMain=true");
            return;
        }
        // Example: during a hot-in, the first show sets isHotInAdShowed, so a second show in the
        // same hot-in returns here.
        if (AdCenterManager.getInstance().isHotIn && AdCenterManager.getInstance().isHotInAdShowed) {
            LogUtils.logInfo("InterstitialOpenAd show failed, hot in, isHotInAdShowed=true");
            return;
        }
        if (this.interstitialAd != null && this.activity != null) {
            if (AdCenterManager.getInstance().isHotIn) {
                AdCenterManager.getInstance().setHotInAdShowed(true);
            }
            // The showing flag is set before the SDK call, so a load that finishes in the meantime
            // will not start a second show through onAdLoaded.
            AdCenterManager.getInstance().setOpenAdShowing(true);

            this.interstitialAd.show(this.activity);
            if (interstitialShowListener != null) {
                interstitialShowListener.onInterstitialShow();
            }
            LogUtils.logInfo("InterstitialOpenAd show success");
        } else {
            if (interstitialShowListener != null) {
                // With no ad or no activity, the caller gets onInterstitialDismiss so it can
                // continue as if an ad had closed.
                interstitialShowListener.onInterstitialDismiss();
            }
            LogUtils.logInfo("InterstitialOpenAd show failed");
        }
    }

}
