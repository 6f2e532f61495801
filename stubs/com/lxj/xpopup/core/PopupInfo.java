// Stand-in for XPopup (com.lxj:xpopup, not served on Maven Central): a popup's options.
package com.lxj.xpopup.core;

/** The options a popup is shown with. Each one is on unless set off. */
public class PopupInfo {
    /** Whether the back key dismisses the popup. */
    public Boolean isDismissOnBackPressed = true;
    /** Whether a touch outside the popup dismisses it. */
    public Boolean isDismissOnTouchOutside = true;
    /** Kept as given; only the library's built-in popups read it, and the app uses none of them. */
    public Boolean autoDismiss = true;
}
