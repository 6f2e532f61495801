/*
 * Mutable grid entry holding an optional result image, a season name, a selection flag that starts
 * false, and background color strings.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class GridItem(
    var resultImage:String?,
    var seasonName:String,
    var radioBtn:Boolean = false,
    var backGroundColor :List<String>):Serializable
