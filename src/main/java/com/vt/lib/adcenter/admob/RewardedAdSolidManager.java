/*
 * Loads AdMob rewarded ads for a placement through its own shared manager, with no show step.
 * loadFirstAd takes the head of pendingAdIds as it stands and tries it. If that fails it tries one
 * more id, then either tells the listener loading failed or passes the placement to
 * AdCenterManager.loadNextRewardedSolidAd. Loaded ads are cached in rewardedAd1 or rewardedAd2 and
 * wired to the shared fullScreenCallback, which drops both when the ad closes or fails to show.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;


import java.util.ArrayList;

public class RewardedAdSolidManager {
    public String adPlacement;
    public Context context;
    public String currentAdId;
    public FullScreenContentCallback fullScreenCallback;
    public ArrayList adIds;
    /**
     * Ids still to try; loadFirstAd consumes them from the front and does not refill the list from
     * adIds.
     */
    public ArrayList pendingAdIds;
    /**
     * Cleared by the load and dismiss callbacks; loadFirstAd itself never sets it to true.
     */
    public boolean isLoadingAd;
    public RewardedAd rewardedAd1;
    public RewardedAd rewardedAd2;
    public long lastLoadTime;
    public RewardedListener listener;
    public static RewardedAdSolidManager instance;
    /**
     * When true at callback time, a load result is dropped and the flag cleared, while isLoadingAd
     * keeps its value.
     */
    public boolean isTimeOut;

    /**
     * Lazily creates the one manager under the class lock; the callback captures that instance and
     * is shared by every ad it loads.
     */
    public static synchronized RewardedAdSolidManager getInstance() {
        if (instance == null) {
            RewardedAdSolidManager manager = new RewardedAdSolidManager();
            manager.lastLoadTime = 0;
            manager.adIds = new ArrayList();
            manager.pendingAdIds = new ArrayList();
            manager.isTimeOut = false;
            manager.fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing both slots discards a shown or failed ad; this class keeps no
                    // showing flag, so only the ads, the loading flag and the listener are
                    // touched.
                    manager.rewardedAd1 = null;
                    manager.rewardedAd2 = null;
                    manager.isLoadingAd = false;
                    Log.i("RewardedAd", "onAdClosed.");
                    if (manager.listener != null) {
                        manager.listener.onRewardedAdError(manager.adPlacement);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    if (manager.listener != null) {
                        manager.listener.onAdShow();
                    }
                }
            };
            instance = manager;
        }
        return instance;
    }

    /**
     * Precondition: pendingAdIds holds at least one id, or remove(0) throws
     * IndexOutOfBoundsException. With pendingAdIds [A, B, C], A is requested and [B, C] remain.
     */
    public final void loadFirstAd() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = (String) pendingAdIds.remove(0);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("admob rewarded start load currentAdId=");
        ConcatUtils.appendAndLog(currentAdId, stringBuilder);
        RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                ConcatUtils.logWithValue("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");
                rewardedAd1 = rewardedAd;
                rewardedAd1.setFullScreenContentCallback(fullScreenCallback);
                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                StringBuilder mediationAdapterClassNameBuilder = !TextUtils.isEmpty(mediationAdapterClassName)
                        ? ConcatUtils.builderOf("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                        mediationAdapterClassName, ", id = ")
                        : new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ");
                ConcatUtils.appendAndLog(currentAdId, mediationAdapterClassNameBuilder);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("admob rewarded onAdLoaded isTimeOut=");
                logBuilder.append(isTimeOut);
                logBuilder.append(",currentAdId=");
                ConcatUtils.appendAndLog(currentAdId, logBuilder);
                // A load that already timed out is dropped
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                isLoadingAd = false;
                lastLoadTime = ConcatUtils.now();
                notifyAdLoaded();
                ReporterController.getInstance();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder logBuilder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                AppUtils.logLoadResult(AppUtils.logErrorAndStartBuilder(logBuilder, currentAdId, ",error = ", loadAdError,
                        "admob rewarded onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                isLoadingAd = false;
                // With no ids left the placement goes to AdCenterManager; otherwise one more id is
                // tried, so in the [A, B, C] example B is requested and [C] remains.
                if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                    AdCenterManager.getInstance().loadNextRewardedSolidAd(adPlacement);
                } else {
                    Log.i("RewardedAd", "loadAd2.");
                    currentAdId = (String) pendingAdIds.remove(0);
                    RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(), new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            ConcatUtils.logWithValue("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
                            // The ad is cached and wired before isTimeOut is tested, so a late
                            // second ad stays in rewardedAd2 even though no loaded notice is sent.
                            rewardedAd2 = rewardedAd;
                            rewardedAd1 = null;
                            rewardedAd2.setFullScreenContentCallback(fullScreenCallback);
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoadingAd = false;
                            lastLoadTime = ConcatUtils.now();
                            notifyAdLoaded();
                            ReporterController.getInstance();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                            isLoadingAd = false;
                            // If no ids remain the placement goes to AdCenterManager; when ids
                            // remain, such as C, the listener is told loading failed and those ids
                            // are not tried.
                            if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                                AdCenterManager.getInstance().loadNextRewardedSolidAd(adPlacement);
                            } else {
                                Log.i("RewardedAd", "onAdFailedToLoad.");
                                if (listener != null) {
                                    listener.onRewardedAdFailedToLoad();
                                }
                            }
                            AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                        }
                    });
                }
                // Runs after the branch, so the first error is reported even while the second
                // request is still pending.
                AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
            }
        });
    }

    /**
     * The entity carries only the placement as reward type, with no ad id; without a listener only
     * the log line is written.
     */
    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardType(adPlacement);
            listener.onRewardedAdLoaded(adEntity);
        }
    }
}
