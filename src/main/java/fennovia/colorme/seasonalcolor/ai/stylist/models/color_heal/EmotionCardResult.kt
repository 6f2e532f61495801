/*
 * Wraps one Output so the whole result serializes as one object.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class EmotionCardResult(val output: Output) : Serializable
