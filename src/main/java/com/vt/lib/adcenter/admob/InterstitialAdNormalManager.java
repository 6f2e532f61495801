/*
 * Loads AdMob interstitial ads for a rewarded slot by trying a list of ad unit ids in turn, and
 * reports results to a RewardedListener. preload copies idList into preloadIdList, and loadNext
 * takes ids from the front. Each failed load calls loadNext again, until one id loads or the queue
 * empties; then AdCenterManager is asked to load the next rewarded ad for rewardedType. State is
 * kept in public fields of one shared instance: isLoadingAd stops chains from overlapping,
 * interstitialAd holds the loaded ad, and isTimeOut makes the callbacks drop one late result. init
 * supplies the Activity that every load uses and schedules the first preload.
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

public class InterstitialAdNormalManager {
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static InterstitialAdNormalManager instance;
    public Activity activity;
    public String currentInterstitialId;
    public String rewardedType;
    public boolean isShowing = false;
    public boolean isLoadingAd = false;
    public boolean isTimeOut = false;
    public RewardedListener rewardedListener = null;
    /**
     * Configured ad unit ids in the order they are tried. preload copies them into preloadIdList
     * each time it starts a new chain, so this list itself is never consumed.
     */
    public final ArrayList idList = new ArrayList();
    /**
     * Working queue for the current chain. loadNext removes from index 0, so ids are tried first
     * to last and each at most once per chain.
     */
    public final ArrayList preloadIdList = new ArrayList();
    /**
     * Cached loaded ad. While it is non-null, preload returns without loading; the dismiss path
     * sets it back to null.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * One callback serves every request in the chain. It reads currentInterstitialId, so logs and
     * the entity always name the id most recently passed to load.
     */
    public final InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public final void onAdFailedToLoad(LoadAdError adError) {
            // While ids remain, loadNext below starts another load, so the flag stays set. It
            // clears once the list is used up or when a time-out drops this result.
            if (InterstitialAdNormalManager.this.preloadIdList.isEmpty()) {
                InterstitialAdNormalManager.this.isLoadingAd = false;
            }
            Log.i("InterstitialAd", AppUtils.logErrorAndStartBuilder(new StringBuilder("admob interstitial adapter onAdFailedToLoad getMediationAdapterClassName = null , id="), InterstitialAdNormalManager.this.currentInterstitialId, ",error = ", adError, "onAdFailedToLoad, loadAdError = ").append(adError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + InterstitialAdNormalManager.this.preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + InterstitialAdNormalManager.this.isLoadingAd);
            AppUtils.logLoadResult(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), InterstitialAdNormalManager.this.isTimeOut, ",loadAdError=", adError);
            if (InterstitialAdNormalManager.this.isTimeOut) {
                InterstitialAdNormalManager.this.isTimeOut = false;
                InterstitialAdNormalManager.this.isLoadingAd = false;
                return;
            }
            // Example: idList is [A, B, C]. A fails with B and C still queued, so the flag stays
            // set and loadNext requests B. When C also fails the queue is empty, the flag was
            // cleared above, and loadNext hands over to AdCenterManager.
            InterstitialAdNormalManager.this.loadNext();
            // The error report is sent after the next load has already been requested.
            AppUtils.prepareErrorReport(adError, ReporterController.getInstance());
        }

        @Override
        public final void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // The ad is cached and given the show callback before the time-out check. A dropped
            // late ad therefore still sits in interstitialAd and keeps preload from starting
            // another chain.
            InterstitialAdNormalManager.this.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(InterstitialAdNormalManager.this.fullScreenContentCallback);
            LogUtils.logInfo("admob interstitial onAdLoaded isTimeOut=" + InterstitialAdNormalManager.this.isTimeOut + ",currentInterstitialId=" + InterstitialAdNormalManager.this.currentInterstitialId);
            String adapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            // The log prefix names the mediation adapter when the response reports one, and
            // otherwise says null.
            StringBuilder sb = !TextUtils.isEmpty(adapterClassName)
                    ? ConcatUtils.builderOf("admob interstitial adapter onAdLoaded getMediationAdapterClassName = ", adapterClassName, ", id = ")
                    : new StringBuilder("admob interstitial adapter onAdLoaded getMediationAdapterClassName = null , id = ");
            ConcatUtils.appendAndLog(InterstitialAdNormalManager.this.currentInterstitialId, sb);
            // a result that arrives after a time-out is dropped
            if (InterstitialAdNormalManager.this.isTimeOut) {
                InterstitialAdNormalManager.this.isTimeOut = false;
                return;
            }
            if (InterstitialAdNormalManager.this.rewardedListener != null) {
                // The entity handed to the listener carries both the id that just loaded and the
                // reward type.
                AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                adEntity.setAdId(InterstitialAdNormalManager.this.currentInterstitialId);
                adEntity.setRewardType(InterstitialAdNormalManager.this.rewardedType);
                StringBuilder sb3 = new StringBuilder("admob interstitial onAdLoaded onRewardedAdLoaded rewardedType = ");
                ConcatUtils.appendAndLog(InterstitialAdNormalManager.this.rewardedType, sb3);
                InterstitialAdNormalManager.this.rewardedListener.onRewardedAdLoaded(adEntity);
            }
            // Reached only when the result was not dropped; clearing the flag ends the chain.
            InterstitialAdNormalManager.this.isLoadingAd = false;
        }
    };
    public final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public final void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // preload returns early while isLoadingAd is true or an ad is cached, so both are
            // reset first to let it start a fresh chain from the full idList.
            InterstitialAdNormalManager.this.isShowing = false;
            InterstitialAdNormalManager.this.isLoadingAd = false;
            InterstitialAdNormalManager.this.interstitialAd = null;
            InterstitialAdNormalManager.preload(InterstitialAdNormalManager.this);
            // The listener is told only after the new preload has begun, through both error
            // callbacks, with code 0 and the reward type.
            if (InterstitialAdNormalManager.this.rewardedListener != null) {
                InterstitialAdNormalManager.this.rewardedListener.onRewardedAdError(InterstitialAdNormalManager.this.rewardedType);
            }
            if (InterstitialAdNormalManager.this.rewardedListener != null) {
                InterstitialAdNormalManager.this.rewardedListener.onRewardedAdErrorWithCode(0, InterstitialAdNormalManager.this.rewardedType);
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            InterstitialAdNormalManager.this.isShowing = false;
            if (InterstitialAdNormalManager.this.rewardedListener != null) {
                InterstitialAdNormalManager.this.rewardedListener.onRewardedAdLoading();
            }
            if (InterstitialAdNormalManager.this.rewardedListener != null) {
                InterstitialAdNormalManager.this.rewardedListener.onAdShow();
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show takes the same path as a dismissal: the cached ad is dropped and a new
            // preload starts.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * Takes the next id and starts an asynchronous load whose result arrives in adLoadCallback.
     * With an empty queue it clears isLoadingAd and passes rewardedType to
     * AdCenterManager.loadNextRewardedAd instead.
     */
    public final void loadNext() {
        ArrayList arrayList = this.preloadIdList;
        LogUtils.logInfo("InterstitialAd loadNext, preloadIdList.isEmpty() = " + arrayList.isEmpty());
        if (arrayList.isEmpty()) {
            this.isLoadingAd = false;
            AdCenterManager.getInstance().loadNextRewardedAd(this.rewardedType);
            return;
        }
        try {
            // The id is removed before loading, so it counts as used even if the load call throws.
            String str = (String) arrayList.remove(0);
            this.currentInterstitialId = str;
            LogUtils.logInfo("admob interstitial start load currentInterstitialId=" + this.currentInterstitialId);
            InterstitialAd.load(this.activity, str, new AdRequest.Builder().build(), this.adLoadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new load chain unless one is already running or an ad is already cached; in both
     * cases it logs and returns.
     */
    public static void preload(InterstitialAdNormalManager manager) {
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
     * Stores the Activity and schedules preload. With a null Activity it only clears isTimeOut and
     * schedules nothing.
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
        // Posted to the main looper 10 ms later, so preload runs after init has returned, even
        // when init is called on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                InterstitialAdNormalManager.preload(InterstitialAdNormalManager.this);
            }
        }, 10L);
    }

    /**
     * Lazily creates the one shared instance. Creation happens under the class lock, so concurrent
     * first calls receive the same object.
     */
    public static synchronized InterstitialAdNormalManager getInstance() {
        InterstitialAdNormalManager interstitialAdNormalManager;
        synchronized (InterstitialAdNormalManager.class) {
            if (instance == null) {
                instance = new InterstitialAdNormalManager();
            }
            interstitialAdNormalManager = instance;
        }
        return interstitialAdNormalManager;
    }
}
