/*
 * Runs a deferred set-up step on the object in target, chosen by mode; only mode 1 does anything,
 * and any other value leaves the switch without effect. For mode 1 the target must be a
 * TransformationActivity, or the cast throws ClassCastException. The step refreshes the activity's
 * season indicators and tab icons, attaches listeners that each carry the activity and a number,
 * fills the landmark adapter, and then sets the end text, saving a screenshot first when asked.
 */
package app.camera2;

import android.util.Log;
import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ActivityTouchListener;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.TransformationActivity;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.SeekBarChangeListener;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.TransformationClickListener;
import fennovia.colorme.seasonalcolor.ai.stylist.test.CustomSeekBar;

/**
 * The app's own deferred action, selected by mode: 1 sets up the try-on page (TransformationActivity)
 * once its photo is segmented, on the UI thread. It stood in ActionRunnable among CameraX glue,
 * which can't be built.
 */
public final class AppActionRunnable implements Runnable {

    /**
     * The object the step acts on; run casts it according to mode.
     */
    public final Object target;
    /**
     * Read only in mode 1, where it decides whether a screenshot is saved before the end text is
     * shown.
     */
    public final boolean saveScreenshot;
    public final int mode;

    /**
     * Parameters come in the order mode, target, flag, which differs from the field order above.
     */
    public AppActionRunnable(int mode, Object target, boolean saveScreenshot) {
        this.mode = mode;
        this.target = target;
        this.saveScreenshot = saveScreenshot;
    }

    @Override
    public final void run() {
        final Object target = this.target;
        switch (mode) {
            case 1:
                TransformationActivity activity = (TransformationActivity) target;
                activity.updateSeasonIndicators();
                activity.updateTabIcons();
                // Each season and feature layout below gets its own TransformationClickListener
                // that differs only in the number passed, 1 to 9. The refresh button uses 0, the
                // seek bar's touch listener uses 0, and showView's uses 1.
                activity.binding.showView.setOnTouchListener(new ActivityTouchListener(activity, 1));
                activity.binding.springLayout.setOnClickListener(new TransformationClickListener(activity, 1));
                activity.binding.summerLayout.setOnClickListener(new TransformationClickListener(activity, 2));
                activity.binding.autumnLayout.setOnClickListener(new TransformationClickListener(activity, 3));
                activity.binding.winterLayout.setOnClickListener(new TransformationClickListener(activity, 4));
                activity.binding.eyeLayout.setOnClickListener(new TransformationClickListener(activity, 5));
                activity.binding.hairColorLayout.setOnClickListener(new TransformationClickListener(activity, 6));
                activity.binding.hairLayout.setOnClickListener(new TransformationClickListener(activity, 7));
                activity.binding.mouthLayout.setOnClickListener(new TransformationClickListener(activity, 8));
                activity.binding.skinLayout.setOnClickListener(new TransformationClickListener(activity, 9));
                final CustomSeekBar seekBar = activity.binding.seekBar;
                seekBar.setOnTouchListener(new ActivityTouchListener(activity, 0));
                seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(activity));
                activity.binding.refreshButton.setOnClickListener(new TransformationClickListener(activity, 0));
                // Runs after every listener is attached and before the screenshot and end-text
                // step.
                activity.setupLandmarkAdapter();
                try {
                    // The screenshot is saved only when saveScreenshot is set. If saving throws, the
                    // error is logged and the loading text is still set to the end string.
                    if (saveScreenshot) {
                        activity.saveScreenshot();
                    }
                    activity.binding.loadingText.setText(activity.getString(R.string.end));
                } catch (Exception ex) {
                    Log.e("AppActionRunnable", "Failed to save screenshot", ex);
                    activity.binding.loadingText.setText(activity.getString(R.string.end));
                }
                break;
        }
    }
}
