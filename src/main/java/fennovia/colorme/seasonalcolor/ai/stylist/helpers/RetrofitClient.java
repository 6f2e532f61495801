/*
 * Holds one OkHttpClient with 160-second timeouts and a logging interceptor, plus a lazily built
 * HeadshotService that getApi returns. ServiceFactory(3) produces the service on the first getApi
 * call, and the same instance is returned on every later call.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import fennovia.colorme.seasonalcolor.ai.stylist.activities.ServiceFactory;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitClient {
    public static final OkHttpClient client;
    public static final Lazy lazyApi$delegate;

    static {
        // NONE level keeps the Authorization header and request bodies out of the device log.
        HttpLoggingInterceptor loggingInterceptor = (new HttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.NONE);
        // Connect, read and write timeouts of 160 s each, longer than the 60 s that
        // AiRetrofitClient uses.
        client = ((okhttp3.OkHttpClient.Builder)(new okhttp3.OkHttpClient.Builder())).connectTimeout(160L, TimeUnit.SECONDS)
                .readTimeout(160L, TimeUnit.SECONDS)
                .writeTimeout(160L, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor).build();
        lazyApi$delegate = LazyKt.lazy(new ServiceFactory(3));
    }

    /** The headshot service, built on first call (ServiceFactory 3). */
    public static fennovia.colorme.seasonalcolor.ai.stylist.interfaces.HeadshotService getApi() {
        return (fennovia.colorme.seasonalcolor.ai.stylist.interfaces.HeadshotService) lazyApi$delegate.getValue();
    }

}
