package com.vt.lib.adcenter.ui;

import android.app.Activity;

/**
 * Plain Activity base of the ad library's own screens (RewardedPrepareActivity and
 * InterstitialNativeActivity). It adds nothing, so those screens need no AppCompat theme.
 */
public class BaseActivity extends Activity {
}
