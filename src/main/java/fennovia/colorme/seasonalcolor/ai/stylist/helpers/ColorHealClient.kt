package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.content.Context
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.ColorHealListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Client of the colour-psychology workflow. uploadImage stores the photo in cloud storage and
 * passes its download URL to listener.onComplete; runWorkflow(url) runs the analysis of the photo
 * at that URL and passes the analysis JSON (the shape of ContentData) to listener.onSuccess.
 * runWorkflow(parameters, workflowId) runs any workflow with those inputs (AI Wear:
 * AI_WEAR_WORKFLOW_ID with AiWearActivity.aiWearInputs(); the emotion card:
 * EMOTION_CARD_WORKFLOW_ID with the photo's image_url) and passes its output to onSuccess.
 * Errors reach listener.onError, with the HTTP or answer code, or -1 when no answer came.
 */
class ColorHealClient(
    private val context: Context,
    private val storage: FirebaseCloudStorage,
    private val listener: ColorHealListener
) {
    /** The workflow request in flight; cancelling it drops the answer. */
    @Volatile
    var call: Call? = null

    private val client = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(180, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    fun uploadImage(imagePath: String) {
        storage.uploadFile(File(imagePath), context, object : FirebaseCloudStorage.UploadCallback {
            override fun onProgress(progress: Int) {
            }

            override fun onSuccess(downloadUrl: String) {
                listener.onComplete(downloadUrl)
            }

            override fun onFailure(e: Exception) {
                listener.onError(-1, e.message ?: e.toString())
            }
        })
    }

    fun runWorkflow(imageUrl: String) = runWorkflow(mapOf("image_url" to imageUrl), WORKFLOW_ID)

    fun runWorkflow(parameters: Map<String, Any?>, workflowId: String) {
        val body = JSONObject()
            .put("workflow_id", workflowId)
            .put("parameters", JSONObject(parameters))
        val request = Request.Builder()
            .url(ServerUrls.base(BASE_URL) + "v1/workflow/run")
            .header("Authorization", "Bearer $API_TOKEN")
            .post(body.toString().toRequestBody("application/json".toMediaTypeOrNull()))
            .build()
        val current = client.newCall(request)
        call = current
        current.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (call.isCanceled()) return
                listener.onError(-1, e.message ?: e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = it.body?.string() ?: ""
                    if (!it.isSuccessful) {
                        listener.onError(it.code, text)
                        return
                    }
                    try {
                        listener.onSuccess(output(text))
                    } catch (e: AnswerException) {
                        listener.onError(e.code, e.message)
                    } catch (e: JSONException) {
                        listener.onError(-1, e.message ?: e.toString())
                    }
                }
            }
        })
    }

    /**
     * The analysis in a workflow answer: its data is a JSON text of the workflow's outputs, and
     * the analysis is the text output named "output" (or the whole data when there is no such
     * output, or when it is an object, as the emotion card's {"output":{"colorHealCards":..}}).
     */
    private fun output(text: String): String {
        val json = JSONObject(text)
        val code = json.optInt("code", 0)
        if (code != 0) throw AnswerException(code, json.optString("msg"))
        val data = json.getString("data")
        val outputs = JSONObject(data)
        return if (outputs.opt("output") is String) outputs.getString("output") else data
    }

    private class AnswerException(val code: Int, message: String) : Exception(message)

    companion object {
        private const val BASE_URL = "https://api.coze.com/"
        private const val API_TOKEN = "YOUR_COZE_API_TOKEN"
        private const val WORKFLOW_ID = "YOUR_COZE_WORKFLOW_ID"

        /** The AI Wear workflow: inputs country, season, gender, occasion, style, description. */
        const val AI_WEAR_WORKFLOW_ID = "YOUR_COZE_AI_WEAR_WORKFLOW_ID"

        /** The emotion card workflow: input image_url; its data is the card (EmotionCardResult). */
        const val EMOTION_CARD_WORKFLOW_ID = "YOUR_COZE_EMOTION_CARD_WORKFLOW_ID"
    }
}
