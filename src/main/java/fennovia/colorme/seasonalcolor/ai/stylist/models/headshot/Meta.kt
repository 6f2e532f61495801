/*
 * Holds the generation settings returned with a headshot result, such as seed, steps and sample
 * count; no field has a default.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.headshot

import java.io.Serializable

data class Meta(
    val H: Int,
    val W: Int,
    val file_prefix: String,
    val init_image: String,
    val model_save_format: String,
    val n_samples: Int,
    val seed: Long,
    val steps: Int,
    val target_image: String,
    val temp: String,
    val watermark: String,
    val watermark_image: Any
) : Serializable
