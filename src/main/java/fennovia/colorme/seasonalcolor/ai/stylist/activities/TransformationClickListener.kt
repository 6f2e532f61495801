/*
 * Handles the controls of the colour transformation screen with one listener class whose integer
 * action picks the branch: 0 resets the intensity slider, 1 to 4 pick a season, 5 to 9 pick a
 * feature tab, 10 closes the screen, and any other code saves. Each branch writes fields of the
 * shared TransformationActivity and then calls back into it to refresh season indicators, tab
 * icons and the landmark adapter. The save branch runs inside showReward. It stores the colour
 * positions and renders the photo with its overlays to a PNG in the cache. It then adds a database
 * row and opens either the result or the upgrade screen.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Because action is a val, the branch a listener takes is fixed when it is built, and activity is
 * the screen whose state every branch changes.
 */
class TransformationClickListener(val activity: TransformationActivity, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                with(activity){
                    // Only the seek bar and its label go to zero; no intensity field such as
                    // eyeshadowIntensity is written in this branch.
                    binding.seekBar.progress = 0
                    binding.progressText.text = "0"
                }

            }

            1 -> {
                // The event fires only when the current season does not already contain the spring
                // string. If selectedSeason is already spring, a second tap reports nothing and
                // only reassigns the season and refreshes.
                if(!activity.selectedSeason.contains(activity.getString(R.string.spring))){
                    Utils.reportEvent("ClickSwitchSeasonsTab")
                }
                // The season is assigned before updateSeasonIndicators and setupLandmarkAdapter
                // run, so the new value is already in place for both calls.
                activity.selectedSeason = activity.getString(R.string.spring)
                activity.updateSeasonIndicators()
                activity.setupLandmarkAdapter()
            }

            2 -> {
                // Same pattern as spring: the event fires only on a real change, then the
                // assignment and the two refresh calls follow in that order.
                if(!activity.selectedSeason.contains(activity.getString(R.string.summer))){
                    Utils.reportEvent("ClickSwitchSeasonsTab")
                }
                activity.selectedSeason = activity.getString(R.string.summer)
                activity.updateSeasonIndicators()
                activity.setupLandmarkAdapter()
            }

            3 -> {
                // Same change-only event and refresh order as the other season branches.
                if(!activity.selectedSeason.contains(activity.getString(R.string.autumn))){
                    Utils.reportEvent("ClickSwitchSeasonsTab")
                }
                activity.selectedSeason = activity.getString(R.string.autumn)
                activity.updateSeasonIndicators()
                activity.setupLandmarkAdapter()
            }

            4 -> {
                // Same change-only event and refresh order as the other season branches.
                if(!activity.selectedSeason.contains(activity.getString(R.string.winter))){
                    Utils.reportEvent("ClickSwitchSeasonsTab")
                }
                activity.selectedSeason = activity.getString(R.string.winter)
                activity.updateSeasonIndicators()
                activity.setupLandmarkAdapter()
            }

            5 -> {
                with(activity) {
                    // The eyeshadow tab shows the slider and loads the seek bar with the stored
                    // eyeshadowIntensity, so it shows this feature's level rather than the
                    // previous tab's.
                    binding.sliderLayout.visibility = View.VISIBLE
                    selectedFeature = "EYE"
                    binding.seekBar.progress = eyeshadowIntensity
                    // The event name depends on whether source contains "ai"; any other source is
                    // reported under the Manual name.
                    Utils.reportEvent(
                        if (activity.source.contains("ai")) "AIDetectionClickEyeshadowTab" else "ManualDetectionClickEyeshadowTab"
                    )
                    // Tab numbers used in this class: 1 eye, 2 hair, 3 mouth, 4 skin, 5 hairstyle.
                    selectedTab = 1
                    updateTabIcons()
                    setupLandmarkAdapter()
                }
            }

            6 -> {
                with(activity) {
                    binding.sliderLayout.visibility = View.VISIBLE
                    selectedFeature = "HAIR"
                    binding.seekBar.progress = hairIntensity
                    Utils.reportEvent(
                        if (activity.source.contains("ai")) "AIDetectionClickHairTab" else "ManualDetectionClickHairTab"
                    )
                    selectedTab = 2
                    updateTabIcons()
                    setupLandmarkAdapter()
                }
            }

            7 -> {
                with(activity) {
                    // The hairstyle tab hides the slider and sets selectedFeature to the empty
                    // string; it is the only tab here with no feature name.
                    binding.sliderLayout.visibility = View.GONE
                    selectedFeature = ""
                    binding.seekBar.progress = hairIntensity
                    Utils.reportEvent(
                        if (activity.source.contains("ai")) "AIDetectionClickHairstyleTab" else "ManualDetectionClickHairstyleTab"
                    )
                    selectedTab = 5
                    updateTabIcons()
                    setupLandmarkAdapter()
                }
            }

            8 -> {
                with(activity) {
                    binding.sliderLayout.visibility = View.VISIBLE
                    selectedFeature = "MOUTH"
                    // The mouth tab loads the seek bar with mouthIntensity and marks tab 3.
                    binding.seekBar.progress = mouthIntensity
                    Utils.reportEvent(
                        if (activity.source.contains("ai")) "AIDetectionClickMouthTab" else "ManualDetectionClickMouthTab"
                    )
                    selectedTab = 3
                    updateTabIcons()
                    setupLandmarkAdapter()
                }
            }

            9 -> {
                with(activity) {
                    binding.sliderLayout.visibility = View.VISIBLE
                    selectedFeature = "SKIN"
                    // The foundation tab is stored under the feature name SKIN and tab 4, with
                    // skinIntensity on the seek bar.
                    binding.seekBar.progress = skinIntensity
                    Utils.reportEvent(
                        if (activity.source.contains("ai")) "AIDetectionClickFoundationTab" else "ManualDetectionClickFoundationTab"
                    )
                    selectedTab = 4
                    updateTabIcons()
                    setupLandmarkAdapter()
                }
            }

            10 -> {
                // Closes the screen without saving anything.
                activity.finish()
            }
            else ->{
                // Every action outside 0 to 10 takes this save path.
                Utils.reportEvent(if (activity.source.contains("ai")) "ClickAiDetectionColorPageSave" else "ClickManualDetectionColorPageSave")
                // The save runs once the rewarded ad closes, or at once when none is shown.
                activity.showReward {
                    // The four positions are saved under Hair, EyeShadow, Mouth and Skin before
                    // the try, so they are kept even if the rendering below throws.
                    SpUtils.saveLandmark(activity, activity.hairColorPosition, "Hair")
                    SpUtils.saveLandmark(activity, activity.eyeshadowColorPosition, "EyeShadow")
                    SpUtils.saveLandmark(activity, activity.mouthColorPosition, "Mouth")
                    SpUtils.saveLandmark(activity, activity.foundationColorPosition, "Skin")
                    // showView is hidden during the capture and shown again after the try, whether
                    // the try finished or was caught.
                    activity.binding.showView.visibility = View.GONE
                    // A hair colour that a later hairstyle hid stays out of the save, and hidden.
                    val hairShown = activity.binding.hairOverlay.visibility == View.VISIBLE
                    try {
                        // bg is written under "color" in detected_season and also fills the colour
                        // field of a MyColor row.
                        val bgColor = activity.bg
                        activity.getSharedPreferences("detected_season",
                            Context.MODE_PRIVATE
                        ).edit().putString("color", bgColor).apply()
                        // The file is named by sessionId, so a second save in one session reuses
                        // the same path, and the earlier file is deleted first.
                        val outputFile = File(activity.cacheDir, activity.sessionId.toString()+".png")
                        if (outputFile.exists()) outputFile.delete()

                        // Capture overlays separately
                        activity.binding.photoView.visibility = View.INVISIBLE
                        activity.binding.hairOverlay.visibility = View.INVISIBLE

                        // The container is captured while the photo and hair layer are hidden,
                        // giving the background bitmap; the photo and each overlay are then
                        // captured one by one.
                        val backgroundBitmap = ImageUtils.captureView(activity.binding.constraintLayout)
                        val photoViewBitmap = ImageUtils.captureView(activity.binding.photoView)
                        val eyeOverlayBitmap = ImageUtils.captureView(activity.binding.eyeOverlay)
                        val skinOverlayBitmap = ImageUtils.captureView(activity.binding.skinOverlay)
                        val lipOverlayBitmap = ImageUtils.captureView(activity.binding.lipOverlay)
                        val hairOverlayBitmap = ImageUtils.captureView(activity.binding.hairOverlay)

                        // Overlay them in correct order
                        var combinedBitmap = ImageUtils.overlayBitmaps(
                            photoViewBitmap!!,
                            eyeOverlayBitmap!!
                        )       // base + eye
                        // Each call takes the result built so far as its first argument. A null
                        // capture makes !! throw NullPointerException, which the catch below
                        // prints, so no file, row or navigation happens.
                        combinedBitmap = ImageUtils.overlayBitmaps(
                            combinedBitmap,
                            skinOverlayBitmap!!
                        )     // + skin
                        combinedBitmap = ImageUtils.overlayBitmaps(
                            combinedBitmap,
                            lipOverlayBitmap!!
                        )      // + lip
                        // hairShown was read before the hair overlay was set INVISIBLE for the
                        // capture, so it reflects what was on screen, not that temporary hiding.
                        if (hairShown) combinedBitmap = ImageUtils.overlayBitmaps(
                            combinedBitmap,
                            hairOverlayBitmap!!
                        )      // + hair (last to be on top)
                        // The background comes first and the combined photo layers go over it.
                        val finalBitmap = ImageUtils.overlayBitmaps(
                            backgroundBitmap!!,
                            combinedBitmap
                        )

                        // PNG is lossless, so the quality value 100 has no effect; use closes the
                        // stream even if compress throws.
                        FileOutputStream(outputFile).use { outputStream ->
                            finalBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                outputStream
                            )
                            outputStream.flush()
                        }
                        // A fresh random id for each save; it becomes the first field of the new
                        // row and is sent to the result page as uuid.
                        val newPath = UUID.randomUUID().toString()
                        // Manual sources store a MyColor row with the rendered path, bg and the
                        // season keys joined by hyphens, so keys Spring and Summer give
                        // "Spring-Summer". Any other source stores a MyMakeup row with the four
                        // colour positions, and saveColorResult gets 1 instead of 0.
                        if (activity.source.contains("Manual")) {
                            Utils.reportEvent("EnterManualDetectionColorResultsPage")
                            SpUtils.saveColorResult(activity, 0)
                            DB.getInstance(activity).getDao()
                                .insertColor(
                                    MyColor(
                                        newPath,
                                        outputFile.absolutePath,
                                        1,
                                        0,
                                        0,
                                        0,
                                        0,
                                        bgColor,
                                        activity.seasons.keys.joinToString("-")
                                    )
                                )
                        } else {
                            Utils.reportEvent("EnterAIDetectionColorResultsPage")
                            SpUtils.saveColorResult(activity, 1)
                            DB.getInstance(activity).getDao().insertMyMakeup(
                                MyMakeup(
                                    newPath, outputFile.absolutePath, activity.eyeshadowColorPosition, activity.foundationColorPosition,
                                    activity.mouthColorPosition, activity.hairColorPosition
                                )
                            )
                        }
                        Log.e("TAG", "File - " + outputFile.absolutePath)
                        // The same hyphen-joined season keys are written under "season", next to
                        // the "color" value written earlier.
                        val joinToString = activity.seasons.keys.joinToString("-")
                        activity.getSharedPreferences(
                            "detected_season",
                            Context.MODE_PRIVATE
                        )
                            .edit()
                            .putString(
                                "season", joinToString
                            ).apply()
                        // When the remaining free time is at most the default, the used count goes
                        // up and the result page opens with the original and rendered paths.
                        // Otherwise UpgradeActivity opens and the count is not changed.
                        if (SpUtils.getRemainingFreeTime(activity) <= SpUtils.getDefaultFreeTime(
                                activity
                            )
                        ) {
                            SpUtils.incrementFreeTimeUsed(activity)
                            activity.startActivity(
                                Intent(
                                    activity,
                                    ResultActivity::class.java
                                ).putExtra("original", activity.outputPath)
                                    .putExtra(
                                        "result",
                                        outputFile.absolutePath
                                    ).putExtra("title", activity.getString(R.string.color_analyses))
                                    .putExtra("source", "AI_DETECTION")
                                    // The saved row, for the result page's delete: my_color (6)
                                    // or my_makeup (1).
                                    .putExtra("uuid", newPath)
                                    .putExtra("historyType", if (activity.source.contains("Manual")) 6 else 1)
                            )
                        } else activity.startActivity(
                            Intent(activity, UpgradeActivity::class.java)
                        )
                    } catch (e: java.lang.Exception) {
                        // Failures are only printed, and the visibility restores below still run.
                        e.printStackTrace()
                    }
                    // This runs after the try in every case, so the photo and showView come back
                    // even when rendering fails.
                    activity.binding.showView.visibility = View.VISIBLE
                    activity.binding.photoView.visibility = View.VISIBLE
                    if (hairShown) activity.binding.hairOverlay.visibility = View.VISIBLE
                }

            }

        }
    }
}
