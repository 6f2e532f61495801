/*
 * Groups four lists of color strings into one immutable, Serializable record.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.fashion

import java.io.Serializable

/**
 * Each list defaults to empty, so a no-argument constructor also exists.
 */
data class SuitableColors(
    val accent_colors: List<String> = emptyList(),
    val avoid_colors: List<String> = emptyList(),
    val best_colors: List<String> = emptyList(),
    val neutral_colors: List<String> = emptyList()
): Serializable
