/*
 * Holds process-wide HTTP settings that RetrofitManager reads each time it builds a client.
 * Chainable methods such as baseUrl(...).readTimeout(...) return the same object, while the set
 * methods write the same fields without chaining. Either kind must run before a service is created
 * for the value to apply.
 */
package com.eldero.android.jmeeting.http.config

import com.eldero.android.jmeeting.http.enums.LoggerLevel

object FHttpConfig {
    private var baseUrl: String = ""
    /**
     * Timeouts are counted in seconds, since buildOkHttp pairs them with TimeUnit.SECONDS.
     */
    private var writeTimeout: Long = 30L
    private var readTimeout: Long = 30L
    private var connectTimeout: Long = 30L
    private var retryOnConnectionFailure: Boolean = true
    /**
     * Turned into an OkHttp logging level by LoggerLevel.conversion.
     */
    private var level = DefaultConfig.DEFAULT_LEVEL

    fun baseUrl(url: String): FHttpConfig {
       baseUrl = url
        return this
    }
    fun getBaseUrl():String{
        return baseUrl
    }
    fun writeTimeout(timeout: Long): FHttpConfig {
        writeTimeout = timeout
        return this
    }
    fun getWriteTimeout():Long{
        return writeTimeout
    }

    fun readTimeout(timeout: Long): FHttpConfig {
        readTimeout = timeout
        return this
    }
    fun getReadTimeout():Long{
        return readTimeout
    }
    fun connectTimeout(timeout: Long): FHttpConfig {
        connectTimeout = timeout
        return this
    }
    fun getConnectTimeout():Long{
        return connectTimeout
    }
    fun retryOnConnectionFailure(retryOnConnectionFailure: Boolean): FHttpConfig {
        this.retryOnConnectionFailure = retryOnConnectionFailure
        return this
    }
    fun getRetryOnConnectionFailure():Boolean{
        return retryOnConnectionFailure
    }
    fun logLevel(level: LoggerLevel): FHttpConfig {
        this.level = level
        return this
    }
    fun getLevel():LoggerLevel{
        return level
    }
    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }
    fun setWriteTimeout(writeTimeout: Long) {
        this.writeTimeout = writeTimeout
    }
    fun setReadTimeout(readTimeout: Long) {
        this.readTimeout = readTimeout
    }
    fun setConnectTimeout(connectTimeout: Long) {
        this.connectTimeout = connectTimeout
    }
    fun setRetryOnConnectionFailure(retryOnConnectionFailure: Boolean) {
        this.retryOnConnectionFailure = retryOnConnectionFailure
    }
    fun setLevel(level: LoggerLevel) {
        this.level = level
    }

}
