package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.content.Context
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.ConversationListener
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Client of the chat bot service that analyses a photo or answers a question: the photo (if any)
 * is uploaded as a file, a chat is started, polled until it is done, and the bot's answer is read
 * back. Every call runs on one worker thread, and the listener is called there: onResponse and
 * then onComplete with the answer, onError for an answer with an error code, onFailure when the
 * exchange broke off (cancel() of call included; a cancelled client sends nothing more).
 */
class ConversationClient(private val context: Context, private val listener: ConversationListener) {

    /** The request in flight; cancelling it ends the exchange. */
    @Volatile
    var call: Call? = null

    private val client = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    /** Uploads the photo at path and asks the bot for its fashion analysis. */
    fun uploadFile(path: String) = start(File(path), FASHION_PROMPT)

    /** Asks the bot question as the user's text, about the photo at imagePath when one is given. */
    fun ask(question: String, imagePath: String?) = start(imagePath?.let { File(it) }, question)

    private fun start(file: File?, text: String) {
        Thread {
            try {
                converse(file, text)
            } catch (e: AnswerException) {
                listener.onError(e.code, e.message)
            } catch (e: IOException) {
                listener.onFailure(e.message ?: e.toString())
            } catch (e: JSONException) {
                listener.onFailure(e.message ?: e.toString())
            }
        }.start()
    }

    /** Sends text to the bot, after the photo file when there is one. */
    private fun converse(file: File?, text: String) {
        val content = JSONArray()
        if (file != null) {
            if (!file.isFile) throw IOException("No photo at ${file.path}")
            val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                .build()
            val fileId = send(request("v1/files/upload").post(upload)).getJSONObject("data").getString("id")
            content.put(JSONObject().put("type", "image").put("file_id", fileId))
        }
        content.put(JSONObject().put("type", "text").put("text", text))
        val message = JSONObject()
            .put("role", "user")
            .put("content", content.toString())
            .put("content_type", "object_string")
        val chatBody = JSONObject()
            .put("bot_id", BOT_ID)
            .put("user_id", Utils.getAndroidId(context))
            .put("stream", false)
            .put("auto_save_history", true)
            .put("additional_messages", JSONArray().put(message))
        val chat = send(request("v3/chat").post(chatBody.toString().toRequestBody(JSON)))
            .getJSONObject("data")
        val chatId = chat.getString("id")
        val conversationId = chat.getString("conversation_id")
        val query = "?conversation_id=$conversationId&chat_id=$chatId"

        var status = chat.optString("status")
        var polls = 0
        while (status != "completed") {
            if (status == "failed" || status == "canceled" || status == "requires_action") {
                throw AnswerException(-1, "chat $status")
            }
            if (++polls > MAX_POLLS) throw IOException("No answer after $MAX_POLLS polls")
            Thread.sleep(POLL_MILLIS)
            status = send(request("v3/chat/retrieve$query").get()).getJSONObject("data").optString("status")
        }

        val list = send(request("v3/chat/message/list$query").get()).getJSONArray("data")
        val messages = ArrayList<String>()
        var answer = ""
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            messages.add(item.optString("content"))
            if (item.optString("type") == "answer") answer = item.optString("content")
        }
        listener.onResponse(answer, messages)
        listener.onComplete(answer)
    }

    private fun request(path: String): Request.Builder =
        Request.Builder()
            .url(ServerUrls.base(BASE_URL) + path)
            .header("Authorization", "Bearer $API_TOKEN")

    /** Sends one request and returns its JSON answer, which must carry code 0. */
    private fun send(builder: Request.Builder): JSONObject {
        // A cancelled exchange stays cancelled: no further request of it is sent.
        if (call?.isCanceled() == true) throw IOException("Canceled")
        val current = client.newCall(builder.build())
        call = current
        current.execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) throw AnswerException(response.code, text)
            val json = JSONObject(text)
            val code = json.optInt("code", 0)
            if (code != 0) throw AnswerException(code, json.optString("msg"))
            return json
        }
    }

    private class AnswerException(val code: Int, message: String) : Exception(message)

    companion object {
        private const val BASE_URL = "https://api.coze.com/"
        private const val API_TOKEN = "YOUR_COZE_API_TOKEN"
        private const val BOT_ID = "YOUR_COZE_BOT_ID"
        private const val POLL_MILLIS = 1000L
        private const val MAX_POLLS = 120
        private val JSON = "application/json".toMediaTypeOrNull()

        /** Asks for one JSON object with the fields of FashionListItem. */
        private const val FASHION_PROMPT =
            "Analyse the outfit in this photo for seasonal colour analysis. Answer with one JSON " +
                "object only, with the keys season_type, skin_tone, matching_effect, " +
                "suitable_scenarios, suggested_improvements, suitable_colors (an object of " +
                "best_colors, accent_colors, neutral_colors and avoid_colors, each a list of " +
                "#RRGGBB colours) and recommended_color_combinations (a list of objects with " +
                "item, color and description)."
    }
}
