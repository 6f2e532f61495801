/*
 * Holds typed references to the splash screen's ad container, content text, content layout and
 * progress bar, stored as final fields for screen code.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final LinearLayout adLayout;
    public final TextView contentText;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;

    public ActivitySplashBinding(Object obj, View view,
                                 LinearLayout linearLayout, TextView textView,
                                 ConstraintLayout constraintLayout, ProgressBar progressBar) {
        // Zero observed local fields, so no data change in this binding triggers a rebind.
        super(obj, view, 0);
        this.adLayout = linearLayout;
        this.contentText = textView;
        this.contentLayout = constraintLayout;
        this.progressBar = progressBar;

    }
}
