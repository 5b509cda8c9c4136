/*
 * Models work-notice requests: fetch notices by service and message type, or log a user in again;
 * both hold a FragmentActivity.
 */
package com.eldero.android.chat.domain.intent.worknotice

import androidx.annotation.Keep

import androidx.fragment.app.FragmentActivity

@Keep
sealed class WorkNoticeIntent {

    /**
     * 获取工作提醒
     */
    @Keep
    data class GetWorkNotice(val context: FragmentActivity, val serviceId: String, val messageType: String,  val url: String? = null) : WorkNoticeIntent()

    /**
     * 重新登录
     */
    @Keep
    data class ReLogin(val context: FragmentActivity, val userId: String): WorkNoticeIntent()
}
