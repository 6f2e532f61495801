/*
 * Holds 16 views of the wardrobe tab, with an inflate helper for the wardrobe tab layout. They are
 * a container, three icons, and sections made of LinearLayouts, RecyclerViews and empty-state
 * layouts. The constructor stores each argument in the field at the same position and does nothing
 * else. Which view ends up in which field therefore depends entirely on the order a subclass
 * passes them.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import androidx.coordinatorlayout2.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wardrobe tab with numbered sections. Only the first five have a RecyclerView, wardrobeEmpty and
 * wardrobeRecyclerContainer are layouts alone, and only the first three have an icon.
 */
public abstract class FragmentWardrobeTabBinding extends ViewDataBinding {
    /**
     * Zero observed fields, matching the 0 passed to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    public final LinearLayout containerLayout;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final LinearLayout bottomLayout;

    public final RecyclerView firstList;

    public final LinearLayout changeEmpty;

    public final RecyclerView changeRecycler;

    public final LinearLayout matchEmpty;

    public final RecyclerView matchRecycler;

    public final RecyclerView fourthList;

    public final LinearLayout matchingLayout;

    public final LinearLayout topLayout;

    public final RecyclerView fifthList;

    public final LinearLayout wardrobeEmpty;

    public final LinearLayout wardrobeRecyclerContainer;

    /**
     * fourthList comes before matchingLayout, unlike the other pairs where the layout comes first.
     * The LinearLayout parameters are interchangeable to the compiler, so a subclass must pass
     * them in exactly this order.
     */
    public FragmentWardrobeTabBinding(Object bindingComponent, View root, LinearLayout containerLayout,
                                        ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
                                        LinearLayout bottomLayout, RecyclerView firstList,
                                        LinearLayout changeEmpty, RecyclerView changeRecycler,
                                        LinearLayout matchEmpty, RecyclerView matchRecycler,
                                        RecyclerView fourthList, LinearLayout matchingLayout,
                                        LinearLayout topLayout, RecyclerView fifthList,
                                        LinearLayout wardrobeEmpty, LinearLayout wardrobeRecyclerContainer) {
        // No observable fields are registered, so no data change marks this binding dirty.
        super(bindingComponent, root, 0);
        // Each field is final and set exactly once here. With no setters, the view references stay
        // fixed for the binding's lifetime.
        this.containerLayout = containerLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.bottomLayout = bottomLayout;
        this.firstList = firstList;
        this.changeEmpty = changeEmpty;
        this.changeRecycler = changeRecycler;
        this.matchEmpty = matchEmpty;
        this.matchRecycler = matchRecycler;
        this.fourthList = fourthList;
        this.matchingLayout = matchingLayout;
        this.topLayout = topLayout;
        this.fifthList = fifthList;
        this.wardrobeEmpty = wardrobeEmpty;
        this.wardrobeRecyclerContainer = wardrobeRecyclerContainer;
    }

    public static FragmentWardrobeTabBinding inflate(LayoutInflater inflater) {
        // The root is returned unattached with no parent, so the caller must add it to a
        // hierarchy. DataBindingUtil chooses the concrete binding subclass for the layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_wardrobe_tab, null, false);
    }
}
