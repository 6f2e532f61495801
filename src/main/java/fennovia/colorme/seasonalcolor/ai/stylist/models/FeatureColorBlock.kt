/*
 * Ties a feature name to a Bitmap sample and three float color components in one value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import android.graphics.Bitmap

import java.io.Serializable

data class FeatureColorBlock(
    val featureName: String,
    val colorBlockBitmap: Bitmap, // 各个部位截取的颜色块
    val hue: Float, // 色相
    val saturation: Float, // 饱和度
    val brightness: Float // 亮度
): Serializable
