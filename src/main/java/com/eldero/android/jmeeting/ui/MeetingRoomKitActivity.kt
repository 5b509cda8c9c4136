/*
 * Runs the in-meeting screen. It binds to MeetingService, and when the view model reports the
 * connection it copies the meeting details from the service, registers itself as the service
 * listener, and collects the service's duration, event, screencast and speaker flows into the
 * views. Each participant change rebuilds a list with the local item first. That list feeds the
 * horizontal audience row, while a one-item speaker adapter shows whichever participant the view
 * model's primaryParticipant flow selects. Service callbacks, meeting events and FlowBus messages
 * update shared fields such as hostId, liveMode, mainWindowidentity, prohibitOperation and the
 * sharing flags, and the click handlers read these fields. Closing stops the service and leaving
 * only unbinds it; both finish the activity.
 */
package com.eldero.android.jmeeting.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityMeetingRoomKitBinding
import com.eldero.android.jmeeting.event.MeetingEvent
import com.eldero.android.jmeeting.listener.IServiceCallback
import com.eldero.android.jmeeting.listener.IViewCallback
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.RequestPermissionUtils
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.utils.changeTimeFormat
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.utils.isLandscape
import com.eldero.android.jmeeting.utils.isPortrait
import com.eldero.android.jmeeting.utils.publishChangeLiveModeData
import com.eldero.android.jmeeting.utils.publishSetAllMuteData
import com.eldero.android.jmeeting.utils.publishSetMainWindowData
import com.eldero.android.jmeeting.utils.publishSetMuteData
import com.eldero.android.jmeeting.utils.screenWidth
import com.eldero.android.jmeeting.utils.setFullScreen
import com.eldero.android.jmeeting.utils.setNonFullScreen
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.jmeeting.viewmodel.MeetingRoomKitViewModel
import com.eldero.android.jmeeting.widget.dialog.CommonDialog
import com.eldero.android.jmeeting.widget.dialog.selectAudioDevice
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.RemoteParticipant

class MeetingRoomKitActivity : BaseActivity<ActivityMeetingRoomKitBinding, MeetingRoomKitViewModel>(), IViewCallback, IServiceCallback {
    /**
     * Mirrors the value of viewModel.serviceConnected. It is cleared before unbinding, so
     * unbindService releases the connection at most once.
     */
    private var isBindService: Boolean = false
    /**
     * This field and the meeting fields below keep their defaults (empty strings, 1, 0) until the
     * serviceConnected observer copies the values from the service's liveInfoBean.
     */
    internal var liveId: String = ""
    private var liveType: Int = 1
    internal var liveMode: Int = 1
    var liveCreatorName = ""
    private var liveName = ""
    internal var myId = ""
    internal var hostId = ""
    private var startTime = 0L

    /**
     * Assigned only by the connection observer. showMembers, participantChange and the member
     * button read it, so they must not run before the service connects.
     */
    internal lateinit var localParticipantItem: ParticipantItem

    /**
     * Holds the local item at index 0, followed by the service's participants in order. FlowBus
     * "isScreenShare" positions and selectedMemberPoi refer to indexes in this list.
     */
    private val participantList: MutableList<ParticipantItem> = mutableListOf()
    /**
     * Holds the service's members with a MemberBean for the local user prepended at index 0. Its
     * size drives both member-count texts.
     */
    var membersList: MutableList<MemberBean> = mutableListOf()

    /**
     * Shows every entry of participantList in the horizontal audience row.
     */
    private val audienceAdapter = GroupieAdapter()
    /**
     * Always holds exactly one item, the main window. onConfigurationChanged and onDestroy rely on
     * this when they call getItem(0).
     */
    internal val speakerAdapter = GroupieAdapter()

    /**
     * Reused by apply and reset. Each of them re-clones it from the root first, so only the
     * visibilities it sets change.
     */
    private val applyConstraintSet = ConstraintSet()
    private var isFullScreen = false
    /**
     * Kept so that a new recording notice first dismisses one that is still showing.
     */
    private var recordingDialog: CommonDialog? = null

    var fragment: Fragment? = null

    //设置默认主窗口
    var mainWindowidentity: String? = null
    /**
     * Compared against participantList positions before a participant is switched into the main
     * window.
     */
    var selectedMemberPoi = 0 //选中成员的位置
    /**
     * Mirrors the service's screencastEnabled flow. It is passed into main-window items and
     * affects the suspended-window mode in enterBackground.
     */
    var shareScreenOpen = false //共享屏幕

    //屏幕共享
    private var sharingUserId: String? = null //正在共享屏幕的人的id
    /**
     * Set when any share starts. It is cleared only when the participant recorded in sharingUserId
     * stops, and it controls the share tip banner in reset and showOrHideShareSceenTips.
     */
    private var someOneIsSharing = false

    /**
     * True while the connection is lost or reconnecting. The member and share buttons then show a
     * network toast instead of acting.
     */
    var prohibitOperation = false

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started.
     */
    private val screenCaptureIntentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A successful result passes the projection data and the current orientation to the view
        // model. A cancel or missing data only shows a failure toast.
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            viewModel.startScreenCapture(it.data!!, isLandscape())
        } else {
            toast("发起共享屏幕失败")
        }
    }
    /**
     * Opens the private "jmeeting" preferences on first use. Here it only stores
     * shareScreenDialogShouldShow.
     */
    private val sp: SharedPreferences by lazy {
        getSharedPreferences("jmeeting", Context.MODE_PRIVATE)
    }
    /**
     * The setup does not depend on the service. The binding result arrives through
     * viewModel.serviceConnection, and initData observes it as serviceConnected.
     */
    override fun initView() {

        BarUtils.setStatusBarColor(this, Color.parseColor("#222329"), false)
        RequestPermissionUtils.requestPhoneStatePermission(this)
        JMeetingSdk.viewCallback = this
        // BIND_AUTO_CREATE creates the service if it is not already running, so the meeting state
        // lives in MeetingService and not in this activity.
        bindService(Intent(this, MeetingService::class.java), viewModel.serviceConnection, BIND_AUTO_CREATE)
        // The title width leaves 144dp of the screen for the bar's other controls.
        // onConfigurationChanged recomputes it because the screen width changes on rotation.
        binding.tvMeetingTitle.maxWidth = screenWidth - getDp2px(144)
        binding.ivAnwserMode.setSingleClick {
            selectAudioDevice(this@MeetingRoomKitActivity, viewModel.audioHandler)
        }
        // Each emission re-renders the button and replaces its click handler, so a tap always
        // requests the opposite of the last rendered state.
        viewModel.micEnabled.observe(this) {
            modifyAudioState(it)
        }
        viewModel.cameraEnabled.observe(this) {
            modifyVideoState(it)
        }
        binding.tvMember.setSingleClick {
            if (prohibitOperation){
                toast("网络异常，请检查网络设置")
            }else {
                // The fragment gets a snapshot of the current meeting fields at tap time. Later
                // changes reach it through changeLiveMode, setMainWindow, setNewMeetingHost and
                // inviteRefresh.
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
        binding.tvMore.setOnClickListener(ChangeModeClickListener(binding.tvMore, 500, this))
        // The host chooses between leaving (designating a new host) and ending the meeting.
        binding.tvExit.setOnClickListener(MeetingCloseClickListener(binding.tvExit, 500, this))
        binding.ivSwitchCamera.setOnClickListener(FlipCameraClickListener(binding.ivSwitchCamera, 500, this))
        binding.ivMinimizeWindows.setOnClickListener(SystemAlertWindowClickListener(binding.ivMinimizeWindows, 500, this))
        // Switches to the orientation opposite the current one. The bar and layout adjustments for
        // the new orientation are made in onConfigurationChanged.
        binding.ivScreenRotation.setSingleClick {
            requestedOrientation = if (isPortrait()) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * 根据音频设备名称切换应答方式图标
     */
    private fun audioDeviceChange(audioDeviceString: String) {
        // "Earpiece" and "Wired Headset" share one icon. Any other name, including the fallback
        // used at initData when no device is selected, gets the bluetooth icon.
        when (audioDeviceString) {
            "Speakerphone" -> {
                // 扬声器
                binding.ivAnwserMode.setImageResource(R.drawable.ic_meeting_speaker)
            }
            "Earpiece", "Wired Headset" -> {
                // 听筒
                binding.ivAnwserMode.setImageResource(R.drawable.ic_meeting_earpiece)
            }
            else -> {
                // 蓝牙设备
                binding.ivAnwserMode.setImageResource(R.drawable.ic_meeting_bluetooth)
            }
        }
    }


    /**
     * modify audio button state
     * enabled：true 开麦
     * enabled：false 静音
     */
    private fun modifyAudioState(enabled: Boolean) {
        // The handler captures enabled, so tapping while enabled is true mutes the mic. isSelected
        // is true when the mic is muted.
        binding.tvMute.apply {
            setSingleClick {
                setMicEnabled(!enabled)
            }
            isSelected = !enabled
            text = if (enabled) {
                "静音"
            } else {
                "解除静音"
            }
        }
    }

    /**
     * modify video button state
     * enabled：true 开启摄像头
     * enabled：false 关闭摄像头
     */
    private fun modifyVideoState(enabled: Boolean) {
        binding.tvCamera.apply {
            // Only liveType 1 gets a working camera toggle. For other types the button is disabled
            // and forced into the selected, camera-off look.
            if (liveType == 1) {
                isEnabled = true
                setSingleClick {
                    viewModel.setCameraEnabled(!enabled)
                }
                isSelected = !enabled
                text = if (enabled) {
                    "关闭视频"
                } else {
                    "开启视频"
                }
            } else {
                isEnabled = false
                isSelected = true
                text = "开启视频"
            }
        }
        // The flip-camera button is shown only while the camera is on.
        binding.ivSwitchCamera.changeVisibility(enabled)

    }

    /**
     * Receives events from the service's meetingEvent flow. Each event type changes local state
     * and, where relevant, updates an open AddMemberFragment.
     */
    fun handleMeetingEvent(it: MeetingEvent) {
        when (it) {
            is MeetingEvent.AudioDeviceChange -> {
                audioDeviceChange(it.audioDevice)
            }
            is MeetingEvent.LiveModeChange -> {
                liveMode = it.liveMode
                if(fragment is AddMemberFragment){
                    (fragment as AddMemberFragment).changeLiveMode(liveMode)
                }
            }
            is MeetingEvent.SetMicrophoneIconState -> {
                modifyAudioState(it.enable)
            }
            is MeetingEvent.SetMainWindow -> {
                setMainWindow(it.userId)

            }
            is MeetingEvent.DesignateNewHostForMeeting -> {
                setNewMeetingHost(it.userId)
            }
            is MeetingEvent.ShowRecordingDialog -> {
                showRecordingDialog(it.isRecording)
            }
        }
    }

    /**
     * The dialog's only button calls close(), which stops the service and finishes the activity.
     */
    private fun recoverConnectedDialog() {
        CommonDialog.Builder(this)
            .setMessage("网络异常，请检查网络设置。")
            .setPositiveButton("离开会议") { close() }
            .setNegativeColor(Color.BLACK).create(false).show()
    }

    /**
     * Launched in lifecycleScope, so all collectors are cancelled when the activity is destroyed.
     */
    private fun collectDataFromService(service: MeetingService) {
        lifecycleScope.launch {
            collectFromService(service)
        }
    }

    /**
     * coroutineScope runs the four collectors concurrently as children, and it suspends until all
     * of them end or are cancelled together.
     */
    private suspend fun collectFromService(service: MeetingService) {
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
                // Each emission reinstalls the share click handler with that emission's enabled
                // value.
                service.screencastEnabled.collect { enabled ->
                    shareScreenOpen=enabled
                    binding.tvShareScreen.setSingleClick {
                        if (prohibitOperation){
                            toast("网络异常，请检查网络设置")
                        }else {
                            // The camera is turned off in both branches whenever the service
                            // reports video open.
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
                    // Each speaking participant's name is followed by a space. For example, with A
                    // speaking and B silent the text is "A ". The banner is shown only when at
                    // least one participant is speaking.
                    all.forEach { if (it.isSpeaking) speakName.append("${it.name} ") }
                    binding.tvSomeoneIsSpeaking.text = speakName
                    binding.tvSomeoneIsSpeaking.requestLayout()
                    (binding.flSpeaking.changeVisibility(all.isNotEmpty() && speakName.isNotEmpty()))
                }
            }
        }
    }

    /**
     * Unbinds first and then stops the service. close() and the isLeave observer use this path.
     */
    private fun stopService() {
        unbindService()
        stopService(Intent(this, MeetingService::class.java))
    }

    private fun unbindService() {
        // The service listener is removed on every call. The connection itself is unbound only
        // while the flag says it is bound.
        viewModel.binder.service.removeServiceListener()
        if (isBindService) {
            isBindService = false
            unbindService(viewModel.serviceConnection)
        }
    }

    /**
     * Enters full-screen mode by hiding the top bar, audience row, tabs, more button and share
     * tip, with an animated transition.
     */
    private fun apply() {
        applyConstraintSet.clone(binding.root)
        TransitionManager.beginDelayedTransition(binding.root, null)
        applyConstraintSet.setVisibility(R.id.room_topbar, View.GONE)
        applyConstraintSet.setVisibility(R.id.audience_row, View.GONE)
        applyConstraintSet.setVisibility(R.id.tabs_group, View.GONE)
        applyConstraintSet.setVisibility(R.id.tv_more, View.GONE)
        applyConstraintSet.setVisibility(R.id.ll_tip_share_screen, View.GONE)
        applyConstraintSet.applyTo(binding.root)
    }

    /**
     * Leaves full-screen mode. The restored visibilities still follow the current state: the
     * audience row only in portrait, the more button only for the host, and the share tip only
     * while someone is sharing.
     */
    private fun reset() {
        applyConstraintSet.clone(binding.root)
        TransitionManager.beginDelayedTransition(binding.root, null)
        applyConstraintSet.setVisibility(R.id.room_topbar, View.VISIBLE)
        applyConstraintSet.setVisibility(R.id.audience_row, if (isPortrait()) View.VISIBLE else View.GONE)
        applyConstraintSet.setVisibility(R.id.tabs_group, View.VISIBLE)
        applyConstraintSet.setVisibility(R.id.tv_more, if (myId == hostId) View.VISIBLE else View.GONE)
        applyConstraintSet.setVisibility(R.id.ll_tip_share_screen, if (someOneIsSharing) View.VISIBLE else View.GONE)
        applyConstraintSet.applyTo(binding.root)
    }

    /**
     * Reads the extras written by start(). Performing the clicks runs the normal handlers, which
     * toggle from the current state. Those handlers are installed by modifyVideoState and by the
     * screencast collector.
     */
    private fun recover(intent: Intent?) {
        val recoverCamera = intent?.getBooleanExtra("recoverCamera", false) ?: false
        val recoverShareScreen = intent?.getBooleanExtra("recoverShareScreen", false) ?: false
        if (recoverCamera) {
            binding.tvCamera.performClick()
        }
        if (recoverShareScreen) {
            binding.tvShareScreen.performClick()
        }
    }

    //初始化组件
    override fun initData() {

        // Converts the chosen organization and friend lists to mutable lists and sends them to the
        // view model as an add-people request.
        JMeetingSdk.instance.setAddParticipantCallback { organizationList, friendsList ->
            viewModel.requestAddMeetingPeople(myId, liveId, organizationList.toMutableList(), friendsList.toMutableList(), false)
        }
        // The order matters here. The meeting fields and localParticipantItem are filled before
        // the listener is set and before collection and showMembers start, because those steps
        // read myId, hostId and the local item.
        viewModel.serviceConnected.observe(this) { connected ->
            isBindService = connected
            if (connected) {
                // Returning to this screen hides the floating window if it is showing.
                if (MeetingConfig.mIsSmall) {
                    viewModel.hideSuspendedWindow()
                }
                val binder = viewModel.binder
                val service = binder.service

                myId = service.myId
                liveId = service.liveInfoBean?.iid ?: ""
                liveName = service.liveInfoBean?.liveName ?: ""
                hostId = service.liveInfoBean?.liveCreatorId ?: ""
                liveCreatorName = service.liveInfoBean?.liveCreatorName ?: ""
                // If liveInfoBean is null, liveType and liveMode default to 1 and startTime
                // defaults to 0.
                liveType = service.liveInfoBean?.liveType ?: 1 //默认视频会议
                liveMode = service.liveInfoBean?.liveMode ?: 1
                startTime = service.liveInfoBean?.createTime ?: 0L
                mainWindowidentity = service.liveInfoBean?.roomSetting?.mainWindow
                //本地用户item
                localParticipantItem = service.localParticipantItem
                service.setServiceListener(this)
                collectDataFromService(service)
                modifyAudioState(service.audioOpen)
                modifyVideoState(service.videoOpen)
                // Operations are blocked while the connection is down. The when branch shows the
                // leave dialog when disconnected, or otherwise the reconnecting banner when
                // reconnecting.
                prohibitOperation = service.isDisconnected() || service.isReconnecting
                when {
                    service.isDisconnected() -> recoverConnectedDialog()
                    service.isReconnecting -> binding.llReconnecting.visible()
                }
                val recordingStatus = service.liveInfoBean?.recordingStatus
                // The recording notice is shown once per service lifetime, and only to a non-host
                // when recordingStatus is 0. isFirstLaunch is cleared first, so rebinding does not
                // show it again.
                if (recordingStatus == 0 && myId != hostId && service.isFirstLaunch) {
                    service.isFirstLaunch = false
                    showRecordingDialog(true)
                }

                binding.tvMeetingTitle.text = liveName
                binding.tvMore.changeVisibility(myId == hostId)
                binding.tvExit.text = if (hostId == myId) "结束" else "离开"
                // Uses the camera state that modifyVideoState rendered at 393. An unselected
                // tvCamera means the camera is on.
                binding.ivSwitchCamera.changeVisibility(liveType == 1 && !binding.tvCamera.isSelected)
                // isSelected marks the back camera. The main-window items use its inverse as
                // isAnswer.
                binding.ivSwitchCamera.isSelected = viewModel.cameraIsBack()
                val audioDevice = viewModel.audioHandler.selectedAudioDevice
                val audioDeviceString = audioDevice?.name ?: ""
                audioDeviceChange(audioDeviceString)

                showMembers()
                // Runs the recovery clicks 200 ms later on the main looper, after this setup has
                // finished.
                Handler(Looper.getMainLooper()).postDelayed({
                    recover(intent)
                }, 200)
            }
        }
        //监听会议是否退出
        viewModel.isLeave.observe(this) {
            // Leaving through the view model stops the service and finishes the activity. A
            // meeting closed by someone else goes through close() after the toast.
            stopService()
            finish()
        }
        viewModel.isClose.observe(this) {
            toast("会议已结束")
            close()
        }
        viewModel.isInvite.observe(this) {
            // An invite result refreshes the add-member page only if that page is the current
            // fragment.
            if (fragment is AddMemberFragment) {
                (fragment as AddMemberFragment).inviteRefresh()
            }
        }
        viewModel.isRecording.observe(this) {
            // While recording, the recording badge replaces the member-count text.
            binding.tvRecording.changeVisibility(it)
            binding.tvMeetingNum.changeVisibility(!it)
        }
        FlowBus.with<MemberBean>("modifyMute").register(this) { bean ->
            membersList.singleOrNull { it.userId == bean.userId }?.apply {
                audioOpen = bean.audioOpen
            }
        }
        FlowBus.with<Int>("isScreenShare").register(this) {
            // The payload is a participantList position and must be a valid index. A position
            // different from selectedMemberPoi moves that participant into the main window.
            if (selectedMemberPoi != it) {
                val participantItem = participantList[it]
                viewModel.handlePrimaryParticipant(participantItem.participant, false)
            }
        }
        FlowBus.with<Boolean>("stopCamera").register(this) {
            viewModel.stopCamera()
        }
    }

    //开会设置默认的
    private fun showMembers() {
        // Both rows scroll horizontally. The audience row starts with only the local item, and
        // participantChange fills in the rest right after.
        binding.audienceRow.apply {
            layoutManager = LinearLayoutManager(this@MeetingRoomKitActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = audienceAdapter
        }
        binding.speakerView.apply {
            layoutManager = LinearLayoutManager(this@MeetingRoomKitActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = speakerAdapter
        }
        //         添加本人
        membersList.add(0, MemberBean(myId, "", "", viewModel.binder.service.audioOpen, viewModel.binder.service.videoOpen, 1))
        audienceAdapter.update(listOf(localParticipantItem))
        // The first main-window item is the local participant. isAnswer is true when the front
        // camera is in use.
        speakerAdapter.update(
            listOf(
                ParticipantItem(
                    room = viewModel.room,
                    userId = myId,
                    hostId = hostId,
                    localParticipant = viewModel.room.localParticipant,
                    isLocalItem = true,
                    isAnswer = !binding.ivSwitchCamera.isSelected,
                    onScreenShareOff = {
                        viewModel.stopScreenCapture()
                    }
                )
            )
        )
        participantChange()
        // Tapping any audience item moves that participant into the main window.
        audienceAdapter.setOnItemClickListener { item, _ ->
            item as ParticipantItem
            viewModel.handlePrimaryParticipant(item.participant, false)
        }

        //点击主窗口切换全屏
        speakerAdapter.setOnItemClickListener { _, _ ->
            isFullScreen = !isFullScreen
            if (isFullScreen) {
                apply()
            } else {
                reset()
            }
        }
        //监听主窗口参与者的变化
        lifecycleScope.launch {
            // Each non-null primary participant rebuilds the single main-window item. A primary
            // whose identity is missing from participantList leaves the main window unchanged.
            viewModel.primaryParticipant.collect { primaryItem ->
                if (primaryItem != null) {
                    // When the selected primary is the host and the host is someone else, the main
                    // window shows the item whose userId is myId, with no screen-share or answer
                    // settings.
                    if (primaryItem.identity == hostId && primaryItem.identity != myId) {
                        val findIndex = participantList.indexOfFirst { it.userId == myId }
                        if (findIndex != -1) {
                            speakerAdapter.update(listOf(ParticipantItem(viewModel.room, participantList[findIndex].userId, hostId, participantList[findIndex].participant, false)))
                        }
                    } else {
                        val findIndex = participantList.indexOfFirst { it.userId == primaryItem.identity }
                        if (findIndex != -1) {
                            speakerAdapter.update(listOf(
                                ParticipantItem(
                                    viewModel.room,
                                    participantList[findIndex].userId,
                                    hostId,
                                    participantList[findIndex].participant,
                                    findIndex == 0,
                                    isOpenScreenShare = shareScreenOpen,
                                    isAnswer = null != participantList[findIndex].participant && !binding.ivSwitchCamera.isSelected,
                                    onScreenShareOff = {
                                        viewModel.stopScreenCapture()
                                    }
                                )
                            ))
                        }
                    }
                }
            }
        }
    }

    /**
     * 屏幕共享idle->started提醒窗口
     */
    override fun showOrHideShareSceenTips(isSharing: Boolean, item: ParticipantItem) {
        // When a share starts, the sharer becomes the main window only if it is not already at the
        // selected position and no one else is sharing. The sharer's id and tip text are then
        // recorded and the member flag is posted.
        val classId = item.participant?.identity
        val index = participantList.indexOf(item)
        if (isSharing) {
            if (selectedMemberPoi != index && !someOneIsSharing) {
                viewModel.handlePrimaryParticipant(item.participant, false)
            }
            sharingUserId = classId
            binding.tvTipShareScreen.text = (if (item.participant is LocalParticipant) "我" else item.participant?.name) + "正在共享屏幕"
            someOneIsSharing = true
            membersList.singleOrNull { it.userId == classId }?.apply {
                this.isSharing = true
                FlowBus.with<MemberBean>("modifyIsSharing").post(lifecycleScope, this)
            }
        } else {
            // A stop is applied only when it comes from the participant recorded as sharing. Stops
            // from other ids leave someOneIsSharing unchanged.
            if (classId == sharingUserId) {
                someOneIsSharing = false
                membersList.singleOrNull { it.userId == classId }?.apply {
                    this.isSharing = false
                    FlowBus.with<MemberBean>("modifyIsSharing").post(lifecycleScope, this)
                }
            }
        }
        Log.i("MeetingRoomKit", "someOneIsSharing: ${someOneIsSharing}")
        binding.llTipShareScreen.changeVisibility(someOneIsSharing)
    }

    /**
     * 录制提醒窗口
     */
    private fun showRecordingDialog(start: Boolean) {
        // Records the recording state in the view model and dismisses any notice still showing. It
        // then builds either the start notice, whose second button requests leaving the meeting,
        // or the end notice, which names the creator from the service.
        viewModel.setIsRecording(start)
        recordingDialog?.apply { if (isShowing) dismiss() }
        recordingDialog = if (start) CommonDialog.Builder(this)
            .setTitle(getString(R.string.jmeeting_dialog_title_start_recording))
            .setMessage("主持人发起了录制，如果留在会中，则表示你同意录制").setPositiveButton("我知道了", null).setNegativeButton("离开会议") {
                viewModel.requestLeaveMeeting(liveId, myId)
            }.setNegativeColor(Color.parseColor("#8E8E8F")).create()
        else CommonDialog.Builder(this).setTitle("录制已结束").setMessage("会议结束后可联系【${viewModel.binder.service.liveInfoBean?.liveCreatorName}】获取录制文件")
            .setNegativeButton("我知道了", null).create()
        recordingDialog?.show()
    }

    /**
     * Shows the system screen-capture consent. The answer comes back to
     * screenCaptureIntentLauncher.
     */
    private fun requestMediaProjection() {
        val mediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        screenCaptureIntentLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
    }

    fun showShareScreenDialog() {
        // run is inline, so this return exits showShareScreenDialog as soon as any audience item
        // is already sharing.
        run {
            for (i in 0 until audienceAdapter.itemCount) {
                val item = audienceAdapter.getItem(i) as ParticipantItem
                if (item.isSharing) {
                    toast("当前${item.participant?.name}正在屏幕共享中")
                    return
                }
            }
        }
        // The privacy dialog is shown until the user picks the "don't remind" button, which saves
        // false. Both buttons go on to request the projection.
        if (sp.getBoolean("shareScreenDialogShouldShow", true)) {
            CommonDialog.Builder(this)
                .setTitle("发起屏幕共享")
                .setMessage(
                    "为保护个人隐私和财产安全，在共享屏幕过程中，切勿输入密码，获取验证码，操作银行转账或使用其他金融产品，谨防诈骗。"
                )
                .setNegativeButton("不再提示") {
                    sp.edit().putBoolean("shareScreenDialogShouldShow", false).apply()
                    requestMediaProjection()
                }
                .setPositiveButton("我知道了") {
                    requestMediaProjection()
                }
                .create()
                .show()
        } else {
            requestMediaProjection()
        }
    }

    override fun participantLeave(participant: RemoteParticipant) {
        // The true argument marks a departure, unlike the false passed when a participant is
        // chosen.
        viewModel.handlePrimaryParticipant(participant, true)
    }

    /**
     * Requires fragment to be set first, since it is read with !!. Only an enter animation is
     * used, and the fragment replaces whatever fl_add_fragment holds.
     */
    fun replaceFragment() {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fragment_in, 0, 0, 0)
            replace(R.id.fl_add_fragment, fragment!!)
            commit()
        }
    }

    /**
     * 修改会议模式
     */
    fun chaneMode(liveMode: Int) {
        this.liveMode = liveMode
        viewModel.binder.service.liveInfoBean?.liveMode = liveMode
        lifecycleScope.launch { publishChangeLiveModeData(viewModel.room.localParticipant, liveId, liveMode) }
    }

    /**
     * callback
     */

    override fun disconnected() {
        // Any reconnecting banner is replaced by the leave dialog, and operations stay blocked.
        prohibitOperation = true
        binding.llReconnecting.gone()
        recoverConnectedDialog()
    }

    override fun reconnecting() {
        prohibitOperation = true
        binding.llReconnecting.visible()
    }

    override fun reconnected() {
        // After reconnecting, the view model checks whether this client conflicts with another
        // session before operations are unblocked.
        viewModel.requestClientIsConflict(liveId, myId)
        prohibitOperation = false
        binding.llReconnecting.gone()
    }

    override fun answerTelephone(isAnswer: Boolean) {

    }

    override fun callTimeout() {

    }

    /**
     * Closing stops the service. leave() below only unbinds it, so the service keeps running.
     */
    override fun close() {
        stopService()
        finish()
    }

    override fun leave() {
        unbindService()
        finish()
    }

    override fun enterBackground() {
        // Shows the floating window only with overlay permission, when it is not already shown,
        // and while MeetingConfig holds a live id. The argument is false when the back camera is
        // selected or a screen share is open.
        if (Settings.canDrawOverlays(this) && !MeetingConfig.mIsSmall && MeetingConfig.liveId.isNotEmpty()) {
            viewModel.showSuspendedWindow(!(binding.ivSwitchCamera.isSelected || shareScreenOpen))
        }
    }

    override fun invite() {
        FlowBus.with<Boolean>("refresh").post(lifecycleScope, true)
    }

    @SuppressLint("SetTextI18n")
    override fun participantChange() {
        // Rebuilds both lists from the service, with self at index 0 of each. For example, 3
        // service members give a list of 4 and the text "4人在会议中".
        participantList.clear()
        participantList.add(0, localParticipantItem)
        participantList.addAll(viewModel.binder.service.participantsList)
        membersList.clear()
        membersList.addAll(viewModel.binder.service.membersList)
        //         添加本人
        membersList.add(0, MemberBean(myId, "", "", viewModel.binder.service.audioOpen, viewModel.binder.service.videoOpen, 1))
        binding.tvMeetingNum.text = "${membersList.size}人在会议中"
        binding.tvMember.text = "成员(${membersList.size})"
        audienceAdapter.update(participantList)
        // Re-applies the chosen main window after each change, but only if that participant is
        // currently present.
        mainWindowidentity?.let {
            if (it.isNotEmpty()) {
                val findFirst = participantList.firstOrNull {art-> art.participant?.identity == it}
                if(findFirst!=null){
                    viewModel.handlePrimaryParticipant(findFirst.participant, false)
                }
            }
        }

        // Tells listeners such as the add-member page to reload.
        FlowBus.with<Boolean>("refresh").post(lifecycleScope, true)
    }

    override fun hideTips(userId: String) {
        // Only the first audience item with a matching identity has its on-phone state changed.
        for (index in 0 until audienceAdapter.itemCount) {
            val item = audienceAdapter.getItem(index) as ParticipantItem
            if (item.participant?.identity == userId) {
                item.setOnPhone(false)
                break
            }
        }
    }


    override fun showTips(message: String, userId: String) {
        for (index in 0 until audienceAdapter.itemCount) {
            val item = audienceAdapter.getItem(index) as ParticipantItem
            if (item.participant?.identity == userId) {
                item.setOnPhone(true)
                break
            }
        }
    }

    override fun onBackPressed() {
        // Closes a visible add-member or change-mode page. The fragment reference is cleared in
        // every case.
        fragment?.apply {
            if (isVisible) {
                if (this is AddMemberFragment) {
                    closeFragment()
                }else if (this is ChangeModeFragment) {
                    closeFragment()
                }
            }
        }
        fragment = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The screen width changes on rotation, so the title limit is recomputed.
        binding.tvMeetingTitle.maxWidth = screenWidth - getDp2px(144)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setNonFullScreen(this)
            BarUtils.setStatusBarColor(this, Color.parseColor("#222329"), false)
            // Portrait restores the status bar and subtitle. The audience row comes back only when
            // not in full-screen mode, while landscape always hides it.
            binding.audienceRow.changeVisibility(!isFullScreen)
            binding.groupSubtitle.visible()
            (speakerAdapter.getItem(0) as ParticipantItem).orientationChange(true)
        } else {
            setFullScreen(this)
            BarUtils.hideStatusBar(this, false)
            binding.audienceRow.gone()
            binding.groupSubtitle.gone()
            (speakerAdapter.getItem(0) as ParticipantItem).orientationChange(false)
        }
    }

    override fun onDestroy() {
        // Releases every audience item and the main-window item before the adapters are detached.
        for (index in 0 until audienceAdapter.itemCount) {
            (audienceAdapter.getItem(index) as ParticipantItem).release()
        }
        (speakerAdapter.getItem(0) as ParticipantItem).release()
        binding.audienceRow.adapter = null
        binding.speakerView.adapter = null
        // Clears the SDK's callback so it no longer points at this activity, and unbinds if the
        // activity is still bound.
        JMeetingSdk.viewCallback = null
        if (isBindService) {
            unbindService()
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground hides the floating window if it is showing.
        if (MeetingConfig.mIsSmall) {
            viewModel.hideSuspendedWindow()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent's extras are applied immediately, without the 200 ms delay used after
        // connecting.
        recover(intent)
    }

    fun sendSettingMute(userId: String) {
        // The sid is empty when no participant, or more than one, has that identity.
        val sid = participantList.singleOrNull { it.participant?.identity == userId }?.participant?.sid ?: ""
        lifecycleScope.launch { publishSetMuteData(viewModel.room.localParticipant, liveId, userId, sid) }
    }

    /**
     * Stores the choice on the service, broadcasts it to the room, and then applies it locally.
     */
    fun sendSeetingMainWindow(mainWindowUserId: String?) {
        viewModel.binder.service.mainWindowidentity = mainWindowUserId
        lifecycleScope.launch { publishSetMainWindowData(viewModel.room.localParticipant, mainWindowUserId) }
        setMainWindow(mainWindowUserId)
    }

    private fun setMainWindow(userId: String?) {
        // The id is stored even when it is null or empty. In those cases, or when the participant
        // is absent, the current main window stays.
        mainWindowidentity = userId
        mainWindowidentity?.let {
            if (it.isNotEmpty()) {
                val findFirst = participantList.firstOrNull {art-> art.participant?.identity == it}
                if(findFirst!=null){
                    viewModel.handlePrimaryParticipant(findFirst.participant, false)
                }
            }
        }
        //刷新添加成员的页面
        if(fragment is AddMemberFragment){
            (fragment as AddMemberFragment).setMainWindow(mainWindowidentity)
        }
    }

    fun sendSeetingAllMute() {
        lifecycleScope.launch { publishSetAllMuteData(viewModel.room.localParticipant, liveId) }
    }

    fun setMicEnabled(enabled: Boolean) {
        viewModel.setMicEnabled(enabled)
    }

    /**
     * 设置新主持人
     */
    private fun setNewMeetingHost(userId: String) {
        // Only the new host sees the notice. It also shows the more button unless in full-screen
        // mode and changes the exit label. hostId is updated for everyone.
        if (userId == myId) {
            CommonDialog.Builder(this).setMessage("您已成为新主持人").setPositiveButton("确定",null).create().show()
            binding.tvMore.changeVisibility(!isFullScreen)
            binding.tvExit.text = "结束"

        }
        hostId = userId

        //刷新添加成员的页面
        if(fragment is AddMemberFragment){
            (fragment as AddMemberFragment).setNewMeetingHost(hostId)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, recoverCamera: Boolean, recoverShareScreen: Boolean) {
            context.startActivity(
                Intent(context, MeetingRoomKitActivity::class.java).putExtra("recoverCamera", recoverCamera).putExtra("recoverShareScreen", recoverShareScreen)
            )
        }
    }
}
