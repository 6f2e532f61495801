/*
 * Maps each ad platform and format to the string key returned by getType. All fourteen keys are
 * distinct, but some use underscores and some do not, so compare them exactly.
 */
package com.vt.lib.adcenter.enumeration;

public enum PlatformType {
    MOPUB("mopub"),
    FACEBOOK("facebook"),
    APPLOVIN("applovin"),
    APPLOVIN_BANNER("applovinbanner"),
    APPLOVIN_MREC("applovinmrec"),
    /** 横幅 */
    ADMOB_BANNER("admobbanner"),

    ADMOB("admob"),
    OPENADS_NATIVE("openads_native"),
    OPENADS("openads"),
    ADMOB_INTER("admob_inter"),
    ADMOB_REWARD_INTER("admob_reward_inter"),
    APPLOVIN_INTER("applovin_inter"),
    APPLOVIN_REWARD("applovin_reward"),
    ADMOB_INTER_NATIVE("admob_inter_native");

    private String type;

    public final String getType() {
        return type;
    }

    PlatformType(String type) {
        this.type = type;
    }
}
