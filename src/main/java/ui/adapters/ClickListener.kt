/*
 * Routes a click to a callback chosen by what, using the position fixed when the listener was
 * built. Each adapter branch casts arg1 to that adapter and indexes its list with position, so a
 * position past the end throws.
 */
package ui.adapters

import android.view.View
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.MyColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.MyMakeupAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.RecordAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.TemplateAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.WardrobeHistoryAdapter
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

class ClickListener(val position: Int, val what: Int, val arg1: Any) : View.OnClickListener
{
    override fun onClick(view: View) {
        when(what){
            0 -> {

                val indicator = arg1 as SpringDotsIndicator
                if (indicator.dotsClickable) {
                    // The click is ignored unless dots are clickable and position is below the
                    // pager count; a null pager counts as 0 pages, so nothing happens then.
                    if (position < indicator.pager?.count ?: 0) {
                        indicator.pager!!.b(position)
                    }
                }
            }
            1 -> {
                val adp = arg1 as MyColorAdapter
                adp.listener.onMyColorItemClicked(adp.records[position])
            }
            2 -> {
                val adp = arg1 as MyMakeupAdapter
                adp.listener.onMyMakeupClicked(adp.makeups[position])
            }
            3 -> {
                val adp = arg1 as RecordAdapter
                adp.listener.onRecordItemClicked(adp.records[position])
            }
            4 -> {
                val adp = arg1 as TemplateAdapter
                adp.clickListener.onTemplateClicked(adp.numbers[position])
            }
            else -> {
                val adp = arg1 as WardrobeHistoryAdapter
                // Every code outside 0 to 4 lands here, and this branch passes the raw position
                // rather than an item to the callback.
                adp.onItemClick.invoke(position)
            }
        }
    }
}
