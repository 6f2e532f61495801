/*
 * Shows a cached native ad full screen. When its close row is tapped, it finishes, clears that
 * cached ad in AdCenterManager and asks the manager to load the next one. The intent's "type"
 * extra is 4 when absent, and it selects the manager field used both for rendering and for
 * cleanup, so a value must map to the same slot in onCreate and in the close handler. The back key
 * does nothing, so the close row is the only way out.
 */
package com.vt.lib.adcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout2.R;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.ui.BaseActivity;
import com.vt.lib.adcenter.view.InterstitialNativeAdView;

/**
 * Common interstitial ad display Activity
 */
public class InterstitialNativeActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;

    public int adType;
    public LinearLayout adLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interstitial_native);

        // Types 4 to 9 each match one cached ad field. Any other value renders nothing, and the
        // close row then only finishes the activity.
        adType = getIntent().getIntExtra("type", 4);

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        LinearLayout rlClose = (LinearLayout) findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the cleanup below still runs within this
                // click.
                finish();
                // Only types 4 and 7 tell a rewarded listener about the close, and each listener
                // is skipped when null. All six types clear their cached ad field before
                // requesting a fresh load with an empty position string.
                if (adType == 4) {
                    AdCenterManager manager = AdCenterManager.getInstance();
                    AdCenterManager.AdCenterRewardedSpecificAdListener listener = manager.specificAdListener;
                    if (listener != null) {
                        listener.onRewardedAdClosed();
                    }
                    manager.specificNativeAd = null;
                    manager.loadRewardedSpecificAdPosition("");
                } else if (adType == 5) {
                    AdCenterManager manager = AdCenterManager.getInstance();
                    manager.sponeNativeAd = null;
                    manager.loadRewardedSponeAdPosition("");
                } else if (adType == 8) {
                    AdCenterManager manager = AdCenterManager.getInstance();
                    manager.spfourNativeAd = null;
                    manager.loadRewardedSpfourAdPosition("");
                } else if (adType == 6) {
                    AdCenterManager manager = AdCenterManager.getInstance();
                    manager.sptwoNativeAd = null;
                    manager.loadRewardedSptwoAdPosition("");
                } else if (adType == 9) {
                    AdCenterManager manager = AdCenterManager.getInstance();
                    manager.spfiveNativeAd = null;
                    manager.loadRewardedSpfiveAdPosition("");
                } else if (adType == 7) {
                    AdCenterManager manager = AdCenterManager.getInstance();
                    AdCenterManager.AdCenterRewardedStandardAdListener listener = manager.standardAdListener;
                    if (listener != null) {
                        listener.onRewardedAdClosed();
                    }
                    manager.spthreeNativeAd = null;
                    manager.loadRewardedSpthreeAdPosition("");
                }
            }
        });

        // The view is built on the application context held by AdCenterManager rather than on this
        // activity. For example, type 6 renders sptwoNativeAd, the same field the close handler
        // clears for type 6.
        InterstitialNativeAdView nativeAdView = null;
        if (adType == 4) {
            nativeAdView = new InterstitialNativeAdView(AdCenterManager.getInstance().application.getApplicationContext());
            nativeAdView.renderAd(AdCenterManager.getInstance().specificNativeAd);
        } else if (adType == 5) {
            nativeAdView = new InterstitialNativeAdView(AdCenterManager.getInstance().application.getApplicationContext());
            nativeAdView.renderAd(AdCenterManager.getInstance().sponeNativeAd);
        } else if (adType == 6) {
            nativeAdView = new InterstitialNativeAdView(AdCenterManager.getInstance().application.getApplicationContext());
            nativeAdView.renderAd(AdCenterManager.getInstance().sptwoNativeAd);
        } else if (adType == 7) {
            nativeAdView = new InterstitialNativeAdView(AdCenterManager.getInstance().application.getApplicationContext());
            nativeAdView.renderAd(AdCenterManager.getInstance().spthreeNativeAd);
        } else if (adType == 8) {
            nativeAdView = new InterstitialNativeAdView(AdCenterManager.getInstance().application.getApplicationContext());
            nativeAdView.renderAd(AdCenterManager.getInstance().spfourNativeAd);
        } else if (adType == 9) {
            nativeAdView = new InterstitialNativeAdView(AdCenterManager.getInstance().application.getApplicationContext());
            nativeAdView.renderAd(AdCenterManager.getInstance().spfiveNativeAd);
        }

        // Stays null for unknown types, which leaves ad_layout empty.
        if (nativeAdView != null) {
            adLayout.addView(nativeAdView);
        }
    }

    @Override
    public final void onBackPressed() {
        // The back key is ignored while the ad is shown
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
