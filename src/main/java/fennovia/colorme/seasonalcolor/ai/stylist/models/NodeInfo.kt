/*
 * Names a field by node id and field name; the value is typed Any, so it can be any non-null
 * object.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

data class NodeInfo(
    val nodeId: String,
    val fieldName: String,
    val fieldValue: Any
    ):Serializable
