/*
 * Reads the record type and JSON from the intent and decodes the matching entity into itemUuid and
 * result. It then shows the title, the image and, for makeup records, the four feature images. The
 * four buttons share HistoryResultActionListener, with 0 for back, 1 for save, 2 for share and 3
 * for delete. A native ad is requested only for non-VIP users whom the main-page ad check allows.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.database.History
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityHistoryResultBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.vt.lib.adcenter.AdCenterManager

/**
 * A saved record opened from the record lists. "from" names the list (ADV_ANALYSIS: a MyColor,
 * MY_MAKE_UP: a MyMakeup, HEADSHOT / COLOR_TEST / FASHION: a History) and "data" holds that
 * record as Gson JSON. The image can be saved, shared or deleted.
 */
class HistoryResultActivity : BaseActivity<ActivityHistoryResultBinding>() {

    /**
     * Stays empty when the intent has no "from" extra. The History branch then decodes the data
     * and the title is left blank.
     */
    var from: String = ""

    /** Path of the record's image. */
    var result: String = ""

    private var itemUuid: String = ""

    /**
     * Read-only view of the decoded record's uuid. It is empty if no record could be decoded.
     */
    fun getUuid(): String = itemUuid

    override fun getLayoutId(): Int {
        return R.layout.activity_history_result
    }

    override fun initViews() {
        from = intent.getStringExtra("from") ?: ""
        val data = intent.getStringExtra("data") ?: ""
        // Both extra sections start hidden, so only the branch for this record type reveals one.
        binding.makeUpLayout.visibility = View.GONE
        binding.advAnalysisText.visibility = View.GONE
        try {
            when (from) {
                "ADV_ANALYSIS" -> {
                    // A missing or malformed record throws here, or on the field reads that
                    // follow, and the exception is caught below.
                    val myColor = Gson().fromJson(data, MyColor::class.java)
                    itemUuid = myColor.uuid
                    result = myColor.url
                    binding.advAnalysisText.visibility = View.VISIBLE
                }

                "MY_MAKE_UP" -> {
                    val myMakeup = Gson().fromJson(data, MyMakeup::class.java)
                    itemUuid = myMakeup.uuid
                    result = myMakeup.url
                    binding.makeUpLayout.visibility = View.VISIBLE
                    showMakeup(binding.eyeImage, myMakeup.eye)
                    showMakeup(binding.hairImage, myMakeup.hair)
                    showMakeup(binding.lipImage, myMakeup.mouth)
                    showMakeup(binding.skinImage, myMakeup.skin)
                }

                else -> {
                    // Any other value of from, including an empty or unknown one, is decoded as a
                    // History.
                    val history = Gson().fromJson(data, History::class.java)
                    itemUuid = history.uuid
                    result = history.url
                }
            }
        } catch (e: Exception) {
            // Missing or broken data leaves an empty screen that can only be closed.
            e.printStackTrace()
        }

        // The title depends on from alone, so an unknown type gets an empty title even when its
        // record decoded.
        binding.title.text = when (from) {
            "ADV_ANALYSIS" -> getString(R.string.color_analyses)
            "MY_MAKE_UP" -> getString(R.string.my_makeup)
            "HEADSHOT" -> getString(R.string.ai_headshot)
            "COLOR_TEST" -> getString(R.string.color_test)
            "FASHION" -> getString(R.string.fashion_match)
            else -> ""
        }
        // Loads the path the matching branch set. If decoding failed, result is still empty.
        Glide.with(this).load(result).into(binding.image)

        binding.backView.setOnClickListener(HistoryResultActionListener(this, 0))
        binding.save.setOnClickListener(HistoryResultActionListener(this, 1))
        binding.share.setOnClickListener(HistoryResultActionListener(this, 2))
        binding.delete.setOnClickListener(HistoryResultActionListener(this, 3))

        // VIP users never get the ad. For everyone else the main-page switch decides, then
        // loadFail hides the layout and loadSuccess shows it.
        if (SpUtils.isVip(this) || !AdManager.shouldShowMainPageNativeAd(this)) {
            binding.adLayout.visibility = View.GONE
        } else {
            AdCenterManager.getInstance().loadNativeAdWithCallback(
                AdPlaceType.MY_RECORDS_DETAILS_PAGE.type,
                binding.adLayout, object : AdCenterManager.NativeAdCallback {
                    override fun loadFail(linearLayout: LinearLayout) {
                        Log.e("Ad", "loadFail")
                        binding.adLayout.visibility = View.GONE
                    }

                    override fun loadSuccess(linearLayout: LinearLayout) {
                        Log.e("Ad", "loadSuccess")
                        binding.adLayout.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * As in MyMakeupAdapter: -1 means no choice for that feature, any other value is the
     * drawable of the chosen item.
     */
    private fun showMakeup(view: ImageView, value: Int) {
        // A makeup record saved with no hair choice holds -1 for hair, so hairImage shows
        // icon_none.
        if (value == -1) {
            view.setImageResource(R.mipmap.icon_none)
        } else {
            view.setImageResource(value)
        }
    }
}
