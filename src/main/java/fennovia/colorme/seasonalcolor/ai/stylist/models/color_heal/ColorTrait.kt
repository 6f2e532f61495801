/*
 * Three plain Strings, color, desc and traits, in one immutable Serializable value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class ColorTrait(val color: String,val desc: String,val traits: String) : Serializable
