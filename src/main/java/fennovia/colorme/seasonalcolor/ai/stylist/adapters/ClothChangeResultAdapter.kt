/*
 * Displays result images from a list of URLs, one per row, and reports taps by position through
 * the onItemClick callback. Each bind loads the URL with Glide and sets a new click listener on
 * the row.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import com.bumptech.glide.Glide

class ClothChangeResultAdapter(
    private val imageUrls: List<String>,
    private val onItemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FashionsViewModel(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_cloth_change_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FashionsViewModel
        val imageUrl = imageUrls[viewHolder.bindingAdapterPosition]
        Glide.with(viewHolder.itemView.context).load(imageUrl).into(viewHolder.imageView)
        // The position is read when the tap happens, not at bind time, so after items move the
        // callback gets the row's current index; it is NO_POSITION (-1) if the row is no longer
        // bound.
        viewHolder.itemView.setOnClickListener {
            onItemClick(viewHolder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    inner class FashionsViewModel(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder so binds avoid a repeated findViewById.
         */
        val imageView: ImageView = view.findViewById(R.id.image)
        private val best: ImageView = view.findViewById(R.id.best)
        private val card: ConstraintLayout = view.findViewById(R.id.card)

    }
}
