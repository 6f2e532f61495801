/*
 * Bundles alpha-matting thresholds, sample count, seed and output settings into one immutable
 * value that Java serialization can carry; each field defaults to empty text or zero, so a
 * no-argument instance is possible.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal

import java.io.Serializable

data class Meta(
    val alpha_matting: String = "",
    val alpha_matting_background_threshold: Long = 0,
    val alpha_matting_erode_size: Long = 0,
    val alpha_matting_foreground_threshold: Long = 0,
    val base64: String = "",
    val file_prefix: String = "",
    val image_url: String = "",
    val n_samples: Long = 0,
    val only_mask: String = "",
    val outdir: String = "",
    val post_process_mask: String = "",
    val seed: Long = 0,
    val temp: String = ""
) : Serializable
