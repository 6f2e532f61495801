/*
 * Center popup built from pop_rate_star through getImplLayoutId. Each time it is created, onCreate
 * reports a ShowRateUsPopUp event and then gives the grant and deny buttons RateStarsClickListener
 * instances with codes 0 and 1.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs;

import app.callbacks.RateStarsClickListener;

import android.content.Context;
import android.widget.TextView;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

import com.lxj.xpopup.core.CenterPopupView;

public final class RateStarsPop extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays null until a caller assigns it; nothing in this class calls it.
     */
    public OnClickListener confirmListener;

    public RateStarsPop(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_rate_star;
    }

    @Override
    public final void onCreate() {
        // The event is reported before the buttons are wired, on each creation of the popup.
        Utils.reportEvent("ShowRateUsPopUp");
        ((TextView) findViewById(R.id.grant)).setOnClickListener(
                new RateStarsClickListener(this, DEFAULT_VALUE)
        );
        ((TextView) findViewById(R.id.deny)).setOnClickListener(
                new RateStarsClickListener(this, DEFAULT_VALUE + 1)
        );
    }

    public interface OnClickListener {
        void onConfirmClicked();
    }
}
