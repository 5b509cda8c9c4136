/*
 * Builds Retrofit services from the current FHttpConfig. Each call to getService creates a fresh
 * Retrofit and OkHttpClient, applying the configured timeouts, retry flag and logging interceptor.
 * The client also gets a TLS setup whose trust checks go through the platform's default trust
 * manager. Settings changed later reach only services created afterwards.
 */
package com.eldero.android.jmeeting.http.manager

import android.annotation.SuppressLint
import android.util.Log

import com.eldero.android.jmeeting.http.config.FHttpConfig
import com.eldero.android.jmeeting.http.enums.LoggerLevel

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class RetrofitManager private constructor() {

    companion object {
        /**
         * One shared instance, created on first access under a lock so concurrent first callers
         * get the same object.
         */
        val instance: RetrofitManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitManager()
        }

        /** Writes one HTTP log line of the meeting requests (LoggerAdapter's other clients). */
        fun logMessage(message: String) {
            Log.i("jmeeting-request", message)
        }
    }

    private fun buildOkHttp(): OkHttpClient {
        val config = FHttpConfig
        return OkHttpClient.Builder()
            .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
            .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
            .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(config.getRetryOnConnectionFailure())
            .sslSocketFactory(getSSLSocketFactory(), TrustManager())
            .addInterceptor(createLogInterceptor())
            .build()
    }

    /**
     * 创建日志拦截器
     */
    private fun createLogInterceptor(): HttpLoggingInterceptor {
        val logInterceptor = HttpLoggingInterceptor { message -> Log.i("jmeeting-request", message) }
        // The level follows FHttpConfig.getLevel(), so bodies reach logcat only when it is BODY.
        logInterceptor.level = LoggerLevel.conversion(FHttpConfig.getLevel())
        return logInterceptor
    }

    private fun getSSLSocketFactory(): SSLSocketFactory {
        try {
            val sslContext = SSLContext.getInstance("SSL")
            // A new TrustManager is made here and another in buildOkHttp. Both wrap the default
            // trust manager, so the socket factory and OkHttp see the same checks.
            sslContext.init(null, arrayOf(TrustManager()), SecureRandom())
            return sslContext.socketFactory
        } catch (e: Exception) {
            // Any setup failure becomes unchecked, so it surfaces from buildOkHttp and thus from
            // createRetrofit.
            throw RuntimeException(e)
        }
    }
    fun createRetrofit():Retrofit{
        return Retrofit.Builder()
            .client(buildOkHttp())
            .baseUrl(FHttpConfig.getBaseUrl())
            .build()
    }
    /**
     * Reified so T::class.java is known at the call site. Being public and inline, it can only
     * call public members, which is why createRetrofit is public.
     */
    inline fun <reified T> getService(): T{
        val retrofit = createRetrofit()
        return retrofit.create(T::class.java)
    }

    @SuppressLint("CustomX509TrustManager")
    class TrustManager : X509TrustManager {
        /**
         * Initialising the factory with a null KeyStore loads the system's default trusted
         * certificates, and first() throws if no X509TrustManager is returned.
         */
        private val delegate: X509TrustManager = run {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }

        /**
         * Reports the default trust manager's accepted issuers unchanged.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }
}
