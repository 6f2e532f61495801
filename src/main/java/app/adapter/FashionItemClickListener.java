/*
 * Forwards a click on a fashion list row to a Kotlin callback, passing that row's FashionListItem.
 */
package app.adapter;

import android.view.View;

import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem;

import kotlin.jvm.functions.Function1;

public final class FashionItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final FashionListItem item;

    public FashionItemClickListener(Function1 callback, FashionListItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so kind does not change what happens, and the
        // callback's return value is ignored.
        switch (kind) {
            case 0: {
                this.callback.invoke(this.item);
                return;
            }
            default: {
                this.callback.invoke(this.item);
                return;
            }
        }
    }
}
