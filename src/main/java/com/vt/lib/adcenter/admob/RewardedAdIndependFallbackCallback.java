/*
 * Handles the second rewarded load attempt, which RewardedAdIndependLoadCallback starts with the
 * next pending id. A success becomes rewardedAd2 and the listener is told. A failure either hands
 * the placement to AdCenterManager or reports the failure to the listener.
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

class RewardedAdIndependFallbackCallback extends RewardedAdLoadCallback {
   public final RewardedAdIndependManager manager;

   public RewardedAdIndependFallbackCallback(RewardedAdIndependManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + error);
      this.manager.isLoadingAd = false;
      // An empty list means no ids remain after the one just tried, so AdCenterManager takes over
      // the placement. Otherwise the listener gets onRewardedAdFailedToLoad.
      if (ListUtil.isNullOrEmpty(this.manager.pendingAdIdList)) {
         AdCenterManager.getInstance().loadNextRewardedIndependAd(this.manager.adPlacement);
      } else {
         Log.i("RewardedAd", "onAdFailedToLoad.");
         if (this.manager.rewardedListener != null) {
            this.manager.rewardedListener.onRewardedAdFailedToLoad();
         }
      }

      AppUtils.prepareErrorReport(error, ReporterController.getInstance());
   }

   @Override
   public final void onAdLoaded(RewardedAd ad) {
      ConcatUtils.logWithValue("loadAd2, onAdLoaded = ", ad, "RewardedAd");
      this.manager.rewardedAd2 = ad;
      // rewardedAd1 is cleared so that showRewardedAd picks this ad.
      this.manager.rewardedAd1 = null;
      ad.setFullScreenContentCallback(this.manager.fullScreenCallback);
      this.manager.isLoadingAd = false;
      // Starts the four-hour reuse window that loadRewardedAd checks.
      this.manager.lastLoadTime = ConcatUtils.now();
      this.manager.notifyAdLoaded();
      ReporterController.getInstance();
   }
}
