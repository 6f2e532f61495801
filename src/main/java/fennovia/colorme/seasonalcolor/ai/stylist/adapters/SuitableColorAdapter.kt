/*
 * Lists suitable colours, and each entry both labels a text view and tints a colour view. The text
 * before any "(" is trimmed and used for both, so an entry of "#AABBCC (soft)" shows "#AABBCC" and
 * is tinted with that colour.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R

class SuitableColorAdapter(
    val context: Context,
    val colors: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the context given to the constructor instead of the parent's context.
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.single_suitable_color_item, parent, false)
        return ColorCategoryViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ColorCategoryViewHolder
        val data = colors[position]
        holder.text.text = data.substringBefore("(").trim()
        // Color.parseColor throws IllegalArgumentException if the part before "(" is not a colour
        // it accepts, so every entry must start with a parseable colour.
        holder.color.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(data.substringBefore("(").trim())
        )
    }

    inner class ColorCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.text)
        val color: View = view.findViewById(R.id.color)
    }
}
