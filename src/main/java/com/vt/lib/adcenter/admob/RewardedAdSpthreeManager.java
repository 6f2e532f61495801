package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.AdCenterManager;

import java.util.ArrayList;

/**
 * The Spthree rewarded slot: the same one-retry slot as {@link RewardedAdSpfourManager}, with its own
 * instance and its own waterfall in AdCenterManager.
 */
public class RewardedAdSpthreeManager extends RewardedAdSpfourManager {
    public static RewardedAdSpthreeManager instance;

    public static synchronized RewardedAdSpthreeManager getInstance() {
        if (instance == null) {
            RewardedAdSpthreeManager manager = new RewardedAdSpthreeManager();
            manager.adIdHistory = new ArrayList();
            manager.adIdQueue = new ArrayList();
            manager.fullScreenCallback = new RewardedAdSpfourFullScreenCallback(manager);
            instance = manager;
        }
        return instance;
    }

    @Override
    void loadNextAd(String placementId) {
        AdCenterManager.getInstance().loadNextRewardedSpthreeAd(placementId);
    }
}
