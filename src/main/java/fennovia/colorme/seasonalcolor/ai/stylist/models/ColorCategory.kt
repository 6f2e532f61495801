/*
 * Groups color strings under ten named color families; each list is nullable, so an absent family
 * stays null rather than empty.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class ColorCategory(
    val black: List<String>?,
    val purple: List<String>?,
    val blue: List<String>?,
    val green: List<String>?,
    val grey: List<String>?,
    val white: List<String>?,
    val pink: List<String>?,
    val yellow: List<String>?,
    val red: List<String>?,
    val brown: List<String>?
) : Serializable
