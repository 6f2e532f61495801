package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wardrobe tab with numbered sections. Only the first five have a RecyclerView, sixthLayout and
 * seventhLayout are layouts alone, and only the first three have an icon.
 */
public abstract class FragmentWardrobeTabBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final LinearLayout containerLayout;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final LinearLayout firstLayout;

    public final RecyclerView firstList;

    public final LinearLayout secondLayout;

    public final RecyclerView secondList;

    public final LinearLayout thirdLayout;

    public final RecyclerView thirdList;

    public final RecyclerView fourthList;

    public final LinearLayout fourthLayout;

    public final LinearLayout fifthLayout;

    public final RecyclerView fifthList;

    public final LinearLayout sixthLayout;

    public final LinearLayout seventhLayout;

    /**
     * fourthList comes before fourthLayout, unlike the other pairs where the layout comes first.
     * The LinearLayout parameters are interchangeable to the compiler, so a subclass must pass
     * them in exactly this order.
     */
    public FragmentWardrobeTabBinding(Object bindingComponent, View root, LinearLayout containerLayout,
                                        ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
                                        LinearLayout firstLayout, RecyclerView firstList,
                                        LinearLayout secondLayout, RecyclerView secondList,
                                        LinearLayout thirdLayout, RecyclerView thirdList,
                                        RecyclerView fourthList, LinearLayout fourthLayout,
                                        LinearLayout fifthLayout, RecyclerView fifthList,
                                        LinearLayout sixthLayout, LinearLayout seventhLayout) {
        super(bindingComponent, root, 0);
        this.containerLayout = containerLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLayout = firstLayout;
        this.firstList = firstList;
        this.secondLayout = secondLayout;
        this.secondList = secondList;
        this.thirdLayout = thirdLayout;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.fifthList = fifthList;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
    }
}
