/*
 * A no-argument function object that calls stopSelf on the given MeetingService.
 */
package com.eldero.android.jmeeting.service

class StopServiceAction(private val service: MeetingService) : () -> Unit {
    override fun invoke() {
        service.stopSelf()
    }
}
