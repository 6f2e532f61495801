/*
 * Receives AppLovin MAX rewarded-ad callbacks for ApplovinRewardedSpfourAdManager and writes their
 * effects straight into that manager's public fields. Load callbacks clear isLoadingAd and report
 * to the manager's RewardedListener, tagged with placementId. A failed load moves on to the next
 * id in pendingAdIds, reusing this same listener. Once that list is empty, it hands the placement
 * to AdCenterManager.loadNextRewardedSpfourAd. A set isTimeOut flag makes the next load result,
 * success or failure, be dropped and the flag reset. Display callbacks null rewardedAd so the
 * manager's next loadRewardedAd call starts a fresh load instead of reusing an ad.
 */
package com.vt.lib.adcenter.applovin;

import com.vt.lib.adcenter.utils.ConcatUtils;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.Date;

class ApplovinRewardedSpfourAdListener implements MaxRewardedAdListener {
    /**
     * The only state this listener has; every callback reads and changes this manager's fields
     * rather than keeping anything locally.
     */
    public final ApplovinRewardedSpfourAdManager manager;

    public ApplovinRewardedSpfourAdListener(ApplovinRewardedSpfourAdManager applovinRewardedSpfourAdManager) {
        this.manager = applovinRewardedSpfourAdManager;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + this.manager.rewardedAd);
        // The network-name lookup is wrapped so that an exception from the SDK only prints a stack
        // trace and never stops the load result from being delivered below.
        try {
            String networkName = maxAd.getNetworkName();
            if (!TextUtils.isEmpty(networkName)) {
                LogUtils.logInfo("applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + this.manager.currentAdId);
            } else {
                LogUtils.logInfo("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + this.manager.currentAdId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcatUtils.appendAndLog(this.manager.currentAdId, new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(this.manager.isTimeOut).append(",currentAdId="));
        ApplovinRewardedSpfourAdManager applovinRewardedSpfourAdManager = this.manager;
        // When isTimeOut is set, this result is swallowed and the flag reset, so exactly one late
        // callback is ignored; isLoadingAd is left untouched on this path.
        if (applovinRewardedSpfourAdManager.isTimeOut) {
            applovinRewardedSpfourAdManager.isTimeOut = false;
            return;
        }
        applovinRewardedSpfourAdManager.isLoadingAd = false;
        new Date().getTime();
        Log.i("RewardedAd", "onAdLoaded.");
        // The entity carries only placementId as its reward type; the loaded MaxRewardedAd itself
        // stays in manager.rewardedAd for later use.
        if (this.manager.listener != null) {
            ApplovinRewardedAdEntity applovinRewardedAdEntity = new ApplovinRewardedAdEntity();
            applovinRewardedAdEntity.setRewardType(this.manager.placementId);
            this.manager.listener.onRewardedAdLoaded(applovinRewardedAdEntity);
        }
        ReporterController.getInstance().getClass();
    }

    /**
     * Unless timed out, clears isLoadingAd. Then, with no ids left, it passes the placement to
     * AdCenterManager; otherwise it loads the next pending id.
     */
    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
        LogUtils.logInfo("applovin rewarded adapter onAdLoadFailed id=" + this.manager.currentAdId + ",error = " + maxError.toString());
        StringBuilder append = new StringBuilder("applovin rewarded onAdFailedToLoad isTimeOut=").append(this.manager.isTimeOut).append(",loadAdError=");
        append.append(maxError.toString());
        LogUtils.logInfo(append.toString());
        ApplovinRewardedSpfourAdManager applovinRewardedSpfourAdManager = this.manager;
        // Same one-shot timeout skip as onAdLoaded: no further id is tried and AdCenterManager is
        // not told.
        if (applovinRewardedSpfourAdManager.isTimeOut) {
            applovinRewardedSpfourAdManager.isTimeOut = false;
            return;
        }
        applovinRewardedSpfourAdManager.isLoadingAd = false;
        // Example: with adIds [a, b], a is loaded first, leaving pendingAdIds as [b]. A failure on
        // a loads b in the else branch. A second failure finds the list empty and hands the
        // placement to AdCenterManager.
        if (ListUtil.isNullOrEmpty(this.manager.pendingAdIds)) {
            AdCenterManager adCenterManager = AdCenterManager.getInstance();
            adCenterManager.loadNextRewardedSpfourAd(this.manager.placementId);
        } else {
            // isLoadingAd goes back to true before the next load, so a loadRewardedAd call in the
            // meantime only reports loading instead of starting a second request.
            this.manager.isLoadingAd = true;
            this.manager.currentAdId = (String) this.manager.pendingAdIds.remove(0);
            this.manager.rewardedAd = MaxRewardedAd.getInstance(this.manager.currentAdId, this.manager.activity);
            // This instance is registered again rather than a new one, so the whole failover chain
            // reports to the same manager.
            this.manager.rewardedAd.setListener(this);
            this.manager.rewardedAd.loadAd();
        }
        ReporterController reporterController = ReporterController.getInstance();
        String.valueOf(maxError.getCode());
        reporterController.getClass();
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        ApplovinRewardedSpfourAdManager applovinRewardedSpfourAdManager = this.manager;
        // Nulling the shown ad makes the next loadRewardedAd skip its ready-ad shortcut and
        // request a new ad; the listener is then sent onRewardedAdLoading.
        applovinRewardedSpfourAdManager.rewardedAd = null;
        applovinRewardedSpfourAdManager.isLoadingAd = false;
        RewardedListener rewardedListener = applovinRewardedSpfourAdManager.listener;
        if (rewardedListener != null) {
            rewardedListener.onRewardedAdLoading();
        }
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // On hide, the listener receives onRewardedAdError and then onRewardedAdErrorWithCode with
        // 0, each behind its own null check.
        if (this.manager.listener != null) {
            this.manager.listener.onRewardedAdError(this.manager.placementId);
        }
        if (this.manager.listener != null) {
            this.manager.listener.onRewardedAdErrorWithCode(0, this.manager.placementId);
        }
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        ApplovinRewardedSpfourAdManager applovinRewardedSpfourAdManager = this.manager;
        // Like onAdDisplayed, this clears the ad and the loading flag so a later load starts over,
        // but it reports only onRewardedAdError.
        applovinRewardedSpfourAdManager.rewardedAd = null;
        applovinRewardedSpfourAdManager.isLoadingAd = false;
        applovinRewardedSpfourAdManager.getClass();
        Log.i("RewardedAd", "onAdClosed.");
        if (this.manager.listener != null) {
            this.manager.listener.onRewardedAdError(this.manager.placementId);
        }
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The MAX reward amount is passed as the first argument of onRewardedAdErrorWithCode along
        // with placementId; onAdHidden sends the same call with 0.
        final int amount = maxReward.getAmount();
        this.manager.getClass();
        Log.i("RewardedAd", "onEarnedReward.");
        if (this.manager.listener != null) {
            this.manager.listener.onRewardedAdErrorWithCode(amount, this.manager.placementId);
        }
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd maxAd) {
    }
}
