/*
 * Describes the JSON body of a multi-organization login as kotlinx.serialization classes. The
 * outer object carries the site id and environment URL and wraps a nested Result, which holds the
 * token, the session time and a nested User. Decoding runs from outer to inner, and each nested
 * class is @Serializable so the generated serializer can descend into it. A nullable field with a
 * null default may be absent from the JSON.
 */
package com.eldero.android.app.jim.user.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *用户登录请求的响应体
 */
@Serializable
data class UserLoginForMultiOrganizationResponse(
    val result: Result? = null,
    val siteId: String? = null,
    val envUrl: String? = null
) {
    /**
     * A missing sessionTime decodes as 0, so 0 cannot tell an absent key from a real zero. A
     * missing accessToken or user decodes as null.
     */
    @Serializable
    data class Result(
        val accessToken: String? = null,
        val user: User? = null,
        val sessionTime: Long = 0L
    ) {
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
            val groupFullName: String? = null
        )
    }
}
