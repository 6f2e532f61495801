/*
 * Loads and shows AdMob rewarded ads for one placement through one shared manager. loadRewardedAd
 * copies adIds into pendingAdIds and tries the head id. If that fails it tries one more id, then
 * either tells the listener loading failed or hands the placement to
 * AdCenterManager.loadNextRewardedAd. A loaded ad is cached in rewardedAd1 or rewardedAd2 and
 * reused for up to four hours, and showRewardedAd plays it in the activity from the last load
 * call. The shared fullScreenCallback drops both ads after a close or a failed show, so the next
 * load call fetches a fresh one.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;


import java.util.ArrayList;

public class RewardedAdManager {
    public String adPlacement;
    public String currentAdId;
    /**
     * Ordered ad unit ids as raw String elements, cast when removed from the queue.
     */
    public ArrayList adIds;
    /**
     * Ids not yet tried in the current round, consumed from the front with remove(0).
     */
    public ArrayList pendingAdIds;
    public Context context;
    public Activity activity;
    /**
     * True from the start of a load until a callback that was not timed out; while true, a new
     * load call only reports loading.
     */
    public boolean isLoadingAd;
    public boolean isShowingAd;
    /**
     * When true at callback time in the first load, the result is dropped and the flag cleared,
     * while isLoadingAd keeps its value.
     */
    public boolean isTimeOut;
    public RewardedAd rewardedAd1;
    public RewardedAd rewardedAd2;
    /**
     * Time of the last accepted load from ConcatUtils.now(); it starts at 0 and is the base of the
     * four-hour age check.
     */
    public long lastLoadTime;
    public RewardedListener listener;
    public static RewardedAdManager instance;
    public FullScreenContentCallback fullScreenCallback;

    /**
     * Lazily creates the one manager under the class lock; the callback built here captures that
     * instance, so both cached ads report to the same state and listener.
     */
    public static synchronized RewardedAdManager getInstance() {
        if (instance == null) {
            RewardedAdManager manager = new RewardedAdManager();
            manager.lastLoadTime = 0;
            manager.adIds = new ArrayList();
            manager.pendingAdIds = new ArrayList();
            manager.isTimeOut = false;
            manager.fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dropping both ads makes the next loadRewardedAd start a new load instead of
                    // reusing a shown ad; on every close the listener gets onRewardedAdError with
                    // the placement.
                    manager.isShowingAd = false;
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
                    // A show failure takes the same path as a close, so the ads are discarded and
                    // isShowingAd reset.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The flag is set here rather than in showRewardedAd, so it only blocks
                    // further show calls once the SDK reports the ad on screen.
                    manager.isShowingAd = true;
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
     * Precondition: adIds holds at least one id when a new load starts, or remove(0) throws
     * IndexOutOfBoundsException. Requests use the context field, not the activity argument, which
     * is kept only for showing.
     */
    public final void loadRewardedAd(Activity activity) {
        // Clears any earlier timeout, so results that arrive after this call are accepted,
        // including those of a load already in flight.
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.activity = activity;
        // The queue is rebuilt from adIds on every call unless a load is in flight, so ids are
        // always tried from the first one again.
        if (!isLoadingAd) {
            pendingAdIds.clear();
            pendingAdIds.addAll(adIds);
        }
        Log.i("RewardedAd", "loadRewardedAd.");
        // Load again when no ad is cached or the cached one is at least four hours old
        if ((rewardedAd1 == null && rewardedAd2 == null) || ConcatUtils.now() - lastLoadTime >= 14400000L) {
            ConcatUtils.appendAndLog("RewardedAd", new StringBuilder("loadRewardedAd, isLoadingAd = "), isLoadingAd);
            // A second call while a load is pending only repeats the loading notice; the in-flight
            // request keeps its callbacks.
            if (isLoadingAd) {
                Log.i("RewardedAd", "onAdLoading.");
                if (listener != null) {
                    listener.onRewardedAdLoading();
                }
                return;
            }
            isLoadingAd = true;
            Log.i("RewardedAd", "onAdLoading.");
            if (listener != null) {
                listener.onRewardedAdLoading();
            }
            Log.i("RewardedAd", "loadAd1.");
            // Takes the first id; with adIds [A, B, C] this leaves pendingAdIds as [B, C].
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
                            ? ConcatUtils.builderOf("admob rewarded onAdLoaded getMediationAdapterClassName = ",
                            mediationAdapterClassName, ", id = ")
                            : new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassName = null , id = ");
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
                    StringBuilder logBuilder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassName = null , id=");
                    AppUtils.logLoadResult(AppUtils.logErrorAndStartBuilder(logBuilder, currentAdId, ",error = ", loadAdError,
                            "admob rewarded onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoadingAd = false;
                    // With no ids left the placement goes to AdCenterManager; otherwise one more
                    // id is tried. Example with adIds [A, B, C]: A fails, B is requested and
                    // pendingAdIds becomes [C].
                    if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                        AdCenterManager.getInstance().loadNextRewardedAd(adPlacement);
                    } else {
                        Log.i("RewardedAd", "loadAd2.");
                        currentAdId = (String) pendingAdIds.remove(0);
                        RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(), new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd rewardedAd) {
                                ConcatUtils.logWithValue("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
                                // The second load's result is kept whatever isTimeOut holds, and
                                // rewardedAd1 is cleared so showRewardedAd picks this ad.
                                rewardedAd2 = rewardedAd;
                                rewardedAd1 = null;
                                rewardedAd2.setFullScreenContentCallback(fullScreenCallback);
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
                                // remain, as C in the [A, B, C] example, the listener is told
                                // loading failed and those ids are not tried.
                                if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                                    AdCenterManager.getInstance().loadNextRewardedAd(adPlacement);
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
        } else {
            // A cached ad younger than four hours is reported as loaded again, carrying the id of
            // the last load attempt.
            notifyAdLoaded();
        }
    }

    /**
     * Builds a new AdmobAdEntity for each notice with the last tried id and the placement as
     * reward type; without a listener it only logs.
     */
    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setAdId(currentAdId);
            adEntity.setRewardType(adPlacement);
            listener.onRewardedAdLoaded(adEntity);
        }
    }

    /**
     * Does nothing while an ad is on screen or when neither slot holds an ad. It shows in the
     * activity stored by the last loadRewardedAd that received a non-null activity.
     */
    public final void showRewardedAd() {
        ConcatUtils.appendAndLog(new StringBuilder("RewardedAdManager showRewardedAd, isShowingAd = "), isShowingAd);
        if (isShowingAd) {
            return;
        }
        LogUtils.logInfo("RewardedAdManager showRewardedAd, rewardedAd1 = " + rewardedAd1);
        // rewardedAd1 is preferred; rewardedAd2 is shown only when the first slot is empty.
        if (rewardedAd1 != null) {
            AdCenterManager.getInstance();
            showFirstRewardedAd();
        } else if (rewardedAd2 != null) {
            rewardedAd2.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    LogUtils.logInfo("RewardedAdManager showRewardedAd, rewardedAd2 onUserEarnedReward");
                    // The reward amount and the placement are passed to onRewardedAdErrorWithCode.
                    int coin = rewardItem.getAmount();
                    Log.i("RewardedAd", "onEarnedReward.");
                    if (listener != null) {
                        listener.onRewardedAdErrorWithCode(coin, adPlacement);
                    }
                }
            });
        }
    }

    /**
     * Precondition: rewardedAd1 is non-null, which showRewardedAd checks before calling.
     */
    public final void showFirstRewardedAd() {
        rewardedAd1.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                LogUtils.logInfo("RewardedAdManager showRewardedAd, rewardedAd1 onUserEarnedReward");
                int coin = rewardItem.getAmount();
                Log.i("RewardedAd", "onEarnedReward.");
                if (listener != null) {
                    listener.onRewardedAdErrorWithCode(coin, adPlacement);
                }
            }
        });
    }
}
