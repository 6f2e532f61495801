/*
 * Loads and shows AdMob rewarded ads for one placement, taking ad unit ids from the front of
 * adIdList. Each loadAd call uses up to two ids: a first load that fills loadedAd and, if that
 * fails while ids remain, one retry that fills loadedFallbackAd. Load outcomes reach
 * rewardedListener through notifyAdLoaded or a failure callback, or pass to AdCenterManager when
 * the list is empty; isTimeOut lets a late callback be discarded. showAd prefers loadedAd over
 * loadedFallbackAd, and the shared fullScreenCallback clears all ad state when content is
 * dismissed or fails to show.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;

import com.vt.lib.adcenter.utils.ConcatUtils;

import java.util.ArrayList;

/**
 * All state is held in public mutable fields shared by the load callbacks, the show methods and
 * callers of the singleton. context and a non-empty adIdList must be set before loadAd, and
 * activity must be set before showAd.
 */
public class RewardedAdSpecificManager {
    public Context context;
    public Activity activity;
    public boolean isLoading;
    /**
     * Set when the ad's full-screen content appears and cleared on dismissal or show failure;
     * while it is true, showAd returns at once.
     */
    public boolean isShowing;
    public long lastLoadTime = 0;
    public String currentAdId;
    public RewardedAd loadedAd;
    /**
     * Filled only by a successful retry, which also clears loadedAd so that showAd falls through
     * to this ad.
     */
    public RewardedAd loadedFallbackAd;
    /**
     * Ids still to try. Each load attempt removes its id from the front and nothing puts it back,
     * so the list shrinks as loading goes on.
     */
    public ArrayList<String> adIdList = new ArrayList<>();
    public ArrayList<String> cachedAdList = new ArrayList<>();
    public RewardedListener rewardedListener;

    public static RewardedAdSpecificManager instance;

    /**
     * Lazily creates the shared manager; synchronized so that concurrent first calls create only
     * one instance.
     */
    public static synchronized RewardedAdSpecificManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdSpecificManager();
        }
        return instance;
    }

    /**
     * When true, the next load callback, success or failure, is ignored and the flag is cleared,
     * so isLoading and the listener are left untouched for that result.
     */
    public boolean isTimeOut;
    public String placementId;

    /**
     * remove(0) throws IndexOutOfBoundsException on an empty adIdList. Example with ids [A, B, C]:
     * A is removed and loaded; if A fails, B is tried; if B also fails, C remains, so the listener
     * gets onRewardedAdFailedToLoad and C is not tried. If [A, B] both fail, or [A] fails, the
     * empty list makes AdCenterManager load the next rewarded ad for placementId instead.
     */
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = adIdList.remove(0);
        android.util.Log.e("RewardedAd", "admob rewarded start load currentAdId=" +
                currentAdId);

        RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(),
                new RewardedAdLoadCallback() {
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);
                        // The ad is stored and wired to fullScreenCallback before the timeout
                        // check, so it stays in loadedAd even when the result is then dropped.
                        loadedAd = ad;
                        loadedAd.setFullScreenContentCallback(fullScreenCallback);

                        ResponseInfo responseInfo = loadedAd.getResponseInfo();
                        String adapterClassName = responseInfo.getMediationAdapterClassName();
                        StringBuilder rebest = null;

                        // The log line names the mediation adapter, or says null when the response
                        // reports none.
                        if (!TextUtils.isEmpty(adapterClassName)) {
                            rebest = new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassName" +
                                    "rewarded = " +
                                    adapterClassName + ", id = ");
                        } else {
                            rebest = new StringBuilder("admob rewarded onAdLoaded " +
                                    "getMediationAdapterClassName" + "rewarded = null , id = ");
                        }
                        rebest.append(currentAdId);
                        android.util.Log.e("RewardedAd", rebest.toString());
                        StringBuilder reloadTrace = new StringBuilder();
                        reloadTrace.append("admob rewarded onAdLoaded isTimeOut=");
                        reloadTrace.append(isTimeOut);
                        reloadTrace.append(",currentAdId=");
                        reloadTrace.append(currentAdId);
                        android.util.Log.e("RewardedAd", reloadTrace.toString());
                        // A result arriving after the request timed out is dropped
                        if (isTimeOut) {
                            isTimeOut = false;
                        } else {
                            isLoading = false;
                            lastLoadTime = ConcatUtils.now();
                            notifyAdLoaded();
                            ReporterController.getInstance();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                        android.util.Log.e("admob", "admob rewarded onAdFailedToLoad " +
                                "getMediationAdapterClassNamerewarded = null , " +
                                "id=" + currentAdId + "," +
                                "error = " + loadAdError);
                        StringBuilder failTrace = new StringBuilder();
                        failTrace.append("admob rewarded onAdFailedToLoad isTimeOut=");
                        failTrace.append(isTimeOut);
                        failTrace.append(",loadAdError=");
                        failTrace.append(loadAdError);
                        android.util.Log.e("RewardedAd", failTrace.toString());
                        // A timed-out failure returns here, before any retry and before the error
                        // report at the end of this callback.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        } else {
                            isLoading = false;
                            // No ids left, so control passes to AdCenterManager and no retry
                            // happens.
                            if (ListUtil.isNullOrEmpty(adIdList)) {
                                AdCenterManager.getInstance().loadNextRewardedSpecificAd(placementId);
                            } else {
                                // Retry once with the next ad unit id
                                Log.i("RewardedAd", "loadAd2.");
                                currentAdId = adIdList.remove(0);
                                // The retry has its own callbacks, and neither of them starts a
                                // further load, so at most two ids are used per loadAd call.
                                RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(),
                                        new RewardedAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull RewardedAd ad) {
                                                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + ad);
                                                loadedFallbackAd = ad;
                                                // Clearing loadedAd makes showAd pick this fallback
                                                // ad.
                                                loadedAd = null;
                                                loadedFallbackAd.setFullScreenContentCallback(fullScreenCallback);

                                                // A retry result arriving after the request timed
                                                // out is dropped, and the flag is cleared.
                                                if (isTimeOut) {
                                                    isTimeOut = false;
                                                    return;
                                                }
                                                isLoading = false;
                                                lastLoadTime = ConcatUtils.now();
                                                notifyAdLoaded();
                                                ReporterController.getInstance();
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                                                if (isTimeOut) {
                                                    isTimeOut = false;
                                                    return;
                                                }
                                                isLoading = false;
                                                // An empty list passes control to AdCenterManager.
                                                // Otherwise the remaining ids are left in place and
                                                // the listener is told that the load failed.
                                                if (ListUtil.isNullOrEmpty(adIdList)) {
                                                    AdCenterManager.getInstance().loadNextRewardedSpecificAd(placementId);
                                                } else {
                                                    Log.i("RewardedAd", "onAdFailedToLoad.");
                                                    if (rewardedListener != null) {
                                                        rewardedListener.onRewardedAdFailedToLoad();
                                                    }
                                                }

                                                // The retry's error is reported on top of the first
                                                // attempt's report.
                                                AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                                            }
                                        });
                            }
                        }
                        // Runs for every first-attempt failure that did not time out, including
                        // when a retry was just started.
                        AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                    }
                });
    }

    /**
     * Attached to both primary and fallback ads. It is created with the instance, so it is already
     * set when the load callbacks attach it.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            isShowing = true;
            if (rewardedListener != null) {
                rewardedListener.onAdShow();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A failed show goes through the dismissal path, so it gets the same reset and the
            // same listener call.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Both ad slots are cleared, so after a close a new loadAd must succeed before showAd
            // has anything to show.
            isShowing = false;
            loadedAd = null;
            loadedFallbackAd = null;
            isLoading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (rewardedListener != null) {
                // Closing and failing to show both end here, so this call alone does not tell the
                // listener which of the two happened.
                rewardedListener.onRewardedAdError(placementId);
            }
        }
    };

    /**
     * Wraps placementId as the reward type of a new AdmobAdEntity; nothing is sent when no
     * listener is set.
     */
    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (rewardedListener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardType(placementId);
            rewardedListener.onRewardedAdLoaded(adEntity);
        }
    }

    /**
     * Shows loadedAd if it is present, otherwise loadedFallbackAd. With neither loaded it does
     * nothing, and a call made while an ad is on screen is ignored.
     */
    public final void showAd() {
        Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + isShowing);
        if (isShowing) {
            return;
        }
        Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + loadedAd);
        Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + loadedFallbackAd);
        if (loadedAd != null) {
            AdCenterManager.getInstance();
            showLoadedAd();
        } else if (loadedFallbackAd != null) {
            loadedFallbackAd.show(activity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
                            // The earned amount is passed to onRewardedAdErrorWithCode together
                            // with placementId.
                            int rewardAmount = rewardItem.getAmount();
                            Log.i("RewardedAd", "onEarnedReward.");
                            if (rewardedListener != null) {
                                rewardedListener.onRewardedAdErrorWithCode(rewardAmount,
                                        placementId);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Assumes loadedAd is non-null, which showAd checks first. The reward callback forwards the
     * amount and placementId in the same way as the fallback path in showAd.
     */
    public final void showLoadedAd() {
        loadedAd.show(activity,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
                        int rewardAmount = rewardItem.getAmount();
                        Log.i("RewardedAd", "onEarnedReward.");
                        if (rewardedListener != null) {
                            rewardedListener.onRewardedAdErrorWithCode(rewardAmount, placementId);
                        }

                    }
                }
        );
    }
}
