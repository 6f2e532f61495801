/*
 * Supplies six fixed pages to a ViewPager2, each a list fragment built from one of the lists
 * passed in. Pages 0 and 1 both use MyColorListFragment, with myColor and gridColor; pages 2, 4
 * and 5 use RecordListFragment with History lists; and page 3 uses MyMakeupListFragment. The lists
 * are fixed at construction, so showing new data needs a new adapter.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.MyColorListFragment
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.MyMakeupListFragment
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.RecordListFragment

class RecordPagerAdapter(
    fa: FragmentActivity,
    val myColor: List<MyColor>,
    val gridColor: List<MyColor>,
    val colorTest: List<History>,
    val myMakeup: List<MyMakeup>,
    val fashion: List<History>,
    val aiHeadshot: List<History>
) : FragmentStateAdapter(fa) {

    /**
     * Must match the branches of createFragment: raising it without adding a branch makes each
     * extra page repeat page 0.
     */
    override fun getItemCount(): Int = 6

    /**
     * Any position outside 0..5 falls back to the first page instead of throwing.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MyColorListFragment.newInstance(myColor)
            1 -> MyColorListFragment.newInstance(gridColor)
            2 -> RecordListFragment.newInstance(colorTest)
            3 -> MyMakeupListFragment.newInstance(myMakeup)
            4 -> RecordListFragment.newInstance(fashion)
            5 -> RecordListFragment.newInstance(aiHeadshot)
            else -> MyColorListFragment.newInstance(myColor)
        }
    }
}
