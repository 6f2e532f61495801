/*
 * Loads and shows AdMob rewarded ads for one placement through a shared singleton. loadAd takes
 * the first pending ad unit id and requests an ad. On failure it tries one more id in a nested
 * callback, storing that result in secondRewardedAd; otherwise it hands the placement back to
 * AdCenterManager. showRewardedAd uses firstRewardedAd, else secondRewardedAd. Both ads share
 * fullScreenCallback, which empties both slots and resets the show and load flags when the ad
 * closes or fails to show. Callers must set context, activity, placementId and rewardedListener,
 * and fill pendingAdIds, before calling loadAd.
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


import java.util.ArrayList;

/**
 * 激励视频广告
 */
public class RewardedAdStandardManager {

    private static final String TAG = "RewardedAd";

    public boolean isLoading;//正在加载广告中
    public boolean isShowingAd;//正在显示广告中
	
    /**
     * Activity passed to show(); it must be set before showRewardedAd is called.
     */
    public Activity activity;
    /**
     * Context passed to RewardedAd.load for both the first and the fallback request.
     */
    public Context context;

    /**
     * Receives loaded, shown, reward and close events; every call site checks for null, so it may
     * be left unset.
     */
    public RewardedListener rewardedListener;
    /**
     * Set as the reward type of the loaded entity, passed back with reward and close events, and
     * handed to AdCenterManager when this source runs out of ids.
     */
    public String placementId;

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    public static RewardedAdStandardManager instance;

    // Rewarded video 1
    public RewardedAd firstRewardedAd;
    /**
     * Filled only by the fallback load, which also clears firstRewardedAd so that showRewardedAd
     * picks this ad.
     */
    public RewardedAd secondRewardedAd;
    /**
     * Starts at 0 and is stamped with ConcatUtils.now() after each load whose result is not
     * dropped by isTimeOut.
     */
    public long lastLoadTime;

    // ad id list
    public String currentAdId;
    public ArrayList adIdHistory;
    /**
     * Queue of ad unit ids consumed from the front; each load attempt removes one, so a failed id
     * is not retried later.
     */
    public ArrayList pendingAdIds ;

    public boolean isTimeOut;//广告加载中是否发生了超时

    /**
     * Synchronized so the instance and its lists are created only once; the lists are set up here
     * rather than in a constructor.
     */
    public static synchronized RewardedAdStandardManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdStandardManager();
            instance.lastLoadTime = 0;
            instance.adIdHistory = new ArrayList();
            instance.pendingAdIds = new ArrayList();
            
			instance.isTimeOut = false;
        }
        return instance;
    }
	
    /**
     * Returns at once while an ad is on screen; the flag is raised in onAdShowedFullScreenContent
     * and lowered on close. If neither slot holds an ad, nothing happens and the listener gets no
     * call.
     */
    public final void showRewardedAd() {
        ConcatUtils.appendAndLog(TAG, new StringBuilder("showRewardedAd, isShowingAd = "), isShowingAd);
        if (isShowingAd) {
            return;
        }

        Log.i(TAG, "showRewardedAd, rewardedAd1 = " + firstRewardedAd);
        Log.i(TAG, "showRewardedAd, rewardedAd2 = " + secondRewardedAd);
        if (firstRewardedAd != null) {
            AdCenterManager.getInstance();
            showFirstRewardedAd();
        } else if (secondRewardedAd != null) {
            secondRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.i(TAG, "rewardedAd2, onUserEarnedReward.");
                    int rewardAmount = rewardItem.getAmount();
                    Log.i(TAG, "onEarnedReward.");
                    if (rewardedListener != null) {
                        // The earned reward amount and placementId are delivered through
                        // onRewardedAdErrorWithCode; the first slot's listener does the same.
                        rewardedListener.onRewardedAdErrorWithCode(rewardAmount, placementId);
                    }
                }
            });
        }
    }

    /**
     * Requires firstRewardedAd to be non-null; showRewardedAd checks this before calling, but a
     * direct call with an empty slot throws NullPointerException.
     */
    public final void showFirstRewardedAd() {
        firstRewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.i(TAG, "rewardedAd1, onUserEarnedReward.");
                int rewardAmount = rewardItem.getAmount();
                Log.i(TAG, "onEarnedReward.");
                if (rewardedListener != null) {
                    rewardedListener.onRewardedAdErrorWithCode(rewardAmount, placementId);
                }
            }
        });
    }
	
	public final void loadAd() {//此方法会走切换广告ID的逻辑
        Log.i(TAG, "loadAd1.");
        // pendingAdIds must hold at least one id, because remove(0) throws on an empty list.
        currentAdId = (String) pendingAdIds.remove(0);
		StringBuilder  sb = new StringBuilder("admob rewarded start load currentAdId=");
        ConcatUtils.appendAndLog(currentAdId, sb);
        RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
				
                ConcatUtils.logWithValue("loadAd1, onAdLoaded = ", rewardedAd, TAG);
                // The ad is stored before the timeout check, so even a result that arrives after a
                // timeout stays in firstRewardedAd and can still be shown.
                firstRewardedAd = rewardedAd;
                firstRewardedAd.setFullScreenContentCallback(fullScreenCallback);

                String adapter = firstRewardedAd.getResponseInfo().getMediationAdapterClassName();
                StringBuilder loadLogBuilder;
                if (!TextUtils.isEmpty(adapter)) {
                    loadLogBuilder = ConcatUtils.builderOf("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", adapter, ", id = ");

                } else {
                    loadLogBuilder = new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ");
                }
                ConcatUtils.appendAndLog(currentAdId, loadLogBuilder);

                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("admob rewarded onAdLoaded isTimeOut=").append(isTimeOut).append(",currentAdId=");
                ConcatUtils.appendAndLog(currentAdId, logBuilder);
                // Result dropped after a timeout: the flag is reset so the next load reports
                // normally. isLoading, lastLoadTime and the listener are left untouched.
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder errorLogBuilder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                AppUtils.logLoadResult(AppUtils.logErrorAndStartBuilder(errorLogBuilder, currentAdId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="),
                        isTimeOut, ",loadAdError=", loadAdError);

                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                isLoading = false;
                // No ids left, so the placement moves on to AdCenterManager's next rewarded
                // source.
                if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                    AdCenterManager.getInstance().loadNextRewardedStandardAd(placementId);
                } else {
                    Log.i(TAG, "loadAd2.");
                    // Only one extra id is tried here; the nested failure handler never calls
                    // loadAd again.
                    currentAdId = (String) pendingAdIds.remove(0);
                    RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(), new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            ConcatUtils.logWithValue("loadAd2, onAdLoaded = ", rewardedAd, TAG);
                            secondRewardedAd = rewardedAd;
                            // Clearing the first slot makes showRewardedAd fall through to this
                            // ad.
                            firstRewardedAd = null;
                            secondRewardedAd.setFullScreenContentCallback(fullScreenCallback);
                            isLoading = false;
                            lastLoadTime = ConcatUtils.now();
                            notifyAdLoaded();
                            ReporterController.getInstance();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i(TAG, "loadAd2, onAdFailedToLoad = " + loadAdError);
                            isLoading = false;
                            // Different fallback rules apply after a second failure. With the
                            // queue [A, B, C], if A and B both fail, C remains, so the listener
                            // gets onRewardedAdFailedToLoad and C stays queued. Only when the
                            // queue is empty is AdCenterManager asked for the next source. The
                            // nested callback does not read isTimeOut.
                            if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                                AdCenterManager.getInstance().loadNextRewardedStandardAd(placementId);
                            } else {
                                Log.i(TAG, "onAdFailedToLoad.");
                                if (rewardedListener != null) {
                                    rewardedListener.onRewardedAdFailedToLoad();
                                }
                            }
                            AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                        }
                    });
                }
                // Runs right after the second request is issued, or after the AdCenterManager
                // handoff, and reports the first error; the nested callback reports its own error.
                AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
            }
        });
    }

    /**
     * Builds an AdmobAdEntity carrying only the placement as reward type; no ad id is set on it.
     */
    public final void notifyAdLoaded() {
        Log.i(TAG, "onAdLoaded.");
        if (rewardedListener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardType(placementId);
            rewardedListener.onRewardedAdLoaded(adEntity);
        }
    }

    /**
     * One shared callback for both slots, so close and show events look the same whichever ad was
     * shown.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            isShowingAd = false;
            // Both slots are emptied, so each loaded ad is shown at most once and a new loadAd is
            // needed before the next show.
            firstRewardedAd = null;
            secondRewardedAd = null;
            isLoading = false;
            Log.i(TAG, "onAdClosed.");
            if (rewardedListener != null) {
                // Closing the ad is reported to the listener as onRewardedAdError with the
                // placement.
                rewardedListener.onRewardedAdError(placementId);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failed show is handled as a close: slots are cleared, flags reset and the listener
            // gets the same close call.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Raised here, not in showRewardedAd, so a second show request is blocked only after
            // the SDK confirms display.
            isShowingAd = true;
            if (rewardedListener != null) {
                rewardedListener.onAdShow();
            }
        }
    };

}
