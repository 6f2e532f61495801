/*
 * Holds the task fields nested in CreateResponse; the SerializedName key equals the property name,
 * so Gson's JSON name is unchanged.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateResponseData(
    val taskId: String,
    val clientId: String,
    val taskStatus: String, //	任务状态
    @SerializedName("promptTips")
    val promptTips: String
    ): Serializable
