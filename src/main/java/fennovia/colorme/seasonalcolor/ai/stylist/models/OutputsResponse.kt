package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

/**
 * Holds a status code, a message and a nullable list of OutputData, so callers must check data for
 * null before reading it.
 */
data class OutputsResponse(
    val code: Int,
    val msg: String,
    val data: List<OutputData>?
):Serializable
