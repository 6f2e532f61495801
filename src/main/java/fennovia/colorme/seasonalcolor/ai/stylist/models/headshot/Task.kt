/*
 * Holds a task identifier and its status, both as required strings.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models.headshot

import java.io.Serializable

data class Task(
    val task_id: String,
    val status: String
) : Serializable
