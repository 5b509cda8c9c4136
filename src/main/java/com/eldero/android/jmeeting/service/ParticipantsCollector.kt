/*
 * Applies each snapshot of remote participants to the service. It may clear the connection flags
 * and answers a live type 11 or 12 call. It then rebuilds the items into the temp lists, copies
 * them into participantsList and membersList, and notifies the listener. Existing items are
 * matched by identity, so a participant who rejoins with a new sid keeps its item.
 */
package com.eldero.android.jmeeting.service

import android.util.Log
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.utils.VibrateUtils
import io.livekit.android.room.Room
import io.livekit.android.room.participant.RemoteParticipant
import kotlinx.coroutines.flow.FlowCollector

class ParticipantsCollector(private val service: MeetingService) : FlowCollector<List<RemoteParticipant>> {
    override suspend fun emit(value: List<RemoteParticipant>) {
        // A non-empty snapshot while the room is connected is taken as proof the link is back,
        // clearing both reconnect and disconnect flags before the snapshot is applied.
        if (value.isNotEmpty() && service.room.state == Room.State.CONNECTED) {
            service.isReconnecting = false
            service.isDisconnected = false
        }

        val liveInfoBeanTemp = service.liveInfoBean
        val isTempAlert = liveInfoBeanTemp?.liveType == 11 || liveInfoBeanTemp?.liveType == 12
        // For live types 11 and 12, a non-empty snapshot vibrates, stops a ringing player, turns
        // on the microphone and cancels mRunnable. Message 101 goes out only until isConnected is
        // set, so later snapshots skip it.
        if (isTempAlert && value.isNotEmpty()) {
            VibrateUtils.vibrate(200)
            // The player is stopped, released and cleared only while it is playing. A player that
            // is not playing is left in place.
            service.ringPlayer?.apply {
                if (isPlaying) {
                    stop()
                    release()
                    service.ringPlayer = null
                }
            }
            service.room.localParticipant.setMicrophoneEnabled(true)
            service.mHandler.removeCallbacks(service.mRunnable)
            if (!service.isConnected) {
                service.mHandler.sendEmptyMessage(101)
            }
            service.isConnected = true
        }

        // The temp lists start empty on every snapshot. maintainTemp fills them, and the live
        // lists are replaced only after the loop, so a participant missing from this snapshot
        // drops out.
        service.tempItems.clear()
        service.tempMembers.clear()

        value.forEach {
            Log.i(service.TAG, "成员${it.name}，sid：${it.sid}")
            // Skips the local user and any sid that was blocked by an earlier rejoin.
            if (it.identity != service.myId && !service.filterSidList.contains(it.sid)) {
                // singleOrNull gives null when zero or several items share this identity, so
                // either case builds a fresh item.
                val newMember = service.participantsList.filter { existing -> existing.participant?.identity == it.identity }.singleOrNull()
                if (newMember == null) {
                    val liveCreatorId = service.liveInfoBean?.liveCreatorId ?: ""
                    val item = ParticipantItem(
                        service.room, service.myId, liveCreatorId,
                        it,
                        onShareScreenTips = { shouldShow, participant ->
                            service.mListener?.showOrHideShareSceenTips(shouldShow, participant)
                        }
                    )
                    service.maintainTemp(item, service.liveInfoBean?.liveCreatorId == it.identity)
                } else {
                    // 同一身份以新的 sid 重新加入：屏蔽旧 sid，并换成新的参与者
                    if (it.sid != newMember.participant?.sid) {
                        Log.i(service.TAG, "重复成员${it.name}，新的sid：${it.sid}")
                        // The old sid is blocked so it is skipped here and left out of active
                        // speakers. The stale item leaves tempItems before maintainTemp adds it
                        // again with the new participant.
                        service.filterSidList.add(newMember.participant?.sid ?: "")
                        service.tempItems.remove(newMember)
                        newMember.participant = it
                    }
                    service.maintainTemp(newMember, service.liveInfoBean?.liveCreatorId == it.identity)
                }
            }
        }

        service.participantsList.clear()
        service.participantsList.addAll(service.tempItems)
        service.membersList.clear()
        service.membersList.addAll(service.tempMembers)

        // While reconnecting, the lists are still refreshed, but the listener is not told.
        if (service.isReconnecting) {
            return
        }

        service.mListener?.participantChange()
    }
}
