/*
 * Shows one headshot template image, loaded with Glide from the "url" extra, and wires a back
 * control and a use-this-template control to HeadshotPreviewClickListener, each built with its own
 * integer. Non-VIP users may also see a native ad, which the load callbacks show or hide. VIP
 * users skip the ad block entirely, so adLayout keeps its existing visibility.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityHeadshotPreviewBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager

class HeadshotPreviewActivity : BaseActivity<ActivityHeadshotPreviewBinding>() {
    override fun getLayoutId() = R.layout.activity_headshot_preview

    var url = ""

    override fun initViews() {
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                AdCenterManager.getInstance()
                    .loadNativeAdWithCallback(
                        AdPlaceType.AI_HEADSHOT_TEMPLATE_DETAILS_PAGE.type,
                        binding.adLayout,
                        object : AdCenterManager.NativeAdCallback {
                            override fun loadSuccess(linearLayout: LinearLayout) {
                                Log.e("Ad", "loadSuccess")
                                binding.adLayout.visibility = View.VISIBLE
                            }

                            override fun loadFail(linearLayout: LinearLayout) {
                                Log.e("Ad", "loadFail")
                                binding.adLayout.visibility = View.GONE
                            }
                        }
                    )
            } else {
                binding.adLayout.visibility = View.GONE
            }
        }

        // If the extras bundle or its "url" key is missing, url falls back to an empty string.
        url = intent.extras?.getString("url", "") ?: ""

        // The use layout is made visible no matter what the extras contain.
        binding.useLayout.visibility = View.VISIBLE
        Glide.with(this).load(url).into(binding.image)

        binding.backView.setOnClickListener(HeadshotPreviewClickListener(this, 0))
        binding.useThisTemplate.setOnClickListener(HeadshotPreviewClickListener(this, 1))
    }

}
