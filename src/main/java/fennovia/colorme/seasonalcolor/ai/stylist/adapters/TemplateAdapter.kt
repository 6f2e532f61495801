/*
 * Shows headshot template thumbnails, one for each entry in numbers. Each image path is built from
 * the fixed gender, color and category plus the item's number, passed through ServerUrls.base and
 * loaded with Glide over a placeholder. Tapping an item reports its number to the
 * HeadshotActivity, which is held as an OnTemplateItemClickListener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters


import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.HeadshotActivity
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.OnTemplateItemClickListener

import com.bumptech.glide.Glide

class TemplateAdapter(
    val gender: String,
    val color: String,
    val category: String,
    val numbers: List<String>,
    clickListener: HeadshotActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The HeadshotActivity parameter is stored under its OnTemplateItemClickListener type, so that
     * activity must implement the interface.
     */
    val clickListener: OnTemplateItemClickListener = clickListener

    class templateViewHolder(view: View ) : RecyclerView.ViewHolder(view) {
        val image:ImageView=view.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return templateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.single_template_item, parent, false)
        )
    }

    override fun getItemCount(): Int = numbers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel: templateViewHolder = holder as templateViewHolder
        val number = numbers[position]
        val gender = gender
        val color = color
        val category = category
        // For example, gender "female", color "warm", category "casual" and number "3" give a path
        // ending in headshot/female/warm/casual/3 before ServerUrls.base is applied.
        val path = ServerUrls.base("https://cdn.example/app/headshot/$gender/$color/$category/$number")
        Glide.with(viewModel.itemView.context).load(path).placeholder(R.mipmap.icon_placeholder).into(viewModel.image)
        // The callback receives the template number string captured at bind time, not the row
        // position.
        viewModel.itemView.setOnClickListener { clickListener.onTemplateClicked(number) }
    }

}
