// Stand-in for Google Mobile Ads (not served on Maven Central): every plain ad is answered by the AdMob adapter itself.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return AdMobAdapter.class.getName();
    }
}
