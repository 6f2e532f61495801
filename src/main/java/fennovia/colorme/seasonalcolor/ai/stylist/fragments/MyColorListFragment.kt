/*
 * Shows a two-column grid of saved MyColor records passed in through fragment arguments, and swaps
 * to an empty-state text and icon when there are none. newInstance packs the list into the
 * arguments Bundle. onCreateView binds the views and the DAO, then onViewCreated unpacks the list,
 * attaches a MyColorAdapter that reports taps back to this fragment as its listener, and refreshes
 * the empty state. A tap logs an event, posts ShowAdEvent on the default EventBus and opens a
 * detail activity with the record as Gson JSON.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.HistoryResultActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.MainGridColorActivity
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.MyColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.DBDao
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup
import fennovia.colorme.seasonalcolor.ai.stylist.events.ShowAdEvent
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.OnRecordItemClickListener
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

class MyColorListFragment : Fragment(), OnRecordItemClickListener {
    private lateinit var recordAdapter: MyColorAdapter
    /**
     * Starts empty, so the visibility check run from onCreateView shows the empty state until
     * onViewCreated replaces this with the argument list.
     */
    private var recordList: List<MyColor> = listOf()
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyMessage: TextView
    private lateinit var emptyImage: ImageView
    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var dbDao: DBDao

    /**
     * Only MyColor taps are handled in this fragment; this callback and the makeup one do nothing.
     */
    override fun onRecordItemClicked(history: History) {

    }

    override fun onMyMakeupClicked(myMakeup: MyMakeup) {

    }

    override fun onMyColorItemClicked(myColor: MyColor) {
        Utils.reportEvent("ClickMyRecordListPhoto")
        // Posted on every tap, whatever the record type, before the activity is started.
        EventBus.getDefault().post(ShowAdEvent())
        // Type 2 opens MainGridColorActivity tagged GRID_COLOR, and any other value, such as 0 or
        // 1, opens HistoryResultActivity tagged ADV_ANALYSIS; both receive the whole record as a
        // JSON string under the data extra.
        if (myColor.type == 2) {
            startActivity(Intent(requireContext(), MainGridColorActivity::class.java)
                .putExtra("from", "GRID_COLOR")
                .putExtra("data", Gson().toJson(myColor)))
        } else {
            startActivity(Intent(requireContext(), HistoryResultActivity::class.java)
                .putExtra("from", "ADV_ANALYSIS")
                .putExtra("data", Gson().toJson(myColor)))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments Bundle or key yields an empty list, which leads to the empty state
        // rather than a crash.
        recordList = arguments?.getParcelableArrayList("recordList") ?: emptyList()
        recordAdapter = MyColorAdapter(requireContext(), recordList, this)
        // With nested scrolling off, an enclosing scrolling parent handles the scroll.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = recordAdapter
        // Runs again now that recordList is filled, because the earlier call from onCreateView saw
        // only the empty default.
        updateEmptyMessageVisibility()
    }

    /**
     * Shows either the empty text and icon or the grid, never both; GONE also removes the hidden
     * views from layout.
     */
    private fun updateEmptyMessageVisibility() {
        if (recordList.isEmpty()) {
            emptyMessage.visibility = View.VISIBLE
            emptyImage.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyMessage.visibility = View.GONE
            emptyImage.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lateinit views are bound here because onViewCreated and updateEmptyMessageVisibility
        // use them and would throw if they were unset.
        val view = inflater.inflate(R.layout.fragment_record_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyMessage = view.findViewById(R.id.empty_text)
        emptyImage = view.findViewById(R.id.empty_icon)

        dbDao = DB.getInstance(requireContext()).getDao()
        updateEmptyMessageVisibility()
        return view
    }

    companion object {
        fun newInstance(recordList: List<MyColor>): MyColorListFragment {
            val fragment = MyColorListFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because the Bundle call takes only that type,
            // and MyColor must be Parcelable for this to compile.
            args.putParcelableArrayList("recordList", ArrayList(recordList))
            fragment.arguments = args
            return fragment
        }
    }
}
