/*
 * Dispatches callbacks for several screens through one function object. The constructor's index
 * picks a branch, and both activity and value are cast to whatever that branch expects, so a
 * mismatched pairing fails with a ClassCastException when invoked. The branches recolour a
 * segmented cut-out, compare a message with a string, toggle and persist an overlay choice, tint a
 * preview, gate a recommendation behind a rewarded ad, start face detection, and drive the
 * discount countdown on the upgrade screen. The message comparison returns a Boolean; every other
 * path returns Unit.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.content.res.ColorStateList
import android.os.Handler
import android.util.Log
import android.view.View
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MessageModel
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityUpgradeBinding
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventHistory
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.FormatUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem
import com.vt.lib.adcenter.AdCenterManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Implements (Any?) -> Any?, so after an unchecked cast one instance can stand in for a
 * differently typed lambda, as ClothTestRunnable does with index 0.
 */
class ActivityCallbackFunction(private val activity: Any, private val index: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (index) {
            0 -> {
                val paletteColor = value as String
                val context = activity as ClothTestActivity

                // The work runs later on the main dispatcher, so invoke returns before
                // coloredBitmap is replaced, and readers see the old bitmap until the coroutine
                // runs.
                CoroutineScope(Dispatchers.Main).launch {
                    val segmentedBitmap =
                        context.segmentedBitmap

                    // parseColor throws IllegalArgumentException for text it cannot parse; trim
                    // strips surrounding whitespace from the palette entry first.
                    val vibrantColor = Color.parseColor(paletteColor.trim())

                    // The matrix is computed from the uncropped segmentedBitmap, but it is applied
                    // when drawing the cropped resultBitmap.
                    val colorMatrixColorFilter = ColorMatrixColorFilter(
                        ColorUtils.replaceColor(
                            segmentedBitmap,
                            vibrantColor
                        )
                    )

                    // The new bitmap matches resultBitmap's size, so resultBitmap must already be
                    // set by segmentation or the !! throws.
                    context.coloredBitmap = Bitmap.createBitmap(
                        context.resultBitmap!!.width,
                        context.resultBitmap!!.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(context.coloredBitmap)

                    // Draw the cropped cut-out through the colour filter
                    val paint1 = Paint()
                    paint1.colorFilter = colorMatrixColorFilter
                    canvas.drawBitmap(context.resultBitmap!!, 0f, 0f, paint1)
                }
            }

            1 -> {
                val messageModel = value as MessageModel
                // Here activity holds the string to compare against, not an activity; the result
                // is true only on an exact content match.
                return messageModel.content == activity as String
            }

            2 -> {
                // value is a position in pathList; out-of-range positions, including -1, change
                // nothing and post no event.
                if (value as Int >= 0 && value < (activity as ClothChangeResultActivity).pathList.size) {
                    // Visibility uses the old selectedIndex: tapping the selected item hides the
                    // layout, tapping any other shows it, and the image is decoded in both cases.
                    activity.binding.imageLayout.visibility =
                        if (activity.selectedIndex != value) View.VISIBLE else View.GONE
                    activity.binding.imageView.setImageBitmap(
                        BitmapFactory.decodeFile(
                            (activity.pathList[value]) as String
                        )
                    )
                    // Toggle: with selectedIndex 2, a tap on 2 gives -1 and a tap on 3 gives 3.
                    activity.selectedIndex = if (activity.selectedIndex == value) {
                        -1
                    } else {
                        value
                    }
                    if (activity.selectedIndex == -1) {
                        // Deselecting stores an empty URL for this uuid and clears the overlay
                        // bitmap.
                        DB.getInstance(activity).getDao().updateMyColorUrl(activity.uuid, "")
                        activity.overlayBitmap = null
                    } else {
                        Log.e(
                            "TAG",
                            "UUID-" + activity.uuid + "--URL-" + (activity.pathList[value]) as String
                        )
                        // The chosen file path is saved as this uuid's colour URL and decoded
                        // again into the overlay bitmap.
                        DB.getInstance(activity).getDao()
                            .updateMyColorUrl(
                                activity.uuid,
                                (activity.pathList[value]) as String
                            )
                        activity.overlayBitmap =
                            BitmapFactory.decodeFile((activity.pathList[value]) as String)
                    }
                    // EventHistory is posted after either outcome of the toggle.
                    EventBus.getDefault().post(EventHistory())
                }
            }

            3 -> {
                // The parsed colour becomes the preview image's background tint.
                val string = value as String
                (activity as ColorTestActivity).binding.image.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(string.trim()))
            }

            4 -> {
                val fashionListItem = value as FashionListItem
                Utils.reportEvent("ClickFashionResultsPageRecommendMatch")

                // The action is built first so it can run either directly or from the rewarded-ad
                // listener.
                val callAction =
                    ActivityAction(activity as FashionResultActivity, fashionListItem, 0)

                // Only non-VIP users for whom AdManager reports an entrance ad go through the
                // rewarded ad; everyone else gets the action at once.
                if (!SpUtils.isVip(activity) && AdManager.shouldShowMainFuncEntranceAd(activity)) {
                    // The listener is registered before the availability check; when no ad is
                    // ready it is cleared again and the action runs directly.
                    AdCenterManager.getInstance()
                        .independAdListener = ShowRewardListener(callAction)
                    if (AdCenterManager.getInstance()
                            .isRewardedIndependAvailable(AdRewardedType.GROUP_B.type)
                    ) {
                        // The ad task runs 100 ms later via a no-argument Handler, which needs a
                        // Looper on the calling thread.
                        Handler().postDelayed(ShowRewardedAdTask(AdRewardedType.GROUP_B.type), 100)
                    } else {
                        AdCenterManager.getInstance().independAdListener = null
                        callAction.invoke()
                    }
                } else
                    callAction.invoke()
            }

            5 -> {
                (activity as ImportImageActivity).updateState(0)
                val bitmap = activity.importedBitmap!!
                // Detection results go to FaceDetectionCallback, which receives the same activity
                // and bitmap.
                ColorsUtils.detectFaces(bitmap, FaceDetectionCallback(activity, bitmap, 0))
            }

            else -> {
                // Any other index reads value as a nullable Long; null leaves the screen
                // untouched.
                val long = value as Long?
                if (long != null) {
                    activity as UpgradeActivity
                    // Below 1200 the discount ends: timers and discounted prices are hidden and
                    // the discounted price text is copied into the regular price fields.
                    if (long < 1200) {

                        // Returning here also skips the timer text update further down.
                        if (activity.isFinishing || activity.isDestroyed)
                            return Unit

                        activity.discountActive = false

                        (activity.binding as ActivityUpgradeBinding).timerText.visibility =
                            View.GONE
                        (activity.binding as ActivityUpgradeBinding).timerLifetimeText.visibility =
                            View.GONE

                        (activity.binding as ActivityUpgradeBinding).yearlyDiscountedPrice.visibility =
                            View.INVISIBLE
                        (activity.binding as ActivityUpgradeBinding).yearlyPrice.text =
                            (activity.binding as ActivityUpgradeBinding).yearlyDiscountedPrice.text
                        (activity.binding as ActivityUpgradeBinding).lifetimeDiscountedPrice.visibility =
                            View.INVISIBLE
                        (activity.binding as ActivityUpgradeBinding).lifetimePrice.text =
                            (activity.binding as ActivityUpgradeBinding).lifetimeDiscountedPrice.text

                        // Plans 3 and 4 fall back to 1 and 2 once the discount ends; for example 4
                        // becomes 2, while 1 and 2 stay as they are.
                        if (activity.selectedPlan == 3)
                            activity.selectedPlan = 1

                        if (activity.selectedPlan == 4)
                            activity.selectedPlan = 2
                    } else {
                        // At 1200 or above the discount views are shown only for non-VIP users;
                        // VIP users still get the timer text below.
                        if (!SpUtils.isVip(activity)) {
                            activity.discountActive = true

                            (activity.binding as ActivityUpgradeBinding).timerText.visibility =
                                View.VISIBLE
                            (activity.binding as ActivityUpgradeBinding).timerLifetimeText.visibility =
                                View.VISIBLE

                            (activity.binding as ActivityUpgradeBinding).yearlyDiscountedPrice.visibility =
                                View.VISIBLE
                            (activity.binding as ActivityUpgradeBinding).lifetimeDiscountedPrice.visibility =
                                View.VISIBLE
                        }
                    }
                    // Both timer labels get the same formatted value on each call while the
                    // activity is alive.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        (activity.binding as ActivityUpgradeBinding).timerText.text =
                            FormatUtils.formatDuration(long)
                        (activity.binding as ActivityUpgradeBinding).timerLifetimeText.text =
                            FormatUtils.formatDuration(long)
                    }
                }
            }
        }
        return Unit
    }
}
