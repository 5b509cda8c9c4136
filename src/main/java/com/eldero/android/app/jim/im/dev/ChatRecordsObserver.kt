/*
 * Suspends collecting the activity's chatRecords state, passing every emitted list to a new
 * ChatRecordsCollector.
 */
package com.eldero.android.app.jim.im.dev

internal class ChatRecordsObserver(private val activity: DevChatMsgActivity) {

    suspend fun observe() {
        activity.viewStates.chatRecords.collect(ChatRecordsCollector(activity))
    }
}
