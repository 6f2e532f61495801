/*
 * Reads an OkHttp IP-lookup response as JSON and hands its country field to the listener.
 * Transport failures and parsing failures reach onError instead.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class IpResponseCallback(private val listener: IpFetchListener): Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        listener.onError(e.message ?: "Network error")
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // A missing body becomes an empty object, so parsing still succeeds.
            val responseBody = response.body?.string() ?: "{}"
            val json = JSONObject(responseBody)
            Log.e("AI WEAR", "RESPONSE - $json")
            // optString gives an empty string instead of throwing when country is absent, so
            // onSuccess can receive an empty value.
            val country = json.optString("country")
            listener.onSuccess(country)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AI WEAR", "RESPONSE FAIL - ${e.message}")
            listener.onError("Parsing error: ${e.message}")
        }
    }
}
