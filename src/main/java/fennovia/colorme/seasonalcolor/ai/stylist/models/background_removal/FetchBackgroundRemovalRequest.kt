/*
 * Wraps a single key for a fetch background-removal request.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal

import java.io.Serializable

data class FetchBackgroundRemovalRequest(
    val key: String
) : Serializable
