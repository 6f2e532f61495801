package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.ConversationListener
import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.ArrayList

/**
 * Takes the answer of the fashion analysis chat about the uploaded photo. The answer is one JSON
 * object in the shape of FashionListItem; the seasons it names fill seasonMap, and ActivityTask 4
 * opens the fashion result. Failures close the loading popup with their message. Calls arrive on
 * the client's worker thread.
 */
class UploadImageCozeCallback(private val activity: ImportImageActivity) : ConversationListener {

    override fun onFailure(error: String?) {
        if (activity.isCancelled) return
        activity.runOnUiThread(ImportResultRunnable(activity, error ?: "", 5))
    }

    override fun onError(code: Int, error: String?) {
        onFailure(activity.getString(R.string.something_went_wrong, "$code $error"))
    }

    override fun onResponse(response: String?, messages: ArrayList<*>?) {
        Log.d("FASHION", "answer of ${messages?.size ?: 0} messages: $response")
    }

    override fun onComplete(response: String?) {
        if (activity.isCancelled) return
        val item = try {
            Gson().fromJson(jsonPart(response ?: ""), FashionListItem::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (item == null) {
            onFailure(activity.getString(R.string.something_went_wrong, "5. "))
            return
        }
        if (item.image_url.isEmpty()) item.image_url = activity.imagePath
        activity.seasonMap.clear()
        for ((season, names) in SEASONS) {
            val count = names.sumOf { Regex(it, RegexOption.IGNORE_CASE).findAll(response ?: "").count() }
            if (count > 0) activity.seasonMap[season] = count
        }
        activity.runOnUiThread(ImportImageTask(activity, 3))
        activity.runOnUiThread(ActivityTask(4, activity, item))
    }

    /** The JSON object in text, without a Markdown code fence around it. */
    private fun jsonPart(text: String): String {
        val start = text.indexOf('{')
        val end = text.lastIndexOf('}')
        return if (start in 0 until end) text.substring(start, end + 1) else text
    }

    companion object {
        private val SEASONS = linkedMapOf(
            "Spring" to listOf("\\bspring\\b"),
            "Summer" to listOf("\\bsummer\\b"),
            "Autumn" to listOf("\\bautumn\\b", "\\bfall\\b"),
            "Winter" to listOf("\\bwinter\\b")
        )
    }
}
