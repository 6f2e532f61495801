/*
 * Receives the country from an IP lookup, or an error message.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

interface IpFetchListener {
    fun onSuccess(country: String)
    fun onError(error: String)
}
