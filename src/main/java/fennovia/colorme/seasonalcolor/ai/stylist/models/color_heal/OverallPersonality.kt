/*
 * Holds exactly two Trait values; serializing it also needs Trait to be Serializable.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class OverallPersonality(val trait1: Trait,val trait2: Trait) : Serializable
