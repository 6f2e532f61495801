/*
 * Groups female and male GenderData, and each of those splits its colors into cool and warm.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class ImageData(
    val female: GenderData,
    val male: GenderData
): Serializable
