/*
 * Routes a view click to one of twenty-one static handlers on ColorTabFragment, chosen by an
 * integer code fixed at construction. One class serves many buttons: each button gets its own
 * instance with a different code. The stored fragment is passed back to the chosen handler
 * together with the clicked view.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments;

import android.view.View;

public final class ColorTabClickListener implements View.OnClickListener {

    /**
     * Selects the handler: values 0 to 19 each have a named case, and every other value falls to
     * the default.
     */
    public final int clickType;

    public final ColorTabFragment fragment;

    public ColorTabClickListener(ColorTabFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes do not follow the handler numbering. 0 to 7 reach selectColor3 to selectColor10,
        // 14 reaches selectColor1, and 15 to 19 reach selectColor11 to selectColor15; for example,
        // code 14 selects colour 1.
        switch (this.clickType) {


            case 0: ColorTabFragment.selectColor3(this.fragment, view); break;
            case 1: ColorTabFragment.selectColor4(this.fragment, view); break;
            case 2: ColorTabFragment.selectColor5(this.fragment, view); break;
            case 3: ColorTabFragment.selectColor6(this.fragment, view); break;
            case 4: ColorTabFragment.selectColor7(this.fragment, view); break;
            case 5: ColorTabFragment.selectColor8(this.fragment, view); break;
            case 6: ColorTabFragment.selectColor9(this.fragment, view); break;
            case 7: ColorTabFragment.selectColor10(this.fragment, view); break;
            case 8: ColorTabFragment.openAiHeadshot(this.fragment, view); break;
            case 9: ColorTabFragment.openGridColor(this.fragment, view); break;
            case 10: ColorTabFragment.openAiExpert(this.fragment, view); break;
            case 11: ColorTabFragment.openColorScience(this.fragment, view); break;
            case 12: ColorTabFragment.openFashion(this.fragment, view); break;
            case 13: ColorTabFragment.openColorHealing(this.fragment, view); break;
            case 14: ColorTabFragment.selectColor1(this.fragment, view); break;
            case 15: ColorTabFragment.selectColor11(this.fragment, view); break;
            case 16: ColorTabFragment.selectColor12(this.fragment, view); break;
            case 17: ColorTabFragment.selectColor13(this.fragment, view); break;
            case 18: ColorTabFragment.selectColor14(this.fragment, view); break;
            case 19: ColorTabFragment.selectColor15(this.fragment, view); break;
            // Any code outside 0 to 19, such as -1 or 20, ends here in selectColor2, so an
            // unlisted code still selects a colour instead of throwing.
            default: ColorTabFragment.selectColor2(this.fragment, view); break;
        }
    }
}
