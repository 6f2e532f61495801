// Stand-in for Google Mobile Ads (not served on Maven Central): the AdMob adapter, used only as a key for network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
