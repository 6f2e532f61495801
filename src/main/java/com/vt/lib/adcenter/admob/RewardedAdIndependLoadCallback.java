/*
 * Updates RewardedAdIndependManager's public fields directly after the first RewardedAd.load. When
 * isCancelled is set, either outcome only clears that flag. isLoadingAd then stays true, and
 * neither the listener nor the fallback is reached. A loaded ad becomes rewardedAd1 with the
 * shared full-screen callback, even when cancelled.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.text.TextUtils;
import android.util.Log;


import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;

/**
 * Result of the first load attempt. On failure it tries the next pending id with
 * RewardedAdIndependFallbackCallback, or hands the placement to AdCenterManager when no ids
 * remain.
 */
class RewardedAdIndependLoadCallback extends RewardedAdLoadCallback {
   public final RewardedAdIndependManager manager;

   public RewardedAdIndependLoadCallback(RewardedAdIndependManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);
      StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
      AppUtils.logLoadResult(AppUtils.logErrorAndStartBuilder(builder, this.manager.currentAdId, ",error = ", error, "admob rewarded onAdFailedToLoad isTimeOut="), this.manager.isCancelled, ",loadAdError=", error);
      // After a cancelled load isLoadingAd remains true. Later loadRewardedAd calls then only
      // report loading, until something else clears the flag, such as the full-screen callback.
      if (this.manager.isCancelled) {
         this.manager.isCancelled = false;
      } else {
         this.manager.isLoadingAd = false;
         if (ListUtil.isNullOrEmpty(this.manager.pendingAdIdList)) {
            AdCenterManager.getInstance().loadNextRewardedIndependAd(this.manager.adPlacement);
         } else {
            Log.i("RewardedAd", "loadAd2.");
            // Takes the next id from the front of the list and records it in currentAdId, so later
            // log lines name it.
            String adId = (String) this.manager.pendingAdIdList.remove(0);
            this.manager.currentAdId = adId;
            // Only one more id is tried here. RewardedAdIndependFallbackCallback does not take
            // further ids from the list.
            RewardedAd.load(this.manager.context, adId, AppUtils.buildAdRequest(), new RewardedAdIndependFallbackCallback(this.manager));
         }

         // The error is reported in both branches, but not for a cancelled load.
         AppUtils.prepareErrorReport(error, ReporterController.getInstance());
      }
   }

   @Override
   public final void onAdLoaded(RewardedAd ad) {
      ConcatUtils.logWithValue("loadAd1, onAdLoaded = ", ad, "RewardedAd");
      // The ad is stored and given the shared callback before the cancel check, so showRewardedAd
      // can still use a cancelled result.
      this.manager.rewardedAd1 = ad;
      ad.setFullScreenContentCallback(this.manager.fullScreenCallback);
      String mediationAdapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
      StringBuilder adapterMessage;
      if (!TextUtils.isEmpty(mediationAdapterClassName)) {
         adapterMessage = ConcatUtils.builderOf("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", mediationAdapterClassName, ", id = ");
      } else {
         adapterMessage = new StringBuilder();
         adapterMessage.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ");
      }
      ConcatUtils.appendAndLog(this.manager.currentAdId, adapterMessage);
      StringBuilder timeOutMessage = new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(this.manager.isCancelled)
              .append(",currentAdId=");
      ConcatUtils.appendAndLog(this.manager.currentAdId, timeOutMessage);
      if (this.manager.isCancelled) {
         this.manager.isCancelled = false;
      } else {
         this.manager.isLoadingAd = false;
         // Starts the four-hour reuse window that loadRewardedAd checks.
         this.manager.lastLoadTime = ConcatUtils.now();
         this.manager.notifyAdLoaded();
         ReporterController.getInstance();
      }
   }
}
