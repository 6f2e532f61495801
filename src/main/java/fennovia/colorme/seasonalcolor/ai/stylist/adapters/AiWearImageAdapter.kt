/*
 * Shows named images in a RecyclerView, loading each through Glide, with a border visible only
 * around the selected item. A tap records its position, rebinds all rows so only that row shows
 * the border, then hands the tapped item to the listener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.AiWearImageItemBinding
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.AiWearImageItem
import com.bumptech.glide.Glide

class AiWearImageAdapter(
    private val items: ArrayList<AiWearImageItem>,
    private val listener: OnImageSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 keeps every border hidden until the first tap.
     */
    private var selectedPosition: Int = -1

    init {
        if (items.isNotEmpty()) {
            Log.d("StylesAdapter", "Initial selection - Position: 0, Style: ${items[0].name}")
        }
    }

    interface OnImageSelectedListener {
        fun onImageSelected(item: AiWearImageItem)
    }

    inner class StyleViewHolder(val binding: AiWearImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AiWearImageItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ai_wear_image_item,
            parent,
            false
        )
        return StyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as StyleViewHolder
        // The image is loaded with Glide, which replaces any earlier request on the same reused
        // ImageView, so a recycled row does not show a stale picture.
        val item = items[position]

        // 设置标题文本
        holder.binding.name.text = item.name

        // 加载图片
        Glide.with(holder.itemView.context)
            .load(item.image)
            .into(holder.binding.image)

        // 根据选中状态设置边框
        holder.binding.selectionBorder.visibility = if (position == selectedPosition)
            View.VISIBLE else View.GONE

        // 设置点击事件
        holder.binding.root.setOnClickListener {
            // The position is the one captured when the row was bound; notifyDataSetChanged
            // rebinds every row, which hides the previous border.
            selectedPosition = position
            notifyDataSetChanged()
            listener.onImageSelected(item)
        }

    }

    /**
     * Counts the list as given; outside changes show only after a notify call.
     */
    override fun getItemCount(): Int = items.size
}
