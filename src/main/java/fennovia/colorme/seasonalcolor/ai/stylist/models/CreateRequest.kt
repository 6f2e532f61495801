/*
 * Bundles a workflow id, API key and node list into one request.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class CreateRequest(
    val workflowId: Long,
    val apiKey: String,
    val nodeInfoList: List<NodeInfo>
) : Serializable
