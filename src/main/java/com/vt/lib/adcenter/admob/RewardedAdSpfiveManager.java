/*
 * Loads AdMob rewarded ads for one placement from a queue of ad unit ids and reports readiness,
 * failure or close to rewardedListener. loadAd takes one id and, if that load fails while ids
 * remain, takes exactly one more for a retry stored in loadedFallbackAd. An empty list passes
 * control to AdCenterManager for the next rewarded ad. isTimeOut lets the first attempt discard a
 * late callback, while the retry's callbacks do not read it. fullScreenCallback, attached to each
 * loaded ad, reports display and clears the loaded ads when content is dismissed or fails to show.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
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
 * All fields are public and mutable. context and a non-empty adIdList must be set before loadAd,
 * and placementId is passed back in listener calls.
 */
public class RewardedAdSpfiveManager {
    public Context context;
    public boolean isLoading;
    public long lastLoadTime = 0;
    public String currentAdId;
    public RewardedAd loadedAd;
    public RewardedAd loadedFallbackAd;
    /**
     * Consumed from the front, one id per attempt and up to two ids per loadAd call; removed ids
     * are not put back.
     */
    public ArrayList<String> adIdList = new ArrayList<>();
    public ArrayList<String> cachedAdList = new ArrayList<>();
    public RewardedListener rewardedListener;

    public static RewardedAdSpfiveManager instance;

    /**
     * Lazily creates the shared manager; synchronized so that concurrent first calls create only
     * one instance.
     */
    public static synchronized RewardedAdSpfiveManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdSpfiveManager();
        }
        return instance;
    }

    /**
     * When true, the first attempt's next callback is ignored and the flag is cleared, without
     * touching isLoading or the listener.
     */
    public boolean isTimeOut;
    public String placementId;

    /**
     * remove(0) throws IndexOutOfBoundsException on an empty adIdList. Example with ids [A, B, C]:
     * A loads first; on failure B is retried; if B also fails, C remains, so the listener gets
     * onRewardedAdFailedToLoad and C is not tried. If [A, B] both fail, or a lone [A] fails,
     * AdCenterManager loads the next rewarded ad for placementId.
     */
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = adIdList.remove(0);
        StringBuilder adId = new StringBuilder();
        adId.append("admob rewarded start load currentAdId=");
        adId.append(currentAdId);
        android.util.Log.e("RewardedAd", adId.toString());

        RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(),
                new RewardedAdLoadCallback() {
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);
                        // Stored and wired to fullScreenCallback before the timeout check, so the
                        // ad is kept even when the result is then discarded.
                        loadedAd = ad;
                        loadedAd.setFullScreenContentCallback(fullScreenCallback);

                        ResponseInfo responseInfo = loadedAd.getResponseInfo();
                        String adapterClassName = responseInfo.getMediationAdapterClassName();
                        StringBuilder rebest = null;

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
                        // A timed-out failure returns here, with no retry and no error report.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        } else {
                            isLoading = false;
                            // No ids left, so control passes to AdCenterManager instead of a
                            // retry.
                            if (ListUtil.isNullOrEmpty(adIdList)) {
                                AdCenterManager.getInstance().loadNextRewardedSpfiveAd(placementId);
                            } else {
                                // Retry once with the next ad unit id
                                Log.i("RewardedAd", "loadAd2.");
                                currentAdId = adIdList.remove(0);
                                // The retry's callbacks start no further load, which caps each
                                // loadAd call at two ids.
                                RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(),
                                        new RewardedAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull RewardedAd ad) {
                                                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + ad);
                                                loadedFallbackAd = ad;
                                                // Clearing loadedAd leaves the retry's ad as the
                                                // only one held from this load.
                                                loadedAd = null;
                                                loadedFallbackAd.setFullScreenContentCallback(fullScreenCallback);

                                                // Unlike the first attempt, this runs without
                                                // reading isTimeOut, so a retry result is applied
                                                // whenever it arrives.
                                                isLoading = false;
                                                lastLoadTime = ConcatUtils.now();
                                                notifyAdLoaded();
                                                ReporterController.getInstance();
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                                                isLoading = false;
                                                // An empty list passes control to AdCenterManager.
                                                // Otherwise the remaining ids are left and the
                                                // listener is told that the load failed.
                                                if (ListUtil.isNullOrEmpty(adIdList)) {
                                                    AdCenterManager.getInstance().loadNextRewardedSpfiveAd(placementId);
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
                        // Runs for each first-attempt failure that did not time out, including
                        // when a retry was just started.
                        AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                    }
                });
    }

    /**
     * Created with the instance, so it is already set when either load callback attaches it to an
     * ad.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            if (rewardedListener != null) {
                rewardedListener.onAdShow();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A failed show takes the dismissal path, so the state reset and the listener call are
            // the same.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Both ad slots are cleared, so another successful loadAd is needed before an ad is
            // held again.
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
}
