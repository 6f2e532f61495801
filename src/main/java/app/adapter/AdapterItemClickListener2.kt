/*
 * Routes a RecyclerView item click to one adapter's handler, and action decides which adapter type
 * and item type are cast, so a mismatched set throws ClassCastException on click. Action 0 reports
 * a ClothChangeResultAdapter holder's position. Action 1 makes one GridAdapter item the sole
 * selected radio entry. Every other value passes a data position to a MultiItemTypeAdapter's m,
 * and only when m is set.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ClothChangeResultAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.GridAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.models.GridItem
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder

// Shared item click listener; action selects which adapter's handler runs.
class AdapterItemClickListener2(
    val adapter: RecyclerView.Adapter<*>,
    val item: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (adapter as ClothChangeResultAdapter).onItemClick.invoke(
                    (item as ClothChangeResultAdapter.FashionsViewModel).getBindingAdapterPosition()
                )
            }

            1 -> {
                adapter as GridAdapter
                // Every radio flag is cleared before the clicked one is set, which keeps at most
                // one item selected. The full refresh redraws all rows because any of them may
                // have changed.
                adapter.items.forEach { gridItem ->
                    gridItem.radioBtn = false
                }
                item as GridItem
                item.radioBtn = true
                adapter.notifyDataSetChanged()
                adapter.onItemClick.invoke(item)
            }

            else -> {
                adapter as MultiItemTypeAdapter<*>
                item as ViewHolder
                if (adapter.m != null) {
                    // Position relative to the data, excluding header views.
                    val adapterPosition = item.getAdapterPosition() - adapter.j.size
                    adapter.m!!.a(adapterPosition)
                }
            }
        }
    }
}
