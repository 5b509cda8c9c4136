/*
 * Adapts a string-result callback: each response text is handed to the manager's parsingConflict
 * together with both boolean callbacks.
 */
package com.eldero.android.jmeeting.manager

/**
 * 设备冲突检查回调
 */
internal class ClientIsConflictCallback(
    private val manager: AcceptMeetingManager,
    private val isConflictCallback: (Boolean) -> Unit,
    private val isClosedCallback: (Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        manager.parsingConflict(text, isConflictCallback, isClosedCallback)
    }
}
