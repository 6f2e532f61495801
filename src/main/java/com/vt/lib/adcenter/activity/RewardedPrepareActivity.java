/*
 * Shows a cancellable countdown before a rewarded ad, then closes itself and tells the ad manager
 * matching the launch type to show its ad. launch passes the type as an intent extra, and onCreate
 * reads it with 0 as the default. The timer's length is AdCenterManager's defaultCount in seconds.
 * The label is refreshed every second and back is ignored. onDestroy cancels the timer, so a
 * screen closed early never triggers an ad.
 */
package com.vt.lib.adcenter.activity;

import app.ads.dialogclicks.AdDialogClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.coordinatorlayout2.R;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialIndependAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSolidAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpecificAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpfiveAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpfourAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSponeAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpsixAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpthreeAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSptwoAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialStandardAdManager;
import com.vt.lib.adcenter.ui.BaseActivity;
import com.vt.lib.adcenter.utils.LogUtils;

public class RewardedPrepareActivity extends BaseActivity {

    public int type = 0;
    public CountDownTimer countDownTimer;
    public TextView cancelText;

    /**
     * Starts this screen with the given type stored in the "type" extra; that type chooses which
     * ad manager shows once the countdown ends.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, RewardedPrepareActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_prepare);
        type = getIntent().getIntExtra("type", 0);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        // The cancel text also serves as the live countdown label; its click is handled by an
        // AdDialogClickListener built with this activity and 0.
        cancelText.setOnClickListener(new AdDialogClickListener(this, 0));
        // The duration is defaultCount seconds converted to milliseconds, ticking once per second,
        // so a defaultCount of 0 finishes almost at once.
        countDownTimer = new CountDownTimer(AdCenterManager.getInstance().defaultCount * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 rounds the remaining time up. With defaultCount 3, the first tick
                // arrives near 2990 ms, 2990 / 1000 is 2, and the label shows 3; the last tick
                // shows 1.
                cancelText.setText(String.format(getString(R.string.prepare_ad_second), (millisUntilFinished / 1000 + 1)));
            }

            @Override
            public void onFinish() {
                // The countdown screen is finished first, and only then is the selected manager
                // asked to show its ad.
                finish();
                try {
                    LogUtils.logInfo("RewardedPrepareActivity  CountDownTimer onFinish");
                    // Types 1 to 10 each pick their own manager; type 1 and the fallback call
                    // showRewardedAd while the others call showAd. Any other value, including the
                    // default 0, uses RewardedInterstitialAdManager. Exceptions from a manager are
                    // printed and swallowed, so the timer callback does not crash.
                    if (type == 1) {
                        RewardedInterstitialIndependAdManager.getInstance().showRewardedAd();
                    } else if (type == 2) {
                        RewardedInterstitialStandardAdManager.getInstance().showAd();
                    } else if (type == 3) {
                        RewardedInterstitialSolidAdManager.getInstance().showAd();
                    } else if (type == 4) {
                        RewardedInterstitialSpecificAdManager.getInstance().showAd();
                    } else if (type == 5) {
                        RewardedInterstitialSponeAdManager.getInstance().showAd();
                    } else if (type == 6) {
                        RewardedInterstitialSptwoAdManager.getInstance().showAd();
                    } else if (type == 7) {
                        RewardedInterstitialSpthreeAdManager.getInstance().showAd();
                    } else if (type == 8) {
                        RewardedInterstitialSpfourAdManager.getInstance().showAd();
                    } else if (type == 9) {
                        RewardedInterstitialSpfiveAdManager.getInstance().showAd();
                    } else if (type == 10) {
                        RewardedInterstitialSpsixAdManager.getInstance().showAd();
                    } else {
                        RewardedInterstitialAdManager.getInstance().showRewardedAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public final void onBackPressed() {
        // The back key is ignored during the countdown
    }

    @Override
    public final void onDestroy() {
        // Cancelling keeps onFinish from firing after the activity is gone, so leaving early shows
        // no ad.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
