/*
 * Plain value types for the rows of the group settings list: spacers, dividers, entry rows,
 * switches and buttons, plus the cells under the chat-content search row. Each row type except the
 * spacer, divider and search row carries an action enum value, so one handler can tell apart rows
 * of the same class. Some classes also expose a constructor value under a second getter name.
 */
package com.eldero.android.app.jim.group.data.model.setting

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * 群聊设置页的列表项。Each class is one row type of the settings list; the state holder builds
 * them and the activity binds them by class.
 */

/** 区间之间的空白 */
object SettingItemMargin

/**
 * 分割线; margins are in pixels.
 */
data class SettingItemDivider(
    @ColorInt val backgroundColor: Int,
    val startMargin: Int = 0,
    val endMargin: Int = 0,
)

/**
 * 入口项: a title with the current value (subtitle) shown as its content.
 */
data class SettingItemEntrance(
    val title: String,
    val subtitle: String = "",
    val action: SettingEntranceAction,
) {
    /**
     * Returns subtitle unchanged, so an entry with the default empty subtitle shows no content.
     */
    val content: String get() = subtitle
}

/** 查找聊天内容 */
data class SettingItemList(val title: String)

/**
 * 开关项; allowShowSwitchLoading is false only while the switch is locked (anti-screenshot forced
 * on for every chat), which disables it.
 */
data class SettingItemSwitch(
    val title: String,
    val checked: Boolean = false,
    val action: SettingSwitchAction,
    val allowShowSwitchLoading: Boolean = true,
) {
    /**
     * These return checked and allowShowSwitchLoading unchanged, so a copy with new values changes
     * them too.
     */
    val isChecked: Boolean get() = checked
    val isEnabled: Boolean get() = allowShowSwitchLoading
}

/** 底部按钮（退出、解散） */
data class SettingItemButton(
    val title: String,
    @ColorInt val textColor: Int,
    val action: SettingButtonAction,
) {
    /**
     * Returns textColor unchanged: an ARGB colour int, as the ColorInt annotation requires.
     */
    val titleColor: Int get() = textColor
}

enum class SettingEntranceAction {
    GROUP_NAME,
    GROUP_MEMBERS,
    GROUP_QR_CODE,
    GROUP_BULLETIN,
    GROUP_NICKNAME,
    CLEAR_CHAT_RECORD,
    REPORT_FEEDBACK,
    FORBIDDEN_SPEAK,
    TRANSFER_GROUP_OWNER,
}

enum class SettingSwitchAction {
    STICK_CHAT,
    MESSAGE_DO_NOT_DISTURB,
    MESSAGE_ANTI_SCREENSHOT,
    JOIN_PERMISSION,
}

enum class SettingButtonAction {
    EXIT_GROUP_CHAT,
    DISMISS_GROUP_CHAT,
    DISMISS_AND_EXIT_GROUP_CHAT,
}

/** 查找聊天内容下的一格 */
data class ChatContentSettingItem(
    val type: ChatContentSettingType,
    @DrawableRes val imageResId: Int,
    val title: String,
)

/**
 * The four kinds of chat content a ChatContentSettingItem cell stands for, chosen by its type
 * field.
 */
enum class ChatContentSettingType {
    FILE,
    IMAGE_AND_VIDEO,
    LINK,
    LIVE_REPLAY,
}
