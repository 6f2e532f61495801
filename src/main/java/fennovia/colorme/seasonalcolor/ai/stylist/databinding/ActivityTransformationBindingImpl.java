/*
 * Builds the transformation binding from an inflated layout. The static block gives 48 view ids
 * the slots 1 to 48. mapBindings walks the view tree once and fills a 49-element array, with the
 * root at index 0. The private constructor casts slots from that array into the parent's 44 fields
 * in parameter order. There are no binding expressions, so the dirty flag is set during
 * construction, scheduled with requestRebind, and cleared by executeBindings without touching any
 * view.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.test.CustomSeekBar;

public class ActivityTransformationBindingImpl extends ActivityTransformationBinding {

    /**
     * Static and shared by every instance; the static block fills it once, before any constructor
     * passes it to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Nonzero while bindings are pending.
    public long dirtyFlags = -1L;

    static {
        // Each number is an index into the bindings array, so numbers must be unique and below the
        // size given to mapBindings.
        viewIdMap.put(R.id.imageView3, 1);
        viewIdMap.put(R.id.back_view, 2);
        viewIdMap.put(R.id.confirm, 3);
        viewIdMap.put(R.id.constraintLayout, 4);
        viewIdMap.put(R.id.show, 5);
        viewIdMap.put(R.id.photo, 6);
        viewIdMap.put(R.id.hair_overlay, 7);
        viewIdMap.put(R.id.lip_overlay, 8);
        viewIdMap.put(R.id.eye_overlay, 9);
        viewIdMap.put(R.id.skin_overlay, 10);
        viewIdMap.put(R.id.seasons, 11);
        viewIdMap.put(R.id.textView6, 12);
        viewIdMap.put(R.id.spring, 13);
        viewIdMap.put(R.id.spring_text, 14);
        viewIdMap.put(R.id.spring_indicator, 15);
        viewIdMap.put(R.id.summer, 16);
        viewIdMap.put(R.id.summer_text, 17);
        viewIdMap.put(R.id.summer_indicator, 18);
        viewIdMap.put(R.id.autumn, 19);
        viewIdMap.put(R.id.autumn_text, 20);
        viewIdMap.put(R.id.autumn_indicator, 21);
        viewIdMap.put(R.id.winter, 22);
        viewIdMap.put(R.id.winter_text, 23);
        viewIdMap.put(R.id.winter_indicator, 24);
        viewIdMap.put(R.id.landmarks, 25);
        viewIdMap.put(R.id.eye, 26);
        viewIdMap.put(R.id.icon_eye, 27);
        viewIdMap.put(R.id.eye_indicator, 28);
        viewIdMap.put(R.id.hair, 29);
        viewIdMap.put(R.id.icon_hair, 30);
        viewIdMap.put(R.id.hair_indicator, 31);
        viewIdMap.put(R.id.hair_color, 32);
        viewIdMap.put(R.id.icon_hair_color, 33);
        viewIdMap.put(R.id.hair_color_indicator, 34);
        viewIdMap.put(R.id.mouth, 35);
        viewIdMap.put(R.id.icon_mouth, 36);
        viewIdMap.put(R.id.mouth_indicator, 37);
        viewIdMap.put(R.id.skin, 38);
        viewIdMap.put(R.id.icon_skin, 39);
        viewIdMap.put(R.id.skin_indicator, 40);
        viewIdMap.put(R.id.divider, 41);
        viewIdMap.put(R.id.slider, 42);
        viewIdMap.put(R.id.progress, 43);
        viewIdMap.put(R.id.seekBar, 44);
        viewIdMap.put(R.id.refresh, 45);
        viewIdMap.put(R.id.recycler_view, 46);
        viewIdMap.put(R.id.loading, 47);
        viewIdMap.put(R.id.ad_layout, 48);
    }

    public ActivityTransformationBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 49 is slots 1 through 48 plus the root at index 0; raise it when adding an id numbered
        // 49 or higher.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 49, null, viewIdMap));
    }

    // Views are mapped from the layout once and handed out by index.
    private ActivityTransformationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // R.id.ad_layout is slot 48, so bindings[48] is the first argument and becomes adLayout.
        // R.id.autumn (19), R.id.autumn_indicator (21) and R.id.autumn_text (20) follow as
        // autumnLayout, autumnIndicator and autumnText. Each cast throws ClassCastException if the
        // view at that id has another type; slot 44, for example, must be a CustomSeekBar.
        super(bindingComponent, view,
                (LinearLayout) bindings[48],
                (LinearLayout) bindings[19],
                (View) bindings[21],
                (TextView) bindings[20],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[4],
                (View) bindings[41],
                (LinearLayout) bindings[26],
                (View) bindings[28],
                (FrameLayout) bindings[9],
                (LinearLayout) bindings[29],
                (LinearLayout) bindings[32],
                (View) bindings[34],
                (View) bindings[31],
                (FrameLayout) bindings[7],
                (ImageView) bindings[27],
                (ImageView) bindings[30],
                (ImageView) bindings[33],
                (ImageView) bindings[36],
                (ImageView) bindings[39],
                (FrameLayout) bindings[8],
                (TextView) bindings[47],
                (LinearLayout) bindings[35],
                (View) bindings[37],
                (ImageView) bindings[6],
                (TextView) bindings[43],
                (RecyclerView) bindings[46],
                (ImageView) bindings[45],
                (CustomSeekBar) bindings[44],
                (ImageView) bindings[5],
                (LinearLayout) bindings[38],
                (View) bindings[40],
                (FrameLayout) bindings[10],
                (LinearLayout) bindings[42],
                (LinearLayout) bindings[13],
                (View) bindings[15],
                (TextView) bindings[14],
                (LinearLayout) bindings[16],
                (View) bindings[18],
                (TextView) bindings[17],
                (LinearLayout) bindings[22],
                (View) bindings[24],
                (TextView) bindings[23]);


        ((ConstraintLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be retrieved from that view later.
        setRootTag(view);
        synchronized (this) {
            // 1 replaces the -1 initializer and marks the first pass as pending. requestRebind
            // then schedules executeBindings, which resets the flag to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag. The lock matches
        // the one in hasPendingBindings.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the same lock as the writes, so a check from another thread sees the
            // latest value.
            return dirtyFlags != 0;

        }
    }
}
