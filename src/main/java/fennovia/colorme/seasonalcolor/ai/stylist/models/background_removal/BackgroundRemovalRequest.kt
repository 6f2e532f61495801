/*
 * Pairs a key with an image string for a background-removal request.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal

import java.io.Serializable

data class BackgroundRemovalRequest(
    val key: String,
    val image: String
) : Serializable
