/*
 * Shows one card per emotion state with its recommended colours and suggestions. The cards are
 * filled through view binding and have no click handling.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.EmotionTherapyItemBinding
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.EmoToColorTherapy

class EmotionTherapyAdapter(private val items: List<EmoToColorTherapy>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   override fun getItemCount() = items.size

   /**
    * Holds the generated binding, so onBindViewHolder reaches the views without lookups.
    */
   inner class StyleViewHolder(val binding: EmotionTherapyItemBinding) : RecyclerView.ViewHolder(binding.root)

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val therapyItem = items[position]
      (holder as StyleViewHolder).binding.apply {
         state.text = therapyItem.emotionState
         // Only a comma followed by one space splits lines, so "red, blue,green" shows "red" and
         // "blue,green" on separate lines.
         colors.text = therapyItem.recommendColors.replace(", ", "\n")
         suggestions.text = therapyItem.suggestions
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = EmotionTherapyItemBinding.inflate(inflater, parent, false)
      return StyleViewHolder(binding)
   }
}
