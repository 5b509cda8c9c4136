package com.eldero.android.app.jim.user.domain

/**
 * 用户登录相关功能协议
 */
sealed class UserLoginIntent {
    /**
     * 选择登录组织
     *
     * @param username String 用户名
     * @param password String 密码
     * @param result Boolean 结果
     */
    data class LoginForMultiOrganization(
        val username: String,
        val password: String,
        val result: Boolean = false
    ) : UserLoginIntent()
}
