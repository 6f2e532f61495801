/*
 * Shows a report dialog with twelve reason options plus cancel and report buttons. The constructor
 * inflates dialog_flag, finds every view, loads the selected and unselected backgrounds, and
 * attaches a FlagDialogClickListener with an integer code to each reason and to cancel. Report
 * instead gets a MultiActionClickListener carrying the target type, target id and activity.
 * selectedIndex holds the highlighted reason as a position in reasonViews, and updateSelection
 * repaints all reasons from it, so callers set selectedIndex before calling it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs;

import app.adapter.MultiActionClickListener;

import app.callbacks.FlagDialogClickListener;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity;

public class FlagDialog extends BaseDialog {

    //default value
    public static final int DEFAULT_FLAG_INDEX = 0;

    public final TextView childEngagementText;
    public final TextView sensitiveEventsText;
    public final TextView pornographicContentText;
    public final TextView illegalContentText;
    public final TextView violentContentText;
    public final TextView hateSpeechContentText;
    public final TextView dangerousGoodsText;
    public final TextView drugContentText;
    public final TextView inappropriateContentText;
    public final TextView financialFraudText;
    public final TextView bullyingAndHarassmentText;
    public final TextView otherText;
    public final TextView cancelText;
    public final TextView reportText;

    /**
     * White text goes with the selected background and black with the unselected one;
     * updateSelection always applies each pair together.
     */
    public final int selectedTextColor = Color.WHITE;
    public final int unselectedTextColor = Color.BLACK;

    /**
     * The order here sets the position compared with selectedIndex in updateSelection.
     * Reordering changes which view gets highlighted.
     */
    public final View[] reasonViews;

    /**
     * -1 means no reason is highlighted, because updateSelection's loop starts at 0 and never
     * matches it; the value is compared with reasonViews positions, not with listener codes.
     */
    public int selectedIndex = -1;
    public final Drawable selectedBackground;
    public final Drawable unselectedBackground;

    public FlagDialog(BaseActivity mActivity, String targetType, String targetId) {
        super(mActivity);
        // The content view must be set before the findViewById calls below, which search this
        // layout.
        setContentView(R.layout.dialog_flag);
        // With the next line, the back key and touches outside the dialog don't dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        childEngagementText = findViewById(R.id.child_engagement);
        sensitiveEventsText = findViewById(R.id.sensitive_events);
        pornographicContentText = findViewById(R.id.pornographic_content);
        illegalContentText = findViewById(R.id.illegal_content);
        violentContentText = findViewById(R.id.violent_content);
        hateSpeechContentText = findViewById(R.id.hate_speech_content);
        dangerousGoodsText = findViewById(R.id.dangerous_goods);
        drugContentText = findViewById(R.id.drug_content);
        inappropriateContentText = findViewById(R.id.inappropriate_content);
        financialFraudText = findViewById(R.id.financial_fraud);
        bullyingAndHarassmentText = findViewById(R.id.bullying_and_harassment);
        otherText = findViewById(R.id.other);
        cancelText = findViewById(R.id.cancel);
        reportText = findViewById(R.id.report);
        // Holds only the twelve reason views; cancel and report are left out, so updateSelection
        // never restyles them.
        reasonViews = new View[]{
                childEngagementText, sensitiveEventsText, pornographicContentText, illegalContentText,
                violentContentText, hateSpeechContentText, dangerousGoodsText,
                drugContentText, inappropriateContentText, financialFraudText,
                bullyingAndHarassmentText, otherText};

        // init background
        selectedBackground = ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.bg_flag_text_selected, null);
        // Both drawables are loaded with a null theme and reused for every reason view.
        unselectedBackground = ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.bg_flag_text_unselected, null);

        // init click listeners
        childEngagementText.setOnClickListener(new FlagDialogClickListener(this, 0));
        // Each listener gets a distinct code from 0 to 12, with 7 on cancel; these codes are not
        // reasonViews positions, and FlagDialogClickListener decides what each one does.
        sensitiveEventsText.setOnClickListener(new FlagDialogClickListener(this, 8));
        pornographicContentText.setOnClickListener(new FlagDialogClickListener(this, 9));
        illegalContentText.setOnClickListener(new FlagDialogClickListener(this, 10));
        violentContentText.setOnClickListener(new FlagDialogClickListener(this,11));
        hateSpeechContentText.setOnClickListener(new FlagDialogClickListener(this, 12));
        dangerousGoodsText.setOnClickListener(new FlagDialogClickListener(this, 1));

        drugContentText.setOnClickListener(new FlagDialogClickListener(this, 2));
        inappropriateContentText.setOnClickListener(new FlagDialogClickListener(this,3));
        financialFraudText.setOnClickListener(new FlagDialogClickListener(this, 4));
        bullyingAndHarassmentText.setOnClickListener(new FlagDialogClickListener(this, 5));

        otherText.setOnClickListener(new FlagDialogClickListener(this, 6));
        cancelText.setOnClickListener(new FlagDialogClickListener(this,7));
        // Report is the only button with a different listener type; it also receives the target
        // type and id given to the constructor.
        reportText.setOnClickListener(new MultiActionClickListener(this, targetType, targetId, mActivity));

    }

    /**
     * Example: with selectedIndex 3, illegalContentText gets selectedBackground and white text
     * while the other eleven get unselectedBackground and black; with any value outside 0 to 11,
     * all twelve look unselected.
     */
    public final void updateSelection() {
        // Every reason view is restyled on each call, so an earlier highlight is cleared without
        // tracking the old index.
        for (int i = 0; i < reasonViews.length; i++) {
            if (i == selectedIndex) {
                // The TextView cast holds because every entry in reasonViews is one of the
                // TextView fields.
                reasonViews[i].setBackground(selectedBackground);
                ((TextView) reasonViews[i]).setTextColor(selectedTextColor);
            } else {
                reasonViews[i].setBackground(unselectedBackground);
                ((TextView) reasonViews[i]).setTextColor(unselectedTextColor);
            }
        }
    }
}
