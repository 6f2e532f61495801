/*
 * Shows each mix colour model as a circular swatch. The model's mixList is wrapped in a
 * CustomDrawable and handed to Glide, which crops it to a circle in the row's image view. Rows
 * have no click handling.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.CustomDrawable
import fennovia.colorme.seasonalcolor.ai.stylist.models.MixColorModel
import com.bumptech.glide.Glide

class AwakeningColorAdapter(private val mixColors: ArrayList<MixColorModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MixColorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_awakening_color_profile, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MixColorViewHolder
        // Indexes the list by the holder's adapterPosition, which during a bind with no pending
        // changes equals the position argument.
        val color = mixColors[viewHolder.adapterPosition].mixList
        Glide.with(viewHolder.itemView.context).load(CustomDrawable(color)).circleCrop().into(viewHolder.imageView)
    }

    override fun getItemCount(): Int {
        return mixColors.size
    }

    inner class MixColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        val imageView: ImageView = view.findViewById(R.id.image)
    }
}
