/*
 * Lists colour traits as cards with alternating backgrounds and per-position icons, and gives all
 * cards the same height. The first four binds each post a measurement of the laid-out row. The
 * tallest height seen is stored in itemHeight, and a full rebind then applies it as a fixed height
 * to every row bound afterwards. itemHeight and animationCount persist across binds, so measuring
 * stops once four have been scheduled.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.ColorTrait

class ColorTraitAdapter(private val traits: ArrayList<ColorTrait>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   /**
    * Tallest measured row height in pixels; 0 means none has been measured yet, and rows keep
    * their layout height.
    */
   var itemHeight: Int = 0
   /**
    * Counts measurements scheduled, not completed.
    */
   var animationCount: Int = 0

   inner class ColorTraitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val backgroundLayout: LinearLayout = view.findViewById(R.id.bg)
      val colorText: TextView = view.findViewById(R.id.color)
      val traitsText: TextView = view.findViewById(R.id.traits)
      val descText: TextView = view.findViewById(R.id.desc)
      val iconView: ImageView = view.findViewById(R.id.icon)
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as ColorTraitViewHolder).apply {
         val trait = traits[position]

         colorText.text = trait.color

         descText.text = trait.desc

         traitsText.text = trait.traits

         // Even positions use the first background and odd positions the second, so rows alternate
         // 1, 2, 1, 2.
         val bg = AppCompatResources.getDrawable(
            itemView.context,
            if (position % 2 == 0) R.drawable.bg_psycho_analysis_1 else R.drawable.bg_psycho_analysis_2
         )
         backgroundLayout.background = bg

         // Positions 0 to 2 get their own icon; position 3 and every later one share the fourth.
         iconView.setImageResource(
            when (position) {
               0 -> R.mipmap.psycho_img_1
               1 -> R.mipmap.psycho_img_2
               2 -> R.mipmap.psycho_img_3
               else -> R.mipmap.psycho_img_4
            }
         )

         if (this@ColorTraitAdapter.itemHeight > 0) {
            // The fixed height overwrites the layout params, so a row shorter than the tallest
            // gets stretched.
            itemView.layoutParams.height = this@ColorTraitAdapter.itemHeight
         }

         // Measure only the first few bound items once they are laid out
         if (this@ColorTraitAdapter.animationCount < 4) {
            this@ColorTraitAdapter.animationCount++
            itemView.post {
               // post runs after layout, when height holds the real value instead of 0.
               val measuredHeight = itemView.height
               // Only a taller row triggers a rebind. If rows measure 300 then 420, itemHeight
               // becomes 300 and then 420, each followed by a full rebind. Rows already forced to
               // 420 then measure 420 and trigger nothing more.
               if (measuredHeight > this@ColorTraitAdapter.itemHeight) {
                  this@ColorTraitAdapter.itemHeight = measuredHeight
                  this@ColorTraitAdapter.notifyDataSetChanged()
               }
            }
         }
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_color_trait, parent, false)
      return ColorTraitViewHolder(itemView)
   }

   override fun getItemCount() = traits.size
}
