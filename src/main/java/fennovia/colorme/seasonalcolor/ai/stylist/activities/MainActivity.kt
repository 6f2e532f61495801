/*
 * Hosts four tab fragments in one container. All of them are added once in initViews, and showTab
 * switches between them by hiding every fragment and showing the chosen one. For users who are not
 * VIP, initViews also runs the consent flow when ads cannot yet be requested. A red dot stays
 * visible until the tab click handled by WardrobeTabClickListener stores red_dot=true in the
 * "user" preferences. The back key must be pressed twice within 2000 ms to close the activity.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityMainBinding
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.ColorTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.FashionTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.ProfileTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.fragments.WardrobeTabFragment
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.OnSafeClick
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils

import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.utils.LogUtils

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Starting at 0 means the first back press always shows the toast, because the elapsed time
     * far exceeds 2000.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Each fragment instance is created once with the activity; showTab shows these same
     * instances.
     */
    val colorFragment: ColorTabFragment = ColorTabFragment()
    val profileFragment: ProfileTabFragment = ProfileTabFragment()
    val fashionFragment: FashionTabFragment = FashionTabFragment()
    val wardrobeFragment: WardrobeTabFragment = WardrobeTabFragment()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }


    override fun initViews() {
        if (!SpUtils.isVip(this)) {
            AdCenterManager.getInstance()
            LogUtils.logInfo("requestConsentInfoUpdate start")
            val consentInformation = UserMessagingPlatform.getConsentInformation(this)
            // When ads can already be requested, no consent update is made. Otherwise the consent
            // info is refreshed and the form is shown only if required; the form's result is
            // ignored and errors are only logged.
            if (consentInformation.canRequestAds()) {
                LogUtils.logInfo("requestConsentInfoUpdate canRequestAds end")
            } else {
                val builder = ConsentRequestParameters.Builder()
                // Marks the consent request as not for a user under the age of consent.
                builder.setTagForUnderAgeOfConsent(false)
                consentInformation.requestConsentInfoUpdate(
                    this,
                    builder.build(),
                    {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { }
                    },
                    { formError -> LogUtils.logInfo(formError.message) }
                )
            }
        }

        binding.colorTab.setOnClickListener(ColorTabClickListener(this))

        binding.navLayout.setOnClickListener(WardrobeTabClickListener(this))

        binding.wardrobeTab.setOnClickListener(FashionTabClickListener(this))

        binding.profileTab.setOnClickListener(ProfileTabClickListener(this))

        try {
            val transaction = supportFragmentManager.beginTransaction()

            // The isAdded checks stop a fragment from being added twice, which the fragment
            // manager rejects.
            if (!colorFragment.isAdded)
                transaction.add(
                    R.id.activity_main_container,
                    colorFragment,
                    ColorTabFragment.TAG
                )

            if (!wardrobeFragment.isAdded)
                transaction.add(
                    R.id.activity_main_container,
                    wardrobeFragment,
                    WardrobeTabFragment.TAG
                )

            if (!fashionFragment.isAdded)
                transaction.add(
                    R.id.activity_main_container,
                    fashionFragment,
                    FashionTabFragment.TAG
                )

            if (!profileFragment.isAdded)
                transaction.add(
                    R.id.activity_main_container,
                    profileFragment,
                    ProfileTabFragment.TAG
                )

            // commitNow attaches all four fragments at once, so showTab's isAdded checks pass
            // right after.
            transaction.commitNow()

            showTab(ColorTabFragment.TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // red_dot defaults to false, so the dot shows until the stored flag becomes true.
        binding.redDot.visibility = if (getSharedPreferences(
                "user",
                MODE_PRIVATE
            ).getBoolean("red_dot", false)
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }

    }

    private class ColorTabClickListener(private val activity: MainActivity) : OnSafeClick() {
        override fun onSafeClick() {
            Utils.reportEvent("ClickColorTab")
            activity.showTab(ColorTabFragment.TAG)
        }
    }

    private class WardrobeTabClickListener(private val activity: MainActivity) : OnSafeClick() {
        override fun onSafeClick() {
            // apply writes the flag asynchronously, while the dot is hidden at once.
            activity.getSharedPreferences("user", MODE_PRIVATE).edit().putBoolean("red_dot", true)
                .apply()
            activity.binding.redDot.visibility = View.GONE
            Utils.reportEvent("ClickWardrobeTab")
            activity.showTab(WardrobeTabFragment.TAG)
        }
    }

    private class FashionTabClickListener(private val activity: MainActivity) : OnSafeClick() {
        override fun onSafeClick() {
            Utils.reportEvent("ClickFashionTab")
            activity.showTab(FashionTabFragment.TAG)
        }
    }

    private class ProfileTabClickListener(private val activity: MainActivity) : OnSafeClick() {
        override fun onSafeClick() {
            Utils.reportEvent("ClickProfileTab")
            activity.showTab(ProfileTabFragment.TAG)
        }
    }

    fun showTab(tag: String?) {
        // The fragments are first hidden, each in its own committed transaction. This transaction
        // then shows the chosen one. A null or unknown tag leaves every fragment hidden and the
        // selection flags unchanged.
        val transaction = supportFragmentManager.beginTransaction()

        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.isAdded)
                supportFragmentManager.beginTransaction().hide(fragment).commitNow()
        }

        when (tag) {
            ColorTabFragment.TAG -> {
                // A branch acts only if its fragment is added, and then sets exactly one tab view
                // as selected.
                if (colorFragment.isAdded) {
                    binding.colorTab.isSelected = true
                    binding.fashionTab.isSelected = false
                    binding.wardrobeTab.isSelected = false
                    binding.profileTab.isSelected = false
                    transaction.show(colorFragment)
                }
            }
            ProfileTabFragment.TAG -> {
                if (profileFragment.isAdded) {
                    binding.colorTab.isSelected = false
                    binding.fashionTab.isSelected = false
                    binding.wardrobeTab.isSelected = false
                    binding.profileTab.isSelected = true
                    transaction.show(profileFragment)
                }
            }
            WardrobeTabFragment.TAG -> {
                if (wardrobeFragment.isAdded) {
                    binding.colorTab.isSelected = false
                    binding.fashionTab.isSelected = true
                    binding.wardrobeTab.isSelected = false
                    binding.profileTab.isSelected = false
                    transaction.show(wardrobeFragment)
                }
            }

            FashionTabFragment.TAG -> {
                if (fashionFragment.isAdded) {
                    binding.colorTab.isSelected = false
                    binding.fashionTab.isSelected = false
                    binding.wardrobeTab.isSelected = true
                    binding.profileTab.isSelected = false
                    transaction.show(fashionFragment)
                }
            }
        }

        transaction.commitNow()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // For example, a press at 10000 ms shows the toast. A press at 11500 (1500 ms later)
            // finishes the activity, while one at 12500 would show the toast again and reset the
            // time.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.exit_app),
                    Toast.LENGTH_SHORT
                ).show()
                lastBackPressTime = System.currentTimeMillis()
            } else finish()
            // Returning true consumes the back key, so super never handles it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val defaultTabIndex: Int = 0
    }
}
