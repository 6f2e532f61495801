// Stand-in for XPopup (com.lxj:xpopup, not served on Maven Central): the base of every popup.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;

/**
 * A popup is a view that shows its own layout ({@link #getImplLayoutId()}) over its Activity.
 * On the first {@link #show()} the layout is inflated into this view and {@link #onCreate()} runs
 * once; the view is then shown in an {@link android.app.Dialog} whose back key and outside touch
 * follow {@link #popupInfo}. {@link #dismiss()} closes it. Both may be called from any thread;
 * they run on the main thread.
 */
public abstract class BasePopupView extends FrameLayout {
    /** The options; set by {@code XPopup.Builder.asCustom} or directly, defaults if left null. */
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean created;
    private Dialog dialog;
    private Activity dialogActivity;

    /**
     * A view needs a context when it is made. A popup made with a null one gets the application's,
     * in a {@link MutableContextWrapper} so that {@code new XPopup.Builder(activity).asCustom(popup)}
     * can put the Activity in before it is shown.
     */
    public BasePopupView(Context context) {
        super(context != null ? context : new MutableContextWrapper(currentApplication()));
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return (Context) application;
            }
        } catch (ReflectiveOperationException ignored) {
            // fall through
        }
        throw new IllegalStateException("a popup made without a context needs a running application");
    }

    /** The popup's own layout; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the popup's layout is inflated on the first {@link #show()}: look up views here. */
    protected void onCreate() {
    }

    /** The Activity this popup's context belongs to, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Shows the popup (a second call while it is shown does nothing) and returns it. */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        if (popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException(getClass().getName() + " has no Activity to show on: make it with"
                    + " an Activity, or pass it through new XPopup.Builder(activity).asCustom(popup)");
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        popupStatus = PopupStatus.Showing;
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, contentHost(), true);
            }
            onCreate();
        }
        if (dialog == null || dialogActivity != activity) {
            dialog = newDialog(activity);
            dialogActivity = activity;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
        dialog.show();
        popupStatus = PopupStatus.Show;
        return this;
    }

    /** Closes the popup if it is shown. */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        popupStatus = PopupStatus.Dismiss;
    }

    /** Where the popup's own layout goes. */
    ViewGroup contentHost() {
        return this;
    }

    /** Places the dialog window; centred unless a subclass says otherwise. */
    void placeWindow(Window window) {
    }

    private Dialog newDialog(Activity activity) {
        Dialog newDialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {
                if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        newDialog.setContentView(this);
        Window window = newDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            placeWindow(window);
        }
        // A touch outside cancels the dialog itself; keep the status in step (unless shown again since).
        newDialog.setOnDismissListener(d -> {
            if (!newDialog.isShowing()) {
                popupStatus = PopupStatus.Dismiss;
            }
        });
        return newDialog;
    }
}
