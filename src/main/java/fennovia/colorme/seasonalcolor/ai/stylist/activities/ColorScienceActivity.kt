/*
 * Shows a seasonal color-theory page with four season description texts, an optional native ad and
 * five embedded YouTube players. onCreate sets all of this up in one pass. The ad slot's
 * visibility follows the ad center's load callbacks. Each player gets its own listener, which
 * hides the matching progress bar once the player is ready and reports a play event the first time
 * that player starts playing. The five tracked flags are the only state shared between those
 * listeners and the activity. onDestroy releases all five player views before handing off to the
 * base class.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityColorScienceBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.vt.lib.adcenter.AdCenterManager

class ColorScienceActivity : BaseActivity<ActivityColorScienceBinding>() {

    override fun getLayoutId() = R.layout.activity_color_science

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * One flag per player view, 1 to 5. Each is set on that player's first PLAYING state, so
     * ClickPlayVideo is reported at most once per video per activity instance. Being plain fields,
     * they start false again whenever the activity is recreated.
     */
    private var videoOneTracked = false
    private var videoTwoTracked = false
    private var videoThreeTracked = false
    private var videoFourTracked = false
    private var videoFiveTracked = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.backView.setOnClickListener {
          finish()
        }

        // Each season body view gets its text from its own string resource, in spring, summer,
        // autumn, winter order.
        binding.spBody.setText(getString(R.string.people_with_spring_color_usually_have_warm_soft_skin_tones_hair_colors_that_tend_to_be_blonde_honey_brown_or_light_brown_etc_and_eyes_that_may_be_light_blue_green_or_golden_brown_etc_spring_colors_are_bright_warm_airy_and_vibrant))
        binding.suBody.setText(getString(R.string.people_with_summer_colors_usually_have_cool_toned_light_skin_hair_colors_are_mostly_gray_brown_gray_gold_or_light_brown_etc_and_eyes_are_usually_light_blue_gray_blue_or_gray_green_etc_summer_colors_are_soft_cool_and_light))
        binding.auBody.setText(getString(R.string.people_with_fall_colors_often_have_warm_rich_skin_tones_hair_color_tends_to_be_dark_blonde_reddish_brown_or_dark_brown_and_eyes_may_be_amber_olive_or_dark_brown_etc_autumn_colors_are_full_warm_natural_and_deep))
        binding.wiBody.setText(getString(R.string.people_with_winter_colors_usually_have_cold_toned_skin_black_or_dark_brown_hair_and_mostly_dark_blue_dark_green_or_dark_brown_eyes_winter_colors_are_contrasting_cool_and_bright))

        // 加载广告位
        if (!SpUtils.isVip(this)) {
            // Reached only for non-VIP users, so for VIP users the ad layout keeps whatever
            // visibility the layout file gives it. When AdManager declines the main-page native
            // ad, the slot is hidden rather than left empty.
            if (AdManager.shouldShowMainPageNativeAd(this)) {
                // The ad center fills binding.adLayout for the COLOR_SCIENCE place. The slot is
                // made visible only on loadSuccess and hidden on loadFail, so a failed load leaves
                // no empty space on screen.
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.COLOR_SCIENCE.getType(),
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

        // The five player listeners below are identical apart from the views and flags they touch:
        // player N pairs with progressBarN and its own tracked flag.
        binding.youtubePlayerView1.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // onReady can arrive after the user has left the page. Skipping the view update
                // while the activity is finishing or destroyed avoids touching views of a closing
                // screen.
                if (!this@ColorScienceActivity.isFinishing && !this@ColorScienceActivity.isDestroyed) {
                    binding.progressBar1.visibility = View.GONE
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                // Only the PLAYING state counts, and the flag stays true afterwards. Example:
                // play, pause, then play again on player 1 reports ClickPlayVideo once.
                if (state == PlayerState.PLAYING && !videoOneTracked) {
                    videoOneTracked = true
                    Utils.reportEvent("ClickPlayVideo")
                }
            }
        })
        binding.youtubePlayerView2.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                if (!this@ColorScienceActivity.isFinishing && !this@ColorScienceActivity.isDestroyed) {
                    binding.progressBar2.visibility = View.GONE
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                if (state == PlayerState.PLAYING && !videoTwoTracked) {
                    videoTwoTracked = true
                    Utils.reportEvent("ClickPlayVideo")
                }
            }
        })
        binding.youtubePlayerView3.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                if (!this@ColorScienceActivity.isFinishing && !this@ColorScienceActivity.isDestroyed) {
                    binding.progressBar3.visibility = View.GONE
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                if (state == PlayerState.PLAYING && !videoThreeTracked) {
                    videoThreeTracked = true
                    Utils.reportEvent("ClickPlayVideo")
                }
            }
        })
        binding.youtubePlayerView4.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                if (!this@ColorScienceActivity.isFinishing && !this@ColorScienceActivity.isDestroyed) {
                    binding.progressBar4.visibility = View.GONE
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                if (state == PlayerState.PLAYING && !videoFourTracked) {
                    videoFourTracked = true
                    Utils.reportEvent("ClickPlayVideo")
                }
            }
        })
        binding.youtubePlayerView5.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                if (!this@ColorScienceActivity.isFinishing && !this@ColorScienceActivity.isDestroyed) {
                    binding.progressBar5.visibility = View.GONE
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                if (state == PlayerState.PLAYING && !videoFiveTracked) {
                    videoFiveTracked = true
                    Utils.reportEvent("ClickPlayVideo")
                }
            }
        })
    }

    /**
     * Releases all five player views before calling super.onDestroy(). Any player view added to
     * the layout needs its own release call here as well.
     */
    override fun onDestroy() {
        binding.youtubePlayerView1.release()
        binding.youtubePlayerView2.release()
        binding.youtubePlayerView3.release()
        binding.youtubePlayerView4.release()
        binding.youtubePlayerView5.release()
        super.onDestroy()
    }
}
