/*
 * Callback object that stops the given service when invoked.
 */
package com.eldero.android.jmeeting.service

internal class StopSelfCallback(private val service: MeetingService) : () -> Unit {
    override fun invoke() {
        service.stopSelf()
    }
}
