/*
 * Runs a two-image task against the RunningHub task API and hands the resulting image to the
 * activity for download. You construct it with the result of a first upload, then invoke it with a
 * second file. It uploads that file and submits both file names in one create request. It then
 * polls the outputs endpoint every five seconds with the returned task id until a result URL or an
 * error message arrives. All network calls are synchronous and the loop sleeps, so invoke must run
 * off the main thread, and UI follow-ups are posted with runOnUiThread.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.util.Log
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls
import fennovia.colorme.seasonalcolor.ai.stylist.models.CreateRequest
import fennovia.colorme.seasonalcolor.ai.stylist.models.CreateResponse
import fennovia.colorme.seasonalcolor.ai.stylist.models.NodeInfo
import fennovia.colorme.seasonalcolor.ai.stylist.models.OutputsRequest
import fennovia.colorme.seasonalcolor.ai.stylist.models.OutputsResponse
import fennovia.colorme.seasonalcolor.ai.stylist.models.UploadResponse
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements (File, String) -> Unit, so an instance can be passed wherever such a function is
 * expected; uploadResponse is the first image's upload and may be null, which is only detected
 * inside invoke.
 */
class ImageTaskWorker(
    val activity: ImportImageActivity,
    val uploadResponse: UploadResponse?
) : (File, String) -> Unit {
    // Process the image file and prompt!
    override fun invoke(file: File, prompt: String) {
        // 1. upload second file
        val uploadResponse2 = activity.uploadFile(file, "")
        // Validate both upload results
        val responseData1 = uploadResponse?.data
        val responseData2 = uploadResponse2?.data
        // If either upload lacks data, the run aborts before any task is created; prompt is passed
        // as a format argument to the error string, and ImportImageTask is posted with 14.
        if (responseData1 == null || responseData2 == null) {
            val error = activity.getString(R.string.something_went_wrong, prompt)
            ToastUtils.showShort(error)
            activity.runOnUiThread(ImportImageTask(activity, 14))
        } else {
            // 2. create task
            val create = CreateRequest(
                workflowId = 0L,
                apiKey = "YOUR_RUNNINGHUB_API_KEY",
                nodeInfoList = mutableListOf<NodeInfo>(
                    NodeInfo(
                        nodeId = "54",
                        fieldName = "image",
                        fieldValue = responseData2.fileName
                    ), NodeInfo(
                        nodeId = "17",
                        fieldName = "image",
                        fieldValue = responseData1.fileName
                    )
                )
            )
            val client = OkHttpClient().newBuilder()
                .connectTimeout(160, TimeUnit.SECONDS)
                .readTimeout(160, TimeUnit.SECONDS)
                .writeTimeout(160, TimeUnit.SECONDS)
                .addInterceptor(activity.loggingInterceptor)
                .build()
            val mediaType = "application/json".toMediaTypeOrNull()
            // In the serialized create request, the newly uploaded file goes to node "54" and the
            // constructor's upload goes to node "17", both under the field name image.
            val createJson = Gson().toJson(create)
            val body = RequestBody.create(mediaType, createJson)
            val request = Request.Builder()
                .url(ServerUrls.base("https://www.runninghub.cn/task/openapi/create"))
                .header("User-Agent", "Apifox/1.0.0 (https://apifox.com)")
                .header("Content-Type", "application/json")
                .header("Accept", "*/*")
                .header("Host", "www.runninghub.cn")
                .header("Connection", "keep-alive")
                .post(body)
                .build()
            // execute() blocks until the response arrives, and use closes it once the body is
            // read. The block yields the parsed CreateResponse or null, and the elvis return ends
            // invoke on null. That happens after an HTTP failure (toast plus ImportImageTask 19),
            // or when Gson is given a null or empty body and returns null.
            val bodyResponse = client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val bodyStr = response.body?.string()
                    Log.e("RESPONSE-CREATE", bodyStr.toString())
                    Gson().fromJson(bodyStr, CreateResponse::class.java)
                } else {
                    Log.e("RESPONSE", response.message)
                    ToastUtils.showShort(response.message)
                    activity.runOnUiThread(ImportImageTask(activity, 19))
                    null
                }
            } ?: return
            // Only a non-null data carries the task id needed for polling; without it, msg is
            // shown with a "9. " prefix and ImportImageTask 17 is posted.
            if (bodyResponse.data != null) {
                var keepPolling = true
                // Polling stops only when outputs data arrives or msg contains "error" in any
                // letter case. Otherwise each pass waits 5000 ms and asks again, so even the first
                // outputs request is sent five seconds after creation.
                while (keepPolling) {
                    Thread.sleep(5000)
                    val result = bodyResponse.data!!
                    // 3. retrieve the data
                    val taskId = result.taskId
                    val outputsClient = OkHttpClient().newBuilder()
                        .connectTimeout(160, TimeUnit.SECONDS)
                        .readTimeout(160, TimeUnit.SECONDS)
                        .writeTimeout(160, TimeUnit.SECONDS)
                        .addInterceptor(activity.loggingInterceptor)
                        .build()
                    val outputsMediaType = "application/json".toMediaTypeOrNull()
                    val outputsJson = Gson().toJson(OutputsRequest(taskId, "YOUR_RUNNINGHUB_API_KEY"))
                    val outputsBody = RequestBody.create(outputsMediaType, outputsJson)
                    val outputsRequest = Request.Builder().url(ServerUrls.base("https://www.runninghub.cn/task/openapi/outputs"))
                        .header("User-Agent", "Apifox/1.0.0 (https://apifox.com)")
                        .header("Content-Type", "application/json")
                        .header("Accept", "*/*")
                        .header("Host", "www.runninghub.cn")
                        .header("Connection", "keep-alive")
                        .post(outputsBody)
                        .build()
                    // Same shape as the create call: on an HTTP failure it shows the message,
                    // posts ImportImageTask 20 and returns from invoke, which also ends the loop.
                    val outputsResponse = outputsClient.newCall(outputsRequest).execute().use { response ->
                        if (response.isSuccessful) {
                            val bodyStr = response.body?.string()
                            Log.e("Response-FETCH", bodyStr.toString())
                            Gson().fromJson(bodyStr, OutputsResponse::class.java)
                        } else {
                            Log.e("RESPONSE-fetch", response.message)
                            ToastUtils.showShort(response.message)
                            activity.runOnUiThread(ImportImageTask(activity, 20))
                            null
                        }
                    } ?: return
                    // Any non-null data ends polling, even when the first entry has no fileUrl; in
                    // that case msg is shown and ImportImageTask 15 is posted instead of a
                    // download.
                    if (outputsResponse.data != null) {
                        // 4. retrieve the result url
                        val resultUrl = outputsResponse.data?.get(0)?.fileUrl
                        if (resultUrl == null) {
                            ToastUtils.showShort(outputsResponse.msg)
                            activity.runOnUiThread(ImportImageTask(activity, 15))
                        } else {
                            activity.resultUrl = resultUrl
                            activity.downloadResult(resultUrl, MultiStepCallback(activity, 2))
                        }
                        keepPolling = false
                    }
                    // This check runs on every pass, including one that already stopped on data,
                    // so a msg containing "Error" or "ERROR" also posts ImportImageTask 16.
                    if (outputsResponse.msg.contains("error", true)) {
                        ToastUtils.showShort(outputsResponse.msg)
                        activity.runOnUiThread(ImportImageTask(activity, 16))
                        keepPolling = false
                    }
                }
            } else {
                ToastUtils.showShort(("9. " + bodyResponse.msg))
                activity.runOnUiThread(ImportImageTask(activity, 17))
            }
        }
    }
}
