/*
 * Holds one grid pick, its color strings and its season name.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import java.io.Serializable

data class GridColorResult(
    val seasonColor: List<String>,
    val seasonName: String,
) : Serializable
