/*
 * Holds the parsed ad config as plain lists, one per ad kind: interstitial and app-open units as
 * flat AdEntity lists, native placements as NativeEntity entries, and each rewarded family as a
 * list of RewardEntity groups. There is no setter or constructor, so the fields are filled only by
 * the deserializer and read through the getters.
 */
package com.vt.lib.adcenter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the assets ad config (adcenter.json). Every section is optional; a missing section reads
 * as null and AdCenterManager.initAdCenterData keeps its current setting for it.
 */
public class AdCenterDataEntity implements Serializable {
    /**
     * Field names are the config keys: with no naming annotation here, Gson matches each JSON key
     * to the field of the same name, so renaming a field makes that section read as absent.
     */
    private List<AdEntity> interstitialList;
    private List<AdEntity> appOpenList;
    private List<NativeEntity> nativeList;
    /**
     * The eleven RewardEntity lists from here on share one shape and differ only by their key.
     */
    private List<RewardEntity> rewardedList;
    private List<RewardEntity> rewardedIndependList;
    private List<RewardEntity> rewardedStandardList;
    private List<RewardEntity> rewardedSolidList;
    private List<RewardEntity> rewardedSpecificList;
    private List<RewardEntity> rewardedSponeList;
    private List<RewardEntity> rewardedSptwoList;
    private List<RewardEntity> rewardedSpthreeList;
    private List<RewardEntity> rewardedSpfourList;
    private List<RewardEntity> rewardedSpfiveList;
    private List<RewardEntity> rewardedSpsixList;

    /**
     * Each getter returns the field itself, not a copy, so changes a caller makes to a returned
     * list show up in this object.
     */
    public List<AdEntity> getInterstitialList() {
        return interstitialList;
    }

    public List<AdEntity> getAppOpenList() {
        return appOpenList;
    }

    public List<NativeEntity> getNativeList() {
        return nativeList;
    }

    public List<RewardEntity> getRewardedList() {
        return rewardedList;
    }

    public List<RewardEntity> getRewardedIndependList() {
        return rewardedIndependList;
    }

    public List<RewardEntity> getRewardedStandardList() {
        return rewardedStandardList;
    }

    public List<RewardEntity> getRewardedSolidList() {
        return rewardedSolidList;
    }

    public List<RewardEntity> getRewardedSpecificList() {
        return rewardedSpecificList;
    }

    public List<RewardEntity> getRewardedSponeList() {
        return rewardedSponeList;
    }

    public List<RewardEntity> getRewardedSptwoList() {
        return rewardedSptwoList;
    }

    public List<RewardEntity> getRewardedSpthreeList() {
        return rewardedSpthreeList;
    }

    public List<RewardEntity> getRewardedSpfourList() {
        return rewardedSpfourList;
    }

    public List<RewardEntity> getRewardedSpfiveList() {
        return rewardedSpfiveList;
    }

    public List<RewardEntity> getRewardedSpsixList() {
        return rewardedSpsixList;
    }
}
