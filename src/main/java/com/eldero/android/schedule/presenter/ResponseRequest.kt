/*
 * Sends a schedule response to the gateway's response interface as a form POST with the schedule
 * id, the state and the user id. The user id is SM2-encrypted with the configured public key
 * before sending, and callers get nothing back from the method.
 */
package com.eldero.android.schedule.presenter

import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.schedule.config.ScheduleConfig

class ResponseRequest {

    fun responseScheduleRequest(scheduleId: String, state: String, userId: String) {

        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            ScheduleConfig.RESPONSE_SCHEDULE_INTERFACEID,
            "",
            false
        )
            .upForms("scheduleId", scheduleId).upForms("state", state)
            .upForms("userId", sm2Encode(userId, ScheduleConfig.SM2_PUBLIC_KEY))
            .execute(object : RequestCallBack<String>() {
                override fun onFail(code: Int, message: String?) {

                }

                override fun onSuccess(data: String?) {

                }
            })

    }
}
