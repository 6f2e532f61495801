/*
 * Shows text chips in a RecyclerView with at most one highlighted as selected. Each bind styles
 * its chip from selectedPosition. A tap stores that position, redraws every row so the old
 * highlight clears, then passes the chip's text to the listener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.AiWearChipItemBinding

class AiWearChipAdapter(
    private val items: ArrayList<String>,
    private val listener: OnItemSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means nothing is selected, so every chip starts with the unselected background and the
     * _222 text colour.
     */
    private var selectedPosition: Int = -1

    init {
        if (items.isNotEmpty()) {
            Log.d("StylesAdapter", "Initial selection - Position: 0, Style: ${items[0]}")
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(item: String)
    }

    inner class StyleViewHolder(val binding: AiWearChipItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AiWearChipItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ai_wear_chip_item,
            parent,
            false
        )
        return StyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as StyleViewHolder
        val item = items[position]
        holder.binding.chipText.text = item


        val context = holder.itemView.context

        // 根据选中状态设置样式
        holder.binding.chipText.background = AppCompatResources.getDrawable(
            context, if (position == selectedPosition)
                R.drawable.bg_selected_chip else R.drawable.bg_unselected_chip
        )

        // Background and text colour are both set on every bind, so a recycled row never keeps the
        // look of another position.
        holder.binding.chipText.setTextColor(
            context.getColor( if (position == selectedPosition)
                R.color.main else R.color._222
        ))

        // 设置点击事件
        holder.binding.root.setOnClickListener {
            // Uses the position captured when this row was bound; redrawing the whole list is what
            // removes the highlight from the chip chosen before.
            selectedPosition = position
            notifyDataSetChanged()
            listener.onItemSelected(item)
        }

    }

    /**
     * Counts the list as given; changes made to it outside the adapter show only after a notify
     * call.
     */
    override fun getItemCount(): Int = items.size
}
