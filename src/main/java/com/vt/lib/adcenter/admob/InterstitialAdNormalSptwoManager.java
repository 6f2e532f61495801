/*
 * Tries an ordered list of AdMob interstitial ad unit ids one by one until one loads, then keeps
 * that ad and tells a RewardedListener under placementId. init queues preload on the main looper;
 * preload copies idList into preloadIdList and calls loadNext, and loadCallback moves to the next
 * id after each failure. When all ids fail, the placement is passed to
 * AdCenterManager.loadNextRewardedSptwoAd. When the ad is dismissed or fails to show,
 * fullScreenCallback clears isShowingAd, isLoadingAd and interstitialAd, then preloads again.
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

public class InterstitialAdNormalSptwoManager {
    public String placementId;
    public final ArrayList<String> idList = new ArrayList<>();
    /**
     * Remaining ids of the current chain; preload refills it from idList and loadNext takes from
     * its front.
     */
    public final ArrayList<String> preloadIdList = new ArrayList<>();
    public InterstitialAd interstitialAd;
    public Activity activity;
    public boolean isShowingAd = false;
    public static InterstitialAdNormalSptwoManager instance;
    /**
     * Builds the shared manager on first call; synchronized so concurrent first calls yield one
     * instance.
     */
    public static synchronized InterstitialAdNormalSptwoManager getInstance() {
        if (null == instance) {
            instance = new InterstitialAdNormalSptwoManager();
        }
        return instance;
    }
    public RewardedListener listener;
    public boolean isLoadingAd = false;
    /**
     * Read and cleared by the next load callback: a failure then ends the chain, and a success
     * stores the ad without notifying the listener.
     */
    public boolean isTimeOut=false;

    public final void init(final Activity context) {
        System.currentTimeMillis();

        isTimeOut=false;
        if (null == context) {
            return;
        }
        activity = context;
        if (!isShowingAd) {
            isShowingAd = true;
        }

        // Runs preload on the main thread roughly 10 ms later, from whatever thread init was
        // called on.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                preload(InterstitialAdNormalSptwoManager.this);
            }
        }, 10);
    }

    /**
     * Does nothing while a chain runs or an ad is held; otherwise marks loading and starts from
     * the first id, e.g. idList [p, q, r] becomes preloadIdList [p, q, r].
     */
    public static void preload(InterstitialAdNormalSptwoManager manager) {
        ConcatUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        if (manager.isLoadingAd) {
            return;
        }
        LogUtils.logInfo("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
        if (null != manager.interstitialAd) {
            LogUtils.logInfo("admob interstitial, interstitialAd is exist");
            return;
        }
        manager.isLoadingAd = true;
        manager.preloadIdList.clear();
        manager.preloadIdList.addAll(manager.idList);
        manager.loadNext();
    }

    public String currentInterstitialId;

    /**
     * Sends at most one request per call; the failure callback calls it again, so ids are tried
     * sequentially.
     */
    public final void loadNext() {
        LogUtils.logInfo("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                // Removing index 0 keeps the order: [p, q, r] requests p and leaves [q, r].
                currentInterstitialId = preloadIdList.remove(0);
                LogUtils.logInfo("admob interstitial start load currentInterstitialId=" + currentInterstitialId);
                InterstitialAd.load(activity, currentInterstitialId, new AdRequest.Builder().build(),
                        loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reached when no ids remain, e.g. after p, q and r all fail, or immediately when
            // idList is empty.
            isLoadingAd = false;
            AdCenterManager.getInstance().loadNextRewardedSptwoAd(placementId);
        }
    }

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Only a failure of the last id clears the flag here; with ids left, the chain goes on
            // and stays marked as loading.
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", AppUtils.logErrorAndStartBuilder(
                    new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="),
                    currentInterstitialId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AppUtils.logLoadResult(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
            // After a timeout the chain stops without requesting the rest or sending the error
            // report.
            if(isTimeOut){
                isTimeOut=false;
                isLoadingAd = false;
                return;
            }
            loadNext();
            AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
            interstitialAd = ad;
            ad.setFullScreenContentCallback(fullScreenCallback);
            LogUtils.logInfo("admob interstitial onAdLoaded isTimeOut="+isTimeOut+",currentInterstitialId="+currentInterstitialId);
            StringBuilder loadInfo;
            String mediationName=interstitialAd.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(mediationName)) {
                loadInfo = ConcatUtils.builderOf("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ",
                        mediationName, ", id = ");
            }else{
                loadInfo = new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ");
            }
            // The mediation class name may be null or empty, and both cases select the "null" log
            // text above.
            ConcatUtils.appendAndLog(currentInterstitialId, loadInfo);

            if(isTimeOut){
                isTimeOut=false;
                return;
            }

            // Hands the listener a new AdmobNormalInterstitialAdEntity tagged with placementId,
            // not the InterstitialAd.
            if(null!=listener){
                AdEntity adEntity=new AdmobNormalInterstitialAdEntity();
                adEntity.setRewardType(placementId);
                listener.onRewardedAdLoaded(adEntity);
            }
            isLoadingAd = false;
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            isShowingAd = false;
            if(null!=listener) {
                listener.onRewardedAdLoading();
            }
            if(null!=listener) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // Show failures share the dismissal cleanup, so flags reset and a new preload starts.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // These must be cleared before preload, which returns early while loading is flagged
            // or an ad is stored.
            isShowingAd = false;
            isLoadingAd = false;
            interstitialAd = null;
            preload(InterstitialAdNormalSptwoManager.this);
            // Afterwards the listener gets onRewardedAdError, then onRewardedAdErrorWithCode with
            // code 0, both with placementId.
            if (null != listener) {
                listener.onRewardedAdError(placementId);
            }
            if(null!=listener) {
                listener.onRewardedAdErrorWithCode(0, placementId);
            }
        }
    };
}
