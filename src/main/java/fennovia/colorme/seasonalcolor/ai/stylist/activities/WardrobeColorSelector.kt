/*
 * Handles taps from the wardrobe editor's pickers, with mode choosing the picker: 1 for bottom
 * colors, 0 for top colors and anything else for the bottom style. A VIP-only color sends users
 * without VIP to UpgradeActivity and changes nothing. Picks share state on the activity: selected
 * indexes, source bitmaps, and the topColorsEnabled and bottomColorsEnabled flags, which suppress
 * one analytics event after a tap is replayed in code.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WardrobeColorSelector(val activity: WardrobeEditActivity,val mode:Int):Function3<Int, String, Boolean, Unit> {
    override fun invoke(index: Int, color: String, isVip: Boolean) {
        when(mode){
            1->{
                if (isVip && !SpUtils.isVip(activity)) {
                    activity.startActivity(Intent(activity, UpgradeActivity::class.java))
                } else {
                    // A bottom color needs a style bitmap. The style branch sets one for every
                    // index, since index 0 and any unknown index decode icon_none.
                    if (activity.bottomSourceBitmap != null) {

                       // The color change is launched on the main dispatcher and not awaited, so
                       // the analytics call below does not wait for it.
                       CoroutineScope(Dispatchers.Main).launch {
                           activity.setBottomColors(color)
                       }
                        if (index != 0) {
                            Utils.reportEvent("MyWardrobeClickBottomsStyleColor")
                        }
                    } else {
                        ToastUtils.showLong("Please select the matching style first.")
                        // The old position is kept before clearing so notifyItemChanged redraws
                        // that item as unselected, and with no adapter s is -1.
                        val s=activity.bottomAdapter?.selectedPosition?:-1
                        activity.bottomAdapter?.selectedPosition=-1
                        activity.bottomAdapter?.notifyItemChanged(s)
                    }
                }
            }
            0->{
                if (isVip && !SpUtils.isVip(activity)) {
                    activity.startActivity(Intent(activity, UpgradeActivity::class.java))
                } else {
                    activity.topSelectedIndex = index
                    if (index == 0) {
                        activity.topSourceBitmap = activity.fallbackBitmap
                        activity.binding.image.setImageBitmap(activity.topSourceBitmap)
                        activity.binding.imageSave.setImageBitmap(activity.topSourceBitmap)
                        try {
                            // Resetting the base image drops the bottom, so the selected style is
                            // tapped again in code. Clearing bottomColorsEnabled first makes the
                            // style branch skip its analytics event once.
                            if (activity.bottomSelectedIndex > 0) {
                                activity.bottomColorsEnabled = false
                                activity.binding.matchStyleRecycler.findViewHolderForAdapterPosition(activity.bottomSelectedIndex)?.itemView?.performClick()
                            }
                        } catch (_: Exception) {
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.setTopColors(color)
                        }
                        // A false flag marks a replayed tap from the style branch, so no event is
                        // sent and the flag is switched back on.
                        if (activity.topColorsEnabled) {
                            Utils.reportEvent("MyWardrobeClickTopsClothingColor")
                        } else activity.topColorsEnabled = true
                    }
                }

            }
            else->{
                activity.bottomSelectedIndex = index
                // Changing style clears the bottom color selection, so a bottom color must be
                // picked again.
                val s=activity.bottomAdapter?.selectedPosition?:-1
                activity.bottomAdapter?.selectedPosition=-1
                activity.bottomAdapter?.notifyItemChanged(s)
                activity.binding.image2.visibility = if (index != 0) View.VISIBLE else View.GONE
                activity.bottomSourceBitmap = BitmapFactory.decodeResource(
                    activity.resources, when (index) {
                        1 -> R.mipmap.icon_pant_big
                        2 -> R.mipmap.icon_short_big
                        3 -> R.mipmap.icon_dress_big
                        4 -> R.mipmap.icon_skirt_big
                        5 -> R.mipmap.icon_mini_big
                        else -> R.mipmap.icon_none
                    }
                )
                // Both cases throw if fallbackBitmap is null. Index 0 passes the fallback's own
                // width to scaleToHeight and any other index the style image's width, so a
                // 600-pixel-wide style image gives scaleToHeight(fallback, 600).
                if (index == 0) {
                    activity.topSourceBitmap = null
                    activity.topSourceBitmap = Utils.scaleToHeight(activity.fallbackBitmap!!,
                        activity.fallbackBitmap!!.width
                    )
                    activity.binding.image.setImageBitmap(activity.topSourceBitmap)
                    activity.binding.imageSave.setImageBitmap(activity.topSourceBitmap)
                    activity.bottomBitmap = null
                } else {
                    activity.topSourceBitmap = Utils.scaleToHeight(activity.fallbackBitmap!!,
                        activity.bottomSourceBitmap!!.width
                    )
                    activity.binding.image.setImageBitmap(activity.topSourceBitmap)
                    activity.binding.image2.setImageBitmap(activity.bottomSourceBitmap)
                    activity.binding.imageSave.setImageBitmap(activity.topSourceBitmap)
                    activity.binding.image2Save.setImageBitmap(activity.bottomSourceBitmap)
                    // Reapplies the chosen top color over the rescaled base by tapping it again,
                    // with topColorsEnabled cleared so the replay sends no event.
                    try {
                        if (activity.topSelectedIndex > 0) {
                            activity.topColorsEnabled = false
                            activity.binding.topColorRecycler.findViewHolderForAdapterPosition(activity.topSelectedIndex)?.itemView?.performClick()
                        }
                    } catch (_: Exception) {
                    }
                    activity.bottomBitmap = activity.bottomSourceBitmap
                    // A false flag, left by the top branch's replay, skips this event once and
                    // then re-enables it.
                    if (activity.bottomColorsEnabled) {
                        Utils.reportEvent("MyWardrobeClickSwitchMatchingStyle")
                    } else activity.bottomColorsEnabled = true
                }
            }
        }
    }
}
