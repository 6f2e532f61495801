/*
 * Loads and shows one AdMob rewarded interstitial ad for a single ad key, trying each ad unit id
 * in pendingAdIds in turn. When none are left, it hands the key to AdCenterManager. loadAd takes
 * the next id; its callbacks either keep the ad and notify the listener, or fall back to the
 * following id. showAd displays the kept ad, and fullScreenCallback sends shown and closed events
 * to the same listener. State sits in public fields of one shared instance, so context and a
 * non-empty pendingAdIds are needed before loadAd, and activity before showAd.
 */
package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.AdError;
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

import app.ads.AppUtils;

import java.util.ArrayList;

public class RewardedInterstitialSptwoAdManager {
    /**
     * Created lazily by getInstance; since it is public, other code may also read or overwrite it.
     */
    public static RewardedInterstitialSptwoAdManager instance = null;
    /**
     * Latest loaded ad: assigned in onAdLoaded even for results that arrive after a timeout, and
     * set to null once the ad has shown.
     */
    public RewardedInterstitialAd rewardedAd;
    public Context context = null;
    public Activity activity = null;
    /**
     * Id of the request in flight, written by loadAd and logged by both load callbacks.
     */
    public String currentAdId = null;
    /**
     * Passed to the listener with each event, and to AdCenterManager after every id has failed.
     */
    public String adKey = null;
    /**
     * Only cleared in this class: by a delivered load, by an unsuppressed load failure, and by
     * dismissal.
     */
    public boolean loading = false;
    public RewardedListener listener = null;

    public ArrayList cachedAds = new ArrayList();
    /**
     * Ids still to try, removed from the front one per loadAd call, so a failure chain ends after
     * as many attempts as the list held.
     */
    public ArrayList pendingAdIds = new ArrayList();

    /**
     * One-shot flag: when a load result arrives while it is set, the result is ignored and the
     * flag cleared, so exactly one callback is suppressed and loading is not reset.
     */
    public boolean isTimeOut = false;

    /**
     * Synchronized so that racing first calls still yield a single instance; later calls return it
     * without touching its state.
     */
    public static synchronized RewardedInterstitialSptwoAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialSptwoAdManager();
            instance.cachedAds = new ArrayList();
            instance.pendingAdIds = new ArrayList();
            instance.isTimeOut = false;
        }
        return instance;
    }




    /**
     * Set on each ad as it loads, so all ads share these handlers, which read listener and adKey
     * at the moment of the event.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            loading = false;
            LogUtils.logInfo("RewardedInterstitialAd onAdClosed");
            if (listener != null) {
                // Closing is reported to the listener as onRewardedAdError with the ad key.
                listener.onRewardedAdError(adKey);
            }
        }

        // Clearing rewardedAd here lets each loaded ad be shown at most once. A later showAd call
        // falls into its catch block, which logs and reports it to the listener as a close.
        @Override
        public void onAdShowedFullScreenContent() {
            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            rewardedAd = null;
            if (listener != null) {
                listener.onAdShow();
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // Routing a failed show into the dismissal handler resets loading and gives the
            // listener the same close call.
            onAdDismissedFullScreenContent();
        }
    };


    public final void loadAd() {

        LogUtils.logInfo("RewardedInterstitialAd loadAd");
        // Throws IndexOutOfBoundsException on an empty pendingAdIds, outside the try block, so the
        // caller sees it.
        currentAdId = (String) pendingAdIds.remove(0);
        StringBuilder startBuilder = new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId=");
        ConcatUtils.appendAndLog(currentAdId, startBuilder);

        try {
            RewardedInterstitialAd.load(context, currentAdId,
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdLoaded");
                            // Kept before the timeout check, so a late ad still replaces
                            // rewardedAd and can be shown, though the listener is not told it
                            // loaded.
                            rewardedAd = ad;
                            rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                            StringBuilder builder = new StringBuilder("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=")
                                    .append(isTimeOut).append(",currentAdId=");
                            ConcatUtils.appendAndLog(currentAdId, builder);

                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            loading = false;
                            LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                            if (listener != null) {
                                // Only adKey is set on the entity, as its reward type, so the
                                // listener can tell which key loaded.
                                AdEntity adEntity = new AdmobInterstitialAdEntity();
                                adEntity.setRewardType(adKey);
                                listener.onRewardedAdLoaded(adEntity);
                            }
                            ReporterController.getInstance();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            LogUtils.logInfo("RewardedInterstitialAd loadAd onAdFailedToLoad = " + adError.getMessage());
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            loading = false;
                            // Example: with pendingAdIds [A, B], A fails leaving [B], so loadAd
                            // tries B. If B fails too, the empty list sends the key to
                            // AdCenterManager.loadNextRewardedSptwoAd.
                            if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                                AdCenterManager.getInstance().loadNextRewardedSptwoAd(adKey);
                            } else {
                                loadAd();
                            }
                            AppUtils.prepareErrorReport(adError, ReporterController.getInstance());
                        }
                    });
        } catch (Exception e) {
            // A synchronous exception from load takes the same fallback as an asynchronous
            // failure, without clearing loading or isTimeOut.
            if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                AdCenterManager.getInstance().loadNextRewardedSptwoAd(adKey);
            } else {
                loadAd();
            }
            ReporterController.getInstance();
            e.getLocalizedMessage();
        }
    }

    public final void showAd() {
        try {
            // Needs activity set; the reward and close outcomes come back later through the
            // listener below and fullScreenCallback.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    LogUtils.logInfo("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    int rewardItemAmount = rewardItem.getAmount();
                    LogUtils.logInfo("RewardedInterstitialAd onEarnedReward");
                    if (listener != null) {
                        // The reward amount and adKey go out through onRewardedAdErrorWithCode,
                        // separately from the dismissal event that follows.
                        listener.onRewardedAdErrorWithCode(rewardItemAmount, adKey);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logInfo("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
            if (listener != null) {
                listener.onRewardedAdError(adKey);
            }
        }
    }
}
