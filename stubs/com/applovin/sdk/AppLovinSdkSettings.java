// Stand-in for the AppLovin MAX SDK (not served on Maven Central): SDK settings (they change nothing).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    AppLovinSdkSettings() {
    }

    public void setVerboseLogging(boolean verboseLogging) {
    }
}
