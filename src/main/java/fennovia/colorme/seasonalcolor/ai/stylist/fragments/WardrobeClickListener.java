/*
 * Maps a click to one of three add handlers on WardrobeTabFragment: code 0 goes to cloth change, 1
 * to cloth match, and any other value to the my-wardrobe handler.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments;

import android.view.View;

public final class WardrobeClickListener implements View.OnClickListener {

    public final int clickType;

    public final WardrobeTabFragment fragment;

    public WardrobeClickListener(WardrobeTabFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: WardrobeTabFragment.onClothChangeAddClick(this.fragment, view); break;
            case 1: WardrobeTabFragment.onClothMatchAddClick(this.fragment, view); break;
            default: WardrobeTabFragment.onMyWardrobeAddClick(this.fragment, view); break;
        }
    }

}
