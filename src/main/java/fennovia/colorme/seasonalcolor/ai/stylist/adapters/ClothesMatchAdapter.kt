/*
 * Shows a grid of matched clothing images, loaded with Glide, followed by one footer row after the
 * last item. The view type chosen by position decides which holder onCreateViewHolder inflates.
 * onBindViewHolder fills only item holders, so the footer stays static. A click reports the item
 * and its bound position to the caller's callback.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.models.ClothesMatchItem
import com.bumptech.glide.Glide

class ClothesMatchAdapter(private val items: List<ClothesMatchItem>, private val onItemClickListener: (ClothesMatchItem, Int) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   private val footerViewType = 1

   inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

   inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val rootLayout: ConstraintLayout = view.findViewById(R.id.root)
      val matchedImage: ImageView = view.findViewById(R.id.matchedImage)
      val vipFlagView: ImageView = view.findViewById(R.id.flag_vip)
   }

   // One extra slot for the footer after the last item
   override fun getItemCount(): Int {
      // With three items the count is 4 and position 3 is the footer, so an empty list still shows
      // the footer alone.
      return items.size + 1
   }

   override fun getItemViewType(position: Int): Int {
      // The footer sits at index items.size, the one position with no item behind it; every other
      // position uses type 0.
      return if (position == items.size) footerViewType else 0
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (holder is ViewHolder) {
         val item = items[position]
         // Items at positions 0 and 1 hide the flag, and position 2 onward shows it.
         holder.vipFlagView.visibility = if (position > 1) View.VISIBLE else View.GONE
         Glide.with(holder.itemView.context)
            .load(item.matchedImage)
            .into(holder.matchedImage)
         // The position is captured at bind time and passed along with the item.
         holder.rootLayout.setOnClickListener { onItemClickListener(item, position) }
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      if (viewType == footerViewType) {
         val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_layout, parent, false)
         return FooterViewHolder(view)
      } else {
         val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cloth_match_grid_item, parent, false)
         return ViewHolder(view)
      }
   }
}
