// Stand-in helper for the Google Mobile Ads stand-ins (not part of the SDK): what every plain full-screen ad does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class StubAds {
    private StubAds() {
    }

    /** Runs on the main thread, after the current message: how loads and callbacks answer. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Reports shown, then the reward of 1 when a listener takes one, then dismissed. */
    public static void show(final FullScreenContentCallback callback, final OnUserEarnedRewardListener rewardListener) {
        post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        if (rewardListener != null) {
            final RewardItem reward = () -> 1;
            post(() -> rewardListener.onUserEarnedReward(reward));
        }
        post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
