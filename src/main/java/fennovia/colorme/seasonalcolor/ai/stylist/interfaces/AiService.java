/*
 * Retrofit interface for an image-editing backend. Four endpoints either start a
 * background-removal or face-swap job, or fetch a job's result by an ID placed in the URL path;
 * both fetch calls parse into the same FetchImageExpansionResponse. Those four take a trailing
 * Continuation and return Object, the Java form of Kotlin suspend functions, so Retrofit runs them
 * as coroutines. Relative paths resolve against the base URL of the Retrofit instance.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.interfaces;

import fennovia.colorme.seasonalcolor.ai.stylist.models.ReportRequest;
import fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal.BackgroundRemovalRequest;
import fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal.BackgroundRemovalResponse;
import fennovia.colorme.seasonalcolor.ai.stylist.models.background_removal.FetchBackgroundRemovalRequest;
import fennovia.colorme.seasonalcolor.ai.stylist.models.headshot.FetchImageExpansionResponse;
import fennovia.colorme.seasonalcolor.ai.stylist.models.headshot.HeadshotFetchRequest;
import fennovia.colorme.seasonalcolor.ai.stylist.models.headshot.HeadshotRequest;
import fennovia.colorme.seasonalcolor.ai.stylist.models.headshot.HeadshotResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AiService {
    /**
     * The result is wrapped in Response, so non-2xx statuses come back as values rather than
     * exceptions and must be checked with isSuccessful().
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v6/image_editing/removebg_mask")
    Object backgroundRemoval(@Body BackgroundRemovalRequest backgroundRemovalRequest, Continuation<? super Response<BackgroundRemovalResponse>> continuation);

    /**
     * str replaces {fetchID} in the path; Retrofit URL-encodes it by default.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v6/image_editing/fetch/{fetchID}")
    Object fetchBackgroundRemoval(@Body FetchBackgroundRemovalRequest fetchBackgroundRemovalRequest, @Path("fetchID") String str, Continuation<? super Response<FetchImageExpansionResponse>> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("api/v6/deepfake/fetch/{fetchID}")
    Object fetchHeadshot(@Body HeadshotFetchRequest headshotFetchRequest, @Path("fetchID") String str, Continuation<? super Response<FetchImageExpansionResponse>> continuation);

    @Headers({"Content-Type: application/json"})
    @POST("api/v6/deepfake/single_face_swap")
    Object headshot(@Body HeadshotRequest headshotRequest, Continuation<? super Response<HeadshotResponse>> continuation);

    /**
     * This endpoint has no JSON Content-Type header and is not a suspend function. It returns a
     * Call that must be executed or enqueued, and with a Void body the response content is
     * discarded.
     */
    @POST("service/report")
    Call<Void> reportContent(@Body ReportRequest reportRequest);
}
