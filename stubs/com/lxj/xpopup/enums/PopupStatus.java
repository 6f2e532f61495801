// Stand-in for XPopup (com.lxj:xpopup, not served on Maven Central): a popup's state.
package com.lxj.xpopup.enums;

/** Where a popup is in its life: being shown, shown, being dismissed or dismissed. */
public enum PopupStatus {
    Show,
    Showing,
    Dismiss,
    Dismissing
}
