/*
 * Immutable, Serializable triple of color, description and item strings, each defaulting to empty.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.fashion

import java.io.Serializable

data class RecommendedColorCombination(
    val color: String = "",
    val description: String = "",
    val item: String = ""
) : Serializable
