/*
 * Builds and publishes the row list for a group chat settings screen, picking an owner layout or a
 * member layout and filling it from a Group record. Both layouts are built once, when the holder
 * is created, from one shared template. updateGroupInfo stores the group, then in a coroutine
 * looks up the current user, decides ownership and emits the chosen layout with subtitles and
 * switch states taken from the group. updateAntiScreenshot edits only the anti-screenshot switch
 * in the last emitted list, so it has no effect until such a list exists.
 */
package com.eldero.android.app.jim.group.ui.setting

import android.graphics.Color

import androidx.lifecycle.viewModelScope

import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.data.model.setting.ChatContentSettingItem
import com.eldero.android.app.jim.group.data.model.setting.ChatContentSettingType
import com.eldero.android.app.jim.group.data.model.setting.SettingButtonAction
import com.eldero.android.app.jim.group.data.model.setting.SettingEntranceAction
import com.eldero.android.app.jim.group.data.model.setting.SettingItemButton
import com.eldero.android.app.jim.group.data.model.setting.SettingItemDivider
import com.eldero.android.app.jim.group.data.model.setting.SettingItemEntrance
import com.eldero.android.app.jim.group.data.model.setting.SettingItemList
import com.eldero.android.app.jim.group.data.model.setting.SettingItemMargin
import com.eldero.android.app.jim.group.data.model.setting.SettingItemSwitch
import com.eldero.android.app.jim.group.data.model.setting.SettingSwitchAction
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.app.router.impl.service.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 群聊设置页视图状态持有者。
 */
class GroupChatSettingStateHolder : StateHolder() {

    /**
     * Resolved lazily on first access; when it is null, updateGroupInfo ends its coroutine without
     * emitting anything.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }
    /**
     * Like userService, this service and the next are looked up lazily on first read; this class
     * only exposes them and calls neither.
     */
    val weexService: WeexSpi? by lazy { service(WeexSpi::class) }
    val iMService: IMSpi? by lazy { service(IMSpi::class) }

    /**
     * Set synchronously by updateGroupInfo before its coroutine runs, so it can be newer than the
     * list currently in settingItems.
     */
    var groupInfo: Group? = null
        private set
    /**
     * Stays false until the first updateGroupInfo coroutine finishes its user lookup, and keeps
     * its old value if that lookup yields null; reading it right after calling updateGroupInfo can
     * give a stale answer.
     */
    var isOwner: Boolean = false
        private set

    /**
     * Full-width divider that opens and closes each section of the template.
     */
    private val settingAreaDivider =
        SettingItemDivider(
            backgroundColor = Color.parseColor("#EEEEEE"),
        )

    /**
     * Divider inset by 12 dp at both ends, used between rows inside one section.
     */
    private val settingItemDivider =
        SettingItemDivider(
            backgroundColor = Color.parseColor("#E5E5E5"),
            startMargin = 12.dpToPx(),
            endMargin = 12.dpToPx(),
        )

    /**
     * Shared template in which each section is a margin, an area divider, its rows and a closing
     * area divider. It is never emitted directly, only through ownerSettingItems or
     * memberSettingItems, so edits here reach both roles.
     */
    private val generateSettingItems =
        listOf(
            // ================= 基础资料设置 =================
            // 用于隔开列表项上方的区间
            SettingItemMargin,
            // 用于隔开上一区间的分割线
            settingAreaDivider,
            SettingItemEntrance(title = "群聊名称", action = SettingEntranceAction.GROUP_NAME),
            // 用于隔开上一区间的分割线
            settingAreaDivider,
            // 用于隔开列表项下方的区间
            SettingItemMargin,

            // ================= 查找聊天内容 =================
            // 用于隔开上一区间的分割线
            settingAreaDivider,
            SettingItemList(title = "查找聊天内容"),
            // 用于隔开上一区间的分割线
            settingAreaDivider,
            // 用于隔开列表项下方的区间
            SettingItemMargin,

            // ================= 群成员 =================
            // 用于隔开上一区间的分割线
            settingAreaDivider,
            SettingItemEntrance(title = "群成员", action = SettingEntranceAction.GROUP_MEMBERS),
            // 用于隔开上一区间的分割线
            settingItemDivider,
            SettingItemEntrance(title = "群二维码", action = SettingEntranceAction.GROUP_QR_CODE),
            // 用于隔开上一区间的分割线
            settingItemDivider,
            SettingItemEntrance(title = "群公告", action = SettingEntranceAction.GROUP_BULLETIN),
            // 用于隔开上一区间的分割线
            settingItemDivider,
            SettingItemEntrance(title = "我在本群的昵称", action = SettingEntranceAction.GROUP_NICKNAME),
            // 用于隔开上一区间的分割线
            settingItemDivider,
            SettingItemSwitch(
                title = "置顶聊天",
                action = SettingSwitchAction.STICK_CHAT,
            ),
            // 用于隔开上一区间的分割线
            settingItemDivider,
            SettingItemSwitch(
                title = "消息免打扰",
                action = SettingSwitchAction.MESSAGE_DO_NOT_DISTURB,
            ),
            // 用于隔开上一区间的分割线
            settingItemDivider,
            SettingItemEntrance(title = "清空聊天记录", action = SettingEntranceAction.CLEAR_CHAT_RECORD),
            // 用于隔开上一区间的分割线
            settingAreaDivider,
            // 用于隔开列表项下方的区间
            SettingItemMargin,

            // ================= 举报反馈 =================
            // 用于隔开上一区间的分割线
            settingAreaDivider,
            SettingItemEntrance(title = "举报反馈", action = SettingEntranceAction.REPORT_FEEDBACK),
            // 用于隔开上一区间的分割线
            settingAreaDivider,
            // 用于隔开列表项下方的区间
            SettingItemMargin,
        )

    /**
     * Every insert below goes to the same index just after the do-not-disturb switch, so each new
     * element pushes the earlier ones down. The final order is the reverse of the code: divider,
     * anti-screenshot switch, divider, transfer owner, divider, forbidden speak, divider, join
     * permission, then the template's own divider before clear chat record. To move a row, reorder
     * the inserts in reverse.
     */
    private val ownerSettingItems =
        generateSettingItems
            .toMutableList()
            .apply {
                // 在消息免打扰之后插入群主专属设置项
                val allowScreenshotIndex =
                    indexOfFirst {
                        (it is SettingItemSwitch) && (it.action == SettingSwitchAction.MESSAGE_DO_NOT_DISTURB)
                    }

                // The value is the do-not-disturb switch's index. If the template lost that
                // switch, the owner rows would be skipped and only the two buttons appended.
                if (allowScreenshotIndex != -1) {
                    // Inserted first, so it ends up last among the spliced rows, directly above
                    // the template's existing divider.
                    this.add(
                        index = allowScreenshotIndex + 1,
                        element =
                            SettingItemSwitch(
                                title = "入群许可",
                                action = SettingSwitchAction.JOIN_PERMISSION,
                            ),
                    )
                    this.add(
                        index = allowScreenshotIndex + 1,
                        element = settingItemDivider,
                    )
                    this.add(
                        index = allowScreenshotIndex + 1,
                        element = SettingItemEntrance(title = "设置群内禁言", action = SettingEntranceAction.FORBIDDEN_SPEAK),
                    )
                    this.add(
                        index = allowScreenshotIndex + 1,
                        element = settingItemDivider,
                    )
                    this.add(
                        index = allowScreenshotIndex + 1,
                        element = SettingItemEntrance(title = "转让群主", action = SettingEntranceAction.TRANSFER_GROUP_OWNER),
                    )
                    this.add(
                        index = allowScreenshotIndex + 1,
                        element = settingItemDivider,
                    )
                    this.add(
                        index = allowScreenshotIndex + 1,
                        element =
                            SettingItemSwitch(
                                title = "消息防截屏",
                                action = SettingSwitchAction.MESSAGE_ANTI_SCREENSHOT,
                            ),
                    )
                    // Inserted last, so it lands right after the do-not-disturb switch and
                    // separates it from the anti-screenshot switch.
                    this.add(
                        index = allowScreenshotIndex + 1,
                        element = settingItemDivider,
                    )
                }

                // Appended after the template's closing margin, so both owner buttons follow the
                // report section, in this order.
                this.add(
                    element =
                        SettingItemButton(
                            title = "解除并退出群聊",
                            textColor = Color.parseColor("#000000"),
                            action = SettingButtonAction.DISMISS_AND_EXIT_GROUP_CHAT,
                        ),
                )

                this.add(
                    element =
                        SettingItemButton(
                            title = "解散该群",
                            textColor = Color.parseColor("#F53232"),
                            action = SettingButtonAction.DISMISS_GROUP_CHAT,
                        ),
                )
            }.toList()

    /**
     * The member layout is the template plus one red exit button. It has no anti-screenshot or
     * join-permission switch, so those switch actions never match for members.
     */
    private val memberSettingItems =
        generateSettingItems
            .plus(
                SettingItemButton(
                    title = "删除并退出群聊",
                    textColor = Color.parseColor("#F53232"),
                    action = SettingButtonAction.EXIT_GROUP_CHAT,
                ),
            )

    /**
     * Holds an empty list until the first updateGroupInfo coroutine emits. The element type is Any
     * because rows of different classes and the Group itself share one list.
     */
    private val _settingItems = MutableStateFlow(listOf<Any>())
    val settingItems: StateFlow<List<Any>> = _settingItems.asStateFlow()

    /**
     * Four fixed entries, each with an icon and a title, for the search chat content area. They
     * are not part of settingItems and do not change with the group.
     */
    val chatContentSettingItems =
        listOf(
            ChatContentSettingItem(
                type = ChatContentSettingType.FILE,
                imageResId = R.drawable.group_ic_setting_file_and_folder,
                title = "文件",
            ),
            ChatContentSettingItem(
                type = ChatContentSettingType.IMAGE_AND_VIDEO,
                imageResId = R.drawable.group_ic_setting_image_and_video,
                title = "图片/视频",
            ),
            ChatContentSettingItem(
                type = ChatContentSettingType.LINK,
                imageResId = R.drawable.group_ic_setting_link,
                title = "链接",
            ),
            ChatContentSettingItem(
                type = ChatContentSettingType.LIVE_REPLAY,
                imageResId = R.drawable.group_ic_setting_live_playback,
                title = "直播回放",
            ),
        )

    /**
     * 更新群组信息相关的所有设置项。
     * @param groupInfo 群组信息。
     */
    fun updateGroupInfo(groupInfo: Group) {
        // Stored before the coroutine starts so that callers see the new group at once.
        this.groupInfo = groupInfo

        // The list is rebuilt from the fixed layout on each call, so earlier edits such as a
        // switch loading flag are replaced. When calls overlap, the last coroutine to assign the
        // value wins.
        viewModelScope.launch {
            // A null service or null user info ends the coroutine silently, leaving isOwner and
            // settingItems as they were.
            val currentUserInfo = userService?.queryCurrentUserInfo() ?: return@launch
            // The current user is the owner only when their id equals the group creator's id.
            this@GroupChatSettingStateHolder.isOwner = currentUserInfo.userId == groupInfo.createUid

            // The Group itself is appended as the last element and passes through the map
            // unchanged. For example, memberNum 25 gives the subtitle "25人" and an empty
            // groupNickname gives "未设置". A switch is checked only when its field equals 1, so 0 or
            // 2 both leave it off.
            _settingItems.value =
                (if (isOwner) ownerSettingItems else memberSettingItems)
                    .plus(listOf(groupInfo))
                    .map { item ->
                        when (item) {
                            is SettingItemEntrance ->
                                when (item.action) {
                                    // 更新群聊名称
                                    SettingEntranceAction.GROUP_NAME ->
                                        item.copy(subtitle = groupInfo.groupName)
                                    // 更新群成员总数
                                    SettingEntranceAction.GROUP_MEMBERS ->
                                        item.copy(subtitle = "${groupInfo.memberNum}人")
                                    // 更新我的群名片
                                    SettingEntranceAction.GROUP_NICKNAME ->
                                        item.copy(subtitle = groupInfo.groupNickname.ifEmpty { "未设置" })
                                    else -> item
                                }
                            is SettingItemSwitch ->
                                when (item.action) {
                                    // 更新置顶聊天开关
                                    SettingSwitchAction.STICK_CHAT ->
                                        item.copy(checked = groupInfo.isTop == 1)
                                    // 更新消息免打扰开关
                                    SettingSwitchAction.MESSAGE_DO_NOT_DISTURB ->
                                        item.copy(checked = groupInfo.isDisturb == 1)
                                    // 更新消息防截图开关
                                    SettingSwitchAction.MESSAGE_ANTI_SCREENSHOT ->
                                        item.copy(checked = groupInfo.allowScreenshot == 1)
                                    // 入群许可开关
                                    SettingSwitchAction.JOIN_PERMISSION ->
                                        item.copy(checked = groupInfo.joinPermission == 1)
                                    else -> item
                                }
                            else -> item
                        }
                    }
        }
    }

    /**
     * 更新消息防截屏设置权限项。
     * @param checkedViewState 开关的最新选中状态，0 未选中 1 选中。
     * @param allowShowSwitchLoading 开关是否显示加载状态。
     */
    fun updateAntiScreenshot(
        checkedViewState: Int,
        allowShowSwitchLoading: Boolean,
    ) {
        // Works on a copy of the last emitted list, so the assignment below replaces the value
        // instead of mutating the list that collectors already hold.
        val items = _settingItems.value.toMutableList()

        // Only the owner layout contains this switch; for members, or before any list was emitted,
        // the index is -1 and nothing changes. When it is found, the cast below cannot fail,
        // because the match already required a SettingItemSwitch.
        items
            .indexOfFirst {
                (it is SettingItemSwitch) && (it.action == SettingSwitchAction.MESSAGE_ANTI_SCREENSHOT)
            }
            .takeIf { it != -1 }
            ?.let { insertIndex ->
                items[insertIndex] =
                    (items[insertIndex] as SettingItemSwitch).let {
                        // With true, the switch keeps its checked value and its
                        // allowShowSwitchLoading becomes false. With false, checked follows
                        // checkedViewState, where only 1 counts as checked and 0 or 2 uncheck, and
                        // allowShowSwitchLoading becomes true.
                        if (allowShowSwitchLoading) {
                            it.copy(allowShowSwitchLoading = false)
                        } else {
                            it.copy(
                                checked = checkedViewState == 1,
                                allowShowSwitchLoading = true,
                            )
                        }
                    }
            }

        // StateFlow skips a value equal to the current one, so when no switch was found,
        // collectors are not notified.
        _settingItems.value = items
    }
}
