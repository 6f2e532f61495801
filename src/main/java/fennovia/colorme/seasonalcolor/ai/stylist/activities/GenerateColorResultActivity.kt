package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ColorsUtils

/**
 * Turns a season result chosen on FaceCropActivity ("Mix-Spring", "Single-Autumn-3", the AI's
 * "model-season", ...) into the make-up try-on that makes and saves the result: it opens
 * TransformationActivity with the photo ("path"), the season named in the selection under its
 * localized name ("season"; all four when none is named), the source and, as background ("bg"),
 * the first mix of the season it opens on. This step has no screen of its own and closes at once.
 */
class GenerateColorResultActivity : BaseActivity<ViewDataBinding>() {

    companion object {
        @JvmStatic
        fun start(
            activity: BaseActivity<*>,
            selection: String,
            source: String,
            results: LinkedHashMap<String, Any>,
            imagePath: String
        ) {
            activity.startActivity(
                Intent(activity, GenerateColorResultActivity::class.java)
                    .putExtra("selection", selection)
                    .putExtra("source", source)
                    .putExtra("results", results)
                    .putExtra("path", imagePath)
            )
        }
    }

    // No layout: BaseActivity skips setContentView and binding stays null.
    override fun getLayoutId() = 0

    override fun initViews() {
        val selection = intent.getStringExtra("selection") ?: ""
        // Earlier picks the caller kept (selection -> true) count as well.
        val picks = listOf(selection) +
            ((intent.getSerializableExtra("results") as? Map<*, *>)?.keys?.map { it.toString() } ?: emptyList())
        val all = listOf(
            "Spring" to R.string.spring,
            "Summer" to R.string.summer,
            "Autumn" to R.string.autumn,
            "Winter" to R.string.winter
        )
        val named = all.filter { (key, id) ->
            picks.any { it.contains(key, ignoreCase = true) || it.contains(getString(id)) }
        }.ifEmpty { all }
        // The intent carries the map as a plain HashMap of the same size, in this map's order, and
        // TransformationActivity opens on its first key: the background is that season's.
        val seasons = HashMap<String, Boolean>(named.size)
        named.forEach { seasons[getString(it.second)] = true }
        val mixes = when (named.first { getString(it.second) == seasons.keys.first() }.first) {
            "Spring" -> ColorsUtils.springMixModels()
            "Summer" -> ColorsUtils.summerMixModels()
            "Autumn" -> ColorsUtils.autumnMixModels()
            else -> ColorsUtils.winterMixModels()
        }
        startActivity(
            Intent(this, TransformationActivity::class.java)
                .putExtra("path", intent.getStringExtra("path") ?: "")
                .putExtra("season", seasons)
                .putExtra("source", intent.getStringExtra("source") ?: "")
                .putExtra("bg", mixes.first().mixList.joinToString("-"))
        )
        finish()
    }
}
