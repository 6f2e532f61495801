package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

// definition of create response data structure
data class CreateResponse(
    val code: Int,
    val msg: String,
    val data: CreateResponseData?
) : Serializable
