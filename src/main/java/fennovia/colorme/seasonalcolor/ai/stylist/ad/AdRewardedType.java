/*
 * Names the rewarded-ad groups with the string key getType returns. The two VIP unlock entries use
 * keys without the UNLOCK_ prefix, for example "vip_feature".
 */
package fennovia.colorme.seasonalcolor.ai.stylist.ad;

public enum AdRewardedType {
    GROUP_A("group_a"),
    GROUP_B("group_b"),
    GROUP_C("group_c"),
    GROUP_D("group_d"),
    UNLOCK_VIP_FEATURE("vip_feature"),
    UNLOCK_VIP_FEATURE_D("vip_feature_d");
    private String type;

    public final String getType() {
        return this.type;
    }

    AdRewardedType(String str) {
        this.type = str;
    }
}
