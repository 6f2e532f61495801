/*
 * Pairs a Task with an image file string; both fields are required.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.headshot

import java.io.Serializable

data class NovitaHeadshotApiResponse(
    val task: Task,
    val image_file: String
) : Serializable
