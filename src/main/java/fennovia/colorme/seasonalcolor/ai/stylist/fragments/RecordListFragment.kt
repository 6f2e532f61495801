/*
 * Shows a two-column grid of History records handed in through the fragment arguments, with an
 * empty-state text and icon shown instead when the list is empty. The list is packed into the
 * Bundle by newInstance, unpacked in onViewCreated, and bound to a RecordAdapter that calls back
 * into onRecordItemClicked. onCreateView must run first, because it assigns the lateinit views
 * that onViewCreated and updateEmptyMessageVisibility use.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.content.Context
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
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.RecordAdapter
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

class RecordListFragment : Fragment(), OnRecordItemClickListener {

    private lateinit var recordAdapter: RecordAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyMessage: TextView
    private lateinit var emptyImage: ImageView
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dbDao: DBDao
    private var recordList: List<History> = emptyList()

    companion object {
        fun newInstance(recordList: List<History>): RecordListFragment {
            val fragment = RecordListFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList takes only that
            // type, and each History must be Parcelable.
            args.putParcelableArrayList("recordList", ArrayList(recordList))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onRecordItemClicked(history: History) {
        Utils.reportEvent("ClickMyRecordListPhoto")
        EventBus.getDefault().post(ShowAdEvent())
        // Each known type maps to the "from" extra, so type 2 sends "COLOR_TEST", and any other
        // type sends an empty string.
        val title = when (history.type) {
            1 -> "HEADSHOT"
            2 -> "COLOR_TEST"
            3 -> "FASHION"
            else -> ""
        }

        // The whole History goes to the activity as a Gson JSON string under "data", not as a
        // Parcelable.
        startActivity(
            Intent(requireContext(), HistoryResultActivity::class.java).putExtra("from", title)
                .putExtra("data", Gson().toJson(history))
        )
    }

    override fun onMyColorItemClicked(myColor: MyColor) {

    }
    override fun onMyMakeupClicked(myMakeup: MyMakeup) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key falls back to an empty list, which leads to the empty state.
        recordList = arguments?.getParcelableArrayList("recordList") ?: emptyList()
        recordAdapter = RecordAdapter(recordList, this)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(context,2)
        recyclerView.adapter = recordAdapter
        updateEmptyMessageVisibility()
    }

    /**
     * Exactly one of the grid and the empty-state pair is visible after each call.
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Инициализируем view
        val view = inflater.inflate(R.layout.fragment_record_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyMessage = view.findViewById(R.id.empty_text)
        emptyImage = view.findViewById(R.id.empty_icon)
        val db = DB.getInstance(requireContext())
        dbDao = db.getDao()
        // recordList still holds its empty default here, so the empty state shows until
        // onViewCreated loads the arguments and calls this again.
        updateEmptyMessageVisibility()
        return view
    }
}
