/*
 * Pairs a title with its description text in an immutable, Serializable record.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class Trait(
    val title: String,
    val desc: String
):Serializable
