/*
 * Fills a grid with swatches whose background comes from each ColorModel's colorCode, and shows
 * the selector overlay only on the cell at selectedPosition. Clicks go to a
 * ColorAdapterClickListener given this adapter, the holder, onColorClick and 0.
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

class GridColorAdapter(
    val colors: List<ColorModel>,
    val onColorClick: (String) -> Unit
) : RecyclerView.Adapter<GridColorAdapter.GridColorViewModel>() {

    /**
     * RecyclerView.NO_POSITION is -1, which matches no row, so no selector shows until this field
     * is changed.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    inner class GridColorViewModel(view: View) : RecyclerView.ViewHolder(view) {
       val colorView = view.findViewById<ImageView>(R.id.image)
       val selectorView = view.findViewById<ImageView>(R.id.selector)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridColorViewModel {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.grid_color_item, parent, false)
        return GridColorViewModel(view)
    }

    override fun onBindViewHolder(holder: GridColorViewModel, position: Int) {
        val isSelected = position == selectedPosition
        holder.apply {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB, for example #FF0000
            // for red, and throws IllegalArgumentException on a string it cannot parse.
            colorView.setBackgroundColor(Color.parseColor(colors[adapterPosition].colorCode))
            selectorView.visibility = if (isSelected) View.VISIBLE else View.GONE
            itemView.setOnClickListener(ColorAdapterClickListener(this@GridColorAdapter, this, onColorClick, 0))
        }
    }
    companion object {
        private const val defaultValue=0

    }
    override fun getItemCount(): Int = colors.size
}
