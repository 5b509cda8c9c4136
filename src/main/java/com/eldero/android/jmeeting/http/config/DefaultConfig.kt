/*
 * Holds the default logger level, BODY, for the HTTP config.
 */
package com.eldero.android.jmeeting.http.config

import com.eldero.android.jmeeting.http.enums.LoggerLevel

/**
 * Defaults of FHttpConfig.
 */
object DefaultConfig {
    val DEFAULT_LEVEL: LoggerLevel = LoggerLevel.BODY
}
