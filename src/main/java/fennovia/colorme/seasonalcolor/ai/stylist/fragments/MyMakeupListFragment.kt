/*
 * Shows a two-column grid of saved MyMakeup records handed in through fragment arguments, and
 * swaps to an empty-state text and icon when the list is empty. The list travels from newInstance
 * through the arguments Bundle into onViewCreated, which wires up a MyMakeupAdapter that calls
 * back into this fragment. onCreateView must bind the views before that happens. Tapping a record
 * logs an event, posts ShowAdEvent and opens HistoryResultActivity with the record serialized as
 * Gson JSON.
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
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.MyMakeupAdapter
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

class MyMakeupListFragment : Fragment(), OnRecordItemClickListener {
    private lateinit var recordAdapter: MyMakeupAdapter
    /**
     * The empty default makes the first visibility check, which runs from onCreateView, show the
     * empty state.
     */
    private var recordList: List<MyMakeup> = listOf()
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyMessage: TextView
    private lateinit var emptyImage: ImageView
    lateinit var dbDao: DBDao

    /**
     * Only makeup taps matter in this fragment, so the history and color callbacks do nothing.
     */
    override fun onRecordItemClicked(history: History) {

    }

    override fun onMyMakeupClicked(myMakeup: MyMakeup) {
        Utils.reportEvent("ClickMyRecordListPhoto")
        EventBus.getDefault().post(ShowAdEvent())
        // Every makeup record goes to the same screen tagged MY_MAKE_UP, unlike the color list,
        // which branches on type.
        startActivity(Intent(requireContext(), HistoryResultActivity::class.java)
            .putExtra("from", "MY_MAKE_UP")
            .putExtra("data", Gson().toJson(myMakeup)))
    }

    override fun onMyColorItemClicked(myColor: MyColor) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null arguments or a missing key fall back to an empty list, and so to the empty state.
        recordList = arguments?.getParcelableArrayList("recordList") ?: emptyList()
        // Unlike the color adapter, this one receives no Context, only the list and this fragment
        // as its listener.
        recordAdapter = MyMakeupAdapter(recordList, this)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = recordAdapter
        // Re-run after the real list is loaded, because the call from onCreateView saw only the
        // default.
        updateEmptyMessageVisibility()
    }

    /**
     * Exactly one of the two is visible at a time: either the empty text and icon, or the grid.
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
        val view = inflater.inflate(R.layout.fragment_record_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyMessage = view.findViewById(R.id.empty_text)
        emptyImage = view.findViewById(R.id.empty_icon)

        // Assigned here, so reading dbDao before onCreateView throws
        // UninitializedPropertyAccessException.
        dbDao = DB.getInstance(requireContext()).getDao()
        updateEmptyMessageVisibility()
        return view
    }

    companion object {
        fun newInstance(recordList: List<MyMakeup>): MyMakeupListFragment {
            val fragment = MyMakeupListFragment()
            val args = Bundle()
            // The ArrayList copy is required by putParcelableArrayList, which also needs MyMakeup
            // to be Parcelable.
            args.putParcelableArrayList("recordList", ArrayList(recordList))
            fragment.arguments = args
            return fragment
        }
    }
}
