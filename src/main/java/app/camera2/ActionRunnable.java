/*
 * Runs one of several actions on a stored target with a stored boolean, and mode picks the action
 * each time run is called. The Camera2CameraControl branch compares the flag with the control's
 * field a and acts only when the value changes. A change to true posts a Runner when field b is
 * set, and a change to false fails and drops the pending completer g.
 */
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
 * A single runnable type whose mode picks the target type and action. Mode 0 expects a
 * FirebaseInstallations, mode 2 a g_2.a_2, and any other value a Camera2CameraControl; a wrong
 * target fails at the cast. Mode 1, the try-on page's set-up, was moved to AppActionRunnable.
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
            case 2:
                final g_2.a_2 instance = (g_2.a_2) target;
                // The target and flag go to the static j of g_2.a_2, not to an instance method.
                g_2.a_2.j(instance, flag);
                break;
            default:
                final Camera2CameraControl camera2CameraControl = (Camera2CameraControl) target;
                // Setting the same value twice does nothing, so each transition runs its side
                // effects once.
                if (camera2CameraControl.a != flag) {
                    camera2CameraControl.a = flag;
                    if (flag) {
                        if (camera2CameraControl.b) {
                            final Camera2CameraControlImpl controlImpl = camera2CameraControl.c;
                            // getClass() on c throws NullPointerException here if c is null,
                            // before anything is posted.
                            controlImpl.getClass();
                            controlImpl.c.execute(new Runner(controlImpl, 0));
                            // Because b is cleared after the post, a later switch to true posts
                            // again only if b has been set in between.
                            camera2CameraControl.b = false;
                            break;
                        }
                    } else {
                        CallbackToFutureAdapter.Completer<Void> completer = camera2CameraControl.g;
                        if (completer != null) {
                            // Failing the completer with OperationCanceledException ends its
                            // future with that error, and g is then nulled so it is completed at
                            // most once.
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
     * Shortcut for mode 0 with flag false, so run calls b(false) on the installations object.
     */
    public ActionRunnable(FirebaseInstallations target) {
        this.mode = 0;
        this.target = target;
        this.flag = false;
    }
}
