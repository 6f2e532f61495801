/*
 * Holds the fashion tab's views, with a helper that inflates the tab layout. They are two
 * RecyclerViews, each with a label text and an indicator view, a loading image with its own
 * layout, and an ad container.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import androidx.coordinatorlayout2.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFashionTabBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final LinearLayout adLayout;

    public final RecyclerView aiFashions;

    public final View aiIndicator;

    public final TextView aiText;

    public final ImageView loading;

    public final LinearLayout loadingLayout;

    public final RecyclerView myFashions;

    public final View myIndicator;

    public final TextView myText;

    /**
     * Parameter order (ad, the ai views, the loading views, the my views) fixes which slot a
     * subclass must pass where. The two Views, two TextViews and two RecyclerViews each share a
     * type, so a swap compiles without warning.
     */
    public FragmentFashionTabBinding(Object bindingComponent, View root, LinearLayout adLayout,
                                       RecyclerView aiFashions, View aiIndicator, TextView aiText,
                                       ImageView loading, LinearLayout loadingLayout,
                                       RecyclerView myFashions, View myIndicator, TextView myText) {
        // 0 observable fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.adLayout = adLayout;
        this.aiFashions = aiFashions;
        this.aiIndicator = aiIndicator;
        this.aiText = aiText;
        this.loading = loading;
        this.loadingLayout = loadingLayout;
        this.myFashions = myFashions;
        this.myIndicator = myIndicator;
        this.myText = myText;
    }

    public static FragmentFashionTabBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root is returned detached and without a parent's
        // layout params, so the caller must attach it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fashion_tab, null, false);
    }
}
