/*
 * Turns a Retrofit headshot response into one call on the client's listener. A returned image file
 * goes to onSuccess. A network failure, an error status, an empty body or a null image file goes
 * to onFailure, with the same localized retry message read through the client's context.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.models.headshot.NovitaHeadshotApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HeadshotRetroCallback(private val client: HeadshotClient): Callback<NovitaHeadshotApiResponse> {
    override fun onFailure(call: Call<NovitaHeadshotApiResponse>, t: Throwable) {
        LogUtils.log(t.toString())
        client.listener.onFailure(client.context.getString(R.string.design_failed_please_try_again))
    }

    override fun onResponse(
        call: Call<NovitaHeadshotApiResponse>,
        response: Response<NovitaHeadshotApiResponse>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            response.body()?.image_file?.let { imageFile ->
                client.listener.onSuccess(imageFile)
                // Leaves early so the failure call below runs only when no image file came back.
                return
            }
        }
        client.listener.onFailure(client.context.getString(R.string.design_failed_please_try_again))
    }
}
