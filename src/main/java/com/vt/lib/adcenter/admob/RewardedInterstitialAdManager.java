/*
 * Loads and shows one AdMob rewarded interstitial at a time for a placement, through a shared
 * singleton. loadAd takes the next ad unit id from pendingAdIds. On a load failure or a thrown
 * exception it calls itself for the next id until the list is empty, then asks AdCenterManager for
 * the placement's next rewarded source. The loaded ad is kept in rewardedInterstitialAd and
 * dropped as soon as it appears. fullScreenCallback tracks isShowingAd and reports a close or a
 * failed show to the listener. Callers set context, activity, placementId and rewardedListener,
 * and fill pendingAdIds, before loadAd.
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
 * 插屏激励视频广告
 */
public class RewardedInterstitialAdManager {

    private static final String TAG = "RewardedInterstitialAd";

    public boolean isLoading;//正在加载广告中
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
     * Receives loaded, shown, reward and close events; each call is guarded against null.
     */
    public RewardedListener rewardedListener;
    /**
     * Set as reward type on the loaded entity, returned with reward and close events, and passed
     * to AdCenterManager when ids run out.
     */
    public String placementId;

    public static RewardedInterstitialAdManager instance;

    /**
     * Set by each successful load, even one dropped by isTimeOut, and cleared in
     * onAdShowedFullScreenContent.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    
    /**
     * The id most recently taken from pendingAdIds; notifyAdLoaded reports it as the loaded ad's
     * id.
     */
    public String currentAdId;
    public ArrayList adIdHistory;
    /**
     * Queue of ad unit ids consumed from the front, one per attempt.
     */
    public ArrayList pendingAdIds ;

    public boolean isTimeOut;//广告是否加载超时

    /**
     * Synchronized so the instance and its lists are created only once.
     */
    public static synchronized RewardedInterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialAdManager();
            instance.adIdHistory = new ArrayList();
            instance.pendingAdIds = new ArrayList();
            instance.isTimeOut = false;
        }
        return instance;
    }
    
    /**
     * There is no null check here. If no ad is loaded, or the ad was already cleared when it
     * appeared, show throws a NullPointerException. The catch logs it and reports an error to the
     * listener.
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
                        // The reward amount and placement are delivered through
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
	
    /**
     * pendingAdIds must be non-empty on entry, because remove(0) throws on an empty list; the
     * retry paths below check this before calling back in.
     */
    public final void loadAd() {
        LogUtils.logInfo(TAG + " loadAd");
        currentAdId = (String) pendingAdIds.remove(0);
        StringBuilder sb = new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId=");
        ConcatUtils.appendAndLog(currentAdId, sb);

        // Exceptions thrown while the request is being started are handled like a load failure,
        // but without an error report.
        try {
            RewardedInterstitialAd.load(context, currentAdId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                    LogUtils.logInfo(TAG + " loadAd onAdLoaded");
                    // Stored before the timeout check, so a late ad is still kept and can be
                    // shown.
                    rewardedInterstitialAd = rewardedAd;
                    rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    StringBuilder logBuilder = new StringBuilder();
                    logBuilder.append("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId=");
                    ConcatUtils.appendAndLog(currentAdId, logBuilder);

                    // A timed-out result is dropped and the flag reset; isLoading stays as it was
                    // and the listener is not told.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    notifyAdLoaded();
                    ReporterController.getInstance();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error.
                    LogUtils.logInfo(TAG + " loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                    // On a failure after a timeout the flag is reset and no retry or fallback
                    // starts.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    // With the queue [A, B]: A fails, so loadAd takes B; if B also fails the queue
                    // is empty and AdCenterManager.loadNextRewardedAd takes over.
                    if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                        AdCenterManager.getInstance().loadNextRewardedAd(placementId);
                    } else {
                        loadAd();
                    }
                    // Reports this error after the retry or fallback has already been started.
                    AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                }
            });
        } catch (Exception e) {
            if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                AdCenterManager.getInstance().loadNextRewardedAd(placementId);
            } else {
                loadAd();
            }

            ReporterController.getInstance();
            e.getLocalizedMessage();
        }
    }

    /**
     * Unlike the other rewarded managers, the entity here also carries currentAdId, the id whose
     * load succeeded.
     */
    public final void notifyAdLoaded() {
        LogUtils.logInfo(TAG + " onAdLoaded");
        if (rewardedListener != null) {
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            adEntity.setAdId(currentAdId);
            adEntity.setRewardType(placementId);
            rewardedListener.onRewardedAdLoaded(adEntity);

        }
    }

    /**
     * Callback attached to every loaded ad; it drives isShowingAd and close reporting.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            LogUtils.logInfo(TAG + " loadAd onAdDismissedFullScreenContent");
            // The ad reference is not cleared here because onAdShowedFullScreenContent already
            // dropped it.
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
            // A failed show is handled as a close, so the listener gets onRewardedAdError either
            // way.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            LogUtils.logInfo(TAG + " loadAd onAdShowedFullScreenContent");
            isShowingAd = true;
            // Dropping the ad on display means it shows once; a later showRewardedAd reaches the
            // catch block until a new load completes.
            rewardedInterstitialAd = null;
            if (rewardedListener != null) {
                rewardedListener.onAdShow();
            }
        }
    };

}
