// Stand-in for the AppLovin MAX SDK (not served on Maven Central): ad format of an ad view.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {
    }
}
