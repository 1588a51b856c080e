package app.mobi.getassist.remote;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Both services use this one endpoint interface. The host a call reaches depends only on which
 * getter built its service.
 */
class RestClient {

    /**
     * This is called once per Retrofit, so each service gets its own client, connection pool and
     * dispatcher.
     */
    private static OkHttpClient createOkHttpClient() {
        // Uses the platform's default certificate and hostname verification
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // These limits apply per wait, not to the whole call, so a call can pass 60 seconds
        // overall without failing.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

        return builder.build();
    }

    private Retrofit createRetrofitSql() {
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.onServer("https://app.backend.example/"))
                .client(createOkHttpClient())
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call builds a fresh Retrofit and client, so callers should keep the returned service
     * rather than call this again.
     */
    Rester getRestServiceSql() {
        return createRetrofitSql().create(Rester.class);
    }

    private Retrofit createRetrofitMongo() {
        // Retrofit requires the trailing slash. Relative paths below it keep the /api/ prefix.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.onServer("https://wat.backend.example/api/"))
                .client(createOkHttpClient())
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Rester getRestServiceMongo() {
        return createRetrofitMongo().create(Rester.class);
    }
}
