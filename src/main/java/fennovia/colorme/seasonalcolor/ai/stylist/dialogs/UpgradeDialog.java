/*
 * Center popup built from dialog_update with an update button and a close icon. onCreate gives
 * both an UpgradeDialogClickListener, with code 0 for update and 1 for close.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs;

import app.callbacks.UpgradeDialogClickListener;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout2.R;

import com.lxj.xpopup.core.CenterPopupView;

public final class UpgradeDialog extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;

    public UpgradeDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_update;
    }

    /**
     * Both codes are offsets from DEFAULT_VALUE, so changing it shifts every code the listener
     * receives.
     */
    @Override
    public final void onCreate() {
        ((TextView) findViewById(R.id.update)).setOnClickListener(
                new UpgradeDialogClickListener(this, DEFAULT_VALUE)
        );
        ((ImageView) findViewById(R.id.close)).setOnClickListener(
                new UpgradeDialogClickListener(this, DEFAULT_VALUE + 1)
        );
    }
}
