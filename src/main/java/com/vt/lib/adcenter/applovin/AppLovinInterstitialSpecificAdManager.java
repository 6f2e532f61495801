/*
 * Holds one shared instance with an ordered list of ad unit ids, a working copy and a placement
 * id; reloadPendingAds resets the copy from adIds and defers to
 * AdCenterManager.loadNextRewardedSpecificAd when the copy comes out empty.
 */
package com.vt.lib.adcenter.applovin;

import android.os.Handler;
import android.os.Looper;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.ListUtil;

import java.util.ArrayList;

public class AppLovinInterstitialSpecificAdManager {
    public static AppLovinInterstitialSpecificAdManager instance;
    public ArrayList adIds;
    public String placementId;
    public ArrayList pendingIds;

    /**
     * Builds the instance and both empty lists on the first call; later calls return that same
     * object.
     */
    public static synchronized AppLovinInterstitialSpecificAdManager getInstance() {
        AppLovinInterstitialSpecificAdManager adMobAdManager;
        synchronized (AppLovinInterstitialSpecificAdManager.class) {
            if (instance == null) {
                adMobAdManager = new AppLovinInterstitialSpecificAdManager();
                instance = adMobAdManager;
                adMobAdManager.adIds = new ArrayList();
                instance.pendingIds = new ArrayList();
            }
            adMobAdManager = instance;
        }
        return adMobAdManager;
    }

    public final void reloadPendingAds() {
        // The refill runs about 20 ms later on the main looper, so pendingIds is unchanged when
        // this method returns; the check follows the copy, so it fires only when adIds is empty.
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) () -> {
            pendingIds.clear();
            pendingIds.addAll(adIds);
            if (ListUtil.isNullOrEmpty(pendingIds)) {
                AdCenterManager.getInstance().loadNextRewardedSpecificAd(placementId);
            }
        }, 20);
    }
}
