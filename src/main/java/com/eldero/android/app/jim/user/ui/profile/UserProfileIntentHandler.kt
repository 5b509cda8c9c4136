/*
 * Reacts to profile intents from the domain layer: a queried user is rendered, a fetched main page
 * shows the group nickname when the profile was opened inside a group, and other intents are
 * ignored.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.app.jim.user.domain.UserProfileIntent
import com.eldero.android.app.jim.utils.copyToClipboard
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.tiptools.toast.toast

/**
 * 页面动态响应api
 */
internal class UserProfileIntentHandler(private val activity: UserProfileActivity) :
    (UserProfileIntent) -> Unit {

    override fun invoke(api: UserProfileIntent) {
        when (api) {
            //获取用户信息
            is UserProfileIntent.QueryUserProfile -> {
                //展示用户信息数据
                activity.renderUserProfile(user = api.user)
            }

            //主页數據請求結果反馈
            is UserProfileIntent.RequestUserProfile -> {
                val mainPage = api.mainPage ?: return

                if (activity.groupId.isNotEmpty()) {
                    activity.binding.includeUserInfo.tvNickname.apply {
                        visible()

                        // Falls back from a null or empty group nickname to the name, then to a
                        // fixed placeholder; e.g. groupNickname "" and name "A" shows 群昵称：A.
                        val showNickname = mainPage.groupNickname.takeIf {
                            !it.isNullOrEmpty()
                        } ?: mainPage.name ?: "未知"

                        text = "群昵称：$showNickname"
                        //长按复制群昵称
                        setOnLongClickListener {
                            copyToClipboard(showNickname)
                            toast("已复制")
                            // Returning true consumes the long press so no click follows it.
                            true
                        }
                    }
                }
            }

            is UserProfileIntent.RequestSpecialAttention -> {
            }

            else -> {

            }
        }
    }
}
