/*
 * Click handler shared by the detection result and wardrobe edit screens, where type decides how
 * activity and data are cast. Type 0 treats data as a String. While remaining free uses do not
 * exceed the default allowance, it opens FaceCropActivity with the image path, a source tag and a
 * copy of the season results; otherwise it opens UpgradeActivity. Any other type treats data as
 * the wardrobe binding and runs an ActivityAction of type 2. For non-VIP users, that action goes
 * behind a GROUP_B rewarded ad when one is required and available.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType;
import fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask;
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityWardrobeEditBinding;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

import com.vt.lib.adcenter.AdCenterManager;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

public final class NavigationClickListener implements
                                           View.OnClickListener {
    // 0 opens the face crop page, anything else runs the wardrobe action behind a rewarded ad.
    public final int type;
    public final BaseActivity activity;
    public final Object data;

    /**
     * activity and data must match the chosen type, because onClick casts them without checks.
     * Type 0 needs a DetectionResultActivity with a String, and every other type needs a
     * WardrobeEditActivity with an ActivityWardrobeEditBinding.
     */
    public NavigationClickListener(
            BaseActivity baseActivity,
            Object obj,
            int i
    ) {
        this.type = i;
        this.activity = baseActivity;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Object data = this.data;
        switch (this.type) {
            case 0: {
                int defaultValue = DetectionResultActivity.DEFAULT_VALUE;
                DetectionResultActivity detectionResultActivity = (DetectionResultActivity) baseActivity;
                // The comparison is <=, so equal values still pass. For example, remaining 3 with
                // default 3 opens the crop page, while remaining 4 opens the upgrade page.
                if (SpUtils.getRemainingFreeTime(detectionResultActivity) <=
                        SpUtils.getDefaultFreeTime(detectionResultActivity)) {
                    LinkedHashMap seasonResults = detectionResultActivity.seasonResults;
                    // data is checked against "manual". When the check fails, an ActivityClickTask
                    // of type 0 runs on a new thread and the source extra is "ai", which the face
                    // crop and try-on pages test for. Otherwise the source is "Manual" and no
                    // thread starts.
                    if (!((String) data).contains("manual")) {
                        // The thread starts before startActivity, so the ActivityClickTask runs
                        // alongside the launch.
                        new Thread(
                                        new ActivityClickTask(detectionResultActivity, 0))
                                .start();
                        // The LinkedHashMap is copied into a new HashMap, so the extra holds a
                        // snapshot of the results taken at click time.
                        detectionResultActivity.startActivity(
                                new Intent(
                                        detectionResultActivity,
                                        FaceCropActivity.class)
                                        .putExtra("result",
                                                detectionResultActivity.getPath())
                                        .putExtra("source",
                                                "ai")
                                        .putExtra("season",
                                                new HashMap(seasonResults)));
                    } else {
                        detectionResultActivity.startActivity(new Intent(
                                detectionResultActivity,
                                FaceCropActivity.class)
                                .putExtra("result",
                                        detectionResultActivity.getPath())
                                .putExtra("source",
                                        "Manual")
                                .putExtra("season",
                                        new HashMap(
                                                seasonResults)));
                    }
                    // The event is logged for both sources, after the launch, but not on the
                    // upgrade path.
                    Utils.reportEvent("AIDetectionClickDiscoverBestColor");
                    return;
                }
                // Reached when the remaining free uses exceed the default allowance.
                detectionResultActivity.startActivity(
                        new Intent(detectionResultActivity, UpgradeActivity.class));
                return;
            }
            default: {
                ActivityWardrobeEditBinding activityWardrobeEditBinding = (ActivityWardrobeEditBinding) data;
                WardrobeEditActivity wardrobeEditActivity = (WardrobeEditActivity) baseActivity;
                // The callback is built up front, so each branch below either invokes it directly
                // or wraps it in ShowRewardListener.
                ActivityAction bitmapCallback = new ActivityAction(wardrobeEditActivity,
                        activityWardrobeEditBinding, 2);
                String logMessage;
                if (SpUtils.isVip(wardrobeEditActivity)) {
                    logMessage = "---------------1";
                } else if (!AdManager.shouldShowMainFuncEntranceAd(wardrobeEditActivity)) {
                    logMessage = "---------------2";
                } else {
                    // The listener is set before availability is checked, and cleared again
                    // when the callback is then invoked directly.
                    AdCenterManager.getInstance().independAdListener =
                            new ShowRewardListener(bitmapCallback);
                    if (AdCenterManager.getInstance()
                            .isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())) {
                        // After the ad is posted the method returns, so bitmapCallback is not
                        // invoked here.
                        new Handler().postDelayed(new ShowRewardedAdTask(AdRewardedType.GROUP_B.getType()), 100L);
                        return;
                    }
                    AdCenterManager.getInstance().independAdListener = null;
                    logMessage = "---------------5";
                }
                // logMessage records which branch skipped the ad: 1 for VIP, 2 when no entrance ad
                // is required, and 5 when no rewarded ad was available.
                Log.e("OnClose", logMessage);
                bitmapCallback.invoke();
                return;
            }
        }
    }
}
