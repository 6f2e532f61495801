/*
 * A named mix whose entries are kept as a list of strings.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class MixColorModel(
    val name: String,
    val mixList: List<String>
): Serializable
