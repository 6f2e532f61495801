/*
 * Handles two buttons on the color test page. Type 0 finishes the activity, and any other type
 * runs a ClothMatchResultAction of type 1. For users who are not VIP, that action is put behind a
 * GROUP_B rewarded ad when the ad manager says the entrance ad should show.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.os.Handler;
import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType;
import fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask;
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils;

import com.vt.lib.adcenter.AdCenterManager;

public final class ColorTestClickListener implements
                                          View.OnClickListener {
    // 0 closes the page, anything else runs the action behind a rewarded ad.
    public final int type;
    public final ColorTestActivity activity;

    public ColorTestClickListener(
            ColorTestActivity colorTestActivity,
            int i
    ) {
        this.type = i;
        this.activity = colorTestActivity;
    }

    @Override
    public final void onClick(View view) {
        ColorTestActivity colorTestActivity = this.activity;
        switch (this.type) {
            case 0: {
                int defaultValue = ColorTestActivity.DEFAULT_VALUE;
                colorTestActivity.finish();
                return;
            }
            default: {
                int defaultValue = ColorTestActivity.DEFAULT_VALUE;
                ClothMatchResultAction clothMatchResultAction = new ClothMatchResultAction(
                        colorTestActivity, 1);
                // The action runs directly when the user is VIP, when no entrance ad is required,
                // or when no GROUP_B rewarded ad is available.
                if (!SpUtils.isVip(colorTestActivity) &&
                        AdManager.shouldShowMainFuncEntranceAd(colorTestActivity)) {
                    // ColorTestRewardListener receives the same action object that the direct path
                    // would invoke.
                    AdCenterManager.getInstance().independAdListener = new ColorTestRewardListener(
                            clothMatchResultAction);
                    if (AdCenterManager.getInstance().isRewardedIndependAvailable(
                            AdRewardedType.GROUP_B.getType())) {
                        // The ad is shown by a ShowRewardedAdTask posted 100 ms later on a Handler
                        // bound to the current thread's looper, and onClick returns without
                        // invoking the action itself.
                        new Handler().postDelayed(new ShowRewardedAdTask(AdRewardedType.GROUP_B.getType()), 100L);
                        return;
                    }
                }
                clothMatchResultAction.invoke();
                return;
            }
        }
    }
}
