/*
 * Dispatches each LiveKit room event. Most events are only logged, while data, leave, disconnect,
 * reconnect, mute and speaker events change service flags, the speakers flow or the listener.
 * isReconnecting is set on Reconnecting and cleared on Reconnected or Disconnected. It decides
 * whether a disconnect is shown to the user and, in ParticipantsCollector, whether participant
 * changes are reported.
 */
package com.eldero.android.jmeeting.service

import android.content.Intent
import android.util.Log
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.manager.AcceptMeetingManager
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity
import com.eldero.android.jmeeting.utils.toast
import io.livekit.android.events.RoomEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class RoomEventCollector(private val service: MeetingService) : FlowCollector<RoomEvent> {
    override suspend fun emit(value: RoomEvent) {
        when (value) {
            is RoomEvent.FailedToConnect -> Log.i(
                service.TAG,
                "FailedToConnect：${value.error}"
            )

            is RoomEvent.DataReceived -> {
                // The payload bytes are decoded as UTF-8 and handed to handleMeesage before they
                // are logged.
                val text: String = String(value.data, Charsets.UTF_8)
                service.handleMeesage(text)
                Log.i(service.TAG, "DataReceived: $text")
            }

            is RoomEvent.ParticipantConnected -> Log.i(
                service.TAG,
                value.participant.name + "  进入会议"
            )

            is RoomEvent.ParticipantDisconnected -> {
                Log.i(service.TAG, value.participant.name + "  离开会议")
                service.mListener?.participantLeave(value.participant)
                // The poor-network toast appears only for live type 11, and only while isDestory
                // is false.
                if (service.liveType == 11 && service.isDestory == false) {
                    toast("当前网络环境较差，请检查网络")
                }
                // update works on a copy with the leaver removed, so the flow emits a new list
                // instead of changing the old one.
                service.speakers.update {
                    it.toMutableList().also { it.remove(value.participant) }
                }
            }

            is RoomEvent.Disconnected -> {
                Log.i(service.TAG, "Disconnected：${value.error}")
                service.isDisconnected = true
                // A disconnect reaches the UI only when it ends a reconnect attempt. In
                // small-window mode the activity is started from the service context, which needs
                // FLAG_ACTIVITY_NEW_TASK. Otherwise the listener is told.
                if (service.isReconnecting) {
                    // 处理小窗状态的退出会议
                    if (MeetingConfig.mIsSmall) {
                        val intent = Intent(service, MeetingRoomKitActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        service.startActivity(intent)
                    } else {
                        service.mListener?.disconnected()
                    }
                }
                // Cleared on every disconnect, so a later Disconnected without a new Reconnecting
                // is not shown to the UI.
                service.isReconnecting = false
            }

            is RoomEvent.Reconnecting -> {
                Log.i(service.TAG, "Reconnecting")
                service.isReconnecting = true
                service.mListener?.reconnecting()
            }

            is RoomEvent.Reconnected -> {
                Log.i(service.TAG, "Reconnected")
                JMeetingSdk.operateCallback?.reconnectJms()
                service.isReconnecting = false
                service.isDisconnected = false
                service.mListener?.reconnected()
                // In small-window mode, a reconnect triggers a check of liveId and myId through
                // AcceptMeetingManager. The second callback stops the service when it gets true;
                // the first does nothing.
                if (MeetingConfig.mIsSmall) {
                    AcceptMeetingManager().requestClientIsConflict(
                        service.liveId, service.myId,
                        {

                        },
                        {
                            if (it) {
                                service.stopSelf()
                            }
                        })

                }
            }

            is RoomEvent.TrackSubscribed -> Log.i(
                service.TAG,
                "TrackSubscribed：${value.participant.name}"
            )

            is RoomEvent.TrackUnsubscribed -> Log.i(
                service.TAG,
                "TrackUnsubscribed：${value.participant.name}"
            )

            is RoomEvent.ConnectionQualityChanged -> Log.i(
                service.TAG,
                "ConnectionQualityChanged：${value.participant.name}" + "的网络环境" + value.quality.name
            )

            is RoomEvent.ActiveSpeakersChanged -> {
                Log.i(
                    service.TAG,
                    "ActiveSpeakersChanged：${value.speakers.map { participant -> participant.name }}"
                )
                service.speakers.update {
                    // The speakers are replaced by the event's list minus any sid blocked in
                    // ParticipantsCollector, copied into a new ArrayList.
                    val list = value.speakers.filter {
                        !service.filterSidList.contains(it.sid)
                    }
                    ArrayList(list)
                }
            }

            is RoomEvent.ParticipantMuted -> {
                // A muted participant leaves the speakers list until a later ActiveSpeakersChanged
                // lists it again.
                service.speakers.update {
                    it.toMutableList().also { it.remove(value.participant) }
                }
            }

            else -> Log.i(service.TAG, "Room event: $value")
        }
    }
}
