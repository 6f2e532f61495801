/*
 * Mutable, serializable hair-style request; hair_type has no default and must always be supplied,
 * while req_key defaults to "hair_style".
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.change_hair

import java.io.Serializable

data class ChangeHairRequest(
    var binary_data_base64: List<String> = emptyList(),
    var hair_type: Int,
    var iamge_urls: List<String> = emptyList(),
    var logo_info: LogoInfo = LogoInfo(),
    var req_key: String = "hair_style",
    var return_url: Boolean = false
) : Serializable
