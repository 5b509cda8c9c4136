/*
 * Collects the activity's sendingChatRecords into a ChatRecordsCollector, suspending until that
 * flow ends.
 */
package com.eldero.android.app.jim.im.dev

import kotlinx.coroutines.CoroutineScope

/**
 * 监听聊天记录发送状态变化
 */
internal suspend fun observeSendingChatRecords(
    activity: DevChatMsgActivity,
    scope: CoroutineScope,
) {
    activity.viewStates.sendingChatRecords
        .collect(ChatRecordsCollector(activity, scope))
}
