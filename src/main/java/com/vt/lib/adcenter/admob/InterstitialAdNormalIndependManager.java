/*
 * Singleton that preloads an AdMob interstitial by trying the unit ids in normalIdList in order
 * and reports progress through a RewardedListener. preload copies normalIdList into preloadIdList
 * and calls loadNext, which takes the next id; each load failure calls loadNext again, and once
 * the ids run out control passes to AdCenterManager.loadNextRewardedIndependAd with adId.
 * isLoadingAd marks a round in progress so preload does not start a second one. After a shown ad
 * closes, the full-screen callback clears it and preloads again; loads use the activity stored by
 * init.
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

public class InterstitialAdNormalIndependManager {

    public static InterstitialAdNormalIndependManager instance;
    public Activity activity;
    public InterstitialAd interstitialAd;
    /**
     * Full ordered id list; this class only reads it, copying it into preloadIdList for each
     * round.
     */
    public final ArrayList normalIdList = new ArrayList();
    /**
     * Working copy for the current round, consumed from the front by loadNext.
     */
    public final ArrayList preloadIdList = new ArrayList();
    public boolean isReady = false;
    public boolean isLoadingAd = false;
    /**
     * When set as a result arrives, the result is not passed on: a loaded ad is kept without
     * telling the listener, and a failure ends the round.
     */
    public boolean isTimeOut = false;
    public RewardedListener rewardedListener;
    /**
     * Passed to the listener and to AdCenterManager when a round runs out of ids.
     */
    public String adId;
    public String currentInterstitialId;

    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(final InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = "+interstitialAd);
            InterstitialAdNormalIndependManager.this.interstitialAd = interstitialAd;
            // Attached at load time so that show and close events reach fullScreenCallback.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);

            LogUtils.logInfo("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId="
                    + currentInterstitialId);

            String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            StringBuilder builder;
            if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                builder = ConcatUtils.builderOf(
                        "admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName,
                        ", id = ");
            } else {
                builder = new StringBuilder(
                        "admob interstitialadapter onAdLoaded getMediationAdapterClassName = null " + ", id = ");
            }
            ConcatUtils.appendAndLog(currentInterstitialId, builder);

            // A timed-out load keeps the ad but does not notify the listener.
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                if (rewardedListener != null){
                        // The listener gets a new AdmobNormalInterstitialAdEntity with adId as its
                        // reward type.
                        AdEntity admobNormalAdEntity = new AdmobNormalInterstitialAdEntity();
                        admobNormalAdEntity.setRewardType(adId);
                        rewardedListener.onRewardedAdLoaded(admobNormalAdEntity);
                }
                isLoadingAd = false;

            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // isLoadingAd is cleared when no ids remain or a timeout ends the round. Otherwise
            // loadNext below continues with the same loading round.
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }

            Log.i("InterstitialAd", AppUtils.logErrorAndStartBuilder(
                    new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null "
                            + ", id="),
                    currentInterstitialId, ",error = ", loadAdError
                    , "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());

            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);

            AppUtils.logLoadResult(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut,
                    ",loadAdError=", loadAdError);

            // A timeout ends the round: no further id is tried and no error report is prepared.
            if (isTimeOut) {
                isTimeOut = false;
                isLoadingAd = false;
                return;
            }

            // Tries the next id; if none is left, loadNext clears isLoadingAd and hands over to
            // AdCenterManager.
            loadNext();

            AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
        }
    };

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // After close the ad is cleared, so preload starts a new round over the full id list.
            InterstitialAdNormalIndependManager.this.isReady = false;
            isLoadingAd = false;

            interstitialAd = null;
            InterstitialAdNormalIndependManager.this.preload(InterstitialAdNormalIndependManager.this);
            if (rewardedListener != null) {
                // The listener hears of the close through onRewardedAdError and then
                // onRewardedAdErrorWithCode with code 0, both with adId.
                rewardedListener.onRewardedAdError(adId);
            }

            if (rewardedListener != null) {
                rewardedListener.onRewardedAdErrorWithCode(0,adId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = "+adError.getMessage());
            // A show failure is handled exactly like a close.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // Once shown, the ad no longer counts as ready; the listener then gets
            // onRewardedAdLoading followed by onAdShow.
            InterstitialAdNormalIndependManager.this.isReady = false;
            if (rewardedListener != null) {
                rewardedListener.onRewardedAdLoading();
            }

            if (rewardedListener != null) {
                rewardedListener.onAdShow();
            }
        }
    };

  public static synchronized InterstitialAdNormalIndependManager getInstance() {
    if (InterstitialAdNormalIndependManager.instance == null) {
        InterstitialAdNormalIndependManager.instance = new InterstitialAdNormalIndependManager();
    }
    return InterstitialAdNormalIndependManager.instance;
  }

  public final void init(Activity activity) {
      System.currentTimeMillis();
      // Cleared so that the next load result is passed on.
      isTimeOut = false;

      // A null activity stores nothing and starts no preload, though isTimeOut has already been
      // reset.
      if (activity == null) {
          return;
      }
      this.activity = activity;

      if (!this.isReady) {
          isReady = true;
      }

      // The preload is posted to the main looper 10 ms later instead of running inline.
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
          @Override
          public void run() {
              preload(InterstitialAdNormalIndependManager.this);
          }
      }, 10);
  }


    public static void preload(InterstitialAdNormalIndependManager instance) {
        ConcatUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), instance.isLoadingAd);
        // A round already in progress is not restarted.
        if (instance.isLoadingAd)
            return;
        LogUtils.logInfo(
                "InterstitialAd preload, interstitialAd = " + instance.interstitialAd);
        // An existing ad means nothing is loaded.
        if (instance.interstitialAd != null) {
            LogUtils.logInfo(
                    "admob interstitial, interstitialAd is exist");
        } else {
            instance.isLoadingAd = true;
            // Refills the working list so the round tries every id in order: for [a, b, c], a
            // loads first, b after a failure, then c.
            instance.preloadIdList.clear();
            instance.preloadIdList.addAll(instance.normalIdList);
            instance.loadNext();
        }
    }

    public final void loadNext() {
        LogUtils.logInfo("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                // The id is removed before loading, so each retry after a failure moves on to the
                // next one.
                currentInterstitialId = (String)preloadIdList.remove(0);
                LogUtils.logInfo("admob interstitial start load currentInterstitialId="+currentInterstitialId);
                InterstitialAd.load(this.activity, currentInterstitialId, new AdRequest.Builder().build(), loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No ids left: the round ends and AdCenterManager is asked for the next rewarded ad
            // with adId.
            isLoadingAd = false;
            AdCenterManager.getInstance().loadNextRewardedIndependAd(adId);
        }
    }
}
