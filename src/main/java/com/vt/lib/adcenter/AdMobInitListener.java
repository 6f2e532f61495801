/*
 * Runs when Mobile Ads initialization completes. It ignores the per-adapter status it is given and
 * only writes one log line.
 */
package com.vt.lib.adcenter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vt.lib.adcenter.utils.LogUtils;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        LogUtils.logInfo("centermanager  initAdMob  onInitializationComplete");
    }
}
