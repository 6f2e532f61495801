/*
 * Gathers text fields, nested personality, PsychoAnalysis, FeatureCode, a keyword list and
 * seasonType into one record. Serializing it also needs PsychoAnalysis to be Serializable.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal

import java.io.Serializable

data class ContentData(val Emotional: String,val OverallColorImpre: String,
                       val OverallPersonality: OverallPersonality,val PsychoAnalysis: PsychoAnalysis,
                       val featureCode: FeatureCode, val keywords: List<String>, val seasonType: String) : Serializable
