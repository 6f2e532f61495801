/*
 * Four String codes, one each for eyes, hair, mouth and skin.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class FeatureCode(val eyes: String,val hair: String,val mouth: String,val skin: String) : Serializable
