/*
 * Loads an AdMob interstitial for one ad position by trying a list of ad unit ids in order, and
 * reports the results to a RewardedListener. init stores the activity and, 10 ms later on the main
 * thread, calls preload. preload copies adIdList into preloadIdList and starts loadNext, and each
 * load failure calls loadNext again until the copy is used up;
 * AdCenterManager.loadNextRewardedSpfourAd is then called with adPosition. A successful load keeps
 * the ad and attaches fullScreenCallback, whose dismissal or show failure drops the ad and starts
 * a new round. The isLoadingAd, isTimeOut and interstitialAd fields are shared by these paths and
 * decide whether a round may start or go on.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;

/**
 * One process-wide manager reached through getInstance; adIdList must hold ids before preload
 * runs, or the round ends at once with the hand-off to AdCenterManager.
 */
public class InterstitialAdNormalSpfourManager {
    public static InterstitialAdNormalSpfourManager instance;

    // 谷歌的id列表
    public final ArrayList adIdList = new ArrayList<>();
    // 预请的google id列表
    public final ArrayList preloadIdList = new ArrayList<>();
    /**
     * Context passed to every InterstitialAd.load call; init stores it only when it is non-null.
     */
    public Activity activity;
    /**
     * May be null; each callback checks it before use.
     */
    public RewardedListener rewardedListener;
    // 广告位置
    public String adPosition;
    /**
     * Set to true by init and cleared when an ad is shown or dismissed.
     */
    public boolean isShowingAd = false;
    /**
     * Set when a round starts. Cleared when a load succeeds, when the last id fails, when the
     * round has no ids or ends on a timeout, or on dismissal. preload does nothing while it is true.
     */
    public boolean isLoadingAd = false;
    // Admob广告是否超时
    public boolean isTimeOut = false;
    // 当前加载的admob的广告id
    public String currentAdId;
    /**
     * Non-null while a loaded ad is held, and preload then starts no round; cleared on dismissal
     * or a failed show.
     */
    public InterstitialAd interstitialAd;

    /**
     * Creates the manager on the first call; synchronized so that two threads calling at once get
     * the same object.
     */
    public static synchronized InterstitialAdNormalSpfourManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdNormalSpfourManager();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param activity 上下文
     */
    public final void init(final Activity activity) {
        System.currentTimeMillis();
        // Cleared even when activity is null, so each init call leaves no pending timeout.
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.activity = activity;
        if (!isShowingAd) {
            isShowingAd = true;
        }
        // preload runs on the main looper after a 10 ms delay rather than inside init, so init
        // returns before any load starts.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preload(InterstitialAdNormalSpfourManager.this);
            }
        }, 10);
    }

    /**
     * 预加载
     */
    public static void preload(InterstitialAdNormalSpfourManager instance) {
        ConcatUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), instance.isLoadingAd);
        // A round already under way is left alone, so a second call cannot reset preloadIdList in
        // the middle of the chain.
        if (instance.isLoadingAd) {
            return;
        }
        LogUtils.logInfo("InterstitialAd preload, interstitialAd = " + instance.interstitialAd);
        // 判断广告还存在
        if (instance.interstitialAd != null) {
            LogUtils.logInfo("admob interstitial, interstitialAd is exist");
        } else {
            // Set before loadNext, so any preload during the chain returns early.
            instance.isLoadingAd = true;
            // For example, adIdList [A, B] gives preloadIdList [A, B]; loadNext removes and loads
            // A, leaving [B], while adIdList stays whole for the next round.
            instance.preloadIdList.clear();
            instance.preloadIdList.addAll(instance.adIdList);
            instance.loadNext();
        }
    }

    /**
     * 循环加载
     */
    public final void loadNext() {
        LogUtils.logInfo("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        // With no ids left the round is over: the flag is cleared and the next step is passed to
        // AdCenterManager with adPosition.
        if (preloadIdList.isEmpty()) {
            isLoadingAd = false;
            AdCenterManager.getInstance().loadNextRewardedSpfourAd(adPosition);
        } else {
            try {
                // Ids are taken from the head, so they load in adIdList order and each is tried
                // once per round; entries must be Strings.
                currentAdId = (String) preloadIdList.remove(0);
                LogUtils.logInfo("admob interstitial start load" + " currentInterstitialId=" + currentAdId);
                // The result arrives in adLoadCallback, which carries the chain on.
                InterstitialAd.load(activity, currentAdId, new AdRequest.Builder().build(), adLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by every load in a round, so it learns which id finished only through currentAdId.
     */
    public final InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
        // The loading flag is cleared when no ids remain or a timeout ends the chain; otherwise
        // the round goes on with the next id.
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // For example, with [A, B], A's failure leaves [B] and the flag stays set; B's failure
            // finds the list empty and clears it.
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", AppUtils.logErrorAndStartBuilder(new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id="), currentAdId, ",error = ", loadAdError, "onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AppUtils.logLoadResult(new StringBuilder("admob interstitial onAdFailedToLoad isTimeOut="), isTimeOut, ",loadAdError=", loadAdError);

            // A timeout ends the chain with no further id tried and no error report; otherwise
            // loadNext runs, which on an empty list makes the AdCenterManager hand-off.
            if (isTimeOut) {
                isTimeOut = false;
                isLoadingAd = false;
            } else {
                loadNext();
                AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            // Stored before the timeout check, so even a late load leaves the ad held.
            InterstitialAdNormalSpfourManager.this.interstitialAd = interstitialAd;
            // Attached here so that show and dismissal events of this ad reach fullScreenCallback.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            LogUtils.logInfo("admob interstitial " + "onAdLoaded" + " isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentAdId);
            // The mediation adapter name is used only in the log line; an empty name is logged as
            // null.
            String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            StringBuilder stringBuilder = !TextUtils.isEmpty(mediationAdapterClassName) ? ConcatUtils.builderOf("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ", mediationAdapterClassName, ", id = ") : new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ");
            ConcatUtils.appendAndLog(currentAdId, stringBuilder);

            // A load that finishes after a timeout clears the timeout and returns without telling
            // the listener.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            if (rewardedListener != null) {
                // A new entity tagged with adPosition tells the listener which position has an ad
                // ready.
                AdEntity entity = new AdmobNormalInterstitialAdEntity();
                entity.setRewardType(adPosition);
                rewardedListener.onRewardedAdLoaded(entity);
            }
            // Cleared only after the listener has been told.
            isLoadingAd = false;
        }
    };

    /**
     * Dismissal and show failure share one reset path.
     */
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            String DEBUG_TAG = "InterstitialAd";
            Log.i(DEBUG_TAG, "onAdDismissedFullScreenContent.");
            // Both flags are cleared and the ad dropped first, so the preload below passes its
            // checks and starts a new round from the full adIdList.
            isShowingAd = false;
            isLoadingAd = false;
            interstitialAd = null;
            preload(InterstitialAdNormalSpfourManager.this);
            // The listener gets onRewardedAdError and then onRewardedAdErrorWithCode with code 0,
            // after the new round has already begun.
            if (rewardedListener != null) {
                rewardedListener.onRewardedAdError(adPosition);
            }
            if (rewardedListener != null) {
                rewardedListener.onRewardedAdErrorWithCode(0, adPosition);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A show failure goes through the same reset, reload and listener calls as a
            // dismissal.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // Cleared once the ad is on screen; the listener then gets onRewardedAdLoading
            // followed by onAdShow.
            isShowingAd = false;
            if (rewardedListener != null) {
                rewardedListener.onRewardedAdLoading();
            }
            if (rewardedListener != null) {
                rewardedListener.onAdShow();
            }
        }
    };

}
