/*
 * Models the login reply body for kotlinx.serialization. An outer envelope with a success flag, a
 * numeric code, an optional message and a trace id wraps an optional Data block, which in turn
 * holds the access token, the session time and a User record.
 */
package com.eldero.android.app.jim.user.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * success and code have no defaults, so a reply missing either one fails to decode, while every
 * other field falls back to null. The JSON key "message" fills msg.
 */
@Serializable
data class UserLoginResponse(
    val roles: String? = null,
    val permissions: String? = null,
    val success: Boolean,
    @SerialName("message") val msg: String? = null,
    val code: Int,
    val data: Data? = null,
    val traceId: String? = null,
) {

    /**
     * Every field defaults to null, so an empty object decodes.
     */
    @Serializable
    data class Data(
        val accessToken: String? = null,
        val user: User? = null,
        val sessionTime: Long? = null,
    ) {

        /**
         * Every non-null numeric field here lacks a default, so a missing key or a JSON null for
         * any of them fails decoding. The keys ctime, ordernum and enableNotity fill the renamed
         * properties.
         */
        @Serializable
        data class User(
            val iid: String? = null,
            @SerialName("ctime")
            val cTime: Long,
            @SerialName("ordernum")
            val orderNum: Int,
            val loginName: String? = null,
            val name: String? = null,
            val profile: String? = null,
            val headPath: String? = null,
            val pwd: String? = null,
            val pwdLevel: String? = null,
            val lastUpdatePwdTime: Long,
            val groupId: String? = null,
            val headship: String? = null,
            val identityCard: String? = null,
            val phone: String? = null,
            val mobile: String? = null,
            val qq: String? = null,
            val email: String? = null,
            val status: Int,
            val enabled: Int,
            val reason: String? = null,
            val lastLoginTime: Long,
            val dynamicCodeKey: String? = null,
            val isDefault: Int,
            val pinYin: String? = null,
            @SerialName("enableNotity")
            val enableNotify: Int,
            val enablePend: Int,
            val enableAlarm: Int,
            val olTotalTime: Long,
            val superiorId: String? = null,
            val groupName: String? = null,
            val syncCodeId: String? = null,
            val superiorName: String? = null,
            val jobNumber: String? = null,
            val hireDate: Long,
            val workPlace: String? = null,
            val userType: String? = null,
            val teams: String? = null,
            val teamIds: String? = null,
            val retireTime: String? = null,
            val groupFullName: String? = null,
        )
    }
}
