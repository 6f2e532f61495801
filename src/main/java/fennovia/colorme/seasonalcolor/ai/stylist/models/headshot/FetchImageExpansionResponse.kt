/*
 * Holds a fetched image result; every field has a default, so it can be built with no arguments.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.headshot

import java.io.Serializable

data class FetchImageExpansionResponse(
    val id: Int = 0,
    val output: List<String> = listOf(),
    val proxy_links: List<String> = listOf(),
    val status: String = "",
    val message: String = ""
) : Serializable
