/*
 * Holds the same settings as Meta plus opacity, padding, scale-down and watermark values, using
 * Int instead of Long and giving no defaults, so every field must be passed when one is built.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal

import java.io.Serializable

data class MetaX(
    val alpha_matting: String,
    val alpha_matting_background_threshold: Int,
    val alpha_matting_erode_size: Int,
    val alpha_matting_foreground_threshold: Int,
    val base64: String,
    val file_prefix: String,
    val image_url: String,
    val n_samples: Int,
    val only_mask: String,
    val opacity: Double,
    val outdir: String,
    val padding_down: Int,
    val padding_right: Int,
    val post_process_mask: String,
    val scale_down: Int,
    val seed: Int,
    val temp: String,
    val watermark: String
) : Serializable
