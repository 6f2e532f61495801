/*
 * Immutable, serializable background-removal options in which every property defaults to zero or
 * an empty string.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal

import java.io.Serializable

/**
 * Because every property has a default, Kotlin also generates a no-argument constructor; options
 * such as alpha_matting and only_mask are plain strings, not booleans.
 */
data class MetaXX(
    val alpha_matting: String = "",
    val alpha_matting_background_threshold: Long = 0,
    val alpha_matting_erode_size: Long = 0,
    val alpha_matting_foreground_threshold: Long = 0,
    val base64: String = "",
    val file_prefix: String = "",
    val image_url: String = "",
    val n_samples: Long = 0,
    val only_mask: String = "",
    val opacity: Double = 0.0,
    val outdir: String = "",
    val padding_down: Long = 0,
    val padding_right: Long = 0,
    val post_process_mask: String = "",
    val scale_down: Long = 0,
    val seed: Long = 0,
    val temp: String = "",
    val watermark: String = ""
) : Serializable
