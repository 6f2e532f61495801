/*
 * Groups the heal-card list and the therapy list; nothing stops either being empty.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class Output(val colorHealCards: List<ColorHealCard>,val emoToColorTherapy: List<EmoToColorTherapy>) : Serializable
