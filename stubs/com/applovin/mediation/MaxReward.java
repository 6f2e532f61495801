// Stand-in for the AppLovin MAX SDK (not served on Maven Central): the reward a rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();
}
