/*
 * Carries a task id and an API key together as one serializable request payload.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class OutputsRequest(
    val taskId: String,
    val apiKey: String
):Serializable
