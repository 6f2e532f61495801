/*
 * Sends a click to FashionTabFragment's AI-tab handler when clickType is 0, and to the my-tab
 * handler for every other value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments;

import android.view.View;

public final class FashionClickListener implements View.OnClickListener {

    public final int clickType;

    public final FashionTabFragment fragment;

    public FashionClickListener(FashionTabFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: FashionTabFragment.onAiTabClick(this.fragment, view); break;
            default: FashionTabFragment.onMyTabClick(this.fragment, view); break;
        }
    }

}
