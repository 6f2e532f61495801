package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.AdCenterManager;

import java.util.ArrayList;

/**
 * The Sptwo rewarded slot: the same one-retry slot as {@link RewardedAdSpfourManager}, with its own
 * instance and its own waterfall in AdCenterManager.
 */
public class RewardedAdSptwoManager extends RewardedAdSpfourManager {
    public static RewardedAdSptwoManager instance;

    public static synchronized RewardedAdSptwoManager getInstance() {
        if (instance == null) {
            RewardedAdSptwoManager manager = new RewardedAdSptwoManager();
            manager.adIdHistory = new ArrayList();
            manager.adIdQueue = new ArrayList();
            manager.fullScreenCallback = new RewardedAdSpfourFullScreenCallback(manager);
            instance = manager;
        }
        return instance;
    }

    @Override
    void loadNextAd(String placementId) {
        AdCenterManager.getInstance().loadNextRewardedSptwoAd(placementId);
    }
}
