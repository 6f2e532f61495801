/*
 * Builds the upgrade binding from an inflated layout. The static block numbers 35 view ids from 1
 * to 35, and mapBindings fills a 36-element array from the view tree with the root at index 0. The
 * private constructor casts those slots into the parent's fields. There are no binding
 * expressions, so the dirty flag set during construction is only cleared by executeBindings after
 * requestRebind schedules it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import androidx.coordinatorlayout2.R;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding {

    /**
     * Static and shared, filled once before any instance exists; mapBindings reads it to learn
     * which slot each id's view goes into.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Nonzero while bindings are pending.
    public long dirtyFlags = -1L;

    static {
        // Each of the 35 slots here is cast into exactly one parent field, so changing a number
        // means changing the matching index in the constructor too.
        viewIdMap.put(R.id.close, 1);
        viewIdMap.put(R.id.restore, 2);
        viewIdMap.put(R.id.view_pager, 3);
        viewIdMap.put(R.id.cancel, 4);
        viewIdMap.put(R.id.dot, 5);
        viewIdMap.put(R.id.bottom_sheet, 6);
        viewIdMap.put(R.id.monthly, 7);
        viewIdMap.put(R.id.monthly_price, 8);
        viewIdMap.put(R.id.monthly_text, 9);
        viewIdMap.put(R.id.yearly, 10);
        viewIdMap.put(R.id.yearly_price, 11);
        viewIdMap.put(R.id.yearly_discounted_price, 12);
        viewIdMap.put(R.id.yearly_text, 13);
        viewIdMap.put(R.id.timer, 14);
        viewIdMap.put(R.id.lifetime, 15);
        viewIdMap.put(R.id.lifetime_price, 16);
        viewIdMap.put(R.id.lifetime_discounted_price, 17);
        viewIdMap.put(R.id.lifetime_text, 18);
        viewIdMap.put(R.id.timer_lifetime, 19);
        viewIdMap.put(R.id.continue_button, 20);
        viewIdMap.put(R.id.bottom_sheet_try_again, 21);
        viewIdMap.put(R.id.close_try_again, 22);
        viewIdMap.put(R.id.try_again, 23);
        viewIdMap.put(R.id.bottom_sheet_declined, 24);
        viewIdMap.put(R.id.close_declined, 25);
        viewIdMap.put(R.id.ok, 26);
        viewIdMap.put(R.id.vip, 27);
        viewIdMap.put(R.id.enjoy_my_app, 28);
        viewIdMap.put(R.id.main_layout, 29);
        viewIdMap.put(R.id.nested_scroll_view, 30);
        viewIdMap.put(R.id.enjoy_layout, 31);
        viewIdMap.put(R.id.cancel_layout, 32);
        viewIdMap.put(R.id.loading_layout, 33);
        viewIdMap.put(R.id.progress_bar, 34);
        viewIdMap.put(R.id.cancel_text, 35);
    }

    public ActivityUpgradeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 36 is 35 mapped slots plus the root. Raise it when adding a slot above 35.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 36, null, viewIdMap));
    }

    // Views are mapped from the layout once and handed out by index.
    private ActivityUpgradeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // R.id.close is slot 1 and R.id.close_declined is slot 25, so bindings[1] becomes
        // closeButton and bindings[25] becomes closeDeclinedButton. Both are ImageViews, so
        // exchanging the two indexes would compile and swap the buttons. NestedScrollView and
        // ProgressBar are cast with full names because this file does not import them.
        super(bindingComponent, view,
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[24],
                (LinearLayout) bindings[21],
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (ImageView) bindings[25],
                (ImageView) bindings[22],
                (TextView) bindings[20],
                (SpringDotsIndicator) bindings[5],
                (TextView) bindings[28],
                (LinearLayout) bindings[15],
                (TextView) bindings[17],
                (TextView) bindings[16],
                (TextView) bindings[18],
                (LinearLayout) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[26],
                (TextView) bindings[2],
                (TextView) bindings[14],
                (TextView) bindings[19],
                (TextView) bindings[23],
                (ViewPager) bindings[3],
                (LinearLayout) bindings[27],
                (LinearLayout) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[13],
                (LinearLayout) bindings[29],
                (androidx.core.widget.NestedScrollView) bindings[30],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[32],
                (LinearLayout) bindings[33],
                (android.widget.ProgressBar) bindings[34],
                (TextView) bindings[35]);


        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(view);
        synchronized (this) {
            // This overwrites the -1 initializer and marks one pass as pending. requestRebind then
            // schedules executeBindings, which sets the flag to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass, because no view here depends on bound data; it runs
        // under the same lock as the read.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the instance lock, so it sees the write made in executeBindings or
            // the constructor even from another thread.
            return dirtyFlags != 0;

        }
    }
}
