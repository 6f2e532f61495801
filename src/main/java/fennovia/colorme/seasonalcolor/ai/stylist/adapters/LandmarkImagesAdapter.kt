/*
 * Shows a row of image choices, each with an optional VIP flag, an optional title and a selector
 * overlay. Position 0 is treated apart: it never shows the selector, and its picture is the
 * icon_none resource unless its name starts with "00". Clicks go to a ColorAdapterClickListener
 * that receives the holder, this adapter and the five-argument onImageClick function.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import app.adapter.ColorAdapterClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.TransformationSelectCallback
import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorModel

class LandmarkImagesAdapter(
    var selectedPosition: Int,
    val images: List<ColorModel>,
    callback: TransformationSelectCallback
) : RecyclerView.Adapter<LandmarkImagesAdapter.LandmarkColorViewModel>() {
    /**
     * The callback is stored under a function type, which compiles only because
     * TransformationSelectCallback is assignable to (String, String, Int, Boolean, Int) -> Unit.
     */
    val onImageClick: (String, String, Int, Boolean, Int) -> Unit = callback

    inner class LandmarkColorViewModel(view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<ImageView>(R.id.image)
        val vipFlagView = view.findViewById<ImageView>(R.id.flag_vip)
        val selectorView = view.findViewById<ImageView>(R.id.selector)
        val titleText = view.findViewById<TextView>(R.id.title)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandmarkColorViewModel {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.landmark_color_item, parent, false)
        return LandmarkColorViewModel(view)
    }

    override fun onBindViewHolder(holder: LandmarkColorViewModel, position: Int) {
        // With selectedPosition 3 only row 3 shows the selector; with selectedPosition 0 no row
        // does.
        val isSelected = position == selectedPosition && selectedPosition != 0
        holder.apply {
            selectorView.visibility = if (isSelected) View.VISIBLE else View.GONE
            imageView.setImageResource(
                if (holder.bindingAdapterPosition == 0 && !images[holder.position].name.startsWith("00")) R.mipmap.icon_none
                else images[holder.position].location
            )

            itemView.setOnClickListener(ColorAdapterClickListener(this, this@LandmarkImagesAdapter, onImageClick, 1))
            vipFlagView.visibility =
                if (images[this.bindingAdapterPosition].isVip) View.VISIBLE else View.GONE

            titleText.apply {
                // An empty title hides the TextView so it takes no space; both branches set
                // visibility because rows are recycled.
                if (images[holder.bindingAdapterPosition].title.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = images[holder.bindingAdapterPosition].title
                }
            }
        }
    }
    companion object {
        private const val defaultValue=0

    }
    override fun getItemCount(): Int = images.size
}
