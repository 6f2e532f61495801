/*
 * Wraps one required key string in a serializable request object.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.headshot

import java.io.Serializable

data class HeadshotFetchRequest(
    val key: String
) : Serializable
