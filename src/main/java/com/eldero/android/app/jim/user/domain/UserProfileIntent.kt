/*
 * Defines the user profile intents; each carries its inputs with empty-string or false defaults,
 * plus result fields left null or false until a copy with them filled is returned.
 */
package com.eldero.android.app.jim.user.domain

import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.user.data.model.response.GetMainPageResponse

import kotlinx.coroutines.flow.Flow

sealed class UserProfileIntent {
    /**
     * user is a Flow, so the query answers with a stream of User values rather than a single one.
     */
    data class QueryUserProfile(
        val userId: String = "",
        // 方法返回值
        val user: Flow<User>? = null,
    ) : UserProfileIntent()

    data class RequestUserProfile(
        val userId: String = "",
        val groupId: String = "",

        // 方法返回值(2个)
        val user: User? = null,
        val mainPage: GetMainPageResponse.MainPage? = null,
    ) : UserProfileIntent()

    data class RequestSpecialAttention(
        val userId: String = "",
        val isSpecialAttention: Boolean = false,

        // 方法返回值
        val result: Boolean = false,
    ) : UserProfileIntent()
}
