/*
 * Holds one lazily built OkHttpClient and Retrofit that every service from create shares; both are
 * built on the first create call, so PushConfig.BASE_URL must already hold the server by then.
 */
package app.network

import com.eldero.android.jms.push.PushConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the push SDK's Retrofit services against the server that the manifest's BASE_URL
 * meta-data names; request and response lines go to the push log (LoggerAdapter 0).
 */
internal object ServiceCreator {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor(LoggerAdapter(0)).setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
    }

    private val retrofit: Retrofit by lazy {
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added when
        // missing: a base ending in push becomes push/.
        val baseUrl = PushConfig.BASE_URL.let { if (it.endsWith("/")) it else "$it/" }
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}
