/*
 * Forwards Android calls through static methods, so callers reach View, AudioAttributes,
 * CoordinatorLayout and Context features through one class. Each method keeps its receiver's
 * behaviour and adds only fixed arguments.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.coordinatorlayout2.R;

import java.util.concurrent.ExecutorService;

public final class AndroidCompat {
    public static final void setTransitionVisibility(int i, View view) {
        view.setTransitionVisibility(i);
    }

    public static final void setAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static final void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Fixes the default style attribute to coordinatorLayoutStyle and the default style
        // resource to 0, so only the theme attribute supplies defaults.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }

    // Binds with BIND_AUTO_CREATE, delivering callbacks on the given executor.
    public static final boolean bindService(Context context, Intent intent, ExecutorService executorService, ServiceConnection serviceConnection) {
        return context.bindService(intent, Context.BIND_AUTO_CREATE, executorService, serviceConnection);
    }
}
