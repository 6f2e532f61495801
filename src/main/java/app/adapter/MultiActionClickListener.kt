/*
 * Handles four kinds of clicks, chosen by action: moving a ColorAdapter selection, moving a
 * WardrobeItemsAdapter selection with a VIP check, submitting a FlagDialog report, and leaving the
 * photo guide for ImportImageActivity. Each constructor fills the same five fields, but what they
 * mean and which type they must have change with the action. onClick casts them without checks, so
 * a field of the wrong type throws ClassCastException on click. The FlagDialog constructor sets
 * action 2, the PhotoGuideActivity constructor sets action 3, and the general constructor accepts
 * any action.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.PhotoGuideActivity
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.ColorAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.WardrobeItemsAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.ContentReportTask
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.FlagDialog
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.models.ColorModel
import com.blankj.utilcode.util.ToastUtils
import java.io.Serializable
import java.text.SimpleDateFormat

// Shared click listener; action selects which handler runs on the stored objects.
class MultiActionClickListener : View.OnClickListener {
    val action: Int
    val target: Any
    val extra: Any?
    val data: Serializable?
    val host: Any?

    constructor(dialog: FlagDialog, screen: String?, category: String?, activity: BaseActivity<*>) {
        action = 2
        target = dialog
        data = screen
        extra = category
        host = activity
    }

    /**
     * Used for actions 0 and 1. host must be the callback and data the value passed to it, while
     * target and extra hold the adapter and the holder in an order that differs between the two
     * actions.
     */
    constructor(
        target: Any,
        extra: Any,
        host: Function<*>,
        data: Serializable?,
        action: Int
    ) {
        this.action = action
        this.target = target
        this.extra = extra
        this.host = host
        this.data = data
    }

    /**
     * The parameter named target holds the photo type string and data holds the source screen;
     * both steer the analytics event and the intent extras in the last branch.
     */
    constructor(data: String, target: String, activity: PhotoGuideActivity, host: String?) {
        action = 3
        this.data = data
        this.target = target
        extra = activity
        this.host = host
    }


    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val target: ColorAdapter = this@MultiActionClickListener.target as ColorAdapter
                val extra: Int = target.selectedPosition
                target.selectedPosition =
                    (this@MultiActionClickListener.extra as ColorAdapter.ColorCategoryViewHolder).adapterPosition
                // Both the old and new positions are refreshed so the highlight moves; the
                // callback then receives data, not anything read from the clicked row.
                target.notifyItemChanged(extra)
                target.notifyItemChanged(target.selectedPosition)
                (host as Function1<String, Unit>).invoke(data as String)
            }

            1 -> {
                val holder: RecyclerView.ViewHolder = target as WardrobeItemsAdapter.LandmarkColorViewModel
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val adapter: WardrobeItemsAdapter = extra as WardrobeItemsAdapter
                // Row 0 clears the selection to -1, and a VIP row moves the selection only for VIP
                // users. The callback below fires in every case, with the clicked position plus
                // the color code and VIP flag of data, not of the clicked row's image.
                if (bindingAdapterPosition == 0) {
                    val selectedPosition: Int = adapter.selectedPosition
                    adapter.selectedPosition = -1
                    adapter.notifyItemChanged(selectedPosition)
                } else if (adapter.images.get(holder.bindingAdapterPosition).isVip) {
                    // VIP colors can only be selected by VIP users.
                    val context: Context = holder.itemView.context
                    if (SpUtils.isVip(context)) {
                        val selectedPosition2: Int = adapter.selectedPosition
                        adapter.selectedPosition = holder.bindingAdapterPosition
                        adapter.notifyItemChanged(selectedPosition2)
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                } else {
                    val selectedPosition3: Int = adapter.selectedPosition
                    adapter.selectedPosition = holder.bindingAdapterPosition
                    adapter.notifyItemChanged(selectedPosition3)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                (host as Function3<Int, String?, Boolean, Unit>).invoke(
                    holder.bindingAdapterPosition,
                    (data as ColorModel).colorCode,
                    data.isVip
                )
            }

            2 -> {
                val dialog: FlagDialog = target as FlagDialog
                // An index of -1 means no flag type is chosen, so only a toast appears and the
                // dialog stays open.
                if (dialog.selectedIndex == -1) {
                    ToastUtils.showShort(R.string.please_select_a_flag_type)
                } else {
                    Utils.reportEvent("ClickReportPopUpSubmit")
                    // The report runs on a new thread that is not awaited, so the dialog closes
                    // and the activity finishes right away.
                    Thread(
                        ContentReportTask(
                            dialog, data as String,
                            extra as String
                        )
                    ).start()
                    ToastUtils.showShort(R.string.thank_you_for_your_submission_we_will_improve_the_ai_function)
                    dialog.dismiss()
                    (host as Activity).finish()
                }
            }

            else -> {
                val from: String = data as String
                val type: String = target as String
                // The checks run in order and the first match wins, so a from value containing
                // CLOTH_CHANGE reports that event even when type is HEADSHOT; GRID_COLOR and
                // AI_DETECTION must match exactly.
                val screen: String = if (from.contains("CLOTH_CHANGE")) {
                    "ClickChangeClothesColorBeforeUploadingPhotoPageContinue"
                } else if (from.contains("CLOTH_MATCH")) {
                    "ClickClothesMatchBeforeUploadingPhotoPageContinue"
                } else if (from.contains("WARDROBE")) {
                    "ClickMyWardrobeBeforeUploadingPhotoPageContinue"
                } else if (from == "GRID_COLOR") {
                    "ClickGridColorBeforeUploadingPhotoPageContinue"
                } else if (type == "HEADSHOT") {
                    "ClickAIHeadShotBeforeUploadingPhotoPageContinue"
                } else if (type == "COLOR_HEALING") {
                    "ClickColorHealingBeforeUploadingPhotoPageContinue"
                } else if (from == "AI_DETECTION") {
                    "ClickAIDetectionBeforeUploadingPhotoPageContinue"
                } else {
                    "ClickManualDetectionBeforeUploadingPhotoPageContinue"
                }
                Utils.reportEvent(screen)
                val activity: PhotoGuideActivity = extra as PhotoGuideActivity
                // Remember the day the guide for this type was last shown.
                activity.getSharedPreferences("PhotoGuide", Context.MODE_PRIVATE).edit().putString(
                    type,
                    SimpleDateFormat("yyyy-MM-dd").format(
                        System.currentTimeMillis()
                    )
                ).apply()
                // host supplies the url extra and may be null; finishing the guide afterwards
                // keeps it from being returned to with Back.
                activity.startActivity(
                    Intent(
                        activity,
                        ImportImageActivity::class.java
                    ).putExtra("url", host as String?).putExtra("TYPE", type)
                        .putExtra("FROM", from)
                )
                activity.finish()
            }
        }
    }
}
