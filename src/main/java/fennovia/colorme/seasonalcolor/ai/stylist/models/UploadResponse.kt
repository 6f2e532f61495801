/*
 * Carries an upload reply made of an integer code, a message and a Data value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class UploadResponse(
    val code: Int,
    val msg: String,
    val `data`: Data
):Serializable
