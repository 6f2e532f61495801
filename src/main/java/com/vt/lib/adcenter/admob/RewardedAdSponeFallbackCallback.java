/*
 * Handles the result of the second load attempt that RewardedAdSponeManager.loadAd starts after
 * its first ad id fails. It reads and writes the manager's public fields directly. On success it
 * makes this ad the manager's fallbackAd, drops primaryAd and attaches the manager's shared
 * full-screen callback. On failure it clears loading, then either calls
 * AdCenterManager.loadNextRewardedSponeAd or reports onRewardedAdFailedToLoad to the listener. It
 * never checks the manager's timedOut flag.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;


class RewardedAdSponeFallbackCallback extends RewardedAdLoadCallback {
    public final RewardedAdSponeManager manager;

    public RewardedAdSponeFallbackCallback(RewardedAdSponeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        
        // loading is cleared before either branch, so both outcomes leave the manager idle.
        this.manager.loading = false;
        if (ListUtil.isNullOrEmpty(this.manager.adIdQueue)) {
            AdCenterManager.getInstance().loadNextRewardedSponeAd(this.manager.placementId);
        }
        else {
            Log.i("RewardedAd", "onAdFailedToLoad.");

            if (this.manager.listener != null) {
                this.manager.listener.onRewardedAdFailedToLoad();
            }
        }
        AppUtils.prepareErrorReport(loadAdError, ReporterController.getInstance());
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        ConcatUtils.logWithValue("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");

        // Dropping primaryAd leaves this second-attempt ad as the only one the manager keeps from
        // this request.
        this.manager.fallbackAd = rewardedAd;
        this.manager.primaryAd = null;
        // Using the manager's shared callback makes a later show or dismiss reset this manager
        // like any other ad of the slot.
        rewardedAd.setFullScreenContentCallback(this.manager.fullScreenCallback);
        this.manager.loading = false;
        this.manager.loadTime = ConcatUtils.now();
        this.manager.notifyAdLoaded();

        ReporterController.getInstance();
    }
}
