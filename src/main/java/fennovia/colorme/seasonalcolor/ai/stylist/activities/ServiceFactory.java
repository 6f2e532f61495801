/*
 * Function0 whose type picks what invoke builds. Type 0 returns Unit, and types 1 and 2 create
 * AiService proxies from two prebuilt Retrofit instances in AiRetrofitClient. Every other value
 * builds a new Retrofit for HeadshotService.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.AiRetrofitClient;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.RetrofitClient;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ServerUrls;
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.AiService;
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.HeadshotService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceFactory implements Function0 {
    // Selects which value or service is created.
    public final int type;

    public ServiceFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Unit.INSTANCE;
            // Types 1 and 2 differ only in which shared Retrofit instance creates the proxy, so
            // each proxy uses that instance's base URL and client.
            case 1:
                return (AiService) AiRetrofitClient.modelsLabRetrofit
                        .create(AiService.class);
            case 2:
                return (AiService) AiRetrofitClient.backendRetrofit
                        .create(AiService.class);
            default:
                // Each call in this branch builds a fresh Retrofit on the shared
                // RetrofitClient.client with Gson conversion, and the base URL is passed through
                // ServerUrls.base first.
                OkHttpClient okHttpClient = RetrofitClient.client;
                return (HeadshotService) new Retrofit.Builder().baseUrl(
                                ServerUrls.base("https://api.novita.ai/"))
                                                               .client(RetrofitClient.client)
                                                               .addConverterFactory(
                                                                       GsonConverterFactory.create())
                                                               .build()
                                                               .create(HeadshotService.class);
        }
    }
}
