/*
 * Center popup built from activity_re_conform_error_dialog with grant and skip buttons and a
 * title. onCreate attaches ReConformErrorClickListener instances with codes 0 and 1 and copies
 * message into the title view. The OnClickListener interface offers separate confirm and skip
 * callbacks, held in confirmListener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs;

import app.callbacks.ReConformErrorClickListener;

import android.content.Context;
import android.widget.TextView;

import androidx.coordinatorlayout2.R;

import com.lxj.xpopup.core.CenterPopupView;

public final class ReConformErrorDialog extends CenterPopupView {


    public static final int DEFAULT_VALUE = 0;

    public OnClickListener confirmListener;
    /**
     * Read only in onCreate(), so it must be set before that runs. Later changes do not update the title.
     */
    public String message;

    public ReConformErrorDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_re_conform_error_dialog;
    }

    /**
     * Codes are DEFAULT_VALUE plus an offset: grant gets 0 and skip gets 1.
     */
    @Override
    public final void onCreate() {
        ((TextView) findViewById(R.id.grant)).setOnClickListener(
                new ReConformErrorClickListener(this, DEFAULT_VALUE)
        );
        ((TextView) findViewById(R.id.skip)).setOnClickListener(
                new ReConformErrorClickListener(this, DEFAULT_VALUE + 1)
        );
        ((TextView) findViewById(R.id.title)).setText(message);
    }

    public interface OnClickListener {
        void onConfirmClicked();
        void onSkipClicked();
    }
}
