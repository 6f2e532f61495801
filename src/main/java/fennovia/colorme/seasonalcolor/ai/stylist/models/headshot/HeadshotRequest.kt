/*
 * Carries a key, an init image and a target image; watermark is false unless given.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.headshot

import java.io.Serializable

data class HeadshotRequest(
    val key: String,
    val init_image: String,
    val target_image: String,
    val watermark: Boolean = false
) : Serializable
