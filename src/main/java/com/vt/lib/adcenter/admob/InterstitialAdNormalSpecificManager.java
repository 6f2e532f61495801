/*
 * Loads AdMob interstitials for the specific rewarded slot by walking a list of ad unit ids until
 * one succeeds, and passes the outcome to a RewardedListener. preload refills preloadIdList from
 * idList and calls loadNext, which removes one id, requests it, and is called again from the
 * failure callback. An exhausted queue hands rewardedType to
 * AdCenterManager.loadNextRewardedSpecificAd. State is shared through public fields of a single
 * instance: isLoadingAd keeps chains from overlapping, interstitialAd holds the ready ad, and
 * isTimeOut makes one late callback be ignored. init sets the Activity used for loading and
 * schedules the first preload.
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

public class InterstitialAdNormalSpecificManager {
    /**
     * The one instance, created on first use by getInstance.
     */
    public static InterstitialAdNormalSpecificManager instance;
    public Activity activity;
    public String currentInterstitialId;
    public String rewardedType;
    public boolean isShowing = false;
    public boolean isLoadingAd = false;
    public boolean isTimeOut = false;
    public RewardedListener rewardedListener = null;
    /**
     * Ids in the order they are tried. Every new chain copies them into preloadIdList, so this
     * list is never consumed.
     */
    public final ArrayList idList = new ArrayList();
    /**
     * The current chain's queue. loadNext takes from index 0, trying each id once per chain.
     */
    public final ArrayList preloadIdList = new ArrayList();
    /**
     * The loaded ad. While it is set, preload skips loading; dismissing the ad clears it.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * One callback for all loads in the chain. It uses currentInterstitialId, the last id passed
     * to load, in its logs and entity.
     */
    public final InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public final void onAdFailedToLoad(LoadAdError adError) {
            // While ids remain, the load chain continues through loadNext below, so isLoadingAd
            // stays true. It is cleared when the list is empty or a time-out drops this result.
            if (InterstitialAdNormalSpecificManager.this.preloadIdList.isEmpty()) {
                InterstitialAdNormalSpecificManager.this.isLoadingAd = false;
            }
            Log.i("InterstitialAd", AppUtils.logErrorAndStartBuilder(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="), InterstitialAdNormalSpecificManager.this.currentInterstitialId, ",error = ", adError, "onAdFailedToLoad, loadAdError = ").append(adError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + InterstitialAdNormalSpecificManager.this.preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + InterstitialAdNormalSpecificManager.this.isLoadingAd);
            AppUtils.logLoadResult(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), InterstitialAdNormalSpecificManager.this.isTimeOut, ",loadAdError=", adError);
            if (InterstitialAdNormalSpecificManager.this.isTimeOut) {
                InterstitialAdNormalSpecificManager.this.isTimeOut = false;
                InterstitialAdNormalSpecificManager.this.isLoadingAd = false;
                return;
            }
            // Example: idList is [A, B, C]. When A fails, B and C remain, so B is requested next.
            // After C fails the queue is empty, the flag is cleared at the top, and loadNext falls
            // through to AdCenterManager.
            InterstitialAdNormalSpecificManager.this.loadNext();
            // The report follows the request for the next id.
            AppUtils.prepareErrorReport(adError, ReporterController.getInstance());
        }

        @Override
        public final void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // The ad is kept and its show callback set before the time-out check. Even a dropped
            // result therefore remains cached and stops preload from starting over.
            InterstitialAdNormalSpecificManager.this.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(InterstitialAdNormalSpecificManager.this.fullScreenContentCallback);
            LogUtils.logInfo("admob interstitial onAdLoaded isTimeOut=" + InterstitialAdNormalSpecificManager.this.isTimeOut + ",currentInterstitialId=" + InterstitialAdNormalSpecificManager.this.currentInterstitialId);
            String adapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            // The log names the mediation adapter when one is reported, and null otherwise.
            StringBuilder sb = !TextUtils.isEmpty(adapterClassName)
                    ? ConcatUtils.builderOf("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", adapterClassName, ", id = ")
                    : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ");
            ConcatUtils.appendAndLog(InterstitialAdNormalSpecificManager.this.currentInterstitialId, sb);
            // a result that arrives after a time-out is dropped
            if (InterstitialAdNormalSpecificManager.this.isTimeOut) {
                InterstitialAdNormalSpecificManager.this.isTimeOut = false;
                return;
            }
            if (InterstitialAdNormalSpecificManager.this.rewardedListener != null) {
                // The entity holds only the reward type; the loaded id goes to the log, not to the
                // listener.
                AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                adEntity.setRewardType(InterstitialAdNormalSpecificManager.this.rewardedType);
                InterstitialAdNormalSpecificManager.this.rewardedListener.onRewardedAdLoaded(adEntity);
            }
            // The chain ends here on a successful load that was not dropped.
            InterstitialAdNormalSpecificManager.this.isLoadingAd = false;
        }
    };
    public final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public final void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            InterstitialAdNormalSpecificManager.this.isShowing = false;
            // preload would return at once while loading or while an ad is cached, so both are
            // cleared before it is called.
            InterstitialAdNormalSpecificManager.this.isLoadingAd = false;
            InterstitialAdNormalSpecificManager.this.interstitialAd = null;
            InterstitialAdNormalSpecificManager.preload(InterstitialAdNormalSpecificManager.this);
            // The listener is notified after the next preload starts, through both error
            // callbacks, with code 0 and rewardedType.
            if (InterstitialAdNormalSpecificManager.this.rewardedListener != null) {
                InterstitialAdNormalSpecificManager.this.rewardedListener.onRewardedAdError(InterstitialAdNormalSpecificManager.this.rewardedType);
            }
            if (InterstitialAdNormalSpecificManager.this.rewardedListener != null) {
                InterstitialAdNormalSpecificManager.this.rewardedListener.onRewardedAdErrorWithCode(0, InterstitialAdNormalSpecificManager.this.rewardedType);
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            InterstitialAdNormalSpecificManager.this.isShowing = false;
            if (InterstitialAdNormalSpecificManager.this.rewardedListener != null) {
                InterstitialAdNormalSpecificManager.this.rewardedListener.onRewardedAdLoading();
            }
            if (InterstitialAdNormalSpecificManager.this.rewardedListener != null) {
                InterstitialAdNormalSpecificManager.this.rewardedListener.onAdShow();
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A show failure reuses the dismissal path, so the ad is released and a fresh preload
            // starts.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * Removes the front id and starts an asynchronous load whose result comes back through
     * adLoadCallback. If none remain, it clears isLoadingAd and sends rewardedType to
     * AdCenterManager.loadNextRewardedSpecificAd.
     */
    public final void loadNext() {
        ArrayList arrayList = this.preloadIdList;
        LogUtils.logInfo("InterstitialAd loadNext, preloadIdList.isEmpty() = " + arrayList.isEmpty());
        if (arrayList.isEmpty()) {
            this.isLoadingAd = false;
            AdCenterManager.getInstance().loadNextRewardedSpecificAd(this.rewardedType);
            return;
        }
        try {
            // The id is removed before the load call, so a throwing call still uses it up.
            String str = (String) arrayList.remove(0);
            this.currentInterstitialId = str;
            LogUtils.logInfo("admob interstitial start load currentInterstitialId=" + this.currentInterstitialId);
            InterstitialAd.load(this.activity, str, new AdRequest.Builder().build(), this.adLoadCallback);
        } catch (Exception e) {
            // The exception is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Opens a new chain only when nothing is loading and no ad is cached; either condition makes
     * it log and return.
     */
    public static void preload(InterstitialAdNormalSpecificManager manager) {
        ConcatUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        if (manager.isLoadingAd) {
            return;
        }
        LogUtils.logInfo("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
        if (manager.interstitialAd != null) {
            LogUtils.logInfo("admob interstitial, interstitialAd is exist");
            return;
        }
        // restart from the full id list and try each id in turn
        manager.isLoadingAd = true;
        manager.preloadIdList.clear();
        manager.preloadIdList.addAll(manager.idList);
        manager.loadNext();
    }

    /**
     * Records the Activity and schedules preload. A null Activity clears isTimeOut and returns
     * without scheduling a preload.
     */
    public final void init(Activity activity) {
        System.currentTimeMillis();
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.activity = activity;
        if (!this.isShowing) {
            this.isShowing = true;
        }
        // Runs preload on the main looper 10 ms later, after init has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                InterstitialAdNormalSpecificManager.preload(InterstitialAdNormalSpecificManager.this);
            }
        }, 10L);
    }

    /**
     * Lazily creates the instance while holding the class lock, so simultaneous first calls get
     * the same object.
     */
    public static synchronized InterstitialAdNormalSpecificManager getInstance() {
        InterstitialAdNormalSpecificManager interstitialAdNormalSpecificManager;
        synchronized (InterstitialAdNormalSpecificManager.class) {
            if (instance == null) {
                instance = new InterstitialAdNormalSpecificManager();
            }
            interstitialAdNormalSpecificManager = instance;
        }
        return interstitialAdNormalSpecificManager;
    }
}
