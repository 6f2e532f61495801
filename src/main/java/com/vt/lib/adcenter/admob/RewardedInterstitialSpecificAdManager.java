/*
 * Loads and shows a rewarded interstitial from the Google Mobile Ads SDK for a placement, working
 * through a queue of ad unit IDs. The caller fills context, activity, listener, placementId and
 * adIdQueue on the single instance, then calls loadAd, and calls showAd once onRewardedAdLoaded
 * has arrived. Failed loads retry with the next ID; once the queue is empty,
 * AdCenterManager.loadNextRewardedSpecificAd takes over. The shared FullScreenContentCallback
 * keeps shown true from display until close or show failure and reports each event to the
 * listener.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;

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

public class RewardedInterstitialSpecificAdManager {
    /**
     * Created once by getInstance and reused, so the queue, the flags and rewardedAd carry over
     * between loads.
     */
    public static RewardedInterstitialSpecificAdManager instance = null;
    public Context context;
    public Activity activity;
    public RewardedInterstitialAd rewardedAd;
    public RewardedListener listener;
    public String placementId;

    /**
     * True from the moment the ad appears until it is closed or fails to show.
     */
    public boolean shown;
    /**
     * If set when a load result arrives, that result only resets it and is otherwise ignored: no
     * listener call, no retry.
     */
    public boolean timedOut;
    public boolean loading;

    public String currentAdId;
    public ArrayList<String> adList;
    /**
     * Consumed front-first by loadAd; callers must leave at least one ID in it before each call.
     */
    public ArrayList<String> adIdQueue;
    public FullScreenContentCallback contentCallback;

    /**
     * Synchronized lazy creation: the first call builds the lists and the content callback, which
     * refers to the manager itself, so later changes to listener and placementId are seen.
     */
    public static synchronized RewardedInterstitialSpecificAdManager getInstance() {
        if (instance == null) {
            final RewardedInterstitialSpecificAdManager manager = new RewardedInterstitialSpecificAdManager();
            manager.adList = new ArrayList<>();
            manager.adIdQueue = new ArrayList<>();
            manager.timedOut = false;
            manager.contentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                            manager.shown = false;
                            manager.loading = false;
                            LogUtils.logInfo("RewardedInterstitialAd onAdClosed");
                            if (manager.listener != null) {
                                // A close is reported through onRewardedAdError with the
                                // placementId, matching the call showAd's catch makes.
                                manager.listener.onRewardedAdError(manager.placementId);
                            }
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show; handled like a dismissal.
                            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = "
                                    + adError.getMessage());
                            onAdDismissedFullScreenContent();
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                            manager.shown = true;
                            // Clearing the ad after it appears means a second showAd without a new
                            // load fails on a null ad and ends in showAd's catch.
                            manager.rewardedAd = null;
                            if (manager.listener != null) {
                                manager.listener.onAdShow();
                            }
                        }

                    };
            instance = manager;

        }
        return instance;
    }

    public final void loadAd() {
        LogUtils.logInfo("RewardedInterstitialAd" + " loadAd");
        // remove(0) sits outside the try, so an empty queue throws IndexOutOfBoundsException to
        // the caller instead of falling back.
        currentAdId = adIdQueue.remove(0);
        LogUtils.logInfo("RewardedInterstitialAd loadAd start load currentAdId=" + currentAdId);

        try {
            RewardedInterstitialAd.load(context, currentAdId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdLoaded");
                            // Stored and wired to contentCallback before the timeout check, so
                            // even an ignored late result leaves a showable ad.
                            rewardedAd = rewardedInterstitialAd;
                            rewardedAd.setFullScreenContentCallback(contentCallback);

                            LogUtils.logInfo("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + timedOut +
                                    ",currentAdId=" + currentAdId);
                            if (timedOut) {
                                timedOut = false;
                                return;
                            }

                            // loading is cleared only for results that were not timed out.
                            loading = false;
                            LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");

                            if (null != listener) {
                                AdEntity adEntity = new AdmobInterstitialAdEntity();
                                adEntity.setRewardType(placementId);
                                listener.onRewardedAdLoaded(adEntity);
                            }

                            ReporterController.getInstance();
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            LogUtils.logInfo("RewardedInterstitialAd" + " loadAd onAdFailedToLoad = " + loadAdError.getMessage());


                            if (timedOut) {
                                timedOut = false;
                                return;
                            }
                            loading = false;

                            // Example: queue [X, Y, Z]. X fails, queue is [Y, Z], loadAd tries Y;
                            // Y fails, queue is [Z], loadAd tries Z; Z fails, queue is empty, so
                            // AdCenterManager.loadNextRewardedSpecificAd(placementId) is called.
                            // Each attempt shortens the queue by one.
                            if (ListUtil.isNullOrEmpty(adIdQueue)) {
                                AdCenterManager.getInstance().loadNextRewardedSpecificAd(placementId);
                            } else {
                                loadAd();
                            }

                            // The error report is prepared after the next attempt has already
                            // started.
                            AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                        }

                    });
        } catch (Exception e) {
            // If load throws, the same fallback runs straight away on this thread, without an
            // error report.
            if (ListUtil.isNullOrEmpty(adIdQueue)) {
                AdCenterManager.getInstance().loadNextRewardedSpecificAd(placementId);
            } else {
                loadAd();
            }

            ReporterController.getInstance();
            e.getLocalizedMessage();
        }
    }

    public final void showAd() {
        try {
            // Needs a loaded rewardedAd and an activity. Any exception, including from a null ad,
            // is logged and the listener hears the same as on close.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {

                    LogUtils.logInfo("RewardedInterstitialAd"  + "  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    int type = rewardItem.getAmount();
                    LogUtils.logInfo("RewardedInterstitialAd" + " onEarnedReward");
                    if (RewardedInterstitialSpecificAdManager.this.listener != null) {
                        // The reward amount goes to the listener as the code, with the
                        // placementId.
                        RewardedInterstitialSpecificAdManager.this.listener.onRewardedAdErrorWithCode(type, placementId);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logInfo("RewardedInterstitialAd"  + "  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
            if (listener != null) {
                listener.onRewardedAdError(placementId);
            }
        }
    }

}
