/*
 * Shows the detection menu with an AI option and a manual option, plus a native ad for non-VIP
 * users. Each button passes its own type string, AI_DETECTION or MANUAL_DETECTION. It asks
 * Utils.shouldShowPhotoGuide whether to open the photo guide first. If not, both options go
 * straight to ManualDetectionActivity with that type in the intent.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityDetectionBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.vt.lib.adcenter.AdCenterManager

class DetectionActivity : BaseActivity<ActivityDetectionBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId() = R.layout.activity_detection

    override fun initViews() {

        // Non-VIP users get the COLOR_ANALYSIS_MODULE native ad when AdManager allows the
        // main-page ad. The slot is shown on load success and hidden on load failure or when the
        // ad is not allowed. For VIP users the slot is left untouched.
        if (!SpUtils.isVip(this)) {
            // 加载广告位
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.COLOR_ANALYSIS_MODULE.getType(),
                    binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadFail")
                            binding.adLayout.visibility = View.GONE
                        }

                        override fun loadSuccess(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadSuccess")
                            binding.adLayout.visibility = View.VISIBLE
                        }
                    }
                )
            } else {
                binding.adLayout.visibility = View.GONE
            }
        }
        // Debug log of the manual option's guide decision at setup. The click handlers query it
        // again when pressed and do not reuse this result.
        Log.d("TAG:showPhotoGuide", "initView: ${Utils.shouldShowPhotoGuide(this, "MANUAL_DETECTION")}")
        binding.back.setOnClickListener {
            finish()
        }
        binding.aiDetection.setOnClickListener {

            // ClickPhotoAnalysis is reported only on the guide path; opening
            // ManualDetectionActivity directly sends no event. The type extra is the only data
            // passed either way.
            if (Utils.shouldShowPhotoGuide(this, "AI_DETECTION")) {
                Utils.reportEvent("ClickPhotoAnalysis")
                val intent = Intent(this@DetectionActivity, AiPhotoActivity::class.java)
                intent.putExtra("type", "AI_DETECTION")
                startActivity(intent)
            } else {
                val intent = Intent(this@DetectionActivity, ManualDetectionActivity::class.java)
                intent.putExtra("type", "AI_DETECTION")
                startActivity(intent)
            }
        }

        binding.manualDetection.setOnClickListener {

            // Same routing as the AI option, keyed on MANUAL_DETECTION.
            if (Utils.shouldShowPhotoGuide(this, "MANUAL_DETECTION")) {
                Utils.reportEvent("ClickPhotoAnalysis")
                val intent = Intent(this@DetectionActivity, AiPhotoActivity::class.java)
                intent.putExtra("type", "MANUAL_DETECTION")
                startActivity(intent)
            } else {
                val intent = Intent(this@DetectionActivity, ManualDetectionActivity::class.java)
                intent.putExtra("type", "MANUAL_DETECTION")
                startActivity(intent)
            }
        }
    }
}
