/*
 * Lists history records as rows showing only an image that Glide loads from each record's url, and
 * passes the tapped record to the listener's onRecordItemClicked.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.OnRecordItemClickListener

import com.bumptech.glide.Glide

class RecordAdapter(
    private val records: List<History>,
    val listener: OnRecordItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordViewHolder).run {
            val data = records[position]
            // Glide ties the request to the row view's context, and loading into the same
            // ImageView replaces any earlier request left by a recycled holder.
            Glide.with(itemView.context).load(data.url).into(image)
            // position is captured at bind time; a row moved without a rebind reports the record
            // at its old index.
            itemView.setOnClickListener { listener.onRecordItemClicked(records[position]) }
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * Holds only the image view, looked up once when the holder is created.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
    }
}
