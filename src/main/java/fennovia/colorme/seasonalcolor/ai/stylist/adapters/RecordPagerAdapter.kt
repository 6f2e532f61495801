package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup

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
     * The count must match the branches in createFragment: six pages, positions 0 to 5.
     */
    override fun getItemCount(): Int = 6

    /**
     * Any position outside 0..5 falls back to DetailFragment instead of throwing.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DetailFragment()
            1 -> ColorTestResultsFragment()
            2 -> MyMakeupFragment()
            3 -> MyFashionsFragment()
            4 -> AiHeadshotFragment()
            5 -> HairStylesFragment()
            else -> DetailFragment()
        }
    }
}
