/*
 * Holds a headshot result with its Meta; meta and status have no defaults, and only message can
 * change after construction.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.headshot

import java.io.Serializable

data class HeadshotResponse(
    val generationTime: Double = 0.0,
    val id: Int = 0,
    val meta: Meta,
    val output: List<String> = listOf(),
    val proxy_links: List<String> = listOf(),
    val status: String,
    var message: String = ""
) : Serializable
