/*
 * Immutable Serializable value pairing an Int image with its display name.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class AiWearImageItem(val image : Int,val name : String) : Serializable
