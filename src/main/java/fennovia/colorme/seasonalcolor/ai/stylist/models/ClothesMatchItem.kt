/*
 * Holds one Bitmap as the only property of a data class.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import android.graphics.Bitmap

data class ClothesMatchItem(
    val matchedImage: Bitmap,
)
