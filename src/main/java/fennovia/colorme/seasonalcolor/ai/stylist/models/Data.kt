/*
 * Pairs a file name with its file type as two strings.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class Data(
    val fileName: String,
    val fileType: String
) : Serializable
