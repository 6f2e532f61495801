/*
 * Links one emotionState to recommendColors and suggestions, each a single String.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class EmoToColorTherapy(val emotionState: String,val recommendColors: String, val suggestions: String) : Serializable
