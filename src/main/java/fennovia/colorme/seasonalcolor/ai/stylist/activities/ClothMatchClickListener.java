/*
 * Drives the clothing-match editor's buttons from one listener class, with type choosing the
 * action. The style tab types (1, 2, 8, 9 and the default) log an event, refresh the tab icons and
 * sub-button labels, store the style in the activity's selectedType and load that style's first
 * grid. Sub-button types 4 to 7 highlight a sub-button and load a grid chosen from the stored
 * selectedType, so they rely on a style tab having set it. Type 3 saves through a reward step and
 * type 0 closes the editor.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

public final class ClothMatchClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int type;
    public final ClothMatchEditActivity activity;

    /**
     * The activity is held for the listener's lifetime, and every state change goes through its
     * public fields and methods.
     */
    public ClothMatchClickListener(ClothMatchEditActivity clothMatchEditActivity, int i) {
        this.type = i;
        this.activity = clothMatchEditActivity;
    }

    @Override
    public final void onClick(View view) {
        ClothMatchEditActivity clothMatchEditActivity = this.activity;
        switch (this.type) {
            case 0: {
                clothMatchEditActivity.finish();
                return;
            }
            // Long-skirt tab. Its grid, a_line_long_skirt, is the same one the first sub-button
            // (type 4) loads for longSkirt, so switching tabs always resets to the first
            // sub-category.
            case 1: {
                // The event is reported before any UI change, so it is logged even if a later call
                // throws.
                Utils.reportEvent("ClothesMatchClickSwitchMatchingStyle");
                clothMatchEditActivity.updateTabIcons("longSkirt");
                clothMatchEditActivity.updateSubButtonLabels("longSkirt");
                clothMatchEditActivity.selectedType = "longSkirt";
                clothMatchEditActivity.resetGridTo("a_line_long_skirt");
                return;
            }
            case 2: {
                Utils.reportEvent("ClothesMatchClickSwitchMatchingStyle");
                clothMatchEditActivity.updateTabIcons("skirt");
                clothMatchEditActivity.updateSubButtonLabels("skirt");
                clothMatchEditActivity.selectedType = "skirt";
                clothMatchEditActivity.resetGridTo("denim_skirt");
                return;
            }
            // Save step. A null bitmap means nothing has been matched yet, so the user gets a
            // toast and nothing else happens. Otherwise a ClothMatchResultAction of type 0 is
            // handed to showRewardThen.
            case 3: {
                Utils.reportEvent("ClickClothingMatchingPageSave");
                try {
                    Log.d("TAG:resultImage", "onCreate: " + clothMatchEditActivity.bitmap);
                    if (clothMatchEditActivity.bitmap == null) {
                        Toast.makeText(clothMatchEditActivity, "Please select a matching cloth", 0).show();
                        return;
                    } else {
                        clothMatchEditActivity.showRewardThen(new ClothMatchResultAction(clothMatchEditActivity, 0));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    clothMatchEditActivity.binding.rightImageView.performClick();
                    return;
                }
            }
            case 4: {
                Utils.reportEvent("ClothesMatchClickSwitchSecondaryClothingTAB");
                clothMatchEditActivity.highlightSubButton("firstSubBtn");
                // selectedType is switched on directly, so a null value throws
                // NullPointerException from the string switch. An unrecognised style only
                // highlights the button and loads no grid. For example, trousers loads jeans.
                String selectedType = clothMatchEditActivity.selectedType;
                switch (selectedType) {
                    case "shorts":
                        clothMatchEditActivity.resetGridTo("denim_shorts");
                        return;
                    case "hotPants":
                        clothMatchEditActivity.resetGridTo("denim_hot_pants");
                        return;
                    case "skirt":
                        clothMatchEditActivity.resetGridTo("denim_skirt");
                        return;
                    case "longSkirt":
                        clothMatchEditActivity.resetGridTo("a_line_long_skirt");
                        return;
                    case "trousers":
                        clothMatchEditActivity.resetGridTo("jeans");
                        return;
                    default:
                        return;
                }
            }
            case 5: {
                Utils.reportEvent("ClothesMatchClickSwitchSecondaryClothingTAB");
                clothMatchEditActivity.highlightSubButton("secondSubBtn");
                String selectedType = clothMatchEditActivity.selectedType;
                // This is the same lookup as type 4 for the second sub-button; for example, skirt
                // loads lace_skirt.
                switch (selectedType) {
                    case "shorts":
                        clothMatchEditActivity.resetGridTo("suit_pants_shorts");
                        return;
                    case "hotPants":
                        clothMatchEditActivity.resetGridTo("suit_hot_pants");
                        return;
                    case "skirt":
                        clothMatchEditActivity.resetGridTo("lace_skirt");
                        return;
                    case "longSkirt":
                        clothMatchEditActivity.resetGridTo("hip_long_skirt");
                        return;
                    case "trousers":
                        clothMatchEditActivity.resetGridTo("casual_pants");
                        return;
                    default:
                        return;
                }
            }
            case 6: {
                Utils.reportEvent("ClothesMatchClickSwitchSecondaryClothingTAB");
                clothMatchEditActivity.highlightSubButton("thirdSubBtn");
                String selectedType = clothMatchEditActivity.selectedType;
                // Third sub-button; for example, hotPants loads work_hot_pants.
                switch (selectedType) {
                    case "shorts":
                        clothMatchEditActivity.resetGridTo("leather_shorts");
                        return;
                    case "hotPants":
                        clothMatchEditActivity.resetGridTo("work_hot_pants");
                        return;
                    case "skirt":
                        clothMatchEditActivity.resetGridTo("plaid_skirt");
                        return;
                    case "longSkirt":
                        clothMatchEditActivity.resetGridTo("straight_long_skirt");
                        return;
                    case "trousers":
                        clothMatchEditActivity.resetGridTo("sweatpants");
                        return;
                    default:
                        return;
                }
            }
            case 7: {
                Utils.reportEvent("ClothesMatchClickSwitchSecondaryClothingTAB");
                clothMatchEditActivity.highlightSubButton("forthSubBtn");
                String selectedType = clothMatchEditActivity.selectedType;
                // Fourth sub-button; for example, shorts loads sports_shorts.
                switch (selectedType) {
                    case "shorts":
                        clothMatchEditActivity.resetGridTo("sports_shorts");
                        return;
                    case "hotPants":
                        clothMatchEditActivity.resetGridTo("sports_hot_pants");
                        return;
                    case "skirt":
                        clothMatchEditActivity.resetGridTo("pleated_skirt");
                        return;
                    case "longSkirt":
                        clothMatchEditActivity.resetGridTo("merpentine_long_skirt");
                        return;
                    case "trousers":
                        clothMatchEditActivity.resetGridTo("formal_pants");
                        return;
                    default:
                        return;
                }
            }
            // Trousers tab. Its first grid, jeans, matches type 4's entry for trousers.
            case 8: {
                Utils.reportEvent("ClothesMatchClickSwitchMatchingStyle");
                clothMatchEditActivity.updateTabIcons("trousers");
                clothMatchEditActivity.updateSubButtonLabels("trousers");
                clothMatchEditActivity.selectedType = "trousers";
                clothMatchEditActivity.resetGridTo("jeans");
                return;
            }
            // Shorts tab. denim_shorts matches type 4's entry for shorts.
            case 9: {
                Utils.reportEvent("ClothesMatchClickSwitchMatchingStyle");
                clothMatchEditActivity.updateTabIcons("shorts");
                clothMatchEditActivity.updateSubButtonLabels("shorts");
                clothMatchEditActivity.selectedType = "shorts";
                clothMatchEditActivity.resetGridTo("denim_shorts");
                return;
            }
            // Every type not matched above, 10 and beyond or negative, selects the hot-pants tab.
            default: {
                Utils.reportEvent("ClothesMatchClickSwitchMatchingStyle");
                clothMatchEditActivity.updateTabIcons("hotPants");
                clothMatchEditActivity.updateSubButtonLabels("hotPants");
                clothMatchEditActivity.selectedType = "hotPants";
                clothMatchEditActivity.resetGridTo("denim_hot_pants");
                return;
            }
        }
    }
}
