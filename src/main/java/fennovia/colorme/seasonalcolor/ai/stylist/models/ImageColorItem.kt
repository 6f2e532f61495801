/*
 * Links a named feature to its cropped Bitmap and a dominant color stored as an Int.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import android.graphics.Bitmap

import java.io.Serializable

data class ImageColorItem(
    val featureName: String,
    val croppedImage: Bitmap,
    val dominantColor: Int
): Serializable
