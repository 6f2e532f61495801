// Stand-in for the AppLovin MAX SDK (not served on Maven Central): error of a load or show.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
