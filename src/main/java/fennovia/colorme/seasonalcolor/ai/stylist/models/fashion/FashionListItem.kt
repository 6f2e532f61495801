/*
 * Serializable, mutable entry that joins plain text fields with nested RecommendedColorCombination
 * and SuitableColors models.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.fashion

import java.io.Serializable

/**
 * Every property defaults to an empty value, so Kotlin also generates a no-argument constructor.
 */
data class FashionListItem(
    var image_url: String = "",
    var matching_effect: String = "",
    var recommended_color_combinations: List<RecommendedColorCombination> = listOf(),
    var season_type: String = "",
    var skin_tone: String = "",
    var suggested_improvements: String = "",
    var suitable_colors: SuitableColors = SuitableColors(),
    var suitable_scenarios: String = ""
): Serializable
