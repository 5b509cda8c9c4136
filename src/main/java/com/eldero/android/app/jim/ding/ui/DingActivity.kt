/*
 * Shows one incoming ding message as a transparent, full-width popup anchored to the top of the
 * screen, and lets touches outside it reach the screen behind. The message comes from the launch
 * intent or from a later onNewIntent. initView then resolves the sender and group names through
 * the user and group services inside scopeLife blocks and fills in the views. One button opens a
 * bottom sheet that sends read or ignore intents to the requester, and the other opens the
 * matching chat. Closing goes through onBackPressedDispatcher, whose callback registered in
 * initView clears the ding count in the state holder and finishes.
 */
package com.eldero.android.app.jim.ding.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.eldero.android.app.jim.base.data.model.event.DismissDingDialog
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.base.widgets.dialog.JIMBottomSheetDialog
import com.eldero.android.app.jim.ding.databinding.DingActivityDingBinding
import com.eldero.android.app.jim.ding.domain.DingIntent
import com.eldero.android.app.jim.ding.domain.DingRequester
import com.eldero.android.app.jim.utils.buildMinVersionT
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.eventbus.receiveEvent
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.serializer.delegate.lazyField
import com.eldero.android.platform.statusbar.immersive
import com.eldero.android.platform.statusbar.statusMargin

/**
 * 钉一钉弹窗界面
 */
class DingActivity : BaseActivity<DingStateHolder, DingActivityDingBinding>() {

    companion object {
        /**
         * Intent extra key for the WSChatMessage; both the dingMessage initializer and onNewIntent
         * read it.
         */
        const val DING_MESSAGE = "ding_message"
    }

    /**
     * 钉一钉请求器
     */
    private val requester by viewModels<DingRequester>()

    /**
     * 钉消息，从启动意图中读取
     */
    private var dingMessage: WSChatMessage? by lazyField {
        // Reads the extra as a plain Parcelable and casts it with as?, so a missing extra or one
        // of another type gives null instead of throwing.
        intent?.getParcelableExtra<Parcelable>(DING_MESSAGE) as? WSChatMessage
    }

    /**
     * 用户服务
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * 群组服务
     */
    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    /**
     * 配置服务
     */
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }

    /**
     * IM服务
     */
    private val iMService: IMSpi? by lazy { service(IMSpi::class) }

    /**
     * 初始化弹窗
     */
    private fun initDialogStyle() {
        window?.apply {
            // FLAG_NOT_TOUCH_MODAL passes touches outside the window's bounds to the windows
            // behind it, so the popup does not block the screen underneath.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // Zero dim and a transparent background leave the screen behind fully visible around
            // the card.
            setDimAmount(0F)
            setBackgroundDrawableResource(android.R.color.transparent)
            // The attributes are read, edited and assigned back; the window applies the new width,
            // height and gravity only on that reassignment.
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.TOP
            attributes = layoutParams
        }
    }

    /**
     * 立即查看
     */
    private fun onImmediateView() {
        // Each branch that opens a chat also closes the popup; chat types other than single or
        // group only close it.
        dingMessage!!.let {
            when (it.chatType) {
                ChatType.SINGLE -> {
                    scopeLife {
                        val from = dingMessage!!.from
                        // Without a user service nothing happens and the popup stays open.
                        val userService = this@DingActivity.userService ?: return@scopeLife
                        // The chat title is the remark, or realName when the remark is empty.
                        val userRemarkAndIcon = userService.getUserRemarkAndIcon(from)
                        userRemarkAndIcon?.let {
                            iMService?.jumpToChatActivity(
                                userRemarkAndIcon.remark.ifEmpty { userRemarkAndIcon.realName },
                                this@DingActivity,
                                ChatType.SINGLE,
                                from,
                                null,
                                dingMessage!!.createTime,
                                dingMessage!!.id
                            )
                            // Returning here skips the fallback lookup below once the chat has
                            // been opened.
                            onBackPressedDispatcher.onBackPressed()
                            return@scopeLife
                        }

                        // Fallback path: a missing current user gives an empty token, which is
                        // still passed to getOtherSideUserInfo.
                        val userInfo = userService.queryCurrentUserInfo()
                        val token = userInfo?.accessToken ?: ""
                        val toUserInfo = userService.getOtherSideUserInfo(token, from)
                        // If this lookup also returns null, no chat opens and the popup stays.
                        toUserInfo?.let { otherSideUserInfo ->
                            iMService?.jumpToChatActivity(
                                otherSideUserInfo.remark.ifEmpty { otherSideUserInfo.name },
                                this@DingActivity,
                                ChatType.SINGLE,
                                from,
                                null,
                                dingMessage!!.createTime,
                                dingMessage!!.id
                            )
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }

                }
                ChatType.GROUP -> {
                    scopeLife {
                        // Same two-step lookup as the single case, but no user id is passed and
                        // the group id comes from the lookup result.
                        val groupId = dingMessage!!.groupId
                        val groupService = this@DingActivity.groupService ?: return@scopeLife
                        val groupNameAndIcon = groupService.getGroupNameAndIcon(groupId)
                        groupNameAndIcon?.let { group ->
                            iMService?.jumpToChatActivity(
                                group.groupName,
                                this@DingActivity,
                                ChatType.GROUP,
                                null,
                                group.groupId,
                                dingMessage!!.createTime,
                                dingMessage!!.id
                            )
                            onBackPressedDispatcher.onBackPressed()
                            return@scopeLife
                        }

                        // Runs only when getGroupNameAndIcon returned null.
                        val groupInfo = groupService.getGroupInfo(groupId)
                        groupInfo?.let { group ->
                            iMService?.jumpToChatActivity(
                                group.groupName,
                                this@DingActivity,
                                ChatType.GROUP,
                                null,
                                group.groupId,
                                dingMessage!!.createTime,
                                dingMessage!!.id
                            )
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
                else -> {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * 快速处理钉消息
     */
    private fun onRapidProcessing() {
        // Item 0 marks the ding as read and item 1 ignores it; the requester's answer comes back
        // through onReceive.
        JIMBottomSheetDialog.Builder(this)
            .addItems(listOf("标记为已读", "忽略"))
            .setOnItemClickListener { _, which ->
                if (which == 0) {
                    requester.transmit(DingIntent.ReadDing(dingMessage!!))
                } else if (which == 1) {
                    requester.transmit(DingIntent.IgnoreDing(dingMessage!!))
                }
            }.build().show()
    }

    /**
     * 解析消息内容
     */
    private fun parseMessageContent(message: WSChatMessage): String {
        // configService may be null here and is passed on unchanged.
        return MessageContentUtil.changeContent(message.content, true, configService)
    }

    /**
     * 设置钉消息
     */
    @JvmName("applyDingMessage")
    private fun setDingMessage(message: WSChatMessage)  {
        // @JvmName gives this method the JVM name applyDingMessage, which keeps it apart from the
        // setter of the dingMessage property.
        dingMessage = message
    }

    /**
     * 绑定JIM服务
     */
    override fun initData() {
        // Paired with unbindJIMService in onDestroy.
        viewStates.bindJIMService(this)
    }

    /**
     * 初始化视图控件
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        // immersive draws under the status bar, and statusMargin on the root pushes the card below
        // it.
        immersive()
        // A launch intent without a readable message asks the popup to close.
        if (dingMessage == null) {
            // 钉消息异常关闭界面
            onBackPressedDispatcher.onBackPressed()
        }
        binding.apply {
            root.statusMargin()

            // 设置未读钉消息提醒
            val dingNum = viewStates.dingNum
            // The badge appears only when the count is above one, so 3 shows "3" while 0 or 1
            // hides it.
            includeTitle.bvUnreadNum.run {
                if (dingNum > 1) {
                    visible()
                    badge.setBadgeText("$dingNum")
                } else {
                    gone()
                }
            }

            // 设置钉消息内容
            includeContent.apply {
                // Nothing is filled in when there is no user service or no current user.
                scopeLife {
                    val userService = this@DingActivity.userService ?: return@scopeLife
                    val userInfo = userService.queryCurrentUserInfo()
                    userInfo?.let {
                        // 设置钉消息发件人
                        tvContent.run {
                            // 设置表情大小
                            setEmojiIconSize(24.dpToPx())
                            // 获取备注名
                            val sendName = dingMessage!!.extras?.sendName?.ifEmpty { null }
                            // Name order: non-empty extras.sendName; then the remark, else
                            // realName; then the remote remark, else name; each empty result falls
                            // back to "未知联系人".
                            val contactName = when {
                                sendName != null -> sendName
                                else -> {
                                    val userRemarkAndIcon =
                                        userService.getUserRemarkAndIcon(dingMessage!!.from)
                                    when {
                                        userRemarkAndIcon !== null -> userRemarkAndIcon.remark.ifEmpty { userRemarkAndIcon.realName.ifEmpty { "未知联系人" } }
                                        else -> {
                                            val otherSideUserInfo =
                                                userService.getOtherSideUserInfo(
                                                    it.accessToken,
                                                    dingMessage!!.from
                                                )
                                            if (otherSideUserInfo !== null) {
                                                otherSideUserInfo.remark.ifEmpty { otherSideUserInfo.name.ifEmpty { "未知联系人" } }
                                            } else {
                                                "未知联系人"
                                            }
                                        }
                                    }
                                }
                            }
                            // The text reads "name：content", with a full-width colon.
                            text = "$contactName：${this@DingActivity.parseMessageContent(dingMessage!!)}"
                        }
                        // 设置钉消息群组
                        ivGroupIcon.gone()
                        tvGroupName.gone()
                        // ifEmpty { null } makes an empty groupId skip the group section entirely.
                        dingMessage!!.groupId.ifEmpty { null }?.let { groupId ->
                            val groupService = this@DingActivity.groupService ?: return@scopeLife
                            val groupNameAndIcon =
                                groupService.getGroupNameAndIcon(groupId)
                            groupNameAndIcon?.let {
                                ivGroupIcon.visible()
                                tvGroupName.run {
                                    visible()
                                    text = groupNameAndIcon.groupName
                                }
                            }
                        }
                    }
                }
            }

            // 设置钉消息操作行为
            includeAction.run {
                // 快速处理
                btnNegative.onAvoidDuplicateClick {
                    onRapidProcessing()
                }
                // 立即查看
                btnPositive.onAvoidDuplicateClick {
                    onImmediateView()
                }
            }
        }
        // Back presses, successful results, DismissDingDialog and onStop all reach this callback,
        // which resets the count before finishing.
        onBackPressedDispatcher.addCallback {
            // 清理钉消息数量
            viewStates.clearDingNum()
            finish()
        }
    }

    /**
     * 解绑JIM服务
     */
    override fun onDestroy() {
        viewStates.unbindJIMService(this)
        super.onDestroy()
    }

    /**
     * 重新设置活动模式时，接收的意图处理
     */
    @SuppressLint("MissingSuperCall")
    @Suppress("DEPRECATION")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extraMessage = when {
            // When buildMinVersionT() is true, the class-typed overload is used; otherwise the
            // deprecated untyped one, which the @Suppress covers.
            buildMinVersionT() -> intent?.getParcelableExtra(DING_MESSAGE, WSChatMessage::class.java)
            else -> intent?.getParcelableExtra<WSChatMessage>(DING_MESSAGE)
        }
        // An intent without a message is ignored. Otherwise the shown message is replaced and both
        // the views and the window style are rebuilt.
        extraMessage?.let {
            setDingMessage(it)
            initView()
            initDialogStyle()
        }
    }

    /**
     * 接收视图意图
     */
    override fun onReceive() {
        // Another part of the app can close the popup by posting DismissDingDialog.
        receiveEvent<DismissDingDialog> {
            onBackPressedDispatcher.onBackPressed()
        }
        // The popup closes only when a read or ignore result is true; a failed result leaves it
        // open so the user can try again.
        requester.receive(this) { api ->
            if (api is DingIntent.IgnoreDing) {
                if (api.result) {
                    onBackPressedDispatcher.onBackPressed()
                }
            } else if (api is DingIntent.ReadDing && api.result) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Nothing to set up here; onRapidProcessing calls requester.transmit directly.
     */
    override fun onTransmit() {}

    /**
     * 切换到前台时，重新设置弹窗样式
     */
    override fun onStart() {
        super.onStart()
        // The window style is applied again each time the activity becomes visible.
        initDialogStyle()
    }

    /**
     * 切换到后台时，关闭弹窗
     */
    override fun onStop() {
        super.onStop()
        // Moving to the background closes the popup through the back callback, which clears the
        // count and finishes.
        onBackPressedDispatcher.onBackPressed()
    }
}
