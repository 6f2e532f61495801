/*
 * Full-screen callback shared by both rewarded ads of RewardedAdIndependManager. It tracks
 * isShowingAd, and on close it drops both cached ads and clears isLoadingAd, so the next
 * loadRewardedAd sends a new request.
 */
package com.vt.lib.adcenter.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedAdIndependFullScreenCallback extends FullScreenContentCallback {
   public final RewardedAdIndependManager manager;

   public RewardedAdIndependFullScreenCallback(RewardedAdIndependManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      this.manager.isShowingAd = false;
      this.manager.rewardedAd1 = null;
      this.manager.rewardedAd2 = null;
      this.manager.isLoadingAd = false;
      Log.i("RewardedAd", "onAdClosed.");
      if (this.manager.rewardedListener != null) {
         this.manager.rewardedListener.onRewardedAdError(this.manager.adPlacement);
      }

   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
      // A failed show is handled as a dismissal: the same reset runs and the listener gets the
      // same onRewardedAdError call.
      this.onAdDismissedFullScreenContent();
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      this.manager.isShowingAd = true;
      if (this.manager.rewardedListener != null) {
         this.manager.rewardedListener.onAdShow();
      }

   }
}
