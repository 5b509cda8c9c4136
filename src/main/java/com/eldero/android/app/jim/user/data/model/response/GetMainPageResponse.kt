package com.eldero.android.app.jim.user.data.model.response

import kotlinx.serialization.Serializable

/**
 * 用户主页（manager/user/mainPage）的响应体：当前用户或对方用户的主页数据
 */
@Serializable
data class GetMainPageResponse(
    val mainPage: MainPage? = null
) {
    /**
     * mobile、email 为 SM2 加密后的密文；hierarchicalMechanism 为层级机构 JSON
     * （List<List<HierarchicalData>>，每条路径从单位到科室）
     */
    @Serializable
    data class MainPage(
        val id: String? = null,
        val name: String? = null,
        val jobNumber: String? = null,
        val userPosition: String? = null,
        val icon: String? = null,
        val mobile: String? = null,
        val email: String? = null,
        val hireDate: Long = 0L,
        val showDetail: Int = 0,
        val userState: Int = 0,
        val hierarchicalMechanism: String? = null,
        val userType: Int = 0,
        val offlinePushType: Int = 0,
        val sendGroupName: String = "",
        val remark: String? = null,
        val groupNickname: String? = null,
        val isFriend: Boolean = false,
        val hasTogetherGroup: Int = 0,
        val isDisturb: Int = 0,
        val specialAttention: Int = 0,
        val topMessage: Int = 0,
    )
}
