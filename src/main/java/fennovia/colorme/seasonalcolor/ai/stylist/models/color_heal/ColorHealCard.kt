/*
 * One card's four text fields, colorCode to keywords, kept as plain Strings.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class ColorHealCard(val colorCode: String,val colorName: String,val effects: String,val keywords: String) : Serializable
