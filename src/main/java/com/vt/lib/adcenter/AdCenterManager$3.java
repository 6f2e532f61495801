/*
 * Listens for the end of AppLovin SDK initialization. Completion only writes the returned
 * configuration to the log and triggers no further ad work.
 */
package com.vt.lib.adcenter;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.vt.lib.adcenter.utils.LogUtils;

class AdCenterManager$3 implements AppLovinSdk.SdkInitializationListener {
    public AdCenterManager$3() {
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        LogUtils.logInfo("centermanager  initApplovinAd  onSdkInitialized = " + appLovinSdkConfiguration.toString());
    }
}
