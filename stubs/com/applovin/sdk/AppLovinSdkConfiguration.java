// Stand-in for the AppLovin MAX SDK (not served on Maven Central): configuration handed to the initialisation listener.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
