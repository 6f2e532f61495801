package app.camera2;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl$OperationCanceledException;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.controls.Runner;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ActivityTouchListener;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.TransformationActivity;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.SeekBarChangeListener;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.TransformationClickListener;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityTransformationBinding;
import fennovia.colorme.seasonalcolor.ai.stylist.test.CustomSeekBar;

import com.applovin.exoplayer2.b.g_2;
import com.google.firebase.installations.FirebaseInstallations;

/**
 * A single runnable type whose mode picks the target type and action. Mode 1 expects a
 * TransformationActivity, mode 2 a g_2.a_2, and any other value a Camera2CameraControl; a wrong
 * target fails at the cast.
 */
public final class ActionRunnable implements Runnable {

    public final Object target;
    public final boolean flag;
    public final int mode;

    public ActionRunnable(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        final boolean flag = this.flag;
        final Object target = this.target;
        switch (mode) {
            case 0:
                final Object obj = FirebaseInstallations.m;
                ((FirebaseInstallations) target).b(flag);
                break;
            case 1:
                // The listener index ties each view to its action. The refresh button and the nine
                // option layouts use 0 to 9, and the two touch listeners use 0 and 1, so two views
                // must not share an index.
                int i = TransformationActivity.INITIAL_INDEX;
                TransformationActivity activity = (TransformationActivity) target;
                activity.updateSeasonIndicators();
                activity.updateTabIcons();
                ((ActivityTransformationBinding) activity.binding).showView.setOnTouchListener(new ActivityTouchListener(activity, 1));
                ((ActivityTransformationBinding) activity.binding).springLayout.setOnClickListener(new TransformationClickListener(activity, 1));
                ((ActivityTransformationBinding) activity.binding).summerLayout.setOnClickListener(new TransformationClickListener(activity, 2));
                ((ActivityTransformationBinding) activity.binding).autumnLayout.setOnClickListener(new TransformationClickListener(activity, 3));
                ((ActivityTransformationBinding) activity.binding).winterLayout.setOnClickListener(new TransformationClickListener(activity, 4));
                ((ActivityTransformationBinding) activity.binding).eyeLayout.setOnClickListener(new TransformationClickListener(activity, 5));
                ((ActivityTransformationBinding) activity.binding).hairColorLayout.setOnClickListener(new TransformationClickListener(activity, 6));
                ((ActivityTransformationBinding) activity.binding).hairLayout.setOnClickListener(new TransformationClickListener(activity, 7));
                ((ActivityTransformationBinding) activity.binding).mouthLayout.setOnClickListener(new TransformationClickListener(activity, 8));
                ((ActivityTransformationBinding) activity.binding).extraOptionLayout.setOnClickListener(new TransformationClickListener(activity, 9));
                final CustomSeekBar seekBar = ((ActivityTransformationBinding) activity.binding).seekBar;
                seekBar.setOnTouchListener(new ActivityTouchListener(activity, 0));
                seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(activity));
                ((ActivityTransformationBinding) activity.binding).refreshButton.setOnClickListener(new TransformationClickListener(activity, 0));
                activity.setupLandmarkAdapter();
                try {
                    // The screenshot is saved only when flag is set. If saving throws, the loading
                    // text is never set to the end string, because the catch skips it.
                    if (flag) {
                        activity.saveScreenshot();
                    }
                    ((ActivityTransformationBinding) activity.binding).loadingText.setText(activity.getString(R.string.end));
                } catch (Exception ex) {
                }
                break;
            case 2:
                final g_2.a_2 instance = (g_2.a_2) target;
                g_2.a_2.j(instance, flag);
                break;
            default:
                final Camera2CameraControl camera2CameraControl = (Camera2CameraControl) target;
                // Nothing happens when flag already equals a, so repeated calls with the same
                // value are ignored.
                if (camera2CameraControl.a != flag) {
                    camera2CameraControl.a = flag;
                    if (flag) {
                        if (camera2CameraControl.b) {
                            final Camera2CameraControlImpl controlImpl = camera2CameraControl.c;
                            // Throws NullPointerException here, before anything is posted, if c is
                            // null.
                            controlImpl.getClass();
                            controlImpl.c.execute(new Runner(controlImpl, 0));
                            // Cleared after posting so that a later activation does not post the
                            // runner again.
                            camera2CameraControl.b = false;
                            break;
                        }
                    } else {
                        // On deactivation, a pending completer is passed a cancellation exception
                        // and then set to null, so the same completer is never used twice.
                        CallbackToFutureAdapter.Completer<Void> completer = camera2CameraControl.g;
                        if (completer != null) {
                            completer.c(new CameraControl$OperationCanceledException("The camera control has became inactive."));
                            camera2CameraControl.g = null;
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Shortcut for mode 0 with flag false.
     */
    public ActionRunnable(FirebaseInstallations target) {
        this.mode = 0;
        this.target = target;
        this.flag = false;
    }
}
