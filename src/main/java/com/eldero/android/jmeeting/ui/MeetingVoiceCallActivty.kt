/*
 * Runs the screen for a one-to-one voice call. It binds MeetingService, and when the view model
 * reports the connection it copies the call details (live id, own id, caller id, peer phone) from
 * the service into fields, shows the peer's name and avatar, and collects the service's duration
 * and event flows into the views. The service and SDK call back through IServiceCallback and
 * IViewCallback to switch between the in-call controls (groupFunction) and the ended-call panel
 * (groupClose) with its tips text. startShowTips opens the screen without binding, only to say the
 * peer is busy and offer an ordinary phone call. Unbinding happens only in unBindService, which
 * clears isBindService first, so the calls from leave, callTimeout, answerTelephone and onDestroy
 * do nothing after the first one.
 */
package com.eldero.android.jmeeting.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.bean.CreateVoiceCallParam
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityVoiceCallBinding
import com.eldero.android.jmeeting.event.MeetingEvent
import com.eldero.android.jmeeting.listener.IServiceCallback
import com.eldero.android.jmeeting.listener.IViewCallback
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.RequestPermissionUtils
import com.eldero.android.jmeeting.utils.VibrateUtils
import com.eldero.android.jmeeting.utils.changeTimeFormat
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.invisible
import com.eldero.android.jmeeting.utils.publishCloseData
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.jmeeting.viewmodel.MeetingVoiceCallViewModel
import com.eldero.android.jmeeting.widget.dialog.selectAudioDevice
import kotlinx.coroutines.launch
import coil.load
import coil.transform.CircleCropTransformation
import io.livekit.android.room.participant.RemoteParticipant

class MeetingVoiceCallActivty : BaseActivity<ActivityVoiceCallBinding, MeetingVoiceCallViewModel>(),
    IViewCallback, IServiceCallback {

    /**
     * Mirrors viewModel.serviceConnected. It gates hang-up, minimizing, the back key and
     * unbinding.
     */
    private var isBindService = false
    /**
     * These four stay empty until the service is bound. In tips mode only answerUserPhone is
     * filled, from the intent.
     */
    private var myId = ""
    private var callerUserId = ""
    private var answerUserPhone = ""
    private var liveId = ""
    //绑定服务后从服务获取的通话信息
    var liveInfoBean: LiveInfoBean? = null

    /**
     * The floating window is shown only with overlay permission, when it is not already small and
     * a call is active (MeetingConfig.liveId non-empty).
     */
    override fun enterBackground() {
        if (Settings.canDrawOverlays(this)) {
            if (!MeetingConfig.mIsSmall && MeetingConfig.liveId.isNotEmpty()) {
                viewModel.showSuspendedWindow()
            }
        }
    }

    override fun invite() {

    }

    override fun participantChange() {

    }

    override fun participantLeave(participant: RemoteParticipant) {

    }

    /**
     * Hides both action buttons, so only the message stays visible.
     */
    override fun showTips(message: String, userId: String) {
        binding.groupClose.visible()
        binding.tvCallTelephone.invisible()
        binding.tvClose.invisible()
        binding.tvTips.text = message
    }

    /**
     * Unbinds first so the service sends no more callbacks. Then it turns tvCallTelephone into the
     * dial button, whose click handler from initView dials answerUserPhone.
     */
    override fun callTimeout() {
        unBindService()
        binding.groupFunction.gone()
        binding.groupClose.visible()
        binding.tvCallTelephone.text = "普通电话"
        binding.tvCallTelephone.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_meeting_call_telephone,
            0,
            0
        )
        binding.tvTips.text = "对方手机可能不在身边，建议稍后尝试"
    }

    /**
     * busy = true means the peer is busy, so redial is hidden. busy = false means the call ended
     * because of another incoming call, so redial is offered.
     */
    override fun answerTelephone(busy: Boolean) {
        unBindService()
        binding.groupFunction.gone()
        binding.groupClose.visible()
        binding.tvCallTelephone.changeVisibility(!busy, false)
        binding.tvClose.visible()
        binding.tvTips.text =
            if (busy) "对方正在接听其他来电，通话结束" else "因接听其他来电，通话结束"
        if (!busy) {//对方忙线时不显示重新呼叫
            //重新呼叫
            binding.tvCallTelephone.text = "重新呼叫"
            binding.tvCallTelephone.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_meeting_call_again,
                0,
                0
            )
            binding.tvCallTelephone.setSingleClick {
                //重新获取通话对象
                val userA =
                    if (myId == callerUserId) liveInfoBean?.creator else liveInfoBean?.member
                val userB =
                    if (myId == callerUserId) liveInfoBean?.member else liveInfoBean?.creator
                JMeetingSdk.instance.createVoiceCall(
                    this@MeetingVoiceCallActivty, CreateVoiceCallParam(
                        userA?.imUserId ?: "",
                        userA?.imRealName ?: "",
                        userB?.imUserId ?: "",
                        userB?.imRealName ?: "",
                        userB?.iconUrl ?: "",
                        viewModel.binder.service.answerUserPhone
                    ),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Only detaches this screen, so the service keeps running. close also stops the service.
     */
    override fun leave() {
        unBindService()
        finish()
    }

    override fun close() {
        leave()
        stopService(Intent(this, MeetingService::class.java))
    }

    override fun disconnected() {

    }

    override fun reconnected() {

    }

    override fun reconnecting() {

    }

    override fun showOrHideShareSceenTips(show: Boolean, item: ParticipantItem) {

    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#171A1D"), false)
        JMeetingSdk.viewCallback = this
        // Tips mode shows the peer's data from the intent and the ended-call panel, and never
        // binds the service.
        if (intent.getBooleanExtra("showTips", false)) {
            //对方正在通话中时只展示提示
            answerUserPhone = intent.getStringExtra("userPhone") ?: ""
            showAnswerUserInfo(
                intent.getStringExtra("userName"),
                intent.getStringExtra("userAvatar")
            )
            binding.groupFunction.gone()
            binding.groupClose.visible()
            binding.tvCallTelephone.text = "普通电话"
            binding.tvCallTelephone.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_meeting_call_telephone,
                0,
                0
            )
            binding.tvTips.text = "对方正在通话中，请稍后再拨"
        } else {
            // The result of binding arrives through viewModel.serviceConnected, which initData
            // observes.
            bindService(
                Intent(
                    this,
                    MeetingService::class.java
                ), viewModel.serviceConnection, Context.BIND_AUTO_CREATE
            )
        }
        binding.tvHangUp.setSingleClick {
            //主动挂断之后有可能不会绑定服务，此时不用做任何操作
            if (isBindService && liveId.isNotEmpty() && myId.isNotEmpty()) {
                // Disabling the button stops a second close request from a double tap.
                it.isEnabled = false
                viewModel.binder.service.setDestory(true)
                lifecycleScope.launch {
                    publishCloseData(viewModel.room.localParticipant, liveId)
                }
                // If the call never connected and this user placed it, close code 4 is sent. Every
                // other case sends code 1.
                val isInitiativeHangUp =
                    !viewModel.binder.service.isConnected() && callerUserId == myId
                viewModel.requestCloseCall(liveId, myId, if (isInitiativeHangUp) 4 else 1)
            }
        }
        // When unbound (tips or ended state) this only closes the screen. Otherwise it shows the
        // floating window after overlay permission is granted and leaves the screen while the
        // service keeps the call.
        binding.ivMinimizeWindows.setSingleClick {
            if (!isBindService) {
                finish()
                return@setSingleClick
            }
            RequestPermissionUtils.requestSystemAlertWindowPermission(this@MeetingVoiceCallActivty, onGranted = {
                if (!MeetingConfig.mIsSmall) {
                    viewModel.showSuspendedWindow()
                }
                leave()
            })
        }
        binding.tvClose.setSingleClick {
            finish()
        }
        // Re-run on each change so the mic button's handler always toggles against the latest
        // state.
        viewModel.micEnabled.observe(this) {
            modifyAudioState(it)
        }
        binding.llAudioDevice.setSingleClick {
            selectAudioDevice(this@MeetingVoiceCallActivty, viewModel.audioHandler)
        }
        binding.tvCallTelephone.setSingleClick {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$answerUserPhone")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Rebinds the service and brings back the in-call controls, undoing an ended-call or tips
     * panel.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        bindService(
            Intent(
                this,
                MeetingService::class.java
            ), viewModel.serviceConnection, Context.BIND_AUTO_CREATE
        )
        binding.groupFunction.visible()
        binding.groupClose.gone()
    }

    override fun initData() {
        // Fires true on connect and false when unBindService resets the value.
        viewModel.serviceConnected.observe(this) {
            isBindService = it
            Log.i("MeetingVoiceCall", "viewModel.serviceConnected: $isBindService")
            if (isBindService) {
                // This screen is visible again, so the floating window is hidden.
                if (MeetingConfig.mIsSmall) {
                    viewModel.hideSuspendedWindow()
                }
                //绑定服务后才获取到通话信息
                val service = viewModel.binder.service
                service.setServiceListener(this)
                liveInfoBean = service.liveInfoBean
                liveId = liveInfoBean?.iid ?: ""
                myId = service.myId
                answerUserPhone = service.answerUserPhone
                callerUserId = liveInfoBean?.liveCreatorId ?: ""
                // The peer is whichever side of liveInfoBean is not the caller-relative self: the
                // member when this user created the call, otherwise the creator.
                val answerUser =
                    if (myId == callerUserId) liveInfoBean?.member else liveInfoBean?.creator
                if (answerUser != null) {
                    showAnswerUserInfo(answerUser.imRealName, answerUser.iconUrl)
                }
                // The collectors run in lifecycleScope, so they stop when the activity is
                // destroyed.
                collectDataFromService(service)
                modifyAudioState(service.audioOpen)
                audioDeviceChange(
                    viewModel.audioHandler.selectedAudioDevice?.name ?: ""
                )
            }
        }
        // The value decides only whether the toast appears. The vibration and close() happen on
        // every emission.
        viewModel.isClose.observe(this) {
            if (it) {//需要提示时弹出toast
                Toast.makeText(FUtils.getApp(), "通话已结束", Toast.LENGTH_SHORT).show()
            }
            VibrateUtils.vibrate(200)
            close()
        }
    }

    private fun collectDataFromService(service: MeetingService) {
        lifecycleScope.launch {
            launch {
                service.meetingDuration.collect {
                    // A duration of 0 or less shows the calling text. Any positive value is
                    // formatted as elapsed time.
                    binding.tvCallTime.text =
                        if (it > 0) changeTimeFormat(it) else "正在呼叫"
                }
            }
            launch {
                service.meetingEvent.collect {
                    handleMeetingEvent(it)
                }
            }
        }
    }

    private fun handleMeetingEvent(event: MeetingEvent) {
        when (event) {
            is MeetingEvent.AudioDeviceChange -> {
                audioDeviceChange(event.audioDevice)
            }

            else -> {}
        }
    }

    private fun audioDeviceChange(audioDevice: String) {
        // Any other name, including the empty string used when no device is selected, shows the
        // headset label.
        if (audioDevice == "Earpiece") {
            binding.ivAudioDevice.setImageResource(R.drawable.ic_meeting_voice_earpiece)
            binding.tvAudioDevice.text = "听筒"
        } else if (audioDevice == "Speakerphone") {
            binding.ivAudioDevice.setImageResource(R.drawable.ic_meeting_voice_speaker)
            binding.tvAudioDevice.text = "扬声器"
        } else {
            binding.ivAudioDevice.setImageResource(R.drawable.ic_meeting_voice_headset)
            binding.tvAudioDevice.text = "耳机"
        }
    }

    /**
     * The click handler captures isOpen, so each tap asks for the opposite of the state last
     * reported. A selected button means the mic is off.
     */
    private fun modifyAudioState(isOpen: Boolean) {
        binding.tvMicEnable.setSingleClick {
            viewModel.setMicEnabled(!isOpen)
        }
        binding.tvMicEnable.isSelected = !isOpen
    }

    /**
     * Clears the text and hides the ended-call panel that showTips showed.
     */
    override fun hideTips(userId: String) {
        binding.tvTips.text = ""
        binding.groupClose.gone()
    }

    override fun onResume() {
        super.onResume()
        if (MeetingConfig.mIsSmall) {
            viewModel.hideSuspendedWindow()
        }
    }

    /**
     * Unbinds before super.onDestroy so the service listener is removed while the view model is
     * still usable. Clearing viewCallback stops SDK callbacks to a dead screen.
     */
    override fun onDestroy() {
        unBindService()
        super.onDestroy()
        JMeetingSdk.viewCallback = null
    }


    /**
     * While bound, back is ignored, so the user must hang up or minimize.
     */
    override fun onBackPressed() {
        if (!isBindService) super.onBackPressed()
    }

    private fun showAnswerUserInfo(answerUserName: String?, answerUserAvatar: String?) {
        binding.tvCallName.text = answerUserName
        binding.ivCallAvatar.load(answerUserAvatar) {
            transformations(CircleCropTransformation())
            placeholder(R.drawable.ic_default_oval_avatar)
        }
    }

    /**
     * The flag is cleared first so nested or repeated calls return at once. The listener is
     * removed before unbinding, and resetting serviceConnected notifies the initData observer.
     */
    private fun unBindService() {
        if (isBindService) {
            isBindService = false
            viewModel.binder.service.removeServiceListener()
            unbindService(viewModel.serviceConnection)
            viewModel.serviceConnected.value = false
        }
    }

    companion object {

        /**
         * Entry point for the busy-peer case. It passes the peer's name, avatar and phone as
         * extras and sets showTips so initView skips binding.
         */
        @JvmStatic
        fun startShowTips(
            context: Context,
            answerUserName: String,
            answerUserAvatar: String,
            answerUserPhone: String
        ) {
            val intent =
                Intent(context, MeetingVoiceCallActivty::class.java).putExtra("showTips", true)
                    .putExtra("userName", answerUserName).putExtra("userAvatar", answerUserAvatar)
                    .putExtra("userPhone", answerUserPhone)
            context.startActivity(intent)
        }

    }

}
