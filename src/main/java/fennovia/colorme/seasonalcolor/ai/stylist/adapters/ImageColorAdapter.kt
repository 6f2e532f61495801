/*
 * Lists detected features, each row showing its cropped image via Glide, its feature name and a
 * swatch filled with its dominant color.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.models.ImageColorItem
import com.bumptech.glide.Glide

/**
 * The adapter keeps the list it is given; rows added to or removed from it appear only after the
 * caller notifies the adapter.
 */
class ImageColorAdapter(val items: ArrayList<ImageColorItem>) :
    RecyclerView.Adapter<ImageColorAdapter.ImageColorViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageColorViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_image_color, parent, false)
        return ImageColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageColorViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.itemView.context).load(item.croppedImage).into(holder.croppedImageView)
        holder.featureNameText.text = item.featureName
        // dominantColor is a packed ARGB Int, so its alpha byte counts: an opaque color with alpha
        // FF fills the swatch, while the same color with alpha 00 draws nothing.
        holder.colorView.setBackgroundColor(item.dominantColor)
    }

    override fun getItemCount() = items.size

    class ImageColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val croppedImageView: ImageView = view.findViewById(R.id.croppedImageView)
        val featureNameText: TextView = view.findViewById(R.id.featureName)
        val colorView: View = view.findViewById(R.id.colorView)
    }
}
