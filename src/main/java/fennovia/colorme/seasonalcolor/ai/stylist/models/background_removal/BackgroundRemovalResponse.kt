/*
 * Models a background-removal reply in which every field has a default, so it can be constructed
 * with no arguments.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal

import java.io.Serializable

/**
 * Here output is List<Any> and proxy_links is a single String.
 */
data class BackgroundRemovalResponse(
    val eta: Int=0,
    val fetch_result: String="",
    val future_links: List<String> = emptyList(),
    val id: Long=0L,
    val message: String="",
    val meta: MetaXX = MetaXX(),

    val output: List<Any> = emptyList(),
    val proxy_links: String="",
    val status: String="",
    val tip: String=""
) : Serializable
