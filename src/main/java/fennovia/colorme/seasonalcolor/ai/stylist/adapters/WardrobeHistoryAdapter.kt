/*
 * Shows past wardrobe images: each string in items is handed to Glide as the load source and
 * fitted with centerInside and rounded corners. Tapping an item calls onItemClick with the index
 * it was bound at.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters


import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class WardrobeHistoryAdapter(
    items: List<String>,
    val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: List<String> = items

    class templateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return templateViewHolder(
            (LayoutInflater.from(parent.context).inflate(R.layout.single_wardrobe_history_item, parent, false))
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as templateViewHolder
        val item = items[position]
        // Logs every bound item at debug level under the tag TAG:Match.
        Log.d("TAG:Match", "ItemView: $item")
        // centerInside scales the image to fit inside the view without cropping, and
        // RoundedCorners(20) rounds its corners with a radius of 20 pixels.
        Glide.with(holder.itemView.context)
            .load(item)
            .centerInside()
            .apply(RequestOptions().transform(RoundedCorners(20)))
            .into(holder.image)
        // Passes the index this holder was bound with, which is captured when the listener is set.
        holder.itemView.setOnClickListener { onItemClick.invoke(position) }
    }

}
