/*
 * Handles clicks on color and image lists by moving each adapter's single selection to the clicked
 * row and passing that row's data to a callback. The action value decides which adapter, holder
 * and callback shape are expected. Each branch casts owner, source and callback without checks, so
 * a wrong combination throws ClassCastException on click. Action 1 reverses the roles: there owner
 * is the view holder and source is the adapter.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.GridColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.LandmarkImagesAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.MixColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ResultFashionsAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.SingleColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils

// Shared item click listener for the color adapters; action selects the adapter's handler.
class ColorAdapterClickListener(
    val owner: Any,
    val source: Any,
    val callback: Function<*>,
    val action: Int
) : View.OnClickListener {

    /**
     * Fixes action 3, so owner is the ResultFashionsAdapter and the callback takes the clicked
     * fashion item.
     */
    constructor(
        callback: Function1<*, *>,
        owner: ResultFashionsAdapter,
        source: ResultFashionsAdapter.FashionsViewModel
    ) : this(owner, source, callback, 3)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val owner = owner as GridColorAdapter
                val index = owner.selectedPosition
                val source: RecyclerView.ViewHolder = source as GridColorAdapter.GridColorViewModel
                owner.selectedPosition = source.adapterPosition
                // The old position is read before it is overwritten so that both the old and new
                // rows are rebound and the highlight moves; for example, a move from 2 to 5
                // redraws rows 2 and 5.
                owner.notifyItemChanged(index)
                owner.notifyItemChanged(owner.selectedPosition)
                (callback as Function1<String?, Unit?>).invoke(
                    owner.colors[source.adapterPosition].colorCode
                )
            }

            1 -> {
                val owner: RecyclerView.ViewHolder = owner as LandmarkImagesAdapter.LandmarkColorViewModel
                val source = source as LandmarkImagesAdapter
                val position1 = owner.bindingAdapterPosition
                // Row 0 clears the selection to -1 instead of selecting itself, and only the
                // previously selected row is redrawn; the callback below still fires with the data
                // of image 0.
                if (position1 == 0) {
                    val position2 = source.selectedPosition
                    source.selectedPosition = -1
                    source.notifyItemChanged(position2)
                } else if (source.images.get(owner.bindingAdapterPosition).isVip) {
                    // VIP images can only be selected by VIP users.
                    val context = owner.itemView.context
                    // A non-VIP user tapping a VIP image leaves the selection unchanged, yet the
                    // callback below still fires with that image's name, color code, location and
                    // VIP flag.
                    if (SpUtils.isVip(context)) {
                        val position = source.selectedPosition
                        source.selectedPosition = owner.bindingAdapterPosition
                        source.notifyItemChanged(position)
                        source.notifyItemChanged(source.selectedPosition)
                    }
                } else {
                    val position = source.selectedPosition
                    source.selectedPosition = owner.bindingAdapterPosition
                    source.notifyItemChanged(position)
                    source.notifyItemChanged(source.selectedPosition)
                }
                (callback as Function5<String?, String?, Int?, Boolean?, Int?, Unit?>).invoke(
                    source.images.get(owner.bindingAdapterPosition).name,
                    source.images.get(owner.bindingAdapterPosition).colorCode,
                    source.images.get(owner.bindingAdapterPosition).location,
                    source.images.get(owner.bindingAdapterPosition).isVip,
                    owner.bindingAdapterPosition
                )
            }

            // The callback gets a drawable built from the mix list and the same list joined with
            // dashes, so a two-entry list [a, b] becomes "a-b".
            2 -> {
                val adapter = owner as MixColorAdapter
                val previousPosition = adapter.lastSelectedPosition
                val holder: RecyclerView.ViewHolder = source as MixColorAdapter.MixColorViewHolder
                adapter.lastSelectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.lastSelectedPosition)
                (callback as Function2<CustomDrawable, String, Unit>).invoke(
                    CustomDrawable(adapter.colors[holder.adapterPosition].mixList),
                    adapter.colors[holder.adapterPosition].mixList.joinToString("-")
                )
            }

            // Unlike the other branches, this one changes no selection state and only passes on
            // the clicked fashion item.
            3 -> {
                val adapter: ResultFashionsAdapter = owner as ResultFashionsAdapter
                val holder: ResultFashionsAdapter.FashionsViewModel =
                    source as ResultFashionsAdapter.FashionsViewModel
                (callback as Function1<Any?, Unit?>).invoke(
                    adapter.fashionItems[holder.bindingAdapterPosition]
                )
            }

            else -> {
                // Any action outside 0 to 3 is treated as a SingleColorAdapter click.
                val adapter = owner as SingleColorAdapter
                val previousPosition = adapter.selectedPosition
                val holder: RecyclerView.ViewHolder = source as SingleColorAdapter.SingleColorViewModel
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                (callback as Function1<String?, Unit?>).invoke(
                    adapter.colors[holder.adapterPosition].colorCode
                )
            }
        }
    }
}
