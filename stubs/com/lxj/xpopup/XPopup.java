// Stand-in for XPopup (com.lxj:xpopup, not served on Maven Central): the popup builder.
package com.lxj.xpopup;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

/** Entry point: {@code new XPopup.Builder(context).dismissOnBackPressed(false).asCustom(popup).show()}. */
public class XPopup {
    private XPopup() {
    }

    /** Collects the options of one popup and hands them to it in {@link #asCustom}. */
    public static class Builder {
        public final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder() {
            this(null);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean isDismissOnBackPressed) {
            popupInfo.isDismissOnBackPressed = isDismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(Boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * Gives {@code popupView} these options and returns it. A popup that was made without a
         * context (it then holds a stand-in one) also gets this builder's context here.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            Context popupContext = popupView.getContext();
            if (context != null && popupContext instanceof MutableContextWrapper
                    && !(((MutableContextWrapper) popupContext).getBaseContext() instanceof Activity)) {
                ((MutableContextWrapper) popupContext).setBaseContext(context);
            }
            return popupView;
        }
    }
}
