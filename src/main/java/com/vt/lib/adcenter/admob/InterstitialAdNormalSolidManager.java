/*
 * Keeps an AdMob interstitial ready for the solid rewarded slot by trying the configured ad unit
 * ids one after another, and reports to a RewardedListener. preload resets preloadIdList from
 * idList; loadNext then removes and requests one id at a time, and each load failure feeds back
 * into loadNext. When the ids run out, AdCenterManager.loadNextRewardedSolidAd receives
 * rewardedType. A single shared instance holds all state in public fields: isLoadingAd prevents
 * overlapping chains, interstitialAd caches the ready ad, and isTimeOut lets a callback discard
 * one late result. init provides the Activity used by every load and schedules the first preload.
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

public class InterstitialAdNormalSolidManager {
    /**
     * Lazily created by getInstance and shared by all callers.
     */
    public static InterstitialAdNormalSolidManager instance;
    public Activity activity;
    public String currentInterstitialId;
    public String rewardedType;
    public boolean isShowing = false;
    public boolean isLoadingAd = false;
    public boolean isTimeOut = false;
    public RewardedListener rewardedListener = null;
    /**
     * Ids in trial order. preload copies them into the working queue at the start of every chain
     * and leaves this list intact.
     */
    public final ArrayList idList = new ArrayList();
    /**
     * Queue for the running chain, consumed from the front by loadNext, so each id is tried once
     * per chain.
     */
    public final ArrayList preloadIdList = new ArrayList();
    /**
     * Ready ad. A non-null value makes preload return early, and the dismiss path clears it.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * Shared by every load in the chain. Its logs and entity use currentInterstitialId, the id
     * most recently requested.
     */
    public final InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public final void onAdFailedToLoad(LoadAdError adError) {
            // The flag is cleared here only when no id is left; otherwise the loadNext call below keeps
            // the load chain running.
            if (InterstitialAdNormalSolidManager.this.preloadIdList.isEmpty()) {
                InterstitialAdNormalSolidManager.this.isLoadingAd = false;
            }
            Log.i("InterstitialAd", AppUtils.logErrorAndStartBuilder(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="), InterstitialAdNormalSolidManager.this.currentInterstitialId, ",error = ", adError, "onAdFailedToLoad, loadAdError = ").append(adError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + InterstitialAdNormalSolidManager.this.preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + InterstitialAdNormalSolidManager.this.isLoadingAd);
            AppUtils.logLoadResult(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), InterstitialAdNormalSolidManager.this.isTimeOut, ",loadAdError=", adError);
            if (InterstitialAdNormalSolidManager.this.isTimeOut) {
                // Consuming the flag means a single late callback is dropped. The fallback and the
                // error report are both skipped here, so the chain ends and the loading flag is cleared.
                InterstitialAdNormalSolidManager.this.isTimeOut = false;
                InterstitialAdNormalSolidManager.this.isLoadingAd = false;
                return;
            }
            // Example: idList is [A, B]. A fails while B is still queued, so loadNext requests B.
            // If B fails too the queue is empty, the flag is cleared at the top, and loadNext
            // passes rewardedType to AdCenterManager.
            InterstitialAdNormalSolidManager.this.loadNext();
            // Reported after the next load has been started.
            AppUtils.prepareErrorReport(adError, ReporterController.getInstance());
        }

        @Override
        public final void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // Stored with the show callback attached before the time-out check. A discarded late
            // ad still stays cached and blocks preload from starting a new chain.
            InterstitialAdNormalSolidManager.this.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(InterstitialAdNormalSolidManager.this.fullScreenContentCallback);
            LogUtils.logInfo("admob interstitial onAdLoaded isTimeOut=" + InterstitialAdNormalSolidManager.this.isTimeOut + ",currentInterstitialId=" + InterstitialAdNormalSolidManager.this.currentInterstitialId);
            String adapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            // Uses the mediation adapter name in the log when the response has one, and the
            // literal null otherwise.
            StringBuilder sb = !TextUtils.isEmpty(adapterClassName)
                    ? ConcatUtils.builderOf("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", adapterClassName, ", id = ")
                    : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ");
            ConcatUtils.appendAndLog(InterstitialAdNormalSolidManager.this.currentInterstitialId, sb);
            // a result that arrives after a time-out is dropped
            if (InterstitialAdNormalSolidManager.this.isTimeOut) {
                InterstitialAdNormalSolidManager.this.isTimeOut = false;
                return;
            }
            if (InterstitialAdNormalSolidManager.this.rewardedListener != null) {
                // Unlike the id, which is only logged, the entity is given just the reward type.
                AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                adEntity.setRewardType(InterstitialAdNormalSolidManager.this.rewardedType);
                InterstitialAdNormalSolidManager.this.rewardedListener.onRewardedAdLoaded(adEntity);
            }
            // Only on the kept-result path does a successful load end the chain here.
            InterstitialAdNormalSolidManager.this.isLoadingAd = false;
        }
    };
    public final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public final void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            InterstitialAdNormalSolidManager.this.isShowing = false;
            // Both guards that make preload return early are reset before it is called, so it
            // starts over from the full idList.
            InterstitialAdNormalSolidManager.this.isLoadingAd = false;
            InterstitialAdNormalSolidManager.this.interstitialAd = null;
            InterstitialAdNormalSolidManager.preload(InterstitialAdNormalSolidManager.this);
            // The listener hears about it after the new preload starts, through both error
            // callbacks, with code 0 and rewardedType.
            if (InterstitialAdNormalSolidManager.this.rewardedListener != null) {
                InterstitialAdNormalSolidManager.this.rewardedListener.onRewardedAdError(InterstitialAdNormalSolidManager.this.rewardedType);
            }
            if (InterstitialAdNormalSolidManager.this.rewardedListener != null) {
                InterstitialAdNormalSolidManager.this.rewardedListener.onRewardedAdErrorWithCode(0, InterstitialAdNormalSolidManager.this.rewardedType);
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            InterstitialAdNormalSolidManager.this.isShowing = false;
            if (InterstitialAdNormalSolidManager.this.rewardedListener != null) {
                InterstitialAdNormalSolidManager.this.rewardedListener.onRewardedAdLoading();
            }
            if (InterstitialAdNormalSolidManager.this.rewardedListener != null) {
                InterstitialAdNormalSolidManager.this.rewardedListener.onAdShow();
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // Handled exactly like a dismissal: the cached ad is cleared and another preload
            // begins.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * Takes the front id and starts an asynchronous load whose outcome arrives in adLoadCallback.
     * An empty queue instead clears isLoadingAd and forwards rewardedType to
     * AdCenterManager.loadNextRewardedSolidAd.
     */
    public final void loadNext() {
        ArrayList arrayList = this.preloadIdList;
        LogUtils.logInfo("InterstitialAd loadNext, preloadIdList.isEmpty() = " + arrayList.isEmpty());
        if (arrayList.isEmpty()) {
            this.isLoadingAd = false;
            AdCenterManager.getInstance().loadNextRewardedSolidAd(this.rewardedType);
            return;
        }
        try {
            // The id leaves the queue before the request, so it is spent even if load throws.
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
     * Creates the instance on first use under the class lock, so concurrent first callers share
     * one object.
     */
    public static synchronized InterstitialAdNormalSolidManager getInstance() {
        InterstitialAdNormalSolidManager interstitialAdNormalSolidManager;
        synchronized (InterstitialAdNormalSolidManager.class) {
            if (instance == null) {
                instance = new InterstitialAdNormalSolidManager();
            }
            interstitialAdNormalSolidManager = instance;
        }
        return interstitialAdNormalSolidManager;
    }

    /**
     * Begins a chain only when none is running and no ad is cached; otherwise it logs and returns.
     */
    public static void preload(InterstitialAdNormalSolidManager manager) {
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
     * Saves the Activity and queues a preload. A null argument clears isTimeOut and returns
     * without scheduling anything.
     */
    public final void init(Activity context) {
        System.currentTimeMillis();
        this.isTimeOut = false;
        if (context == null) {
            return;
        }
        this.activity = context;
        if (!this.isShowing) {
            this.isShowing = true;
        }
        // The main-looper Handler runs preload 10 ms later, after init has returned, whatever
        // thread init was called on.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                InterstitialAdNormalSolidManager.preload(InterstitialAdNormalSolidManager.this);
            }
        }, 10L);
    }
}
