/*
 * Adapts four FashionTabFragment handlers to a Kotlin one-argument function, picked by
 * functionType. The argument is cast to FashionListItem, and whatever the handler returns is
 * handed back to the caller unchanged. Codes other than 0, 1 and 2 all reach myFashionItemClicked.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments;

import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem;

import kotlin.jvm.functions.Function1;

public final class FashionItemFunction implements Function1 {

    public final int functionType;

    public final FashionTabFragment fragment;

    public FashionItemFunction(FashionTabFragment fragment, int functionType) {
        this.functionType = functionType;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.functionType) {

            case 0: return FashionTabFragment.aiFashionItemSelected(this.fragment, (FashionListItem) p0);
            case 1: return FashionTabFragment.aiFashionItemClicked(this.fragment, (FashionListItem) p0);
            case 2: return FashionTabFragment.myFashionItemSelected(this.fragment, (FashionListItem) p0);
            default: return FashionTabFragment.myFashionItemClicked(this.fragment, (FashionListItem) p0);
        }

    }
}
