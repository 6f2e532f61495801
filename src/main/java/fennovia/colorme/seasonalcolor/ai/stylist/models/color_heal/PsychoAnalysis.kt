/*
 * Bundles four ColorTrait values into one immutable, Serializable record.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

/**
 * Serializing it requires ColorTrait to be serializable as well.
 */
data class PsychoAnalysis(
    val HairColorPsychology: ColorTrait,
    val MainColorClothing: ColorTrait,
    val PatternColor: ColorTrait,
    val SecondColorCloth: ColorTrait
):Serializable
