package com.eldero.android.jmeeting.ui

import android.text.SpannableStringBuilder
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.changeTimeFormat
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.jmeeting.widget.dialog.selectAudioDevice
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MeetingRoomKitActivity {
    lateinit var localParticipantItem: ParticipantItem
    private suspend fun collectDataFromService(service: MeetingService) {
        // coroutineScope suspends until every collector below finishes, so this call runs for as
        // long as the service flows keep emitting.
        coroutineScope<Unit> {
            launch {//会议时间
                service.meetingDuration.collect { duration ->
                    binding.tvMeetingTime.text = changeTimeFormat(duration)
                }
            }
            launch {//会议事件
                service.meetingEvent.collect { meetingEvent ->
                    handleMeetingEvent(meetingEvent)
                }
            }
            launch {//分享屏幕
                service.screencastEnabled.collect { enabled ->
                    shareScreenOpen=enabled
                    // The click listener is re-registered on every emission, so the captured
                    // enabled value always reflects the latest screencast state.
                    binding.tvShareScreen.setSingleClick {
                        if (prohibitOperation){
                            toast("网络异常，请检查网络设置")
                        }else {
                            // Turning the camera off happens before both stopping and starting a
                            // screen share.
                            if (viewModel.binder.service.videoOpen) {
                                viewModel.setCameraEnabled(false)
                            }
                            if (enabled) {
                                viewModel.stopScreenCapture()
                            } else {
                                showShareScreenDialog()
                            }
                        }
                    }
                    binding.tvShareScreen.text = if (enabled) {
                        "关闭共享"
                    } else {
                        "共享屏幕"
                    }
                    binding.tvShareScreen.isSelected = enabled
                }
            }
            launch {//是否有人在说话
                service.speakersFlow.collect { all ->
                    val speakName = SpannableStringBuilder()
                    // Only participants flagged as speaking are joined, each followed by a space.
                    all.forEach { if (it.isSpeaking) speakName.append("${it.name} ") }
                    binding.tvSomeoneIsSpeaking.text = speakName
                    binding.tvSomeoneIsSpeaking.requestLayout()
                    (binding.flSpeaking.changeVisibility(all.isNotEmpty() && speakName.isNotEmpty()))
                }
            }
        }
    }
    /**
     * 初始化view
     */
    private fun initView(){
        binding.ivAudioDevice.setSingleClick {
            selectAudioDevice(this@MeetingRoomKitActivity, viewModel.audioHandler)
        }
        binding.tvAddMember.setSingleClick {
            // While prohibitOperation is set, adding members only shows a network error toast.
            if (prohibitOperation){
                toast("网络异常，请检查网络设置")
            }else {
                fragment = AddMemberFragment.newInstance(
                    liveId,
                    hostId,
                    liveCreatorName,
                    liveName,
                    liveType,
                    liveMode,
                    myId,
                    localParticipantItem.participant?.name ?: "",
                    startTime,
                    mainWindowidentity
                )
                replaceFragment()
            }
        }
    }
}
