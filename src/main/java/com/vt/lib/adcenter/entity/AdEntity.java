package com.vt.lib.adcenter.entity;

import java.io.Serializable;

/**
 * One configured ad unit, read by Gson from the assets config, and also the tag a loader hands
 * back when an ad is ready. platformType is one of the PlatformType keys. rewardType names the
 * reward group or placement the ad was loaded for; AdCenterManager caches loaded ads under it.
 */
public class AdEntity implements Serializable {
    private String platformType;
    private String adId;
    private String placement;
    private String rewardType;

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * The AppLovin placement name passed to showAd; empty or null when none is configured.
     */
    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
}
