/*
 * Runs one of two deferred actions, picked by the constructor used. Kind 0 calls b on a font
 * callback with the stored value. Kind 1 starts a count from 0 to the stored value in the given
 * result activity.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.res.ResourcesCompat;

import fennovia.colorme.seasonalcolor.ai.stylist.activities.ResultActivity;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ResultAnimationListener;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public CallbackRunnable(ResourcesCompat.FontCallback fontCallback, int i) {
        this.kind = 0;
        this.target = fontCallback;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        int value = this.value;
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) target).b(value);
                return;
            default:
                int sharedValue = ResultActivity.sharedValue;
                // Animates from 0 to the given value over three seconds.
                ValueAnimator animator = ValueAnimator.ofInt(0, value);
                animator.setDuration(3000L);
                // A linear interpolator makes the count grow evenly: for a value of 90, the
                // animator reports 45 after 1.5 seconds.
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ResultAnimationListener((ResultActivity) target));
                // ValueAnimator.start needs a thread with a Looper, so kind 1 must run on such a
                // thread, usually the main one.
                animator.start();
                return;
        }
    }

    public CallbackRunnable(int i, ResultActivity resultActivity) {
        this.kind = 1;
        this.value = i;
        this.target = resultActivity;
    }
}
