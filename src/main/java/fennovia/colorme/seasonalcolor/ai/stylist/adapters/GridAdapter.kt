/*
 * Shows GridItems as season cards: a name, an image loaded by Glide, a CustomDrawable background
 * built from the item's backGroundColor and, when showRadioButtons is true, a checked or unchecked
 * indicator. A click makes the tapped item the only one with radioBtn set, redraws the whole list
 * and then passes the item to onItemClick.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.models.GridItem
import com.bumptech.glide.Glide

class GridAdapter(
    val showRadioButtons: Boolean,
    val items: List<GridItem>,
    val onItemClick: (GridItem) -> Unit
) : RecyclerView.Adapter<GridAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val seasonContainer = view.findViewById<ConstraintLayout>(R.id.seasonImageContainer)
      val seasonImage = view.findViewById<ImageView>(R.id.seasonImage)
      val seasonName = view.findViewById<TextView>(R.id.seasonName)
      val radioButton = view.findViewById<ImageView>(R.id.seasonRadioBtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.grid_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       holder.apply {
           val item = items[position]
           seasonName.text = item.seasonName
           Glide.with(itemView.context)
               .load(item.resultImage)
               .into(seasonImage)
           seasonContainer.background = CustomDrawable(item.backGroundColor)
           // The indicator's visibility is set in both branches because recycled rows keep the
           // last state they were given.
           if (showRadioButtons) {
               radioButton.visibility = View.VISIBLE
               radioButton.setImageResource(
                   if (item.radioBtn) R.mipmap.check else R.drawable.unselected_radio
               )
           } else {
               radioButton.visibility = View.GONE
           }

           // Flags are changed on the GridItem objects themselves, so whoever holds the same
           // objects sees the new selection; notifyDataSetChanged rebinds every visible row so the
           // old check disappears before the callback runs.
           itemView.setOnClickListener {
               items.forEach { it.radioBtn = false }
               item.radioBtn = true
               notifyDataSetChanged()
               onItemClick.invoke(item)
           }

       }
    }

    override fun getItemCount() = items.size
}
