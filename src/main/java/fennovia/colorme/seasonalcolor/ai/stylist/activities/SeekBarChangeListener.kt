/*
 * Drives the intensity slider of TransformationActivity. Every change shows the number in
 * progressText. For a VIP user it also stores the value in the intensity field of selectedFeature
 * and re-applies a brightness scale to that feature's overlay background through
 * applyIntensityFilter. A non-VIP user only sees the number. An unknown feature returns before any
 * field or filter changes, after the text is set.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.widget.SeekBar
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils

class SeekBarChangeListener(private val activity: TransformationActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.binding.progressText.text = progress.toString()
        if (SpUtils.isVip(activity)) {
            val targetView = when (activity.selectedFeature) {
                "EYE" -> { activity.eyeshadowIntensity = progress; activity.binding.eyeOverlay }
                "HAIR" -> { activity.hairIntensity = progress; activity.binding.hairOverlay }
                "SKIN" -> { activity.skinIntensity = progress; activity.binding.skinOverlay }
                "MOUTH" -> { activity.mouthIntensity = progress; activity.binding.lipOverlay }
                else -> return
            }
            TransformationActivity.applyIntensityFilter(activity, targetView.background, progress)
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {}
    override fun onStopTrackingTouch(bar: SeekBar?) {}
}
