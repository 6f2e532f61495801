/*
 * Collects two choices, a gender and a preferred colour family, and hands them to HeadshotActivity
 * as the "gender" and "color" extras. initViews makes this activity the click listener for every
 * control and, for non-VIP users, either loads a native ad into adLayout or hides it. Each
 * selection click stores a string in gender or color, swaps the check images or button styles, and
 * then calls updateNextButtonState. That method enables Next only once both strings are non-empty,
 * and Next reports analytics events before starting the next screen.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityGenderSelectionBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.vt.lib.adcenter.AdCenterManager

class GenderSelectionActivity : BaseActivity<ActivityGenderSelectionBinding>(),
    View.OnClickListener {
    /**
     * Empty until a gender control is clicked, then "male" or "female"; while it is empty, Next
     * stays disabled.
     */
    var gender: String = ""
    /**
     * Empty until cool or warm is clicked, then "cool" or "warm".
     */
    var color: String = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_gender_selection
    }

    override fun initViews() {
        // VIP users skip the whole ad block, so adLayout visibility is not touched here for them.
        if(!SpUtils.isVip(this)){
            // The ad layout becomes visible only after a successful load; it is hidden on a failed
            // load or when the ad manager says not to show one.
            if(AdManager.shouldShowMainPageNativeAd(this)){
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.AI_HEADSHOT_GENDER_SELECTION_PAGE.type,
                    binding.adLayout, object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadFail")
                            binding.adLayout.visibility= View.GONE
                        }
                        override fun loadSuccess(linearLayout: LinearLayout) {
                            Log.e("Ad", "loadSuccess")
                            binding.adLayout.visibility= View.VISIBLE
                        }
                    })
            }else{
                binding.adLayout.visibility= View.GONE
            }
        }
        binding.back.setOnClickListener(this)
        binding.next.setOnClickListener(this)
        binding.female.setOnClickListener(this)
        binding.femaleCheck.setOnClickListener(this)
        binding.male.setOnClickListener(this)
        binding.maleCheck.setOnClickListener(this)
        binding.cool.setOnClickListener(this)
        binding.warm.setOnClickListener(this)
        // Runs once at start while both fields are empty, so Next begins disabled.
        updateNextButtonState()
    }

    /**
     * The enabled state and the look of Next follow the same check, so Next can only be clicked
     * after both choices are made.
     */
    fun updateNextButtonState() {
        if (gender.isNotEmpty() && color.isNotEmpty()) {
            binding.next.isEnabled = true
            binding.next.setBackgroundResource(R.drawable.bg_share)
            binding.next.setTextColor(resources.getColor(R.color.white))
        } else {
            binding.next.isEnabled = false
            binding.next.setBackgroundResource(R.drawable.disabled_btn_bg)
            binding.next.setTextColor(resources.getColor(R.color.disabled_color))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }

            R.id.next -> {
                // Any gender other than "male" is reported as female, and any colour other than
                // "cool" as warm. This split is exact because Next stays disabled until each field
                // holds one of its two values.
                Utils.reportEvent(if (gender == "male") "SelectGenderMale" else "SelectGenderFemale")
                Utils.reportEvent(if (color == "cool") "SelectFavouriteColourCoolColors" else "SelectFavouriteColourWarmColors")
                Utils.reportEvent("ClickGenderSelectPageNext")
                val intent = Intent(
                    this,
                    HeadshotActivity::class.java
                )
                    .putExtra("color", color)
                    .putExtra("gender", gender)
                startActivity(intent)
            }

            // The label and its check image act as one control, and both set the same state.
            R.id.male, R.id.male_check -> {
                Utils.reportEvent("ClickGenderMale")
                gender = "male"
                // Only one check image shows as selected at a time, matching the single gender
                // value.
                binding.maleCheck.setImageResource(R.mipmap.icon_select)
                binding.femaleCheck.setImageResource(R.mipmap.icon_unselect)
                updateNextButtonState()
            }

            R.id.female, R.id.female_check -> {
                Utils.reportEvent("ClickGenderFemale")
                gender = "female"
                binding.femaleCheck.setImageResource(R.mipmap.icon_select)
                binding.maleCheck.setImageResource(R.mipmap.icon_unselect)
                updateNextButtonState()
            }

            R.id.cool -> {
                Utils.reportEvent("ClickFavouriteColourCoolColors")
                color = "cool"
                // The chosen button gets white text and the selected background while the other is
                // reset, so repeated clicks leave the same state.
                binding.cool.setTextColor(resources.getColor(R.color.white))
                binding.cool.setBackgroundResource(R.drawable.color_selector_selected)
                binding.warm.setTextColor(resources.getColor(R.color.black))
                binding.warm.setBackgroundResource(R.drawable.color_selector_unselected)
                updateNextButtonState()
            }

            R.id.warm -> {
                Utils.reportEvent("ClickFavouriteColourWarmColors")
                color = "warm"
                binding.warm.setTextColor(resources.getColor(R.color.white))
                binding.warm.setBackgroundResource(R.drawable.color_selector_selected)
                binding.cool.setTextColor(resources.getColor(R.color.black))
                binding.cool.setBackgroundResource(R.drawable.color_selector_unselected)
                updateNextButtonState()
            }
        }
    }
}
