/*
 * Gives the config its own log level type, which conversion maps one for one onto OkHttp's
 * HttpLoggingInterceptor.Level, so each name keeps the same meaning.
 */
package com.eldero.android.jmeeting.http.enums

import okhttp3.logging.HttpLoggingInterceptor

enum class LoggerLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY;
    companion object {
        fun conversion(level: LoggerLevel): HttpLoggingInterceptor.Level {
            return when (level) {
                NONE -> HttpLoggingInterceptor.Level.NONE
                BASIC -> HttpLoggingInterceptor.Level.BASIC
                HEADERS -> HttpLoggingInterceptor.Level.HEADERS
                BODY -> HttpLoggingInterceptor.Level.BODY
            }
        }
    }
}
