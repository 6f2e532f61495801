/*
 * Shows a row of colour swatches, filling each item's background from its ColorModel colorCode and
 * showing a selector image on the one at selectedPosition. A click goes to a
 * ColorAdapterClickListener given this adapter, the holder, the onColorClick callback and the
 * constant 4. clearSelection resets the mark and redraws the row that had it.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import app.adapter.ColorAdapterClickListener

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorModel

class SingleColorAdapter(
    val colors: List<ColorModel>,
    val onColorClick: ((String) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the marked swatch; -1 means none, because no bound position is ever -1.
     */
    var selectedPosition = -1

    inner class SingleColorViewModel(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val selector: ImageView = view.findViewById(R.id.selector)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SingleColorViewModel(
            LayoutInflater.from(parent.context).inflate(R.layout.single_color_item, parent, false)
        )
    }

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel: SingleColorViewModel = holder as SingleColorViewModel
        // Compared with the bind position, so after selectedPosition changes, the affected rows
        // must be rebound through notifyItemChanged to show or hide the selector.
        val isSelected: Boolean = position == selectedPosition
        val onColorClick: ((String) -> Unit) = onColorClick
        val adapter: SingleColorAdapter = this@SingleColorAdapter
        // Color.parseColor throws IllegalArgumentException for a code it cannot parse, so every
        // colorCode must be in a form it accepts, such as #RRGGBB.
        viewModel.image.setBackgroundColor(
            Color.parseColor(
                adapter.colors[viewModel.adapterPosition].colorCode
            )
        )
        viewModel.selector.visibility = if (isSelected) View.VISIBLE else View.GONE
        viewModel.itemView.setOnClickListener(
            ColorAdapterClickListener(
                adapter,
                viewModel,
                onColorClick,
                4
            )
        )
    }

    fun clearSelection() {
        // The old index is kept so that its row can be redrawn after the field is reset; with
        // selectedPosition at 3, row 3 is notified and its selector is hidden.
        var i: Int = selectedPosition
        selectedPosition = -1
        notifyItemChanged(i)
    }
}
