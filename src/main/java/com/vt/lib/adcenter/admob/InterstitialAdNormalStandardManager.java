/*
 * Loads an interstitial ad for a rewarded-style slot and reports it to a RewardedListener. It is
 * used as a single shared instance. startPreload stores the activity and posts preload to the main
 * thread. preload copies idList into preloadIdList, and loadNext then tries one id at a time
 * through interstitialLoadCallback until one loads or the list runs out. A loaded ad is wired to
 * fullScreenCallback. Dismissing that ad, or failing to show it, clears the cached ad and starts a
 * new preload, so the next ad is fetched as soon as the current one is done.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;

public class InterstitialAdNormalStandardManager {
    /**
     * Created lazily by the synchronized getInstance, so callers share this one object and its
     * flags.
     */
    public static InterstitialAdNormalStandardManager instance;
    public InterstitialAd interstitialAd;
    public Activity activity;
    public String adId;
    /**
     * Gets load, show and dismiss events; every use checks it for null first, so it may be left
     * unset.
     */
    public RewardedListener rewardedListener;
    /**
     * The ordered ad unit ids. Every load chain starts again from the first entry.
     */
    public final ArrayList idList;
    /**
     * A working copy that loadNext uses up from the front. preload refills it from idList at the
     * start of each chain.
     */
    public final ArrayList preloadIdList;
    public boolean isAdShowing;
    /**
     * Set from the start of a chain until a load succeeds, the ids run out, or a failure arrives
     * during a timeout. preload does nothing while it is set.
     */
    public boolean isLoadingAd;
    /**
     * Only cleared in this class. While it is set, the next load result is absorbed instead of
     * moving the chain on.
     */
    public boolean isTimeOut;
    public final InterstitialAdLoadCallback interstitialLoadCallback;
    public final FullScreenContentCallback fullScreenCallback;
    public String currentInterstitialId;

    public static synchronized InterstitialAdNormalStandardManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdNormalStandardManager();
        }
        return instance;
    }

    public InterstitialAdNormalStandardManager() {
        this.idList = new ArrayList<>();
        this.preloadIdList = new ArrayList<>();
        this.isAdShowing = false;
        this.isLoadingAd = false;
        this.isTimeOut = false;
        this.interstitialLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                InterstitialAdNormalStandardManager adsManager = InterstitialAdNormalStandardManager.this;
                // isLoadingAd is cleared when no ids are left to try or on a timeout. Otherwise
                // loadNext keeps the chain going, and the flag stops preload from starting a second
                // chain.
                if (adsManager.preloadIdList.isEmpty()) {
                    adsManager.isLoadingAd = false;
                }
                Log.i("InterstitialAd",
                        AppUtils.logErrorAndStartBuilder(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                        adsManager.currentInterstitialId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
                Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + adsManager.preloadIdList.isEmpty());
                Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + adsManager.isLoadingAd);
                AppUtils.logLoadResult(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), adsManager.isTimeOut, ",loadAdError=", loadAdError);

                // On a timeout, a failure ends the chain rather than trying the next id. The flag
                // is reset so that it absorbs only this one result.
                if (adsManager.isTimeOut) {
                    adsManager.isTimeOut = false;
                    adsManager.isLoadingAd = false;
                } else {
                    // Example: with ids [A, B], a failure on A makes loadNext load B. If B also
                    // fails, preloadIdList is empty, isLoadingAd was cleared above, and loadNext
                    // hands over to AdCenterManager.
                    adsManager.loadNext();
                    AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                }
            }

            @Override
            public final void onAdLoaded(InterstitialAd interstitialAd) {
                Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
                InterstitialAdNormalStandardManager adsManager = InterstitialAdNormalStandardManager.this;
                adsManager.interstitialAd = interstitialAd;
                // Attaching fullScreenCallback here is what lets show and dismiss events reset the
                // state and start the next preload.
                interstitialAd.setFullScreenContentCallback(adsManager.fullScreenCallback);
                LogUtils.logInfo("admob interstitial onAdLoaded isTimeOut=" + adsManager.isTimeOut + ",currentInterstitialId=" + adsManager.currentInterstitialId);
                String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                StringBuilder sb = !TextUtils.isEmpty(mediationAdapterClassName)
                        ? ConcatUtils.builderOf("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                        mediationAdapterClassName, ", id = ")
                        : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ");
                ConcatUtils.appendAndLog(adsManager.currentInterstitialId, sb);

                // A success that arrives during a timeout keeps the ad in interstitialAd, but the
                // listener is not told and isLoadingAd is not cleared on this path.
                if (adsManager.isTimeOut) {
                    adsManager.isTimeOut = false;
                } else {
                    if (adsManager.rewardedListener != null) {
                        // The entity carries the manager-level adId (the reward type), not the unit
                        // id that actually loaded.
                        AdEntity admobNormalInterstitialAdEntity = new AdmobNormalInterstitialAdEntity();
                        admobNormalInterstitialAdEntity.setRewardType(adsManager.adId);
                        adsManager.rewardedListener.onRewardedAdLoaded(admobNormalInterstitialAdEntity);
                    }
                    adsManager.isLoadingAd = false;
                }
            }
        };
        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
                InterstitialAdNormalStandardManager adsManager = InterstitialAdNormalStandardManager.this;
                adsManager.getClass();
                // The flags and the cached ad must be cleared before preload, because preload
                // skips when isLoadingAd is set or an ad is still held.
                adsManager.isAdShowing = false;
                adsManager.isLoadingAd = false;
                adsManager.interstitialAd = null;
                preload(adsManager);
                // Dismissal reaches the listener as onRewardedAdError and then
                // onRewardedAdErrorWithCode with code 0, both carrying adId.
                RewardedListener rewardedListener = adsManager.rewardedListener;
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdError(adsManager.adId);
                }
                adsManager = InterstitialAdNormalStandardManager.this;
                if (adsManager.rewardedListener != null) {
                    adsManager.rewardedListener.onRewardedAdErrorWithCode(0, adsManager.adId);
                }
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                Log.i("InterstitialAd", "onAdFailedToLoad.");
                InterstitialAdNormalStandardManager adsManager = InterstitialAdNormalStandardManager.this;
                adsManager.getClass();
                adsManager.isAdShowing = false;
                // When the ad appears, the listener gets onRewardedAdLoading and then onAdShow, in
                // that order.
                RewardedListener rewardedListener = adsManager.rewardedListener;
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdLoading();
                }
                if (adsManager.rewardedListener != null) {
                    adsManager.rewardedListener.onAdShow();
                }
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
                // A failed show takes the dismissal path, so the state is reset and a new preload
                // starts.
                onAdDismissedFullScreenContent();
            }
        };
    }

    /**
     * Stores the activity that later serves as the load context. A null activity returns early,
     * with isTimeOut already cleared.
     */
    public final void startPreload(Activity ac) {
        System.currentTimeMillis();
        this.isTimeOut = false;
        if (ac == null) {
            return;
        }
        this.activity = ac;
        if (!this.isAdShowing) {
            this.isAdShowing = true;
        }
        // Posting with a 10 ms delay on the main looper makes preload run on the main thread after
        // the current work finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                preload(InterstitialAdNormalStandardManager.this);
            }
        }, 10L);
    }


    /**
     * Does nothing if a chain is already running or an ad is already cached, so repeated calls
     * start at most one chain.
     */
    public static void preload(InterstitialAdNormalStandardManager manager) {
        ConcatUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        if (!manager.isLoadingAd) {
            LogUtils.logInfo("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
            if (manager.interstitialAd != null) {
                LogUtils.logInfo("admob interstitial, interstitialAd is exist");
            } else {
                manager.isLoadingAd = true;
                ArrayList preloadIdList = manager.preloadIdList;
                // Refilling from idList restarts at the first id. Example: idList [A, B, C] gives
                // preloadIdList [A, B, C], and loadNext takes A.
                preloadIdList.clear();
                preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }


    public final void loadNext() {
        ArrayList arrayList = this.preloadIdList;
        LogUtils.logInfo("InterstitialAd loadNext, preloadIdList.isEmpty() = " + arrayList.isEmpty());
        if (!arrayList.isEmpty()) {
            try {
                // Removing from index 0 tries the ids in order, each at most once per chain.
                this.currentInterstitialId = (String) arrayList.remove(0);
                LogUtils.logInfo("admob interstitial start load currentInterstitialId=" + this.currentInterstitialId);
                InterstitialAd.load(this.activity, this.currentInterstitialId, new AdRequest.Builder().build(), this.interstitialLoadCallback);
            } catch (Exception e) {
                // The exception is only printed, and no further id is tried from here.
                e.printStackTrace();
            }
        } else {
            // All ids are used up, so the flag is cleared and AdCenterManager is asked to load the
            // next rewarded ad for adId.
            this.isLoadingAd = false;
            AdCenterManager.getInstance().loadNextRewardedStandardAd(this.adId);
        }
    }
}
