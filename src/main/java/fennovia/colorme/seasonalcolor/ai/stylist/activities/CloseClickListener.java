/*
 * One click handler shared by several screens, where type decides what target is cast to and
 * closed. Types 0 to 5 each finish one specific activity, type 6 dismisses a Dialog, and every
 * other value finishes a WardrobeEditActivity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.app.Dialog;
import android.view.View;

public final class CloseClickListener implements
                                      View.OnClickListener {
    // Selects which activity is finished or dialog dismissed.
    public final int type;
    public final Object target;

    /**
     * The target comes first and the type second. The target must be an instance of the class that
     * the type expects, or the cast in onClick throws ClassCastException.
     */
    public CloseClickListener(
            Object obj,
            int i
    ) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                ((ClothTestActivity) target).finish();
                return;
            }
            case 1: {
                ((ColorScienceActivity) target).finish();
                return;
            }
            case 2: {
                ((DetectionResultActivity) target).finish();
                return;
            }
            case 3: {
                ((HeadshotActivity) target).finish();
                return;
            }
            case 4: {
                ((MyRecordActivity) target).finish();
                return;
            }
            case 5: {
                ((PhotoGuideActivity) target).finish();
                return;
            }
            case 6: {
                int defaultIndex = UpgradeActivity.defaultIndex;
                ((Dialog) target).dismiss();
                return;
            }
            // Every unlisted type, including 7 and negative values, lands here, so the target must
            // then be a WardrobeEditActivity.
            default: {
                ((WardrobeEditActivity) target).finish();
                return;
            }
        }
    }
}
