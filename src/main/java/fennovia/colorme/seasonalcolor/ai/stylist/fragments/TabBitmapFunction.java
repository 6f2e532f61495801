/*
 * Wraps six static handlers as a Kotlin one-argument function, carrying a fragment and a payload
 * captured at construction. Codes 0 to 4 treat the fragment as WardrobeTabFragment, the payload as
 * a List and the argument as an Integer. Every other code treats them as ColorTabFragment, Bitmap
 * and List, and calls processFaces.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TabBitmapFunction implements Function1 {

    public final int functionType;

    public final BaseFragment fragment;

    /**
     * Captured once and reused on every invoke; its expected type depends on functionType, and a
     * mismatch fails with ClassCastException.
     */
    public final Object payload;

    public TabBitmapFunction(BaseFragment fragment, Object payload, int functionType) {
        this.functionType = functionType;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.functionType) {

            case 0:
                return WardrobeTabFragment.openTopHistoryItem((WardrobeTabFragment)this.fragment, (List) this.payload, (Integer)p0);
            case 1:
                return WardrobeTabFragment.openBottomHistoryItem((WardrobeTabFragment)this.fragment, (List) this.payload, (Integer)p0);
            case 2:
                return WardrobeTabFragment.openClothChangeItem((WardrobeTabFragment)this.fragment, (List) this.payload, (Integer)p0);
            case 3:
                return WardrobeTabFragment.openClothMatchItem((WardrobeTabFragment)this.fragment, (List) this.payload, (Integer)p0);
            case 4:
                return WardrobeTabFragment.openWardrobeHistoryItem((WardrobeTabFragment)this.fragment, (List) this.payload, (Integer)p0);
            default:
                return ColorTabFragment.processFaces((ColorTabFragment) this.fragment, (Bitmap) this.payload, (List)p0);

        }
    }
}
