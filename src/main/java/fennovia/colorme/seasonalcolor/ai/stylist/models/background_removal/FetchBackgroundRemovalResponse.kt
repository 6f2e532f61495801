/*
 * Models a fetch reply whose output and proxy_links are string lists; every field has a default.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal

import java.io.Serializable

/**
 * With no arguments, id is zero, both lists are empty and status is an empty string.
 */
data class FetchBackgroundRemovalResponse(
    val id: Int=0,
    val output: List<String> = emptyList(),
    val proxy_links: List<String> = emptyList(),
    val status: String=""
) : Serializable
