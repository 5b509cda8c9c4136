package com.ixlevik.android.worklog.api

import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.router.impl.service.service

/**
 * Addresses of the work log: its server's paths (BASE_URL + "work_log/...") and the work log H5
 * page, which MATTER_URL opens on one log (MATTER_URL + "&logId=...") or on a new one.
 */
object ApiConfig {
    private val configService by lazy { service<ConfigSpi>() }

    private val baseUrl: String get() = configService?.baseUrl.orEmpty().trimEnd('/')

    val BASE_URL: String get() = "$baseUrl/api-gateway/jpaas-worklog-web-server/"

    val MATTER_URL: String get() = "$baseUrl/jmopen_files/webapp/html5/worklog/index.html#/pages/logDetail/index?from=app"
}
