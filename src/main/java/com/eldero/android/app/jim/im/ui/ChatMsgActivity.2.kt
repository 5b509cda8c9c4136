package com.eldero.android.app.jim.im.ui

import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.widgets.dialog.JIMBottomSheetDialog
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.input.ChatFunction
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.app.jim.im.domain.ChatMsgRequester
import com.eldero.android.app.jim.im.ui.chat.AtSelector
import com.eldero.android.app.jim.utils.buildMinVersionQ
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.jmeeting.ui.MeetingCreateActivity
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.tiptools.toast.toast
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.MediaUtils

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {

    // 是否需要定位到当前消息
    var needToLocate = false

    val requester by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgRequester(this, binding)
    }

    // Intent参数
    val partnerId by intent<String>(ChatMsgActivity.KEY_PARTNER_ID)

    private val timePoint by intent(ChatMsgActivity.KEY_TIME_POINT, 0L)

    val msgId by intent<String>(ChatMsgActivity.KEY_MSG_ID)

    private fun initBottomToolbar() {
        binding.includeBottomToolbar.apply {
            // A null chatType hides the input bar entirely, so none of the listeners below can
            // fire for an unknown chat.
            when (chatType) {
                null -> kbxvChatMsg.gone()
                ChatType.GROUP -> {
                    kbxvChatMsg.visible()
                    kbxvChatMsg.showVideoMeet() // 群聊显示视频会议功能
                    // 恢复当前群组的草稿
                    groupId?.let { groupId ->
                        viewStates.checkDraft(groupId)
                            ?.takeIf(String::isNotEmpty)?.let(kbxvChatMsg::addContentEt)
                    }
                }
                else -> {
                    kbxvChatMsg.visible()
                    kbxvChatMsg.showCallPhone() // 单聊显示电话功能
                    // 恢复当前会话的草稿
                    partnerId?.let { partnerId ->
                        viewStates.checkDraft(partnerId)
                            ?.takeIf(String::isNotEmpty)?.let(kbxvChatMsg::addContentEt)
                    }
                }
            }
            kbxvChatMsg.setOnRecordListener { prepareVoiceAndSend(it) }
            kbxvChatMsg.setOnSendBtnClickListener { content, replyMsg ->
                when {
                    // 引用回复文本消息
                    replyMsg != null -> viewStates.sendReplyMessage(content, replyMsg)
                    // 发送超链接过滤
                    PatternUtils.hasLink(content) -> viewStates.sendLinkMessage(content)
                    // 如果为@消息
                    PatternUtils.hasAtMsg(content) ->  viewStates.sendAtMessage(content)
                    // 消息合并时，校验内容重复
                    chatType == ChatType.GROUP -> {
                        // A list that has not been set up yet gives null models, which are treated
                        // as empty so the group send still goes through.
                        val list = binding.rvChatMsg.models ?: emptyList()
                        if (list.isNotEmpty()) {
                            // Treats the first model as the newest message; a non-ChatRecord first
                            // item yields null and the text is sent normally.
                            val firstReply = list.firstOrNull() as? ChatRecord
                            // Merges only when the newest visible record is a FOLD record under
                            // 100 * 72 * 1000 ms old, which is 7,200,000 ms or two hours, and its
                            // content equals the new text exactly. Any other case falls through to
                            // a normal text send.
                            if (firstReply?.msgType == MsgType.FOLD && System.currentTimeMillis() - firstReply.time < (100 * 72 * 1000) && firstReply.content == content) {
                                // 相同内容，只展示次数
                                requester.transmit(
                                    viewStates.netLifeScope().`catch` { },
                                    ChatMsgIntent.CollapseMsgAddOne(firstReply.msgId, groupId!!, content)
                                )
                            } else {
                                viewStates.sendTextMessage(content)
                            }
                        } else {
                            viewStates.sendTextMessage(content)
                        }
                    }

                    else -> viewStates.sendTextMessage(content)
                }
            }
            // 滑动到最底部
            kbxvChatMsg.setOnKeyboardChangeListener { _, _ ->
                scrollToPositionWithOffset(currentChatRecords.size - 1, 0)
            }
            kbxvChatMsg.setOnChatFunctionItemClickListener { data, _ ->
                when(data) {
                    is ChatFunction.File -> scopeLife { requester.selectFile() }
                    is ChatFunction.Camera -> { // 选择拍照或拍摄
                        JIMBottomSheetDialog.Builder(this@ChatMsgActivity)
                            .addItems(listOf("拍照", "拍摄", "选取视频"))
                            .setOnItemClickListener { _, position, _, _ ->
                                when(position) {
                                    0 -> scopeLife { requester.selectCamera() }
                                    1 -> scopeLife { requester.selectCamera(true) }
                                    2 -> scopeLife { requester.selectVideo() }
                                }
                            }
                            .build()
                            .show()
                    }
                    is ChatFunction.Album -> scopeLife { requester.selectAlbum() }
                    is ChatFunction.VideoCall -> {
                        viewStates.userInfo?.let { info ->
                            MeetingCreateActivity.start(this@ChatMsgActivity, info.userId, info.name, groupId!!)
                        }
                    }
                    is ChatFunction.PhoneCall -> showCallDialog()
                }
            }
            kbxvChatMsg.setOnAtInputListener {
                groupId?.let { AtSelector.newInstance(it).show(supportFragmentManager, "AtSelector") }
            }
            // 点击回复消息，预览该消息
            kbxvChatMsg.setOnReplyClickListener {
                onPreviewImage(it)
            }
            // Duplicate-click protection keeps a fast double tap from forwarding the same
            // selection twice.
            tvForward.onAvoidDuplicateClick {
                // 获取勾选的消息
                val checks = currentChatRecords.filter {
                    it.isSelected
                }
                // Forwarding needs at least one checked record; otherwise it stops with a toast.
                if (checks.isEmpty()) {
                    toast("至少选择1条聊天消息")
                    return@onAvoidDuplicateClick
                }
                continueForward(checks)
            }
        }
    }

    private fun initBulletinTopBanner(){
        binding.bulletinTopBanner.apply {
            setOnBulletinClickListener { bulletin ->
                previewBulletin(bulletin.iid)
            }
            setOnCloseClickListener { view ->
                view.gone()
            }
        }

    }

    private fun getImagePath(media: LocalMedia): String {
        // Fills in missing dimensions before the path is chosen, since the width and height are
        // written back onto the same LocalMedia and later steps can read them from it.
        if (media.width == 0 || media.height == 0) {
            if (PictureMimeType.isHasImage(media.mimeType)) {
                val imageSize = MediaUtils.getImageSize(media.path)
                media.width = imageSize.width
                media.height = imageSize.height
            } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                val videoSize = MediaUtils.getVideoSize(this, media.path)
                media.width = videoSize.width
                media.height = videoSize.height
            }
        }
        // 是否裁剪
        return when {
            // Branch order matters: cropped-and-compressed must not return cutPath, so the
            // uncompressed crop case is matched first and the compressed file wins otherwise.
            media.isCut && !media.isCompressed -> {
                // 裁剪过
                media.cutPath
            }
            media.isCut && media.isCompressed -> {
                // 裁剪过,也压缩过,以最终压缩过图片为准
                media.compressPath
            }
            buildMinVersionQ() && PictureMimeType.isContent(media.path) -> {
                media.androidQToPath
            }
            else -> media.path
        }
    }

    private fun initChatRecordList() {
        // 需要定位到消息
        needToLocate = !msgId.isNullOrEmpty()

        binding.rvChatMsg.apply {
            linear().setup {
                // 设置复选框绑定
                setCheckableType(
                    R.layout.im_item_receive_chat_record_text, R.layout.im_item_receive_chat_record_image,
                    R.layout.im_item_receive_chat_record_voice, R.layout.im_item_receive_chat_record_video,
                    R.layout.im_item_receive_chat_record_card, R.layout.im_item_receive_chat_record_forward,
                    R.layout.im_item_receive_chat_record_file, R.layout.im_item_receive_chat_record_folder,
                    R.layout.im_item_receive_chat_record_call_status, R.layout.im_item_receive_chat_record_link,
                    R.layout.im_item_receive_chat_record_share_card, R.layout.im_item_receive_chat_record_bulletin,
                    R.layout.im_item_send_chat_record_text, R.layout.im_item_send_chat_record_image,
                    R.layout.im_item_send_chat_record_voice, R.layout.im_item_send_chat_record_video,
                    R.layout.im_item_send_chat_record_card, R.layout.im_item_send_chat_record_forward,
                    R.layout.im_item_send_chat_record_file, R.layout.im_item_send_chat_record_folder,
                    R.layout.im_item_send_chat_record_call_status, R.layout.im_item_send_chat_record_link,
                    R.layout.im_item_send_chat_record_share_card, R.layout.im_item_send_chat_record_bulletin
                )
                // The view type is the record's own layoutId, so each record chooses its send or
                // receive layout.
                addType<ChatRecord> { layoutId }
                onCreate { }

                onBind { }

                onClick(R.id.iv_check) { checkedSwitch(layoutPosition) }

                // 多选模式下点击内容切换勾选
                onClick(R.id.include_content) { if (toggleMode) checkedSwitch(layoutPosition) }

                onClick(R.id.rl_confirm_receive) { }

                onClick(R.id.tv_confirm_reply) { }

                onChecked { _, _, _ -> }

                onToggle { _, _, _ -> }

                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

                setItemDifferCallback(object : ItemDifferCallback {})
            }
        }
    }
}
