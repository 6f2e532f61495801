/*
 * Routes a click on a list row back to the adapter that built it. Kinds 0 and 1 move the single
 * selection in a chip or image adapter and report the chosen item. Any other kind, such as the 2
 * set by the clothes-match constructor, passes the item and its position to that adapter's
 * onItemClick function. The adapter, position and item are fixed when the listener is made, so the
 * position reported is the one given at construction.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fennovia.colorme.seasonalcolor.ai.stylist.adapters.AiWearChipAdapter;
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.AiWearImageAdapter;
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ClothesMatchAdapter;
import fennovia.colorme.seasonalcolor.ai.stylist.models.ClothesMatchItem;
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.AiWearImageItem;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Item click handler shared by several adapters; {@code kind} selects which adapter it serves.
 */
public final class AdapterItemClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch. Kind 0 expects an AiWearChipAdapter with a String item, kind 1
     * an AiWearImageAdapter with an AiWearImageItem, and any other value a ClothesMatchAdapter
     * with a ClothesMatchItem. A mismatched pair fails with a ClassCastException at click time.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object item;

    /**
     * The caller must pass an adapter and item whose types agree with kind, since nothing is
     * checked here.
     */
    public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, Serializable serializable, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.item = serializable;
    }

    /**
     * Sets kind to 2, which falls into the default branch of onClick.
     */
    public AdapterItemClickListener(ClothesMatchAdapter clothesMatchAdapter, ClothesMatchItem currentItem, int position) {
        this.kind = 2;
        this.adapter = clothesMatchAdapter;
        this.item = currentItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AiWearChipAdapter chipAdapter = (AiWearChipAdapter) this.adapter;
                // Move the selection and refresh both the old and the new item.
                int previous = chipAdapter.selectedPosition;
                // Example: with the selection at 3 and a click on row 5, rows 3 and 5 are redrawn;
                // clicking the row already selected refreshes that row twice.
                chipAdapter.selectedPosition = this.position;
                chipAdapter.notifyItemChanged(previous);
                chipAdapter.notifyItemChanged(chipAdapter.selectedPosition);
                // The selection is stored and redrawn before the listener runs, so the listener
                // sees the new selectedPosition.
                chipAdapter.listener.onChipSelected((String) this.item);
                return;
            }
            case 1: {
                AiWearImageAdapter imageAdapter = (AiWearImageAdapter) this.adapter;
                int previous = imageAdapter.selectedPosition;
                imageAdapter.selectedPosition = this.position;
                imageAdapter.notifyItemChanged(previous);
                imageAdapter.notifyItemChanged(imageAdapter.selectedPosition);
                imageAdapter.listener.onImageSelected((AiWearImageItem) this.item);
                return;
            }
            default: {
                Function2<ClothesMatchItem, Integer, Unit> onItemClick = ((ClothesMatchAdapter) this.adapter).onItemClick;
                // The position is boxed because the Kotlin Function2 takes an Integer.
                Integer boxedPosition = this.position;
                onItemClick.invoke((ClothesMatchItem) this.item, boxedPosition);
                return;
            }
        }
    }
}
