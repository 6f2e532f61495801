/*
 * Names one color with its code string; location, isVip and title are optional, defaulting to 0,
 * false and empty.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class ColorModel(
    val name: String,
    val colorCode: String,
    val location: Int = 0,
    val isVip: Boolean = false,
    val title: String = ""
) : Serializable
