/*
 * Builds a single-choice alert from the two mode names and four localized season names and tracks
 * the pick in checkedIndex. The pick survives recreation because it is saved under the same key as
 * the argument. On OK, generate splits the index back into mode and season, saves them as the
 * person level, and hands off to the rewarded step.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.coordinatorlayout2.R

/**
 * FaceCropActivity's choice of the analysis result: the eight mode × season results ("Mix-Spring"
 * .. "Single-Winter", index = mode * 4 + season, as FaceCropActivity counts them), one preselected.
 * OK runs the rewarded-ad step and then generates the chosen result from the photo and source of
 * the host's intent ("result", "source").
 */
class AnalysisResultDialog : DialogFragment() {

    companion object {
        private const val ARG_SELECTED_INDEX = "selectedIndex"
        private val MODES = listOf("Mix", "Single")
        private val SEASONS = listOf(
            "Spring" to R.string.spring,
            "Summer" to R.string.summer,
            "Autumn" to R.string.autumn,
            "Winter" to R.string.winter
        )

        @JvmStatic
        fun newInstance(selectedIndex: Int): AnalysisResultDialog {
            val dialog = AnalysisResultDialog()
            dialog.arguments = Bundle().apply { putInt(ARG_SELECTED_INDEX, selectedIndex) }
            return dialog
        }
    }

    private var checkedIndex = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved state wins over the first argument after recreation. The clamp turns an
        // out-of-range index such as 9 into 7, or -1 into 0, so the list lookups in generate stay
        // in bounds.
        checkedIndex = (savedInstanceState ?: requireArguments())
            .getInt(ARG_SELECTED_INDEX, 0).coerceIn(0, MODES.size * SEASONS.size - 1)
        // Labels are built mode-major. Position 5 is "Single - " plus the localized Summer,
        // matching index / 4 = 1 (Single) and index % 4 = 1 (Summer) in generate.
        val labels = MODES.flatMap { mode -> SEASONS.map { "$mode - ${getString(it.second)}" } }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.label_best_season)
            .setSingleChoiceItems(labels.toTypedArray(), checkedIndex) { _, which -> checkedIndex = which }
            .setPositiveButton(R.string.ok) { _, _ -> generate(checkedIndex) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_SELECTED_INDEX, checkedIndex)
    }

    private fun generate(index: Int) {
        // Does nothing unless the host is an app BaseActivity, since the photo and source come
        // from its intent.
        val activity = activity as? BaseActivity<*> ?: return
        val selection = MODES[index / SEASONS.size] + "-" + SEASONS[index % SEASONS.size].first
        val source = activity.intent.getStringExtra("source") ?: ""
        val imagePath = activity.intent.getStringExtra("result") ?: ""
        // The level is saved before the ad step, so it is kept even if that step's callback never
        // runs.
        SpUtils.savePersonLevel(activity, MODES[index / SEASONS.size], SEASONS[index % SEASONS.size].first)
        PredictColorMeActivity.tryShowAd1(activity, "ManualDetect", selection) {
            GenerateColorResultActivity.start(activity, selection, source, LinkedHashMap(), imagePath)
        }
    }
}
