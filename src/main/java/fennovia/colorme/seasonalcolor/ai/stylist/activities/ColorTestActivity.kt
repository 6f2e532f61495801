/*
 * Displays a color test result: a titled, rounded result image and a horizontal strip built from a
 * comma-separated color group, all read from the launching intent. For non-VIP users, initViews
 * also loads a native ad and preloads a group-B rewarded ad when none is available yet. The
 * confirm button forwards the title, color group and result image either to the photo-guide screen
 * or to the reselect screen. Which one opens depends on the titleMap lookup and
 * Utils.shouldShowPhotoGuide.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityColorTestBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vt.lib.adcenter.AdCenterManager

class ColorTestActivity : BaseActivity<ActivityColorTestBinding>() {
    private var title: String = ""
    private var resultImageUrl: String = ""
    private var colorGroup: String = ""
    /**
     * Read from the selectedItem extra in initViews, falling back to DEFAULT_VALUE (0) when the
     * extra is absent.
     */
    var selectedItem: Int = DEFAULT_VALUE
    // Result image -> photo-guide type. Nothing in the app fills it yet, so every result is unmapped.
    private val titleMap = HashMap<String, String>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId() = R.layout.activity_color_test

    override fun initViews() {
        // 加载广告位
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowAIInputPagesAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.COLOR_TEST.getType(),
                    binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.GONE
                        }

                        override fun loadSuccess(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.VISIBLE
                        }
                    }
                )
            } else {
                binding.adLayout.visibility = View.GONE
            }
            // 加载激励广告
            if (!SpUtils.isVip(this) && AdManager.shouldShowMainFuncEntranceAd(this)) {
                if (!AdCenterManager.getInstance()
                        .isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
                ) {
                    AdCenterManager.getInstance()
                        .resetRewardedIndependAdList(AdRewardedType.GROUP_B.getType())
                    AdCenterManager.getInstance()
                        .loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.getType())
                }
            }
        }

        Utils.reportEvent("EnterColorTestPage")

        // Missing extras fall back to the app name for the title and to an empty string for result
        // and colorGroup, so these fields are never null.
        title = intent.getStringExtra("title") ?: getString(R.string.app_name)
        resultImageUrl = intent.getStringExtra("result") ?: ""
        colorGroup = intent.getStringExtra("colorGroup") ?: ""
        selectedItem = intent.getIntExtra("selectedItem", DEFAULT_VALUE)

        binding.title.text = title
        binding.backView.setOnClickListener {
            Utils.reportEvent("ClickTestPageBack")
            finish()
        }
        // Glide loads the result image with corners rounded to a 30-pixel radius.
        Glide.with(this)
            .load(resultImageUrl)
            .apply(RequestOptions().transform(RoundedCorners(30)))
            .into(binding.image)

        binding.colors.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.colors.setHasFixedSize(true)
        // colorGroup is split on commas into one entry per color, so "red,blue" gives two entries.
        // An empty colorGroup still yields a single empty entry. The trailing lambda reports
        // ViewColorTestButton whenever the adapter invokes it.
        binding.colors.adapter =
            ColorAdapter(this, emptyList<String>(), colorGroup.split(",")) {
                Utils.reportEvent("ViewColorTestButton")
            }

        Handler(Looper.getMainLooper()).postDelayed({
        }, 200)

        binding.confirmButton.setOnClickListener {
            Utils.reportEvent("ClickColorTestButton")
            // The photo-guide screen opens only when the result image has a titleMap type and
            // Utils.shouldShowPhotoGuide approves it; the handler returns there. Otherwise
            // ReSelectActivity opens with the same extras, and its type is the mapped value, or an
            // empty string when the image is unmapped.
            titleMap[resultImageUrl]?.let {
                if (Utils.shouldShowPhotoGuide(this, it)) {
                    val intent = Intent(this, AiPhotoActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("colorGroup", colorGroup)
                    intent.putExtra("result", resultImageUrl)
                    intent.putExtra("type", it)
                    startActivity(intent)
                    return@setOnClickListener
                }
            }
            val intent = Intent(this, ReSelectActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("colorGroup", colorGroup)
            intent.putExtra("result", resultImageUrl)
            intent.putExtra("type", titleMap[resultImageUrl] ?: "")
            startActivity(intent)
        }
    }

}
