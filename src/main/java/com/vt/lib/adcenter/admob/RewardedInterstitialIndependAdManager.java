/*
 * Loads and shows AdMob rewarded interstitials for a placement through its own singleton, separate
 * from the other rewarded interstitial manager. loadAd takes ad unit ids from the front of
 * pendingAdIds one at a time. On failure or a thrown exception it recurses to the next id, and
 * once the list is empty it hands the placement to AdCenterManager.loadNextRewardedIndependAd. The
 * loaded ad is kept in rewardedInterstitialAd until it appears, and fullScreenCallback turns show,
 * close and show-failure events into listener calls. context, activity, placementId,
 * rewardedListener and pendingAdIds must be set before loadAd runs.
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

/**
 * 独立插屏激励视频广告
 */
public class RewardedInterstitialIndependAdManager {

    private static final String TAG = "RewardedInterstitialIndependAd";

    public boolean isLoading;//正在加载中
    public boolean isShowingAd;//正在显示广告中

    /**
     * Activity passed to show(); it must be set before showRewardedAd.
     */
    public Activity activity;
    /**
     * Context passed to RewardedInterstitialAd.load.
     */
    public Context context;

    /**
     * Receives loaded, shown, reward and close events; every use checks for null.
     */
    public RewardedListener rewardedListener;
    /**
     * Used as the entity's reward type, returned with reward and close events, and passed to
     * AdCenterManager on fallback.
     */
    public String placementId;

    /**
     * Created on first use by getInstance and shared by all callers.
     */
    public static RewardedInterstitialIndependAdManager instance;

    /**
     * Holds the most recently loaded ad, including one that arrived after a timeout; cleared when
     * the ad appears.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
	
    /**
     * The ad unit id taken by the latest load attempt.
     */
    public String currentAdId;
    public ArrayList adIdHistory;
    /**
     * Queue of ad unit ids consumed from the front; each attempt removes one, so an id is never
     * retried.
     */
    public ArrayList pendingAdIds ;

    public boolean isTimeOut;//广告是否加载超时


    /**
     * Synchronized so only one instance and one pair of lists is ever created.
     */
    public static synchronized RewardedInterstitialIndependAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialIndependAdManager();
            instance.adIdHistory = new ArrayList();
            instance.pendingAdIds = new ArrayList();
            instance.isTimeOut = false;
        }
        return instance;
    }
    

    /**
     * There is no null check here. Without a loaded ad, or once the ad has appeared and been
     * cleared, show throws. The catch logs it and tells the listener the ad closed, as a failed show does.
     */
    public final void showRewardedAd() {
        try {
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    LogUtils.logInfo(TAG + "  showRewardedAd " + " onUserEarnedReward  amount=" + rewardItem.getAmount());
                    int rewardAmount = rewardItem.getAmount();
                    LogUtils.logInfo(TAG + " onEarnedReward");
                    if (rewardedListener != null) {
                        // Reward amount and placement go to the listener through
                        // onRewardedAdErrorWithCode.
                        rewardedListener.onRewardedAdErrorWithCode(rewardAmount, placementId);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logInfo(TAG + "  showRewardedAd " + " e =" + e.getLocalizedMessage());
            e.printStackTrace();
            if (rewardedListener != null) {
                rewardedListener.onRewardedAdError(placementId);
            }
        }
    }
	
	//插屏激励广告独立策略
	public final void loadAd() {
        LogUtils.logInfo(TAG + " loadAd");
        // Requires at least one queued id, because remove(0) throws on an empty list.
        currentAdId = (String) pendingAdIds.remove(0);
        StringBuilder sb = new StringBuilder("RewardedInterstitialIndependAd loadAd start load currentAdId=");
        ConcatUtils.appendAndLog(currentAdId, sb);

        // A synchronous exception from load follows the same retry-or-fallback path as a failed
        // load, minus the error report.
        try {
            RewardedInterstitialAd.load(context, currentAdId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                    LogUtils.logInfo(TAG + " loadAd onAdLoaded");
                    // Kept before the timeout check, so an ad that arrives late still replaces the
                    // stored one.
                    rewardedInterstitialAd = rewardedAd;
                    rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    StringBuilder logBuilder = new StringBuilder();
                    logBuilder.append("RewardedInterstitialIndependAd rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId=");
                    ConcatUtils.appendAndLog(currentAdId, logBuilder);

                    // After a timeout the result is dropped, the flag reset and the listener not
                    // told; isLoading is not changed.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    LogUtils.logInfo(TAG + " onAdLoaded");
                    // The loaded notification is built inline here; the entity carries only the
                    // placement as reward type, not the ad id.
                    if (rewardedListener != null) {
                        AdEntity adEntity = new AdmobInterstitialAdEntity();
                        adEntity.setRewardType(placementId);
                        rewardedListener.onRewardedAdLoaded(adEntity);
                    }
                    ReporterController.getInstance();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error.
                    LogUtils.logInfo(TAG + " loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                    // A failure after a timeout only resets the flag; no further id is tried.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    // For example, with [X, Y] queued: X fails, so Y is loaded; if Y fails, the
                    // queue is empty and loadNextRewardedIndependAd is called.
                    if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                        AdCenterManager.getInstance().loadNextRewardedIndependAd(placementId);
                    } else {
                        loadAd();
                    }
                    // The error is reported after the next attempt or fallback has been started.
                    AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                }
            });
        } catch (Exception e) {
            if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                AdCenterManager.getInstance().loadNextRewardedIndependAd(placementId);
            } else {
                loadAd();
            }

            ReporterController.getInstance();
            e.getLocalizedMessage();
        }
    }

    /**
     * Shared by every ad this manager loads; it keeps isShowingAd current and reports closes.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            LogUtils.logInfo(TAG + " loadAd onAdDismissedFullScreenContent");
            // Resets the show and load flags; the ad itself was already dropped when it appeared.
            isShowingAd = false;
            isLoading = false;
            LogUtils.logInfo(TAG + " onAdClosed");
            if (rewardedListener != null) {
                rewardedListener.onRewardedAdError(placementId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            LogUtils.logInfo(TAG + " loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failed show takes the close path, so the listener sees onRewardedAdError as for a
            // normal close.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            LogUtils.logInfo(TAG + " loadAd onAdShowedFullScreenContent");
            isShowingAd = true;
            // Clearing the ad as it appears means it cannot be shown twice; a new loadAd is needed
            // first.
            rewardedInterstitialAd = null;
            if (rewardedListener != null) {
                rewardedListener.onAdShow();
            }
        }
    };

}
