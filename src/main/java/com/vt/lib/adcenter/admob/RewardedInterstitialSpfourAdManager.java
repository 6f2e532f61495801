/*
 * Loads Google Mobile Ads rewarded interstitial ads by trying a queue of ad unit ids in turn, and
 * shows the loaded ad, all through one shared singleton. loadAd takes the next id from adIdQueue
 * and retries with the following id on each failure. Once the queue is empty, it hands adPosition
 * to AdCenterManager.loadNextRewardedSpfourAd. A loaded ad is kept in rewardedAd and reported to
 * the RewardedListener; showAd plays it, and the full-screen callback built in getInstance reports
 * show and close. isTimeOut lets a late load result be dropped.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;

public class RewardedInterstitialSpfourAdManager {

    /**
     * Activity, context, adPosition and listener are never assigned in this class, so the caller
     * sets them before loadAd or showAd.
     */
    public Activity activity;
    public Context context;
    public String adPosition;
    /**
     * Cleared by a load result that is not dropped as late, and by dismissal or a failed show.
     */
    public boolean isLoading;
    public boolean isTimeOut;
    /**
     * Kept from load until the ad appears on screen, when onAdShowedFullScreenContent sets it back
     * to null.
     */
    public RewardedInterstitialAd rewardedAd;
    public ArrayList pendingAds;
    public ArrayList adIdQueue;
    public RewardedListener listener;
    public String currentAdId;
    public static RewardedInterstitialSpfourAdManager instance;
    public FullScreenContentCallback fullScreenCallback;
    /**
     * Lazy creation under the class lock gives one instance, with empty lists and one callback
     * shared by every ad it loads.
     */
    public static synchronized RewardedInterstitialSpfourAdManager getInstance() {
        if (instance == null) {
            RewardedInterstitialSpfourAdManager manager = new RewardedInterstitialSpfourAdManager();
            manager.pendingAds = new ArrayList();
            manager.adIdQueue = new ArrayList();
            manager.isTimeOut = false;
            manager.fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    LogUtils.logInfo("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                    manager.isLoading = false;
                    LogUtils.logInfo("RewardedInterstitialAd onAdClosed");
                    if(manager.listener != null) {
                        manager.listener.onRewardedAdError(manager.adPosition);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    LogUtils.logInfo("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                    // A failed show takes the dismissal path, so isLoading is cleared and the
                    // listener hears onRewardedAdError as on close.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    LogUtils.logInfo("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                    // With the reference gone, a second showAd finds rewardedAd null, and the
                    // catch in showAd turns that into onRewardedAdError.
                    manager.rewardedAd = null;
                    if(manager.listener != null) {
                        manager.listener.onAdShow();
                    }
                }
            };
            instance = manager;
        }

        return instance;
    }
    /**
     * Needs a non-empty adIdQueue, since remove(0) runs outside the try. Example with queue [a,
     * b]: a fails, so b is tried; b fails, the queue is now empty and AdCenterManager takes over.
     * Each attempt removes one id, so retries stop after as many loads as there are ids.
     */
    public final void loadAd() {
        LogUtils.logInfo("RewardedInterstitialAd loadAd");
        currentAdId = (String) this.adIdQueue.remove(0);
        StringBuilder builder = new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId=");
        ConcatUtils.appendAndLog(currentAdId, builder);
        try {
            AdRequest request = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(context, currentAdId, request, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    LogUtils.logInfo("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                    // A late failure only resets isTimeOut: isLoading stays true, and there is no
                    // retry, hand-over or error report.
                    if(isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    // No ad id left: hand over to the ad center, otherwise try the next id
                    if(ListUtil.isNullOrEmpty(adIdQueue)) {
                        AdCenterManager.getInstance().loadNextRewardedSpfourAd(adPosition);
                    } else {
                        loadAd();
                    }
                    AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                }
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                    LogUtils.logInfo("RewardedInterstitialAd loadAd onAdLoaded");
                    // The ad is stored and its callback attached before the timeout check, so a
                    // late ad still sits in rewardedAd although the listener is not told.
                    rewardedAd = rewardedInterstitialAd;
                    rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                    StringBuilder builder = new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                            .append(isTimeOut).append(",currentAdId=");
                    ConcatUtils.appendAndLog(currentAdId, builder);
                    // A load that finishes after the timeout only clears the flag
                    if(isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if(listener != null) {
                        // The listener gets a new entity whose reward type is adPosition, not the
                        // ad object itself.
                        AdEntity adEntity = new AdmobInterstitialAdEntity();
                        adEntity.setRewardType(adPosition);
                        listener.onRewardedAdLoaded(adEntity);
                    }
                    ReporterController.getInstance();
                }
            });
        } catch (Exception e) {
            // A synchronous throw takes the same retry or hand-over path as a load failure, but it
            // skips the isTimeOut check and leaves isLoading unchanged.
            if(ListUtil.isNullOrEmpty(adIdQueue)) {
                AdCenterManager.getInstance().loadNextRewardedSpfourAd(adPosition);
            } else {
                loadAd();
            }
            ReporterController.getInstance();
            e.getLocalizedMessage();
        }

    }

    /**
     * Needs activity and a loaded rewardedAd; if show throws, the exception is logged and the
     * listener hears the same as on close.
     */
    public final void showAd() {
        try {
            // When the user earns the reward, its amount is forwarded with adPosition through
            // onRewardedAdErrorWithCode.
            rewardedAd.show(activity,new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    LogUtils.logInfo("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" +rewardItem.getAmount());
                    int rewardAmount = rewardItem.getAmount();
                    LogUtils.logInfo("RewardedInterstitialAd onEarnedReward");
                    if(listener != null) {
                        listener.onRewardedAdErrorWithCode(rewardAmount,adPosition);
                    }
                }
            });
        } catch (Exception exception) {
            LogUtils.logInfo("RewardedInterstitialAd  showRewardedAd  Exception =" + exception.getLocalizedMessage());
            exception.printStackTrace();
            if (listener != null) {
                listener.onRewardedAdError(adPosition);
            }
        }

    }

}
