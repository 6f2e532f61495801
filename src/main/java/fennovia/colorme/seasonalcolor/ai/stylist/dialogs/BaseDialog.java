package fennovia.colorme.seasonalcolor.ai.stylist.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's plain (non-XPopup) dialogs: no title bar, full width. Subclasses call
 * setContentView in their constructor.
 * show does nothing once the owning Activity is finishing, and dismiss nothing once it is
 * destroyed, so a late call cannot leak or crash the window.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        if (isOwnerGone()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        Activity owner = owner();
        if (!isShowing() || (owner != null && owner.isDestroyed())) {
            return;
        }
        super.dismiss();
    }

    private boolean isOwnerGone() {
        Activity owner = owner();
        return owner != null && (owner.isFinishing() || owner.isDestroyed());
    }

    private Activity owner() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
