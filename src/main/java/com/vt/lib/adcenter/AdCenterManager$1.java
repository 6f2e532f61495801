/*
 * Records which activity the ad manager treats as its main screen. On each activity creation it
 * checks the class name and, on a match, stores that activity in the manager's mainActivity field.
 * The other lifecycle callbacks do nothing.
 */
package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vt.lib.adcenter.utils.LogUtils;

class AdCenterManager$1 implements Application.ActivityLifecycleCallbacks {
    public final AdCenterManager adCenterManager;
    public final AdCenterManager.NativeAheadLoadCallBack nativeAheadLoadCallBack;

    public AdCenterManager$1(AdCenterManager adCenterManager, AdCenterManager.NativeAheadLoadCallBack nativeAheadLoadCallBack) {
        this.adCenterManager = adCenterManager;
        this.nativeAheadLoadCallBack = nativeAheadLoadCallBack;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        LogUtils.logInfo("centermanager registerActivityLifecycleCallbacks onActivityCreated");
        // The test is a substring match on the fully qualified class name, so a name like
        // SplashActivityNew also matches. A later matching activity overwrites the one stored
        // before it.
        if (activity.getClass().getName().contains("MainActivity") || activity.getClass().getName().contains("HomeActivity") || activity.getClass().getName().contains("SplashActivity")) {
            this.adCenterManager.mainActivity = activity;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
