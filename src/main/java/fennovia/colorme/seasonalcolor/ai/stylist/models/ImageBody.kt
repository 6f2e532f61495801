/*
 * Request body holding base64 image strings, with req_key set to "face_body_detection" unless the
 * caller passes another value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class ImageBody(
    val req_key :String = "face_body_detection",
    val binary_data_base64 : List<String>
): Serializable
