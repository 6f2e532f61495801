/*
 * Holds the profile tab's views, with an inflate helper for the tab layout. They are a settings
 * button, a vip block, an awakening section with a color list, its layout and a season label, an
 * ad container, a TabLayout, a ViewPager2 and two divider views.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import androidx.coordinatorlayout2.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentProfileTabBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final LinearLayout adLayout;

    public final RecyclerView awakeningColors;

    public final ConstraintLayout awakeningLayout;

    public final TextView awakeningSeason;

    public final ImageView settings;

    public final TabLayout tabLayout;

    public final View firstDivider;

    public final View secondDivider;

    public final ViewPager2 viewPager;

    public final ConstraintLayout vip;

    /**
     * Ten views are stored as given. awakeningLayout and vip are both ConstraintLayout, and
     * firstDivider and secondDivider are both View, so either pair can be swapped without a
     * compile error.
     */
    public FragmentProfileTabBinding(Object bindingComponent, View root, LinearLayout adLayout,
                                       RecyclerView awakeningColors, ConstraintLayout awakeningLayout,
                                       TextView awakeningSeason, ImageView settings, TabLayout tabLayout,
                                       View firstDivider, View secondDivider, ViewPager2 viewPager,
                                       ConstraintLayout vip) {
        // 0 observed fields, matching LOCAL_FIELD_COUNT, so no data change triggers a rebind.
        super(bindingComponent, root, 0);
        this.adLayout = adLayout;
        this.awakeningColors = awakeningColors;
        this.awakeningLayout = awakeningLayout;
        this.awakeningSeason = awakeningSeason;
        this.settings = settings;
        this.tabLayout = tabLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.viewPager = viewPager;
        this.vip = vip;
    }

    public static FragmentProfileTabBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root detached, and the caller adds it to a
        // hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_tab, null, false);
    }
}
