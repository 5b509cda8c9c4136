/*
 * Retries a chat record when its status view is tapped, choosing the path by message type. Text
 * records are resent directly. File, image, video and voice records are marked for re-upload and
 * an UploadFile intent carrying the record's file, type, id, extra URL and progress listener is
 * sent through the activity's requester. Every other type is ignored.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.platform.tiptools.toast.toast
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1

internal class SendStatusClick(
    val chatRecord: ChatRecord,
    val activity: ChatMsgActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (chatRecord.msgType) {
            MsgType.TEXT -> activity.viewStates.resendMessage(chatRecord.msgId)
            MsgType.FILE, MsgType.IMAGE, MsgType.VIDEO, MsgType.VOICE -> {
                // The record is marked for re-upload in view state before the upload intent is
                // dispatched.
                activity.viewStates.reUploadFile(chatRecord.msgId)
                // On error, a TimerX finish callback marks the record as failed again with its
                // file, extra URL and progress listener, so a later tap can retry it. The error
                // message is toasted at once.
                activity.requester.transmit(
                    scope = activity.netLifeScope()
                        .catch { err ->
                            TimerX(500, 1, TimeUnit.MILLISECONDS).finish { _ ->
                                activity.viewStates.uploadFailed(chatRecord.msgId,
                                    chatRecord.file!!,
                                    chatRecord.extraUrl,
                                    chatRecord.progressListener)
                            }.start()
                            toast(err.message)
                        },
                    event = ChatMsgIntent.UploadFile(
                        chatRecord.file!!,
                        chatRecord.msgType,
                        chatRecord.msgId,
                        chatRecord.extraUrl,
                        chatRecord.progressListener
                    )
                )
            }
            else -> {}
        }
    }
}
