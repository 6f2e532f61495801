/*
 * Renders a row of tappable colour swatches with a selector mark on the chosen one. It runs in one
 * of two modes, set by whether colorList is empty: named categories are mapped to colour
 * resources, or else colour strings are parsed directly. getItemCount, onBindViewHolder and bind
 * all apply that same check, so a position always indexes the list in use. A tap reports the
 * swatch's string, records its position and rebinds every row so that only that row shows the
 * selector.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R

class ColorAdapter(val context: Context, private val colorCategories: List<String>, private val colorList: List<String>, private val onColorClickListener: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   /**
    * Position of the tapped swatch; -1 matches no row, so no selector shows until the first tap.
    */
   var selectedPosition = -1

   inner class ColorCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val colorView: ImageView = view.findViewById(R.id.image)
      val selectorView: ImageView = view.findViewById(R.id.selector)

      fun bind(category: String, isSelected: Boolean, clickListener: (String) -> Unit) {
         val colorRes: Int
         if (colorList.isEmpty()) {
            // Names outside the ten listed fall back to black, as does any case mismatch such as
            // "Black".
            colorRes = when (category) {
               "black" -> R.color.black
               "white" -> R.color.white
               "brown" -> R.color.brown
               "pink" -> R.color.pink
               "red" -> R.color.red
               "green" -> R.color.green
               "blue" -> R.color.blue
               "yellow" -> R.color.yellow
               "purple" -> R.color.purple
               "grey" -> R.color.grey
               else -> R.color.black
            }
            colorView.setBackgroundColor(ContextCompat.getColor(context, colorRes))
         } else {
            // The string is trimmed before parsing, so " #FF0000" becomes red.
            val parsedColor = Color.parseColor(category.trim())
            colorView.setBackgroundColor(parsedColor)
         }
         selectorView.visibility = if (isSelected) View.VISIBLE else View.GONE

         itemView.setOnClickListener {
            clickListener(category)
            // Stored before the full rebind, so the next bind pass compares each position with the
            // new choice and moves the selector.
            selectedPosition = adapterPosition
            notifyDataSetChanged()
         }
      }
   }

   override fun getItemCount(): Int {
      return if (colorList.isEmpty()) colorCategories.size else colorList.size
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as ColorCategoryViewHolder).bind(
         if (colorList.isEmpty()) colorCategories[position] else colorList[position],
         position == selectedPosition,
         onColorClickListener
      )
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(context).inflate(R.layout.single_color_item, parent, false)
      return ColorCategoryViewHolder(view)
   }
}
