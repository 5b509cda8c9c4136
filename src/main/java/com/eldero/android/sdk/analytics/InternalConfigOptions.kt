package com.eldero.android.sdk.analytics

import android.content.Context
import com.eldero.android.sdk.analytics.config.JMUBAConfigOptions
import com.eldero.android.sdk.analytics.config.UserSex

/**
 * 内部配置参数
 */
internal data class InternalConfigOptions(
        val context: Context,
        val jmubaConfigOptions: JMUBAConfigOptions,
        val userID: String,
        val userAge: Int,
        val userSex: UserSex
)
