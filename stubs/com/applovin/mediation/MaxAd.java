// Stand-in for the AppLovin MAX SDK (not served on Maven Central): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getPlacement();

    String getNetworkPlacement();
}
