package com.eldero.android.app.jim.im.ui

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.app.jim.base.utils.ConfirmDialogContent
import com.eldero.android.app.jim.base.utils.getFileName
import com.eldero.android.app.jim.base.utils.getFileSuffix
import com.eldero.android.app.jim.base.utils.showConfirmDialog
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.network.utils.scopeNetLife
import qi.v0_2

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {

    private fun onGroupInfoLoaded(groupInfoFlow: v0_2<Group>) {
        scopeLife {
            // Collection of the flow runs only while the activity is at least STARTED and is
            // restarted on each return to STARTED, so group info updates are not applied while the
            // screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectGroupInfo(groupInfoFlow) }
        }
        // 加载聊天记录
        this@ChatMsgActivity.loadChatRecords(ChatType.GROUP)
    }

    private fun onGroupLivesGot(list: List<LiveInfo>) {
        with(binding.includeLive) {
            if (list.isEmpty()) {
                root.gone()
                // An empty live id paired with false marks that the group has no live running, and
                // clears any earlier state.
                viewStates.living = Pair("", false)
            } else {
                val first = list[0]
                // This list is never empty in this branch, so the live banner is always shown
                // here.
                if (list.isEmpty()) root.gone() else root.visible()
                // The click handler is bound to the first live only; when several lives run in the
                // group, the others cannot be reached from this banner.
                root.onAvoidDuplicateClick(this@ChatMsgActivity.liveClick(root, this@ChatMsgActivity, first))
                tvLiveNotice.text = "[直播中]" + first.anchorName + ": " + first.liveTitle
                viewStates.living = Pair(first.liveId, true)
            }
        }
    }

    /**
     * Deletion of local messages happens only after the user confirms the dialog, and it is
     * skipped when groupId or the message service is null; the screen is then closed.
     */
    private fun onGroupNotExist() {
        showConfirmDialog(
            ConfirmDialogContent("提示", "该群已被群主解散", "确认"),
        ) {
            groupId?.let { viewStates.messageService?.deleteChatMessageByIid(it) }
            onBackPressedDispatcher.b()
        }
    }

    private fun onOtherSideUserLoaded(otherSideUserFlow: v0_2<User>) {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectOtherSideUser(otherSideUserFlow) }
        }
        // 加载聊天记录
        this@ChatMsgActivity.loadChatRecords(ChatType.SINGLE)
    }

    /**
     * Routing is chosen by the lowercased file suffix of record.content, checked against the
     * AppConfig lists in order; the first list that contains it wins, and any suffix in none of
     * them opens InternalMatterNoActivity.
     */
    internal fun onPreviewFile(record: ChatRecord) {
        when (getFileSuffix(record.content).lowercase()) {
            in AppConfig.previewByPreviewFileH5 -> scopeNetLife {
                // 查看链接获取
                val fileLink = viewStates.fileService?.requestPreviewFile(record.msgId, chatType!!)?.ifEmpty { null }
                // The preview link comes from the file service, and an empty link is turned into
                // null, so when there is no usable link nothing opens and the user gets no
                // message.
                fileLink?.let {
                    f5.a_2.b()
                    f5.a_2.a("/chat/InternalMatterActivity")
                        .withString("url", it)
                        .withString("filePath", record.content)
                        .withString("title", getFileName(record.content))
                        .withString("from", "conversation")
                        .withBoolean("isHaveEdit", true)
                        .withString("msgId", record.msgId)
                        .withString("chatType", chatType!!.code.toString())
                        .withString("redirectId", "")
                        .navigation()
                }
            }

            in AppConfig.previewByWebView -> {
                android.gov.nist.core.net.a_2.e("/chat/InternalMatterActivity")
                    .withString("url", record.content)
                    .withString("filePath", record.content)
                    .withString("title", getFileName(record.content))
                    .withString("from", "conversation")
                    .withBoolean("isHaveEdit", false)
                    .withString("msgId", record.msgId)
                    .withString("chatType", chatType!!.code.toString())
                    .withString("redirectId", "")
                    .navigation()
            }

            in AppConfig.previewByDirect -> {
                android.gov.nist.core.net.a_2.e("/photobrowse/PhotoBrowseActivity")
                    .withBundle(
                        "picBundle",
                        Bundle().apply {
                            // A direct preview shows this one file as a single-image list at
                            // position 0.
                            putStringArrayList("PIC_IMGS", arrayListOf(record.content))
                            putInt("CUR_POSITION", 0)
                        },
                    ).navigation()
            }

            else -> {
                android.gov.nist.core.net.a_2.e("/chat/InternalMatterNoActivity")
                    .withString("url", record.content)
                    .withString("filePath", record.content)
                    .withString("title", getFileName(record.content))
                    .withString("msgId", record.msgId)
                    .withString("chatType", chatType!!.code.toString())
                    .withString("redirectId", "")
                    .navigation()
            }
        }
    }

    internal fun onPreviewImage(record: ChatRecord, innerIndex: Int = 0) {
        LogDog.d(android.gov.nist.core.a_2.d("onPreviewImage, innerIndex=", innerIndex), "ChatMsgActivity")
        // When a reply quotes an image, the quoted message id is used, so the viewer opens on the
        // original picture rather than the reply.
        val msgId = if (record.msgType == MsgType.REPLY && record.extras?.replyMsgType == MsgType.IMAGE) {
            // 回复图片消息
            record.extras!!.replyId
        } else {
            // 原本的图片消息
            record.msgId
        }
        // Returns the image URLs across the chat, their records, and the position to show for
        // msgId and innerIndex, which is 0 by default for a message with one image.
        val (picUrls, dataList, showID) = getImageListAndIndex(msgId, innerIndex) // 从总图片消息中，根据传入的消息id，获取图片列表，和对应位置
        android.gov.nist.core.net.a_2.e("/chat/PhotoViewActivity")
            .withBundle(
                "picBundle",
                Bundle().apply {
                    putStringArrayList("PIC_IMGS", picUrls)
                    putInt("CUR_POSITION", showID)
                    putInt("chatType", chatType!!.code)
                    putParcelableArrayList("CONVER_ENTITY", dataList)
                },
            ).navigation()
    }
}
