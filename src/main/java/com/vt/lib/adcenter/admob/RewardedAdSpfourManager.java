/*
 * Keeps one process-wide rewarded-ad slot and loads its ads through the Google Mobile Ads SDK,
 * taking ad ids in order from adIdQueue. loadAd loads the first queued id. If that fails and
 * another id is queued, it loads that one with RewardedAdSpfourFallbackCallback; if the queue is
 * empty, it hands off to AdCenterManager's waterfall for this slot. context, placementId and
 * listener are read when loads start and finish, and adIdQueue must hold an id before loadAd. Both
 * load callbacks and the shared full-screen callback write back into the same public fields, and
 * notifyAdLoaded tells the listener an ad is ready.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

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

public class RewardedAdSpfourManager {
    /**
     * Created lazily by getInstance.
     */
    public static RewardedAdSpfourManager instance;

    /**
     * Ad from the first load attempt. It is set on success, and cleared when a fallback ad loads
     * or the shown ad closes.
     */
    public RewardedAd primaryAd;
    /**
     * Ad from the second attempt, set by RewardedAdSpfourFallbackCallback and cleared when the
     * shown ad closes.
     */
    public RewardedAd fallbackAd;
    
    /**
     * Time of the last successful load, taken from ConcatUtils.now(); stays 0 until an ad loads.
     */
    public long loadTime;
    public Context context;
    public String placementId;
    public RewardedListener listener;
    /**
     * Cleared by every load outcome except a first-attempt result that arrives while timedOut is
     * set.
     */
    public boolean loading;
    /**
     * When true, the next first-attempt result only resets this to false and is otherwise ignored.
     * The listener then hears of neither a load nor a failure for that request.
     */
    public boolean timedOut;
    /**
     * Id of the ad being loaded, always taken from the head of adIdQueue. The first-attempt
     * callbacks read it for their logs.
     */
    public String currentAdId;
    public ArrayList adIdHistory;

    /**
     * Ad ids to try, in order. loadAd and the retry each remove the head, so a request that fails
     * and then retries uses up two ids.
     */
    public ArrayList adIdQueue;

    /**
     * A single RewardedAdSpfourFullScreenCallback, created with the instance and attached to every
     * ad this manager loads.
     */
    public FullScreenContentCallback fullScreenCallback;

    /**
     * synchronized so that two threads calling at the same time cannot each build a manager. All
     * fields are set before instance is published.
     */
    public static synchronized RewardedAdSpfourManager getInstance() {
        if (instance == null) {
            RewardedAdSpfourManager manager = new RewardedAdSpfourManager();
            manager.loadTime = 0;
            manager.adIdHistory = new ArrayList();
            manager.adIdQueue = new ArrayList();
            manager.timedOut = false;
            manager.fullScreenCallback = new RewardedAdSpfourFullScreenCallback(manager);
            instance = manager;
        }
        return instance;
    }
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        // remove(0) throws IndexOutOfBoundsException on an empty queue. Example: a queue of [a, b]
        // leaves currentAdId = a and the queue as [b].
        currentAdId =         (String) adIdQueue.remove(0);
        StringBuilder sb = new StringBuilder("admob rewarded start load currentAdId=");
        ConcatUtils.appendAndLog(currentAdId, sb);
        RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder sb = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                AppUtils.logLoadResult(AppUtils.logErrorAndStartBuilder(sb, currentAdId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="), timedOut, ",loadAdError=", loadAdError);
                
                // A result arriving after the load timed out is ignored
                if (timedOut) {
                    timedOut = false;
                }
                else {
                    // Clears loading before either branch, so the manager reads as idle whether
                    // the waterfall moves on or a retry starts.
                    loading = false;
                    // Example: with [a] loaded and the queue now empty, the waterfall moves on.
                    // With [a, b], b is loaded at once through the fallback callback.
                    if (ListUtil.isNullOrEmpty(adIdQueue)) {
                        loadNextAd(placementId);
                    }
                    else {
                        // Retry once with the next queued ad id
                        Log.i("RewardedAd", "loadAd2.");
                        currentAdId = (String)adIdQueue.remove(0);
                        RewardedAd.load(context, currentAdId, AppUtils.buildAdRequest(), new RewardedAdSpfourFallbackCallback(RewardedAdSpfourManager.this));
                    }
                    // Runs after both branches, but not on the timed-out path.
                    AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
                }
            }

            @Override
            public final void onAdLoaded(RewardedAd rewardedAd) {
                ConcatUtils.logWithValue("loadAd1, onAdLoaded = ", rewardedAd, "RewardedAd");

                // The ad is stored and wired before the timeout check, so even a late result
                // replaces primaryAd.
                primaryAd = rewardedAd;
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                // Uses a log prefix naming the mediation adapter when the response reports one,
                // and a fixed "null" text otherwise.
                StringBuilder sb = !TextUtils.isEmpty(mediationAdapterClassName) ? ConcatUtils.builderOf("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", mediationAdapterClassName, ", id = "): new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ");
                ConcatUtils.appendAndLog(currentAdId, sb);
                ConcatUtils.appendAndLog(currentAdId, (new StringBuilder("admob rewarded onAdLoaded isTimeOut=")).append(timedOut).append(",currentAdId="));
                // A result arriving after the load timed out is ignored
                if (timedOut) {
                    timedOut = false;
                } else {
                    loading = false;
                    // Records when the ad became ready before the listener hears of it.
                    loadTime = ConcatUtils.now();
                    notifyAdLoaded();

                    ReporterController.getInstance();
                }
            }
        });
    }
    /**
     * Builds an AdmobAdEntity tagged with placementId as its reward type and passes it to the
     * listener. With no listener set, it only logs.
     */
    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdEntity entity = new AdmobAdEntity();
            entity.setRewardType(placementId);
            listener.onRewardedAdLoaded(entity);
        }
    }

    /** Moves on to the next ad of this slot's waterfall; each Sp* slot has its own. */
    void loadNextAd(String placementId) {
        AdCenterManager.getInstance().loadNextRewardedSpfourAd(placementId);
    }
}
