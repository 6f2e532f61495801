/*
 * Holds a serializable report payload whose app and package names default to fixed values, while
 * flagType, url and generationType start empty.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models

import java.io.Serializable

/**
 * Every property is var, so a caller can set the empty fields after construction.
 */
data class ReportRequest(
    var appName: String="ColorMe",
    var packageName: String="fennovia.colorme.seasonalcolor.ai.stylist",
    var flagType:String="",
    var url:String="",
    var generationType: String = ""

) :Serializable
