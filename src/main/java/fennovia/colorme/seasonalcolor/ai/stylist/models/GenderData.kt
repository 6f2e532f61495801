/*
 * Pairs a cool and a warm ColorCategory for one gender, so ImageData can hold one set for each.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class GenderData(
    val cool: ColorCategory,
    val warm: ColorCategory
) : Serializable
