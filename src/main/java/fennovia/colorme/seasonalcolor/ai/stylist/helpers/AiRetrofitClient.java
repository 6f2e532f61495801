/*
 * Builds two Retrofit instances once, when the class loads. They share a single OkHttpClient with
 * 60-second connect, read and write timeouts and a logging interceptor. Both use Gson for bodies
 * and differ only in base URL. A lazy delegate built from ServiceFactory(2) is stored for callers;
 * its value is produced on the first getValue call, not here.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import fennovia.colorme.seasonalcolor.ai.stylist.activities.ServiceFactory;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AiRetrofitClient {
    public static final Retrofit modelsLabRetrofit;
    public static final Retrofit backendRetrofit;
    public static final Lazy lazyRetrofit$delegate;

    static {
        // NONE level keeps headers and bodies of requests and responses out of the device log.
        HttpLoggingInterceptor logging = (new HttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.NONE);
        // Shared by both Retrofit builders below, so any change to a timeout or interceptor here
        // affects both.
        OkHttpClient client = (new okhttp3.OkHttpClient.Builder())
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS).addInterceptor(logging)
                .build();

        modelsLabRetrofit = (new retrofit2.Retrofit.Builder())
                .baseUrl(ServerUrls.base("https://modelslab.com/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        LazyKt.lazy(new ServiceFactory(1));

        backendRetrofit = (new retrofit2.Retrofit.Builder())
                .baseUrl(ServerUrls.base("https://www.backend.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        lazyRetrofit$delegate = LazyKt.lazy(new ServiceFactory(2));
    }
}
