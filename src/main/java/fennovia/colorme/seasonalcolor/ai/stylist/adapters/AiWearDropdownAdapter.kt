/*
 * Renders a fixed list of strings for a dropdown and marks one entry, given at construction, with
 * the main colour and a check icon on its right. Rows reuse the platform's simple list item
 * layout.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.color_heal.AiWearActivity

/**
 * selectedPosition is fixed for the adapter's life; a value outside the list, such as -1, leaves
 * every row unmarked.
 */
class AiWearDropdownAdapter(
    activity: AiWearActivity,
    private val items: List<String>,
    private val selectedPosition: Int
) : ArrayAdapter<String>(activity, 0, items) {

    @SuppressLint("ResourceType")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when one is offered; because each row sets both colour and icon, a
        // reused row never keeps another position's marks.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)

        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.text = items[position]

        // Set text color
        textView.setTextColor(ContextCompat.getColor(
            context,
            if (position == selectedPosition) R.color.main else R.color.black
        ))

        // Set check mark icon
        textView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (position == selectedPosition) R.mipmap.icon_check else 0,
            0
        )

        return view
    }
}
