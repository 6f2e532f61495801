/*
 * Lists colour traits, showing each Trait's title and desc in the item_trait layout. The list is
 * fixed at construction and never changed here.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.Trait

import java.util.ArrayList

class TraitAdapter(
    traits: ArrayList<Trait>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Exposed as a read-only List over the ArrayList passed in.
     */
    val traits: List<Trait> = traits

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_trait, parent, false)
        return ColorTraitViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return traits.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ColorTraitViewHolder
        // Each bind fills both text views, so a reused holder never keeps text from the trait it
        // showed before.
        val data = traits[position]
        holder.desc.text = data.desc
        holder.title.text = data.title
    }

    inner class ColorTraitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val desc: TextView = view.findViewById(R.id.desc)
    }
}
