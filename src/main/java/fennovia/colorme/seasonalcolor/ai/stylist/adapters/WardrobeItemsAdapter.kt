/*
 * Shows wardrobe edit options, each either an image resource or a colour swatch, with a selector
 * mark and a VIP flag. Items whose name contains "match" show the drawable in location; the others
 * are filled with colorCode, and a white first item shows the icon_none image instead. A click
 * goes to a MultiActionClickListener given the holder, this adapter, the (Int, String, Boolean)
 * callback, the item and the constant 1.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import app.adapter.MultiActionClickListener

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorModel

class WardrobeItemsAdapter(
    val images: List<ColorModel>,
    val onItemClick: (Int,String,Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, which onBindViewHolder treats as no visible selection.
     */
    var selectedPosition = 0

    inner class LandmarkColorViewModel(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val selector: ImageView = view.findViewById(R.id.selector)
         val vipFlag: ImageView = view.findViewById(R.id.flag_vip)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LandmarkColorViewModel(
            LayoutInflater.from(parent.context).inflate(R.layout.wardrobe_edit_item, parent, false)
        )
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LandmarkColorViewModel

        // Position 0 never shows the selector: with selectedPosition at 0 no row is marked, and
        // with 3 only row 3 is marked.
        val isSelected = position == selectedPosition && selectedPosition!=0
        val onItemClick = onItemClick
        val adapter = this@WardrobeItemsAdapter
        val data = adapter.images[holder.bindingAdapterPosition]

        holder.selector.visibility = if (isSelected) View.VISIBLE else View.GONE

        if(data.name.contains("match")){
            // Here location is used as a drawable resource id.
            holder.image.setImageResource(data.location)
        }else{
            // Color.parseColor throws IllegalArgumentException on a code it cannot read, so every
            // item without "match" in its name needs a valid colorCode.
            holder.image.setBackgroundColor(Color.parseColor(data.colorCode))
            // The check is case-sensitive, so a code containing "#FFFFFF" matches but "#ffffff"
            // does not, and only the row at index 0 can get the icon.
            if(data.colorCode.contains("#FFFFFF") && holder.bindingAdapterPosition==0){
                holder.image.setImageResource(R.mipmap.icon_none)
            }else{
                // Clearing the drawable stops a reused holder from keeping the icon of an earlier
                // item.
                holder.image.setImageDrawable(null)
            }
        }

        // Both branches set the visibility, so a recycled holder never keeps the flag from an
        // earlier item.
        if(adapter.images[holder.bindingAdapterPosition].isVip){
            holder.vipFlag.visibility = View.VISIBLE
        }else{
            holder.vipFlag.visibility = View.GONE
        }

        holder.itemView.setOnClickListener(
            MultiActionClickListener(
                holder,
                adapter,
                onItemClick,
                data,
                1
            )
        )
    }
}
