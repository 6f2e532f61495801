/*
 * Handles a row tap in one of the AI Wear screen's pop-up lists: id 0 stores the chosen country,
 * and any other id stores the chosen season. Each branch records the row position and its value in
 * the activity, shows the value in the bound view, and closes the popup. Only then does it ask the
 * activity to refresh its submit state, so that refresh sees the new value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal;

public final class AiWearPickerItemListener implements android.widget.AdapterView.OnItemClickListener {

    // Selects which picker this listener handles
    public final int actionId;

    public final AiWearActivity activity;

    public final android.widget.PopupWindow popupWindow;

    public AiWearPickerItemListener(AiWearActivity aiWearActivity, android.widget.PopupWindow popupWindow, int i) {
        this.actionId = i;
        this.activity = aiWearActivity;
        this.popupWindow = popupWindow;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(android.widget.AdapterView adapterView, android.view.View view, int i, long j) {
        AiWearActivity aiWearActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // The position indexes the activity's country list directly, so that list must be
                // the one whose rows the popup shows, or get throws for an out-of-range position.
                aiWearActivity.countryIndex = i;
                String str = aiWearActivity.countryCodes.get(i);
                aiWearActivity.country = str;
                aiWearActivity.binding.country.setText(str);
                this.popupWindow.dismiss();
                aiWearActivity.updateSubmitState();
                return;
            default:
                aiWearActivity.seasonIndex = i;
                java.util.ArrayList arrayList = aiWearActivity.seasonOptions;
                aiWearActivity.season = (String) arrayList.get(i);
                aiWearActivity.binding.season.setText((CharSequence) arrayList.get(i));
                this.popupWindow.dismiss();
                aiWearActivity.updateSubmitState();
                // Only the season branch hides the keyboard.
                aiWearActivity.hideKeyboard();
                return;
        }
    }
}
