/*
 * Retrofit interface for a single face-merge endpoint. The Authorization header value is supplied
 * on each call and the OkHttp request body is built by the caller. It returns a Call that parses
 * into the headshot response model.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.interfaces;

import fennovia.colorme.seasonalcolor.ai.stylist.models.headshot.NovitaHeadshotApiResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HeadshotService {
    @Headers({"Content-Type: application/json"})
    @POST("v3/merge-face")
    Call<NovitaHeadshotApiResponse> mergeFace(@Header("Authorization") String str, @Body RequestBody requestBody);
}
