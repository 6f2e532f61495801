/*
 * Gson type token whose generic argument is ImageData, for reflective parsing.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import fennovia.colorme.seasonalcolor.ai.stylist.models.ImageData

import com.google.gson.reflect.TypeToken

internal class ImageDataTypeToken : TypeToken<ImageData>()
