// Stand-in for XPopup (com.lxj:xpopup, not served on Maven Central): the bottom popup's container.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds a bottom popup's own layout. (The library's one can also be dragged down; this one cannot.) */
public class SmartDragLayout extends FrameLayout {
    public SmartDragLayout(Context context) {
        super(context);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
