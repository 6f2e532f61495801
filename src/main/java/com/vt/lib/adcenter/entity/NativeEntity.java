package com.vt.lib.adcenter.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One native placement of the assets config: its type (an AdPlaceType key), the height in dp, the
 * view style used by NativeAdLoader, and the ordered list of ad units tried for it.
 */
public class NativeEntity implements Serializable {
    private String type;
    private int height;
    private int styleType;
    private String rewardType;
    private ArrayList<AdEntity> adList;

    public String getType() {
        return type;
    }

    public int getHeight() {
        return height;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getRewardType() {
        return rewardType;
    }

    /**
     * Never null: a placement written without "adList" gives an empty list.
     */
    public ArrayList<AdEntity> getAdList() {
        if (adList == null) {
            adList = new ArrayList<>();
        }
        return adList;
    }
}
