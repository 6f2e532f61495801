/*
 * Shows the user's saved results as horizontal lists, grouped by record type: cloth-change (type
 * 4), clothes-match (type 5), and wardrobe whole, top and bottom (types 6, 7, 8). It also has
 * three entry icons that start a new upload, and a native ad slot. init wires the click listeners
 * and layout managers, then fills every list from the database. onHistory fills them again
 * whenever an EventHistory is posted. Each list's click handler receives the same reversed record
 * list that produced the adapter's strings, so a clicked position indexes the matching record. The
 * three empty flags are shared state: updateWardrobeHistory refreshes the top and bottom lists
 * first, then reads all three flags to pick the combined empty view.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ClothChangeResultActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.PhotoGuideActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ResultActivity
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.WardrobeHistoryAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.FragmentWardrobeTabBinding
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.vt.lib.adcenter.AdCenterManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WardrobeTabFragment : BaseFragment<FragmentWardrobeTabBinding>() {
    companion object {
        val TAG = "WardrobeTabFragment"
    }

    /**
     * Supplies the fragment's view binding, inflated from the fragment's own layoutInflater.
     */
    override fun getViewBing() = FragmentWardrobeTabBinding.inflate(layoutInflater)

    /**
     * Each flag stays true until its update method runs; only updateWardrobeHistory reads them, to
     * decide between the shared empty view and the list container.
     */
    private var isWardrobeHistoryEmpty = true
    private var isWardrobeTopHistoryEmpty = true
    private var isWardrobeBottomHistoryEmpty = true

    // Opens the clicked history entry; index selects which history section the list belongs to.
    private fun TabBitmapFunction(
        context: WardrobeTabFragment, listData: List<MyColor>, index: Int
    ): (Int) -> Unit = {
        if (index == 0) {
            // Indexes 0, 1 and 4 (top, bottom and whole-wardrobe lists) build the same
            // ResultActivity intent: the record's url and uuid, flagged as history, with source
            // WARDROBE.
            val isHistory = true
            val intent = Intent(requireContext(), ResultActivity::class.java)
            intent.putExtra("result", listData[it].url)
            intent.putExtra("isHistory", isHistory)
            intent.putExtra("uuid", listData[it].uuid)
            intent.putExtra("source", "WARDROBE")
            startActivity(intent)
        } else if (index == 1) {
            val isHistory = true
            val intent = Intent(requireContext(), ResultActivity::class.java)
            intent.putExtra("result", listData[it].url)
            intent.putExtra("isHistory", isHistory)
            intent.putExtra("uuid", listData[it].uuid)
            intent.putExtra("source", "WARDROBE")
            startActivity(intent)
        } else if (index == 3) {
            // Index 3 serves the clothes-match list: the result is main when non-empty, else url,
            // so a record with main "" opens its url.
            val intent = Intent(requireContext(), ResultActivity::class.java)
                .putExtra("title", getString(R.string.clothes_match))
            startActivity(
                intent.putExtra(
                    "result",
                    if (listData[it].main.isEmpty()) listData[it].url else listData[it].main
                ).putExtra("source", "CLOTH_MATCH")

            )

        } else if (index == 2) {

            // Index 2 serves the cloth-change list: path is the whole main string when non-empty,
            // otherwise url, and uuid identifies the record.
            val intent = Intent(requireContext(), ClothChangeResultActivity::class.java)
                .putExtra("type", 6)
                .putExtra("uuid", listData[it].uuid)
            startActivity(
                intent.putExtra(
                    "path",
                    if (listData[it].main.isEmpty()) listData[it].url else listData[it].main
                ).putExtra("isHistory", true)
                    .putExtra("title", getString(R.string.my_wardrobe))
            )
        } else if (index == 4) {
            val isHistory = true
            val intent = Intent(requireContext(), ResultActivity::class.java)
            intent.putExtra("result", listData[it].url)
            intent.putExtra("isHistory", isHistory)
            intent.putExtra("uuid", listData[it].uuid)
            intent.putExtra("source", "WARDROBE")
            startActivity(intent)
        }
    }

    /**
     * Builds the listener for an entry icon: 0 is cloth change, 1 is clothes match, 2 is wardrobe.
     * Each branch reports a click event, then asks Utils.shouldShowPhotoGuide with its own key. If
     * the guide is due, it reports a second event and opens PhotoGuideActivity with TYPE set;
     * otherwise it opens ImportImageActivity directly. Both intents carry FROM with the same key,
     * so the next screen knows which feature started it.
     */
    private fun WardrobeClickListener(
        context: WardrobeTabFragment, index: Int
    ): View.OnClickListener = View.OnClickListener {
        if (index == 2) {
            Utils.reportEvent("ClickPlusSignOfMyWardrobe")
            var intent = if (Utils.shouldShowPhotoGuide(requireContext(), "WARDROBE")) {
                Utils.reportEvent("EnterMyWardrobeBeforeUploadingPhotoPage")
                Intent(requireContext(), PhotoGuideActivity::class.java).putExtra(
                    "TYPE", "WARDROBE"
                )
            } else {
                Intent(requireContext(), ImportImageActivity::class.java)
            }
            startActivity(intent.putExtra("FROM", "WARDROBE"))
        } else if (index == 1) {
            Utils.reportEvent("ClickPlusSignOfClothesMatch")
            var intent = if (Utils.shouldShowPhotoGuide(requireContext(), "CLOTH_MATCH")) {
                Utils.reportEvent("EnterClothesMatchBeforeUploadingPhotoPage")
                Intent(requireContext(), PhotoGuideActivity::class.java).putExtra(
                    "TYPE", "CLOTH_MATCH"
                )
            } else {
                Intent(requireContext(), ImportImageActivity::class.java)

            }
            startActivity(intent.putExtra("FROM", "CLOTH_MATCH"))

        } else if (index == 0) {
            Utils.reportEvent("ClickPlusSignOfChangeClothesColor")
            var intent = if (Utils.shouldShowPhotoGuide(requireContext(), "CLOTH_CHANGE")) {
                Utils.reportEvent("EnterChangeClothesColorBeforeUploadingPhotoPage")
                Intent(requireContext(), PhotoGuideActivity::class.java).putExtra(
                    "TYPE", "CLOTH_CHANGE"
                )
            } else {
                Intent(requireContext(), ImportImageActivity::class.java)

            }
            startActivity(intent.putExtra("FROM", "CLOTH_CHANGE"))

        }
    }

    private fun initAd() {
        // VIP users return before any ad request, so the container keeps whatever visibility the
        // layout gives it.
        if (SpUtils.isVip(requireContext())) return

        if (AdManager.shouldShowMainPageNativeAd(requireContext())) {
            // The container is hidden on load failure and shown on success, so an empty ad slot
            // never takes space once a result arrives.
            AdCenterManager.getInstance().loadNativeAdWithCallback(
                AdPlaceType.WARDROBE_MODULE.type,
                binding.containerLayout,
                object : AdCenterManager.NativeAdCallback {
                    override fun loadFail(linearLayout: LinearLayout) {
                        Log.e("Ad", "loadFail")
                        binding.containerLayout.visibility = View.GONE
                    }

                    override fun loadSuccess(linearLayout: LinearLayout) {
                        Log.e("Ad", "loadSuccess")
                        binding.containerLayout.visibility = View.VISIBLE
                    }
                }
            )
        } else {
            // When AdManager rules out the main-page native ad, the slot is hidden without a
            // request.
            binding.containerLayout.visibility = View.GONE
        }
    }

    /**
     * Order matters: layout managers are set before the update calls assign adapters. EventBus
     * registration happens here, so onHistory can only fire after init.
     */
    override fun init() {
        initAd()
        EventBus.getDefault().register(this)
        binding.firstIcon.setOnClickListener(WardrobeClickListener(this, 0))
        binding.secondIcon.setOnClickListener(WardrobeClickListener(this, 1))
        binding.thirdIcon.setOnClickListener(WardrobeClickListener(this, 2))

        // Every list scrolls horizontally; setHasFixedSize tells RecyclerView that adapter changes
        // do not resize the view itself.
        binding.changeRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.changeRecycler.setHasFixedSize(true)
        val layoutManager1 = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.matchRecycler.layoutManager = layoutManager1
        binding.matchRecycler.setHasFixedSize(true)
        val layoutManager2 = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.fourthList.layoutManager = layoutManager2
        binding.fourthList.setHasFixedSize(true)
        val layoutManager3 = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.fifthList.layoutManager = layoutManager3
        binding.fifthList.setHasFixedSize(true)

        val layoutManager4 = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.firstList.layoutManager = layoutManager4
        binding.firstList.setHasFixedSize(true)

        updateClothChangeHistory()
        updateClothMatch()
        updateWardrobeHistory()
    }

    /**
     * Takes type 4 records in reverse of the DAO's order. A record with an empty url shows the
     * last comma-separated part of main, e.g. main "a,b,c" gives "c", and a main with no comma is
     * used whole.
     */
    private fun updateClothChangeHistory() {
        val list =
            DB.Companion.getInstance(requireContext()).getDao().getAllMyColors().filter {
                it.type == 4
            }.reversed()
        var newList = mutableListOf<String>()
            list.forEach {
                if (it.url.isNotEmpty()) {
                    newList.add(it.url)
                } else {
                    val s = it.main.split(",")
                    newList.add(s.last())
                }
            }

        binding.changeRecycler.adapter =
            WardrobeHistoryAdapter(newList.toList(), TabBitmapFunction(this, list, 2))
        // The list and its empty placeholder are toggled together, so exactly one of them is
        // shown.
        binding.changeRecycler.isVisible = newList.toList().isNotEmpty()
        binding.changeEmpty.isGone = newList.toList().isNotEmpty()
    }

    /**
     * Type 5 records, reversed; url is listed as stored, even if empty, while a click may still
     * prefer main.
     */
    private fun updateClothMatch() {
        val list =
            DB.Companion.getInstance(requireContext()).getDao().getAllMyColors().filter {
                it.type == 5
            }.reversed()
        var newList = mutableListOf<String>()
        list.forEach {
            newList.add(it.url)
        }

        binding.matchRecycler.adapter =
            WardrobeHistoryAdapter(newList.toList(), TabBitmapFunction(this, list, 3))
        binding.matchRecycler.isVisible = newList.isNotEmpty()
        binding.matchEmpty.isGone = newList.isNotEmpty()
    }

    /**
     * Type 6 records feed fourthList; matchingLayout is hidden when there are none.
     */
    private fun updateWardrobeHistory() {
        val list = DB.Companion.getInstance(requireContext()).getDao().getAllMyColors()
            .filter {
                it.type == 6
            }.reversed()
        var newList = mutableListOf<String>()
        list.forEach {
            newList.add(it.url)
        }
        Log.e("TAG", "----------HISTORY---------" + newList.size)

        binding.fourthList.adapter =
            WardrobeHistoryAdapter(newList, TabBitmapFunction(this, list, 4))
        binding.matchingLayout.isGone = newList.isEmpty()
        // The bottom and top lists are refreshed before the flags are read. Called later, they
        // would leave this method reading the previous refresh's values, which are true on the
        // first run.
        updateWardrobeBottomHistory()
        updateWardrobeTopHistory()
        isWardrobeHistoryEmpty = newList.isEmpty()
        Log.e("TAG", "History -- " + isWardrobeHistoryEmpty)
        Log.e("TAG", "top -- " + isWardrobeTopHistoryEmpty)
        Log.e("TAG", "bottom -- " + isWardrobeBottomHistoryEmpty)


        // Example: wardrobe 0, top 2, bottom 0 hides the empty view and shows the container; the
        // empty view appears only when all three groups are empty.
        binding.wardrobeEmpty.isVisible =
            isWardrobeHistoryEmpty && isWardrobeTopHistoryEmpty && isWardrobeBottomHistoryEmpty

        binding.wardrobeRecyclerContainer.isVisible =
            (isWardrobeHistoryEmpty == false || isWardrobeTopHistoryEmpty == false || isWardrobeBottomHistoryEmpty == false)
    }

    /**
     * Type 7 records go to fifthList and open with index 0; topLayout is hidden when the list is
     * empty.
     */
    private fun updateWardrobeTopHistory() {
        val list =
            DB.Companion.getInstance(requireContext()).getDao().getAllMyColors().filter {
                it.type == 7
            }.reversed()
        var newList = mutableListOf<String>()
        list.forEach {
            newList.add(it.url)
        }
        Log.e("TAG", "----------top---------" + newList.size)
        binding.fifthList.adapter =
            WardrobeHistoryAdapter(newList, TabBitmapFunction(this, list, 0))
        binding.topLayout.isGone = newList.isEmpty()
        isWardrobeTopHistoryEmpty = newList.isEmpty()
    }

    /**
     * Type 8 records go to firstList and open with index 1; bottomLayout is shown only when there
     * is at least one.
     */
    private fun updateWardrobeBottomHistory() {
        val list =
            DB.Companion.getInstance(requireContext()).getDao().getAllMyColors().filter {
                it.type == 8
            }.reversed()
        var newList = mutableListOf<String>()
        list.forEach {
            newList.add(it.url)
        }

        binding.firstList.adapter =
            WardrobeHistoryAdapter(newList, TabBitmapFunction(this, list, 1))
        binding.bottomLayout.isVisible = newList.isNotEmpty()
        isWardrobeBottomHistoryEmpty = newList.isEmpty()
    }

    /**
     * Runs on the main thread because it replaces adapters and toggles views; it reloads every
     * group, since the event does not say which one changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHistory(event: EventHistory) {
        updateClothChangeHistory()
        updateClothMatch()
        updateWardrobeHistory()
    }
}
