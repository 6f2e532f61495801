/*
 * Sends a selfie and a stored face image to the mergeFace endpoint once a selfie bitmap arrives.
 * The selfie is resized, both images become PNG Base64 strings inside a JSON body, and
 * HeadshotRetroCallback gets the reply along with the same client. A null selfie sends nothing and
 * passes the localized failure text to the client's listener.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.graphics.Bitmap

import androidx.coordinatorlayout2.R

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class HeadshotFaceUploader(
    private val client: HeadshotClient,
    private val faceBitmap: Bitmap
) : (Bitmap?) -> Unit {
    override fun invoke(selfieBitmap: Bitmap?) {
        if (selfieBitmap != null) {
            // The longer side of the selfie is scaled to 1024, while faceBitmap is encoded at its
            // own size.
            val selfie = Utils.scaleToMaxSide(selfieBitmap)
            val json = """
                {
                  "face_image_file": "${Utils.bitmapToBase64(faceBitmap)}",
                  "image_file": "${Utils.bitmapToBase64(selfie)}"
                }
            """.trimIndent()
            val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
            RetrofitClient.getApi().mergeFace("Bearer YOUR_API_KEY", requestBody).enqueue(HeadshotRetroCallback(client))
        } else {
            client.listener.onFailure(client.context.getString(R.string.design_failed_please_try_again))
        }
    }
}
