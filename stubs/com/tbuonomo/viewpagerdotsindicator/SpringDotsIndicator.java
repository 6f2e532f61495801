// Stand-in for the dots-indicator library (its Maven descriptor can't be read): one dot a page, the current one filled.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class SpringDotsIndicator extends LinearLayout {
    private static final int SELECTED = Color.rgb(0x6A, 0x4C, 0x93);
    private static final int UNSELECTED = Color.rgb(0xD0, 0xC8, 0xDC);

    public SpringDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows a dot for each page of the pager's adapter and follows the pager's page. */
    public void setViewPager(final ViewPager viewPager) {
        int pages = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? SELECTED : UNSELECTED);
            getChildAt(i).setBackground(dot);
        }
    }
}
