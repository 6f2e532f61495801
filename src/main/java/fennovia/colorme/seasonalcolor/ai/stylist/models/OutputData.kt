/*
 * Describes one output file by its URL and file type, both given as strings.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class OutputData(
    val fileUrl: String,
    val fileType: String
):Serializable
