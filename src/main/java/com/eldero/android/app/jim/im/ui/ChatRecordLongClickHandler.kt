/*
 * Acts on the long-press menu of a chat record and on the long press that opens it.
 * ChatRecordLongClickListener passes a view's long press to initChatRecordListOnLongClick, which
 * calls the activity's onLongClick. ChatRecordLongClickHandler acts on a chosen ChatMsgFunction
 * for the record it was built with. The choices read and change activity state: the bottom
 * toolbar, the record list's models and toggle mode, and the view states. Withdraw and ding
 * requests go through the requester in the pressed view's lifecycle scope.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatMsgFunction
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.app.jim.im.ui.widget.KeyboardXhsView
import com.eldero.android.app.jim.utils.copyToClipboard
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Holds the record the menu was opened for and the pressed view, whose lifecycle scope carries the
 * withdraw and ding requests.
 */
class ChatRecordLongClickHandler(private val activity: ChatMsgActivity, private val view: View, private val chatRecord: ChatRecord) :
    (ChatMsgFunction) -> Unit {
    override fun invoke(chatMsgFunction: ChatMsgFunction) {
        when (chatMsgFunction) {
            ChatMsgFunction.COPY -> {
                // The content is converted by changeContent before copying, so the clipboard gets
                // the converted text, not the raw stored content.
                val content = MessageContentUtil.changeContent(chatRecord.content, false, null)
                copyToClipboard(content)
            }

            ChatMsgFunction.REPLY -> {
                if (activity.isForbiddenSpeak) {
                    toast("禁言中，此操作无效")
                    return
                }
                // If the current user info is null, the reply does nothing.
                activity.viewStates.userInfo?.let {
                    //获取ChatRecord
                    val chatRecordZ = chatRecord
                    //获取KeyboardXhsView
                    val keyboardBoxXView: KeyboardXhsView = activity.binding.includeBottomToolbar.kbxvChatMsg
                    //输入框添加@
                    val groupId = activity.groupId
                    // The mention is added only in a group conversation (non-empty groupId) and
                    // only when the record belongs to someone else. The token wraps a JSON object
                    // of the author's userName and userId between "@_" and "_@".
                    if (!groupId.isNullOrEmpty() && chatRecordZ.userId != it.userId) {
                        val jo = JSONObject()
                        jo.put("userName", chatRecordZ.name)
                        jo.put("userId", chatRecordZ.userId)
                        val replaceName = "@_${jo}_@"
                        keyboardBoxXView.addContentEt(replaceName)
                    }
                    val msgType = chatRecordZ.msgType
                    // Reuse the record's extras with the reply fields, or fall back to the current user's name
                    val text = chatRecordZ.extras?.copy(
                        replyId = chatRecordZ.msgId,
                        replyName = chatRecordZ.name,
                        replyMsgType = chatRecordZ.msgType,
                        replyContent = chatRecordZ.content
                    ) ?: NormalMsgExtra(activity.viewStates.userInfo?.name ?: "")
                    // The preview gets a copy of the record whose extras are the ones just built.
                    // The msgType stays the record's own type, and the current user's name is
                    // passed as the second argument.
                    keyboardBoxXView.showReplyContent(chatRecord.copy(msgType = msgType, extras = text), it.name)
                }
            }

            ChatMsgFunction.FORWARD -> {
                activity.binding.rvChatMsg.run {
                    // Copies the current records so the chosen one can be replaced by a copy
                    // marked selected, then gives the list back to the RecyclerView as its models.
                    // If the record is not in the list, indexOf gives -1 and the assignment
                    // throws.
                    val chatRecords = activity.currentChatRecords.toMutableList()
                    val index = chatRecords.indexOf(chatRecord)
                    chatRecords[index] = chatRecord.copy(isSelected = true)
                    models = chatRecords

                    // Merged-forward records go to the Forward scene with their forward content
                    // and id list. Every other type goes to the Share scene. In both cases nothing
                    // launches while the launcher is null.
                    when (chatRecord.msgType) {
                        MsgType.FORWARD -> {
                            //合并转发
                            val forwardContent = chatRecord.forwardContent
                            // forwardIds are encoded as a JSON array string with
                            // AppConfig.jsonDecoder, so ids a and b become an array holding "a"
                            // and "b". With no extras or no ids, an empty string is sent.
                            activity.selectForShareContactLauncher?.launch(
                                PersonSelectorScene.Forward(
                                    forwardMessage = forwardContent,
                                    forwardIds = chatRecord.extras?.forwardIds?.let { forwardIds ->
                                        AppConfig.jsonDecoder.encodeToString(
                                            ListSerializer(String.serializer()),
                                            forwardIds
                                        )
                                    } ?: "",
                                )
                            )
                        }

                        else -> {
                            activity.selectForShareContactLauncher?.launch(
                                PersonSelectorScene.Share(
                                    shareMessage = chatRecord.forwardContent
                                )
                            )
                        }

                    }
                }
            }


            // Enters multi-select: it shows the more-functions bar, hides the keyboard view and
            // switches the adapter's toggle mode, which ChatRecordConfirmClick checks.
            ChatMsgFunction.MULTI_SELECT -> {
                activity.binding.includeBottomToolbar.llMoreFunction.visible()
                activity.binding.includeBottomToolbar.kbxvChatMsg.gone()
                activity.binding.rvChatMsg.bindingAdapter.toggle()
            }

            // The withdraw request carries the record's id and time plus the conversation
            // identifiers. chatType!! throws when the activity has no chat type, and a failure
            // shows a toast.
            ChatMsgFunction.WITHDRAW -> {
                activity.requester.transmit(
                    view.netLifeScope().catch {
                        toast("消息撤回失败")
                    },
                    ChatMsgIntent.WithdrawMessage(
                        msgId = chatRecord.msgId,
                        chatType = activity.chatType!!,
                        otherSideUserId = activity.partnerId,
                        groupId = activity.groupId,
                        createTime = chatRecord.time
                    )
                )
            }

            // Ding is handled by chat type, and any other chat type does nothing.
            ChatMsgFunction.DING -> {
                activity.run {
                    when (chatType) {
                        // In a single chat the ding is created at once, with the partner as the
                        // only joining user. partnerId!! throws when there is no partner.
                        ChatType.SINGLE -> {
                            requester.transmit(
                                view.netLifeScope().catch {
                                    toast("创建叮失败")
                                },
                                ChatMsgIntent.CreateDingMessage(
                                    chatRecord = chatRecord,
                                    chatType = chatType!!,
                                    otherSideUserId = partnerId,
                                    groupId = groupId,
                                    joinUserIds = listOf(partnerId!!),
                                )
                            )
                        }

                        ChatType.GROUP -> {
                            if (isForbiddenSpeak) {
                                toast("禁言中，此操作无效")
                                return
                            }
                            // The record is stored in view states before the group selector is
                            // started. The selector starts only if dingService is non-null, and
                            // groupId!! throws if the activity has no group id.
                            viewStates.setChatRecordForDing(chatRecord)
                            viewStates.dingService?.startDingSelectorInGroup(activity, groupId!!)
                        }

                        else -> {

                        }
                    }
                }
            }

            else -> {}
        }
    }

}

/**
 * Long-press callback bound to one record that passes the pressed view and the record on to the
 * activity.
 */
class ChatRecordLongClickListener(private val chatRecord: ChatRecord, private val activity: ChatMsgActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        activity.initChatRecordListOnLongClick(view, chatRecord)
    }
}

/**
 * The long-press dispatcher of a chat record: opens the record's long-press menu on [view].
 */
fun ChatMsgActivity.initChatRecordListOnLongClick(view: View, chatRecord: ChatRecord) = onLongClick(view, chatRecord)
