package com.vt.lib.adcenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One reward group of the assets config: the group key (an AdRewardedType key) and the ad units
 * tried for it, in order.
 */
public class RewardEntity implements Serializable {
    private String rewardType;
    private List<AdEntity> adIds;

    public String getRewardType() {
        return rewardType;
    }

    public List<AdEntity> getAdIds() {
        return adIds;
    }
}
