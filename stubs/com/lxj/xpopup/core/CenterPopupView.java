// Stand-in for XPopup (com.lxj:xpopup, not served on Maven Central): a popup in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup shown in the middle of the screen. Subclasses give their layout and fill it in {@link #onCreate()}. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
