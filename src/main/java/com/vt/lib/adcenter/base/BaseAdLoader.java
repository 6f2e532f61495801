/*
 * Holds the shared settings of an ad loader: a platform type string, the host layout, a placement
 * name, the result callback and a height. All are plain fields with final accessors, so subclasses
 * read them but cannot override how they are stored. The Facebook loader reads the type, layout
 * and callback when it hands off to the manager or reports success.
 */
package com.vt.lib.adcenter.base;

import android.widget.LinearLayout;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdData;

import java.io.Serializable;

public class BaseAdLoader extends AdData implements Serializable {
    /** 平台类型 */
    private String type;
    /** 布局节点 */
    private LinearLayout layout;
    private String placement;
    private AdCenterManager.NativeAdCallback callback;

    private int height;

    public final AdCenterManager.NativeAdCallback getCallback() {
        return callback;
    }

    public final int getHeight() {
        return height;
    }

    public final LinearLayout getLayout() {
        return layout;
    }

    public final String getPlacement() {
        return placement;
    }

    public final String getType() {
        return type;
    }

    public final void setCallback(AdCenterManager.NativeAdCallback callback) {
        this.callback = callback;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setLayout(LinearLayout mlayout) {
        this.layout = mlayout;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
