// Stand-in for XPopup (com.lxj:xpopup, not served on Maven Central): a popup at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lxj.xpopup.widget.SmartDragLayout;

/**
 * A popup along the bottom of the screen. Its own layout goes into {@link #bottomPopupContainer},
 * which has the id {@code bottomPopupContainer} when the app declares such an id resource.
 */
public class BottomPopupView extends BasePopupView {
    public SmartDragLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = newContainer();
    }

    private SmartDragLayout newContainer() {
        SmartDragLayout container = new SmartDragLayout(getContext());
        int id = getResources().getIdentifier("bottomPopupContainer", "id", getContext().getPackageName());
        if (id != 0) {
            container.setId(id);
        }
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return container;
    }

    @Override
    ViewGroup contentHost() {
        if (bottomPopupContainer == null) {
            bottomPopupContainer = newContainer();
        } else if (bottomPopupContainer.getParent() == null) {
            addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return bottomPopupContainer;
    }

    @Override
    void placeWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
