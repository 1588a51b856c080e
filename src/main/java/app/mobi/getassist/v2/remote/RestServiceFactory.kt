package app.mobi.getassist.v2.remote

import app.mobi.getassist.remote.ApiConstants

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the three Retrofit services of the v2 layers: JSON through Gson (the names the v2 models
 * carry), calls as RxJava 2 types.
 */
object RestServiceFactory {

    /**
     * RestService shares its common/ and mobile/ paths with the Mongo host, the cross-user service
     * its index.php?r= path with the main server.
     */
    fun makeRestService(): RestService =
        makeRetrofit(ApiConstants.DEFAULT_MONGO_URL).create(RestService::class.java)

    fun makeChatService(): RestChatService =
        makeRetrofit(ApiConstants.DEFAULT_CHAT_URL).create(RestChatService::class.java)

    fun makeCrossUserService(): AppRestService =
        makeRetrofit(ApiConstants.DEFAULT_SERVER_URL).create(AppRestService::class.java)

    private fun makeRetrofit(baseUrl: String): Retrofit {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(ApiConstants.url(baseUrl))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
