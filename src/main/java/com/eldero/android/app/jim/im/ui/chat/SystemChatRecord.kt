/*
 * Builds the visible content of system-message rows in a chat list and wires their clicks. The
 * withdraw state picks the text first; otherwise the message type picks the text, and for
 * group-change types the JSON stored in the record content is decoded into styled, clickable
 * member names. Collapsed-message rows combine a flexbox list of per-sender counts with a total, a
 * width floor and an "add one" action shown only for recent records. generateList configures the
 * adapter that the collapsed generateContent later feeds through setDifferModels, so it must run
 * first. remarkOrName resolves the display name for a user id.
 */
package com.eldero.android.app.jim.im.ui.chat

import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.GroupApplyType
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfOneGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.GroupMemberChangeType
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImItemCollapseMessageBinding
import com.eldero.android.app.jim.im.databinding.ImItemCollapseMessageCountBinding
import com.eldero.android.app.jim.im.databinding.ImItemSystemChatRecordBinding
import com.eldero.android.app.jim.im.databinding.ImItemSystemChatRecordCollapseBinding
import com.eldero.android.app.jim.im.ui.adapter.CollapseCount
import com.eldero.android.app.jim.im.ui.adapter.FlexboxLayoutManagerForCollapseMessage
import com.eldero.android.app.jim.im.ui.adapter.showTextContent
import com.eldero.android.app.jim.im.utils.showAvatar
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.startFlicker
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.network.utils.withIO
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.addSpan
import com.eldero.android.platform.spannablex.movement.ClickableMovementMethod
import com.eldero.android.platform.spannablex.replaceSpan
import com.eldero.android.platform.spannablex.setSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import kotlin.math.max
import coil.ImageLoader

private const val UNKNOWN_MSG_TYPE = "未知消息类型"

/**
 * Plain own-withdraw rows get an optional re-edit link, other withdraws get fixed text with the
 * withdrawer's name, and all other records use generateNotWithdrawContent; a null result leaves
 * the previous text in tvContent.
 */
fun ImItemSystemChatRecordBinding.generateContent(
    chatRecord: ChatRecord,
    currentUser: CurrentUser,
    viewUser: (view: View, userId: String) -> Unit,
    viewLive: (view: View, liveId: String) -> Unit,
    reEdit: (view: View) -> Unit,
    handleApply: () -> Unit,
    onLongClick: (View) -> Unit,
) {
    // HighlightSpan click handlers fire only when the TextView has this movement method, so every
    // span built below depends on this line.
    tvContent.setMovementMethod(ClickableMovementMethod.getInstance())
    // Returning true consumes the long press, so it does not also count as a click on a span.
    tvContent.setOnLongClickListener { onLongClick(it);true }

    // 1 marks the current user's own withdrawal and 2 marks someone else's; any other value means
    // the message is still shown normally.
    when (chatRecord.isWithdraw) {
        1 -> {
            tvContent.text = SpannableStringBuilder().apply {
                append("你撤回了一条消息")
                append(" ")
                // The re-edit link is appended only when canReEdit allows it; otherwise the text
                // ends with the trailing space.
                if (chatRecord.canReEdit()) {
                    addSpan(
                        "重新编辑",
                        HighlightSpan("#0078EF", click = { reEdit(it) })
                    )
                }
            }
        }
        2 -> {
            tvContent.text = "“${chatRecord.withdrawName}”撤回了一条消息"
        }
        else -> {
            generateNotWithdrawContent(
                chatRecord,
                currentUser,
                viewUser,
                viewLive,
                handleApply
            )?.let {
                tvContent.text = it
            }
        }
    }
}

/**
 * Maps a non-withdrawn record to display text by msgType. Group-change types store a JSON notice
 * in content, and decoding it turns member names into spans that call viewUser with the member's
 * id.
 */
private fun ImItemSystemChatRecordBinding.generateNotWithdrawContent(
    chatRecord: ChatRecord,
    currentUser: CurrentUser,
    viewUser: (view: View, userId: String) -> Unit,
    viewLive: (view: View, liveId: String) -> Unit,
    handleApply: () -> Unit,
): CharSequence? = when (chatRecord.msgType) {
    // Only a USER_APPLY group application adds the confirm link that calls handleApply; missing
    // extras or any other apply type fall back to the raw content.
    MsgType.LIVE_START, MsgType.GROUP_FORBIDDEN_SPEAK, MsgType.TRANSFER_GROUP, MsgType.JOIN_GROUP_PERMIT -> when (chatRecord.extras?.groupApply?.type) {
        GroupApplyType.USER_APPLY -> SpannableStringBuilder().apply {
            append(chatRecord.content)
            append("    ")
            append(
                "去确认".setSpan(
                    HighlightSpan("#0078EF", click = { handleApply() })
                )
            )
        }

        else -> chatRecord.content
    }

    // The details link stays visible even without a live id, but its click then does nothing
    // because viewLive is only called inside the let.
    MsgType.LIVE_END -> SpannableStringBuilder().apply {
        append("${chatRecord.content} ")
        addSpan(
            text = "查看详情",
            what = HighlightSpan(
                "#0078EF",
                click = {
                    chatRecord.extras?.liveInfo?.liveId?.let { liveId -> viewLive(it, liveId) }
                }),
        )
    }

    MsgType.READ_DING -> {
        val name = "你"
        val sendUser = chatRecord.extras?.sendUser
        val readUser = chatRecord.extras?.readUser
        // When either user is missing from extras, the stored content is shown. Otherwise
        // whichever of the sender or reader matches the current user is replaced by the
        // first-person word, e.g. when the current user reads someone else's ding, selfName
        // becomes that word and otherName is the sender's userName.
        val content = if (sendUser != null && readUser != null) {
            val otherName = if (sendUser.userId == currentUser.userId) name else sendUser.userName
            val selfName = if (readUser.userId == currentUser.userId) name else readUser.userName
            "${selfName}已读了${otherName}的叮"
        } else {
            chatRecord.content
        }
        content
    }

    // The serializer is chosen by whether the raw content contains "退出": such content decodes as a
    // single-member notice, any other content as a multi-member removal. A decoding failure is
    // logged and the raw content is shown instead.
    MsgType.QUIT_GROUP, MsgType.AUTO_QUIT_GROUP -> try {
        val wsData = JIMWebServerConverter.jsonDecoder.decodeFromString(
            deserializer = if (chatRecord.content.contains("退出")) {
                ChangeOfOneGroupMemberWSN.serializer()
            } else {
                ChangeOfGroupMemberWSN.serializer()
            },
            string = chatRecord.content
        )
        SpannableStringBuilder().apply {
            when (wsData) {
                is ChangeOfOneGroupMemberWSN -> {
                    // A notice without a user yields an empty builder, not the raw content.
                    wsData.user?.let { user ->
                        val name =
                            if (user.imUserId != currentUser.userId) {
                                user.imRealName.setSpan(
                                    HighlightSpan(
                                        "#0078EF",
                                        click = { viewUser(it, user.imUserId) })
                                )
                            } else {
                                "你"
                            }
                        append(name)
                        append("已退出群聊")
                    }
                }

                is ChangeOfGroupMemberWSN -> {
                    // Names are joined with the list separator between entries but not after the
                    // last one; the current user appears as the first-person word without a link.
                    wsData.user.forEachIndexed { index, user ->
                        val name = if (user.imUserId != currentUser.userId) {
                            user.imRealName.setSpan(
                                HighlightSpan(
                                    "#0078EF",
                                    click = { viewUser(it, user.imUserId) })
                            )
                        } else {
                            "你"
                        }
                        append(name)
                        if (index != wsData.user.size - 1) {
                            append("、")
                        }
                    }
                    // size is the server's total count and can exceed the names listed, e.g. 3
                    // names with size 12 gives the three names followed by "等12人".
                    if (wsData.size > 10) {
                        append("等${wsData.size}人")
                    }
                    append("已被管理员移出群聊")
                }

                else -> append(chatRecord.content)
            }
        }
    } catch (e: Exception) {
        LogDog.e(e)
        chatRecord.content
    }

    else -> try {
        val wsData = JIMWebServerConverter.jsonDecoder.decodeFromString(
            deserializer = ChangeOfGroupMemberWSN.serializer(),
            string = chatRecord.content
        )
        if (wsData.user.isEmpty()) chatRecord.content
        else when (GroupMemberChangeType.from(wsData.type)) {
            is GroupMemberChangeType.GroupDismiss -> "该群已被群主解散"
            is GroupMemberChangeType.GroupMemberExit -> "你已退出群聊"
            is GroupMemberChangeType.GroupMemberAdd -> {
                // Without an operation the add notice cannot name who invited, so it falls back to
                // UNKNOWN_MSG_TYPE.
                wsData.operation?.let { operation ->
                    SpannableStringBuilder().apply {
                        // In this branch every joiner is linked, including the current user, and
                        // the sentence names the operator whose shared code was scanned.
                        if (wsData.addType == 1) {
                            // 扫码加入
                            wsData.user.forEachIndexed { index, user ->
                                val name = user.imRealName
                                    .setSpan(
                                        HighlightSpan(
                                            "#0078EF",
                                            click = { viewUser(it, user.imUserId) })
                                    )
                                append(name)
                                if (index != wsData.user.size - 1) {
                                    append("、")
                                }
                            }
                            val content = "通过扫描${operation.imRealName}分享的二维码加入该群"
                                .replaceSpan(operation.imRealName) {
                                    HighlightSpan(
                                        "#0078EF",
                                        click = { viewUser(it, operation.imUserId) }
                                    )
                                }
                            append(content)
                        } else {
                            // The opener depends on who added the members: the current user gets
                            // the first-person form, the operator literally named "系统管理员" gets a
                            // welcome form with no link, and anyone else becomes a linked
                            // "<name>邀请".
                            val content = if (operation.imUserId == currentUser.userId) {
                                "你邀请"
                            } else if (operation.imRealName == "系统管理员") {
                                "欢迎"
                            } else {
                                "${operation.imRealName}邀请"
                                    .replaceSpan(operation.imRealName) {
                                        HighlightSpan(
                                            "#0078EF",
                                            click = { viewUser(it, operation.imUserId) }
                                        )
                                    }
                            }
                            append(content)
                            wsData.user.forEachIndexed { index, user ->
                                val name = if (user.imUserId == currentUser.userId) "你"
                                else user.imRealName
                                    .setSpan(
                                        HighlightSpan(
                                            "#0078EF",
                                            click = { viewUser(it, user.imUserId) })
                                    )
                                append(name)
                                if (index != wsData.user.size - 1) {
                                    append("、")
                                }
                            }
                            if (wsData.size > 10) {
                                append("等${wsData.size}人")
                            }
                            // The closing words follow the same operator check as the opener, so
                            // the welcome opener always pairs with its own ending.
                            if (operation.imRealName == "系统管理员") {
                                append("加入本群")
                            } else {
                                append("加入群聊")
                            }
                        }
                    }
                } ?: UNKNOWN_MSG_TYPE
            }

            is GroupMemberChangeType.GroupMemberRemove -> {
                // If operation is null the whole branch yields UNKNOWN_MSG_TYPE instead of the
                // builder, even though the removal sentence does not name the operator.
                SpannableStringBuilder().run {
                    wsData.operation?.let {
                        wsData.user.forEachIndexed { index, user ->
                            val name = user
                                .run {
                                    if (imUserId == currentUser.userId) "你"
                                    else imRealName.setSpan(
                                        HighlightSpan(
                                            "#0078EF",
                                            click = { viewUser(it, user.imUserId) })
                                    )
                                }
                            append(name)
                            if (index != wsData.user.size - 1) {
                                append("、")
                            }
                        }
                        if (wsData.size > 10) {
                            append("等${wsData.size}人")
                        }
                        append("已被管理员移出群聊")
                    } ?: UNKNOWN_MSG_TYPE
                }
            }

            is GroupMemberChangeType.Unknown -> {
                chatRecord.content
            }
        }
    } catch (e: Exception) {
        // A decoding failure becomes null here, and the elvis that follows turns it into
        // UNKNOWN_MSG_TYPE, so this branch never returns null.
        LogDog.e(e)
        null
    } ?: UNKNOWN_MSG_TYPE
}

/**
 * Hides the view, or, when flickerState equals targetState, shows it and runs a single 6-second
 * linear flicker that hides the view again when it ends. The view is hidden before onAnimationEnd
 * runs, so that callback sees it gone.
 */
fun View.generateFlicker(
    flickerState: Int,
    targetState: Int,
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {},
    onAnimationRepeat: (Animation) -> Unit = {},
) {
    // When targetState is also -1, the equality check below still shows the view and starts the
    // flicker.
    if (flickerState == -1) {
        gone()
    }

    if (flickerState == targetState) {
        visible()
        startFlicker {
            duration = 6000
            // With both values at 0 the animation plays once, so onAnimationRepeat is not expected
            // to fire for it.
            repeatMode = 0
            repeatCount = 0
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    onAnimationStart()
                }

                override fun onAnimationEnd(animation: Animation) {
                    gone()
                    onAnimationEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {
                    onAnimationRepeat(animation)
                }
            })
        }
    } else {
        gone()
    }
}

/**
 * Fills a collapsed-message row: the text and its collapse click, the sender chips plus total, the
 * card width and the one-more-time action.
 */
fun ImItemSystemChatRecordCollapseBinding.generateContent(
    chatRecord: ChatRecord,
    showAddOne: Boolean,
    onCollapseClick: () -> Unit,
    onOneMoreTimeClick: () -> Unit,
    onLongClick: (View) -> Unit,
) {
    tvContent.apply {
        showTextContent(chatRecord, onLongClick)
        onAvoidDuplicateClick {
            onCollapseClick()
        }
    }
    // newest senders first, total count last
    rvCollapse.bindingAdapter
        .setDifferModels(
            chatRecord.extras?.collapseData?.collapseItems?.values?.let { items ->
                val countItem = listOf(CollapseCount(chatRecord.msgId, items.sumOf { it.sendNum }))
                // The CollapseCount keyed by msgId carries the sum of all sendNum values and
                // always comes last, e.g. counts 3, 1 and 2 give a final chip of 6; with no
                // collapse data, null is passed as the models.
                items.sortedByDescending { it.sendTime } + countItem
            }
        )

    jmRoundClCollapse.apply {
        layoutParams = layoutParams.apply {
            // The card takes 88.8 % of the screen width but never less than 333 dp, e.g. a 1080 px
            // screen gives 959 px, which the 333 dp floor overrides whenever it converts to more
            // pixels.
            width = max(333.dpToPx(), (getScreenWidth() * 0.888f).toInt())
        }
    }

    jmRoundClCollapse.setOnLongClickListener {
        onLongClick(it)
        true
    }

    // The add-one row shows only if the caller allows it and the record is under two hours old,
    // that is 7,200,000 ms; the time is compared to System.currentTimeMillis(), so chatRecord.time
    // must be in milliseconds.
    if (System.currentTimeMillis() - chatRecord.time < 2 * 60 * 60 * 1000
        && showAddOne
    ) {
        horizontalDividerBottom.visible()
        llAddOne.visible()
    } else {
        horizontalDividerBottom.gone()
        llAddOne.gone()
    }
    // The click listener is set even while the row is hidden, so it is ready as soon as a later
    // bind shows it.
    llAddOne.onAvoidDuplicateClick {
        onOneMoreTimeClick()
    }
}

/**
 * Configures rvCollapse with a flexbox layout and two row types: the total chip bound from
 * CollapseCount and one chip per sender bound from CollapseItem.
 */
fun ImItemSystemChatRecordCollapseBinding.generateList(
    activity: AppCompatActivity,
    avatarLoader: ImageLoader,
) {
    rvCollapse.apply {
        layoutManager = FlexboxLayoutManagerForCollapseMessage(activity)
        setup {
            addType<CollapseCount>(R.layout.im_item_collapse_message_count)
            addType<NormalMsgExtra.CollapseData.CollapseItem>(R.layout.im_item_collapse_message)
            onBind {
                when (itemViewType) {
                    R.layout.im_item_collapse_message_count -> {
                        getBinding<ImItemCollapseMessageCountBinding>()
                            .tvCount.text = getModel<CollapseCount>().count.toString()
                    }

                    R.layout.im_item_collapse_message -> {
                        val model = getModel<NormalMsgExtra.CollapseData.CollapseItem>()
                        val binding = getBinding<ImItemCollapseMessageBinding>()
                        // The avatar load runs in a scope from the activity's scopeLife, with a 2
                        // dp value passed to showAvatar.
                        activity.scopeLife {
                            binding.ivAvatar.showAvatar(
                                avatarLoader,
                                model.sendUserAvatar.orEmpty(),
                                2f.dpToPx()
                            )
                        }

                        // The label always has the form name(remark), and an empty remark repeats
                        // the name, e.g. name "A" with no remark shows "A(A)".
                        binding.tvDisplayName.text = model
                            .run {
                                "$sendUserName(${
                                    sendUserRemark.ifEmpty { sendUserName }
                                })"
                            }
                        binding.tvCount.apply {
                            text = model.sendNum.toString()
                            // A sender who sent only once shows no count and no plus sign; both
                            // appear together from two sends upward.
                            if (model.sendNum > 1) {
                                binding.tvPlus.visible()
                                visible()
                            } else {
                                binding.tvPlus.gone()
                                gone()
                            }
                        }
                    }
                }
            }
            itemDifferCallback = object : ItemDifferCallback {
                // Every change gets a non-null payload, true, whatever the items.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
            }
        }
    }
}

/**
 * The receiver is the user id to resolve, and name is returned whenever no user service, no cached
 * current user or no user info from either lookup is available. The remark is read from the local
 * getUserRemarkAndIcon first; only when that returns null is getOtherSideUserInfo queried with the
 * current user's access token.
 */
suspend fun String.remarkOrName(
    name: String, userService: UserSpi?, groupService: GroupSpi?,
    groupId: String? = null,
): String = withIO {
    (userService ?: return@withIO name).let { service ->
        val currentUser = service.cachedCurrentUserInfo
            ?: return@withIO name
        // The group nickname map is fetched only when a groupId is given; a failure is logged and
        // treated like having no map, so resolution goes on without nicknames.
        try {
            groupId?.let { groupService?.getGroupNicknameList(it, currentUser.accessToken) }
        } catch (e: Exception) {
            LogDog.e(e)
            null
        }.let { nicknameMap ->
            (service.getUserRemarkAndIcon(this@remarkOrName)
                ?: service.getOtherSideUserInfo(currentUser.accessToken, this@remarkOrName)?.let {
                    UserRemarkAndIcon(
                        userId = it.userId,
                        remark = it.remark,
                        realName = it.name,
                        icon = it.avatar
                    )
                } ?: return@withIO name)
                .let {
                    // remark, then group nickname, then real name, then the given name
                    it.remark.ifEmpty {
                        // An empty nickname counts as missing, so an empty group nickname falls
                        // through to the real name instead of showing a blank.
                        nicknameMap?.get(it.userId)?.ifEmpty { null }
                            ?: it.realName.ifEmpty { name }
                    }
                }
        }
    }
}
