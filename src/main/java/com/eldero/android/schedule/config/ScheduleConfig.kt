/*
 * Holds the constants for the schedule web calls: the app id, the SM2 public key that encrypts
 * user ids, the interface ids, and page and gateway URLs built on the configured base URL.
 */
package com.eldero.android.schedule.config

import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.router.impl.service.service

object ScheduleConfig {
    const val SCHEDULE_APPID = "rlrcfgisx"
    const val SM2_PUBLIC_KEY = "0411a0f04874590be9452f1428e27ca712456137bd9099beed12c137548712cfe3e51ef7d5db2c289a347c2c67a0740e6260e3a7fbe5313c0979554cd0136f2ad5"

    private val configService by lazy { service<ConfigSpi>() }

    const val FIND_SCHEDULE_AND_APPLY_INTERFACEID = "jschedule-findScheduleAndApply"
    const val SEARCH_SCHEDULE_INTERFACEID = "jschedule-findScheduleList"
    const val FIND_SCHEDULE_INTERFACEID = "jschedule-findSchedule"
    const val FIND_SCHEDULE_BY_USER_INTERFACEID = "jschedule-findScheduleByUserAndDate"
    const val RESPONSE_SCHEDULE_INTERFACEID = "jschedule-responseSchedule"

    @JvmField
    val JTODO_GATEWAY = configService?.baseUrl + "/api-gateway/jpaas-jags-server/interface/"

    const val SCHEDULE_DETAIL_URL = "#/pages/viewSchedule/index"

    const val SCHEDULE_ADD_URL = "#/pages/editSchedule/index"

    @JvmField
    val SCHEDULE_URL = configService?.baseUrl + "/jmopen_files/webapp/html5/rlrcfgisx/index.html"

    @JvmField
    var inviteListJs = ""

}
