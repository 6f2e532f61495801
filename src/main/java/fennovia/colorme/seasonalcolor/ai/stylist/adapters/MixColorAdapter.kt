/*
 * Shows a row of color swatches, each drawn by CustomDrawable from a model's mixList, with a
 * selector overlay on the row whose position equals lastSelectedPosition. Binding sets the swatch
 * and the overlay's visibility, and a tap hands the caller a fresh CustomDrawable plus the list's
 * string form. clearSelection resets the marker and asks the old row to rebind so its overlay
 * hides.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.models.MixColorModel

class MixColorAdapter(
    val colors: List<MixColorModel>,
    private val clickListener: (Drawable, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is selected; no bound position can match it, so every selector stays hidden.
     */
    var lastSelectedPosition = -1

    fun clearSelection() {
        // The old index is kept locally because the field is reset before notifying, and the
        // rebound row must then see no match.
        val lastSelectedPosition = lastSelectedPosition
        this.lastSelectedPosition = -1
        notifyItemChanged(lastSelectedPosition)
    }

    inner class MixColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorView: ImageView = itemView.findViewById(R.id.image)
        val selectorView: ImageView = itemView.findViewById(R.id.selector)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.single_color_item, parent, false)
        return MixColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isSelected = position == lastSelectedPosition
        (holder as MixColorViewHolder).bind(colors[holder.adapterPosition], isSelected, clickListener)
    }

    private fun MixColorViewHolder.bind(
        model: MixColorModel,
        isSelcted: Boolean,
        clickListener: (Drawable, String) -> Unit
    ) {
        colorView.setBackgroundDrawable(CustomDrawable(model.mixList))
        selectorView.visibility = if (isSelcted) View.VISIBLE else View.GONE
        // The tap builds its own CustomDrawable rather than reusing the one set on the swatch
        // view.
        itemView.setOnClickListener {
            clickListener.invoke(
                CustomDrawable(model.mixList),
                model.mixList.toString()
            )
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }
}
