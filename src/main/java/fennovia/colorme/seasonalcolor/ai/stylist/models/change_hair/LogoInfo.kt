/*
 * Mutable logo settings nested in ChangeHairRequest; by default no logo is added, and opacity is
 * 0.3.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.change_hair

import java.io.Serializable

data class LogoInfo(
    var add_logo: Boolean = false,
    var language: Int = 0,
    var logo_text_content: String = "",
    var opacity: Double = 0.3,
    var position: Int = 0
) : Serializable
