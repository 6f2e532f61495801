/*
 * Holds typed references to the settings screen's back button and its five option rows, so screen
 * code can reach each view without an id lookup; ActivitySettingsBindingImpl finds the views and
 * passes them in.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final LinearLayout deleteLayout;
    public final LinearLayout permissionsLayout;
    public final LinearLayout rateLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout upgradeLayout;

    public ActivitySettingsBinding(Object obj, View view,
                                   ImageView imageView, LinearLayout linearLayout,
                                   LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
                                   LinearLayout linearLayout5) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so no change
        // listeners are registered for it.
        super(obj, view, 0);
        this.backButton = imageView;
        this.deleteLayout = linearLayout;
        this.permissionsLayout = linearLayout2;
        this.rateLayout = linearLayout3;
        this.shareLayout = linearLayout4;
        this.upgradeLayout = linearLayout5;
    }
}
