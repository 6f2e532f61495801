package com.vt.lib.adcenter.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * One instance is shared by the primary and fallback ads, so closing either one drops both.
 */
class RewardedAdSpthreeFullScreenCallback extends FullScreenContentCallback {
    public final RewardedAdSpthreeManager manager;
    
    public RewardedAdSpthreeFullScreenCallback(RewardedAdSpthreeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show is handled like a close: both ads are released and loading is cleared.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.manager.primaryAd = null;
        this.manager.fallbackAd = null;
        this.manager.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (this.manager.listener != null) {
            this.manager.listener.onRewardedAdError(this.manager.placementId);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (this.manager.listener != null) {
            this.manager.listener.onAdShow();
        }
    }
}
