/*
 * Displays fashion tags as text items, each trimmed and with its first letter capitalised. It has
 * no selection or click handling.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R

class FashionTagAdapter(private val context: Context, private val tags: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   /**
    * Always false, so onCreateViewHolder inflates fashion_tag_item2.
    */
   private val useAltLayout: Boolean = false

   inner class ColorCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val nameText: TextView = view.findViewById(R.id.name)

      fun bind(title: String) {
         val trimmed = title.trim()
         // Only the first character is upper-cased and the rest is kept, so " casual wear" shows
         // as "Casual wear".
         nameText.text = trimmed.first().uppercase() + trimmed.substring(1)
      }
   }

   override fun getItemCount() = tags.size

   /**
    * Each tag is bound by its position in the list given at construction.
    */
   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as ColorCategoryViewHolder).bind(tags[position])
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(context).inflate(
         if (useAltLayout) R.layout.fashion_tag_item else R.layout.fashion_tag_item2,
         parent, false
      )
      return ColorCategoryViewHolder(view)
   }
}
