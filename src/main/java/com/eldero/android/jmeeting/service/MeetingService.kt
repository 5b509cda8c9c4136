/*
 * Runs a LiveKit meeting session that outlives its activities. onStartCommand reads the call
 * parameters from the Intent, posts a notification, starts collectors for active speakers, room
 * events and connection state, connects the Room and opens the matching activity. Activities bind
 * through MeetingBind and read or change the shared fields (ids, mic and camera flags, participant
 * and member lists) through the getters and setters. The service pushes UI changes back out
 * through meetingEvent, the StateFlows and the IServiceCallback given to setServiceListener.
 * Phone-call and screen-off listeners pause mic, camera and screen capture and later restore them,
 * remembering what was on in the last* flags, while server data messages go through handleMeesage
 * and onDestroy tears everything down.
 */
package com.eldero.android.jmeeting.service

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.LifecycleService
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.event.MeetingEvent
import com.eldero.android.jmeeting.listener.IServiceCallback
import com.eldero.android.jmeeting.manager.AcceptMeetingManager
import com.eldero.android.jmeeting.receiver.PhoneListener
import com.eldero.android.jmeeting.receiver.ScreenListener
import com.eldero.android.jmeeting.ui.MeetingRecoverActivity
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity
import com.eldero.android.jmeeting.ui.MeetingVoiceCallActivty
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.VibrateUtils
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.utils.getScreenHeight
import com.eldero.android.jmeeting.utils.getScreenWidth
import com.eldero.android.jmeeting.utils.toast
import com.twilio.audioswitch.AudioDevice
import io.livekit.android.AudioOptions
import io.livekit.android.AudioType
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.LocalScreencastVideoTrack
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoCaptureParameter
import io.livekit.android.util.flow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements CoroutineScope itself, so every bare launch in this class runs in the scope defined
 * by coroutineContext and is cancelled together in onDestroy.
 */
class MeetingService : LifecycleService(),CoroutineScope {
    internal val TAG:String = "MeetingService"
    internal var myId = "" //当前用户的id
    internal var answerUserPhone = ""
    internal var liveId = "" //当前会议室id
    internal var liveInfoBean:LiveInfoBean? = null
    /**
     * Taken from liveInfoBean in onStartCommand, defaulting to 1 when the bean is missing; the
     * values 0, 1 and 11 choose the branches for activities, toasts, tips and close handling.
     */
    internal var liveType = 0

    // 首次进入会议室
    internal var isFirstLaunch = true

    /**
     * Set by setMainWindow messages or setMainWindowidentity and cleared by canceSetMainWindow;
     * each server-driven change is also emitted as SetMainWindow.
     */
    internal var mainWindowidentity:String? = null //大屏显示视频用户的id

    //过滤不显示的列表
    internal var filterSidList = mutableListOf<String>()

    /**
     * Assigned only in onStartCommand, so designateMeetingHost handling and setWhenPhoneCall must
     * not run before the first start command.
     */
    lateinit var localParticipantItem: ParticipantItem //本地用户
    /**
     * Replaced as a whole by setParticipantsList; the phone and host handlers iterate whichever
     * list is current.
     */
    internal var participantsList = mutableListOf<ParticipantItem>() //参会人集合
    internal var membersList = mutableListOf<MemberBean>() //全部成员列表

    /**
     * Staging lists filled in pairs by maintainTemp, so index i of tempItems and index i of
     * tempMembers describe the same participant.
     */
    internal val tempItems = mutableListOf<ParticipantItem>()
    internal val tempMembers = mutableListOf<MemberBean>()

    internal var isDisconnected = false //断连
    internal var isDestory = false
    internal var isReconnecting = false    //重连
    /**
     * Set when a phoneCall type 3 message arrives; while set, a close message calls
     * mListener.close only for liveType 0 or 1.
     */
    private var isOtherAnswerPhone = false //对方接听了其他来电

    internal var audioOpen = false //麦克风开关状态
    internal var videoOpen = false
    internal var isConnected = false //当前用户有没有加入房间

    //来电时，按钮状态
    private var lastaudioOpen = false
    private var lastVideoOpen = false
    private var lastShareScreenOpen = false

    //监听来电时
    private val phoneListener by lazy { PhoneListener(this) } //电话监听
    private val screenListener by lazy { ScreenListener(this) }

    //监听通话倒计时
    internal val mHandler = MyHandler()

    internal val speakers = MutableStateFlow<List<Participant>>(mutableListOf())// 当前正在说话的人
    internal val speakersFlow: StateFlow<List<Participant>> = speakers.asStateFlow()

    private val mutableScreencastEnabled = MutableStateFlow(false) //是否在录屏
    internal val screencastEnabled: StateFlow<Boolean> = mutableScreencastEnabled.asStateFlow()
    /**
     * Held between startSceenCapture and stopScreenCapture; changeScreenCapture restarts it when
     * the orientation changes.
     */
    private var localScreencastTrack : LocalScreencastVideoTrack? = null

    //会议事件流
    internal val _meetingEvent = MutableSharedFlow<MeetingEvent>()
    /**
     * Created with no replay and no buffer, so emit suspends until the current collectors take the
     * event, and an event emitted while nothing collects is dropped; every emit here is wrapped in
     * launch for that reason.
     */
    internal val meetingEvent: SharedFlow<MeetingEvent> = _meetingEvent.asSharedFlow()

    //计时器
    internal val duration = MutableStateFlow(0L)
    internal val meetingDuration = duration.asStateFlow()

    internal var ringPlayer:MediaPlayer? = null //来电等待，播放音乐
    private var bgmediaPlayer: MediaPlayer? = null //播放空白音频保活

    /**
     * Created in onBind; onConfigurationChanged and setMicrophoneEnabled check isInitialized,
     * while showSuspendedWindow and hideSuspendedWindow expect a bind to have happened first.
     */
    private lateinit var floatingManager: FloatingManager

    /**
     * Null while no activity is registered; every callback is called with ?. so events then go
     * nowhere.
     */
    internal var mListener:IServiceCallback? = null

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and Main.immediate runs a
     * launched block at once when already on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    /**
     * 扬声器切换
     */
    internal val audioHandler = AudioSwitchHandler(FUtils.getApp()).apply {
        loggingEnabled = false
        preferredDeviceList = listOf(
            AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Speakerphone::class.java,
            AudioDevice.Earpiece::class.java
        )
        audioDeviceChangeListener = { _, selectedAudioDevice ->
            launch(block = AudioDeviceChangeEmitter(this@MeetingService, selectedAudioDevice))
        }
    }

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    fun setServiceListener(listener: IServiceCallback){
        mListener = listener
    }
    fun removeServiceListener(){
        mListener = null
    }

    /**
     * 呼叫接收：通话超时
     */
    internal val mRunnable = Runnable{
        ringPlayer?.takeIf {
            it.isPlaying
        }?.apply {
            stop()
            release()
            ringPlayer = null
        }
        mListener?.callTimeout()
        //邀请超时取消调用manager
        AcceptMeetingManager().requestCloseVoiceCall(liveId,myId,0){
            mListener?.let {
                it.showTips("无人应答",myId)
            }
        }
    }

    /**
     * 处理会议消息
     */
    internal fun  handleMeesage(message:String){
        try {
            val messageObject = JSONObject(message)
            val data = messageObject.optJSONObject("data")
            if (data == null) {
                return
            }
            var event = data.optString("event")
            when(event){
                "startRecording","stopRecording" -> {
                    event = data.optString("event")
                    launch {
                        _meetingEvent.emit(MeetingEvent.ShowRecordingDialog(event == "startRecording"))
                    }

                }

                "phoneCall" -> {
                    // Types 1, 2 and 3 match what this service's own PhoneListener publishes: 1 on
                    // ringing, 2 on idle, 3 on off-hook. A userId with no matching participant
                    // still gets its tips shown or hidden.
                    val userId = data.optString("userId","")
                    val findParticipant = participantsList.find { it.participant?.identity == userId }
                    val type = data.optString("type","")
                    when(type){
                        "1"->{
                            //收到其他来电
                            findParticipant?.setOnTelephone(true)
                            mListener?.showTips("对方收到其他来电",userId)
                        }
                        "2"->{
                            //对方通话结束
                            findParticipant?.setOnTelephone(false)
                            mListener?.hideTips(userId)
                        }
                        "3"->{
                            //对方接听了其他来电
                            findParticipant?.setOnTelephone(true)
                            isOtherAnswerPhone = true
                            mListener?.answerTelephone(true)
                            if(liveType != 11){
                                mListener?.showTips("",userId)
                            }
                        }
                    }
                }

                "mute" -> {
                    //被强制静音
                    val userId = data.optString("userId","")
                    if(userId == myId){
                        setMicrophoneEnabled(false)
                    }
                }
                "muteAll" -> {
                    setMicrophoneEnabled(false)
                }

                "canceSetMainWindow" -> {
                    mainWindowidentity = null
                    launch {
                        _meetingEvent.emit(MeetingEvent.SetMainWindow(mainWindowidentity))
                    }

                }

                "setMainWindow" -> {
                    // A missing key yields an empty string rather than null, so the emitted event
                    // then carries an empty id instead of a cleared one.
                    mainWindowidentity = data.optString("mainWindowidentity", "")
                    launch {
                        _meetingEvent.emit(MeetingEvent.SetMainWindow(mainWindowidentity))
                    }
                }

                "close" -> {
                    VibrateUtils.vibrate(200)
                    toast(if(liveType == 11) "通话已结束" else "会议已结束")
                    // The listener closes unless the other side answered another call, but
                    // liveType 0 and 1 close in every case; the service stops itself only when
                    // MeetingConfig.mIsSmall is set.
                    if(!isOtherAnswerPhone || liveType == 0 || liveType == 1){
                        mListener?.close()
                    }
                    if(MeetingConfig.mIsSmall){
                        stopSelf()
                    }
                }

                "invite"->{
                    mListener?.invite()
                }

                "designateMeetingHost" -> {
                    val userId = data.optString("userId","")
                    // The new host id is written to the bean, the local item and every remote item
                    // before the event is emitted, so collectors see items that are already
                    // updated.
                    liveInfoBean?.hostId = userId
                    localParticipantItem.notifyMeetingHost(userId)
                    participantsList.forEach {
                        it.notifyMeetingHost(userId)
                    }
                    launch {
                        _meetingEvent.emit(MeetingEvent.DesignateNewHostForMeeting(userId))
                    }

                }

                "changeLiveMode" -> {
                    val liveMode = data.optInt("liveMode")
                    liveInfoBean?.liveMode = liveMode
                    launch {
                        _meetingEvent.emit(MeetingEvent.LiveModeChange(liveMode))
                    }
                }

            }

        }catch (e:JSONException){
            e.printStackTrace()
        }


    }

    /**
     * Created once per service instance with the call audio type and the audioHandler above;
     * adaptiveStream is off and dynacast is on, and onDestroy disconnects and releases it.
     */
    internal val room: Room = LiveKit.create(
        appContext = FUtils.getApp(),
        overrides = LiveKitOverrides(
            audioOptions = AudioOptions(
                audioOutputType = AudioType.CallAudioType(),
                audioHandler = audioHandler
            )
        )
    ).apply {
        adaptiveStream = false
        dynacast = true
    }

    /**
     * Re-emits the remote participants map as a plain list on every change; collectParticipants
     * consumes it.
     */
    internal val participants: Flow<List<RemoteParticipant>> = room::remoteParticipants.flow
        .map { it.values.toList() }

    /**
     * 连接房间
     */
    private suspend fun connectToRoom(liveUrl:String,token:String) {
        try {
            room.connect(liveUrl, token, ConnectOptions())
            val localParticipant = room.localParticipant
            localParticipant.setMicrophoneEnabled(audioOpen)
            localParticipant.setCameraEnabled(videoOpen)
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }
    
    /**
     * Returned from onBind; a client calls getService to reach this instance directly and then
     * uses its getters, setters and flows.
     */
    inner class MeetingBind : Binder(){
        internal val service: MeetingService = this@MeetingService

        fun getService() = service
    }

    /**
     * Creates a new floating window manager on each bind, replacing any earlier one.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        initFloating()

        return MeetingBind()
    }

    /**
     * Runs before onStartCommand: starts the looping silent audio, the phone and screen listeners,
     * and the FlowBus handlers registered with this service as their lifecycle owner.
     */
    override fun onCreate() {
        super.onCreate()

        playBlankAudioToKeepAlive()
        registerPhoneListener()

        //监听锁屏
        screenListener.register(object : ScreenListener.ScreenStateListener {
            override fun onScreenOff() {
                //停止视频采集
                lastVideoOpen = !(room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.muted ?: true)
                lastShareScreenOpen = !(room.localParticipant.getTrackPublication(Track.Source.SCREEN_SHARE)?.muted ?: true)
                if(lastVideoOpen){
                    setCameraEnabled(false)
                }
                if(lastShareScreenOpen){
                    stopScreenCapture()
                }
            }

            override fun onUserPresent(){
                //手动到前台。恢复视频采集
                if(lastVideoOpen || lastShareScreenOpen){
                    // Capture is restarted through MeetingRecoverActivity instead of here, passing
                    // which of camera and screen share to restore.
                    MeetingRecoverActivity.start(this@MeetingService,lastVideoOpen,lastShareScreenOpen)
                }
            }

        })

        //FlowBus
        FlowBus.with<Boolean>("openCamera").register(this) {
            setCameraEnabled(true)
        }

        FlowBus.with<Boolean>("openMeeting").register(this) {
            hideSuspendedWindow()
            openActivity(liveType,true)
        }

        // A null payload ends the service unconditionally; a string ends it, with a vibration,
        // only when it equals the current liveId, and any other id is ignored.
        FlowBus.with<String>("exit").register(this) {
            if(it == null){
                mListener?.leave()
                stopSelf()
            }else if(it == liveId){
                VibrateUtils.vibrate(200)
                mListener?.leave()
                stopSelf()
            }

        }

    }

    /**
     * videoOpen is set at the start of the coroutine, before the LiveKit call suspends; the
     * launched Job is returned.
     */
    private fun setCameraEnabled(b:Boolean) = launch {
        setVideoOpen(b)
        room.localParticipant.setCameraEnabled(b)

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::floatingManager.isInitialized) {
            floatingManager.onConfigurationChanged(newConfig.orientation)
        }

        // Restarts any active screen capture with width and height swapped to suit the new
        // orientation.
        changeScreenCapture(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Captures at half the screen size and 15 fps, with the halves swapped in landscape. With
     * getScreenWidth 1080 and getScreenHeight 2400, portrait captures 540x1200 and landscape
     * 1200x540. The capture is stopped and started again so that it runs with the new options.
     */
    private fun changeScreenCapture(landscape: Boolean){
        val screenWidth = getScreenWidth() / 2
        val screenHeight = getScreenHeight() / 2

        localScreencastTrack?.let {
            it.options = it.options.copy(
                isScreencast = true,
                captureParams = if (landscape) VideoCaptureParameter(screenHeight, screenWidth, 15) else VideoCaptureParameter(screenWidth, screenHeight, 15)
            )

            it.stopCapture()
            it.startCapture()
        }
    }

    /**
     * 初始化悬浮窗
     */
    private fun initFloating(){
        floatingManager = FloatingManager(this, {
            hideSuspendedWindow()
            openActivity(liveType,false)
        }, {
            if(isReconnecting || isDisconnected){
                toast("网络异常，请检查网络设置")
            }else{
                setMicrophoneEnabled(it)
            }
        })
    }

    /**
     * 进入Activity
     */
    private fun openActivity(type:Int,show:Boolean){
        if(type == 0 || type == 1){
            if(liveId.isEmpty()){
                stopSelf()
                return
            }
            val intent = Intent(this, MeetingRoomKitActivity::class.java)
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        }else if(type == 11){
            val intent = Intent(this, MeetingVoiceCallActivty::class.java)
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        }

        if(show){
            toast(if(type == 11) "当前正在通话中" else "当前正在会议中")
        }

    }

    /**
     * 循环播放空白音频，保持服务存活
     */
    private fun playBlankAudioToKeepAlive() {
        if(bgmediaPlayer == null){
            bgmediaPlayer = MediaPlayer.create(this, R.raw.silence).apply { // 空白音频
                this?.isLooping = true
                this?.start()
            }
        }
    }

    /**
     * 注册电话监听：来电时暂停通话并弹窗提示
     */
    private fun registerPhoneListener(){
        phoneListener.register(object : PhoneListener.PhoneStateListener {
            override fun onRinging() {
                publishPhoneCall(this@MeetingService, "1")
                mListener?.showTips("收到其他来电，当前通话暂停",myId)
                setWhenPhoneCall(false)

            }

            override fun onOffhook(incomingCall: Boolean) {
                publishPhoneCall(this@MeetingService, "3")
                // When incomingCall is false, nothing is paused at this point.
                if(incomingCall){
                    setWhenPhoneCall(false)

                }
                // For liveType 11, going off-hook ends this call: the close request uses 1 if
                // joined and 4 if not, and the service stops once the server call returns.
                if(liveType == 11){
                    //语音通话时接听来电，结束当前通话
                    mListener?.answerTelephone(false)
                    launch {
                        room.localParticipant.setMicrophoneEnabled(false)
                        publishCloseOnOffhook()
                    }
                    AcceptMeetingManager().requestCloseVoiceCall(liveId,myId,if(isConnected()) 1 else 4){
                        stopSelf()
                    }
                }else{
                    //普通会议
                    mListener?.showTips("",myId)
                }

            }

            override fun onIdle() {
                publishPhoneCall(this@MeetingService, "2")
                mListener?.hideTips(myId)
                setWhenPhoneCall(true)
            }
        })
    }

    /**
     *  通知通话状态变化
     */
    private fun publishPhoneCall(service: MeetingService, type: String) = service.launch {
        service.publishPhoneCall(type)
    }

    /**
     *  来电时：屏蔽对方推流
     */
    private fun setSubscribed(service: MeetingService,b:Boolean){
        service.participantsList.forEach { item ->
            val trackPublication = item.participant?.getTrackPublication(
                Track.Source.MICROPHONE)
            (trackPublication as? RemoteTrackPublication)?.setSubscribed(b)
        }
    }

    /**
     * 打电话时流处理
     */
    private fun setWhenPhoneCall(b:Boolean) {
        //通知本地
        localParticipantItem.setOnTelephone(!b)
        //处理流
        setSubscribed(this@MeetingService, b)
        //吐司
        toastWhenPhoneStateChange(b)

        //处理开关：暂停录制数据
        if(b == false){
            // b false means a call has started: the current mic, camera and share states are saved
            // first, then each one that was on is turned off. b true turns the same ones back on
            // from that snapshot, which is taken only on pause.
            lastaudioOpen = room.localParticipant.isMicrophoneEnabled()
            lastVideoOpen = !(room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.muted ?: true)
            lastShareScreenOpen = !(room.localParticipant.getTrackPublication(Track.Source.SCREEN_SHARE)?.muted ?: true)
        }
        //打开了恢复录制数据
        if(lastaudioOpen){
            setMicrophoneEnabled(b)
        }
        if(lastVideoOpen){
            setCameraEnabled(b)
        }
        //录屏是需要在前台（Activity）操作
        if(lastShareScreenOpen){
            if(b){
                MeetingRecoverActivity.start(this@MeetingService)
            }else{
                //来电时只停止录屏
                stopScreenCapture()
            }
        }

    }
    /**
     * Only liveType 0 and 1 get a toast, and the two types use different wording.
     */
    private fun toastWhenPhoneStateChange(hasRestored: Boolean){
        val currentLiveType = liveType
        if(currentLiveType == 0 || currentLiveType == 1){
            toast("你的" +
                    (if(currentLiveType == 1) "视频会议" else "语音会议") +
                    (if(hasRestored) "已恢复" else "已被暂停")
            )
        }
    }
    /**
     * The LiveKit call runs in a coroutine, but audioOpen, the floating window and the icon event
     * are updated at once, so they reflect the request before LiveKit applies it.
     */
    private fun setMicrophoneEnabled(b:Boolean) {
        launch {
            room.localParticipant.setMicrophoneEnabled(b)
        }
        audioOpen = b
        if (::floatingManager.isInitialized) {
            floatingManager.setAudioEnable(b)
        }
        launch {
            _meetingEvent.emit(MeetingEvent.SetMicrophoneIconState(b))
        }

    }

    fun isDestory() = isDestory
    fun setDestory(boolean: Boolean){
        isDestory = boolean
    }

    /**
     * Posts the 60-second timeout on each call and starts the ringtone on the voice-call stream; a
     * new player is created only when none exists, and prepare runs synchronously on the calling
     * thread.
     */
    internal fun callCountdown(){
        //来电
        mHandler.postDelayed(mRunnable,60000L)

        //开始响铃
        if(ringPlayer == null){
            ringPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
                setDataSource(this@MeetingService,Uri.parse("android.resource://"+packageName+"/"+ R.raw.incoming))
                prepare()
                start()
            }
        }
    }
    fun getMainWindowidentity() = mainWindowidentity
    fun setMainWindowidentity(string: String?){
        mainWindowidentity = string
    }

    fun getAnswerUserPhone() = answerUserPhone
    fun setAnswerUserPhone(string: String){
        answerUserPhone = string
    }

    fun getAudioOpen() = audioOpen
    fun setAudioOpen(boolean: Boolean){
        audioOpen = boolean
    }

    fun getVideoOpen() = videoOpen
    fun setVideoOpen(boolean: Boolean){
        videoOpen = boolean
    }

    fun getAudioHandler() = audioHandler

    fun isConnected() = isConnected
    fun setConnected(boolean: Boolean){
        isConnected = boolean
    }

    fun getLiveInfoBean() = liveInfoBean
    fun setLiveInfoBean(bean: LiveInfoBean?){
        liveInfoBean = bean
    }
    fun setMembersList(list: MutableList<MemberBean>){
        membersList = list
    }
    fun setParticipantsList(list: MutableList<ParticipantItem>){
        participantsList = list
    }
    fun getMembersList() = membersList
    fun getParticipantsList() = participantsList

    fun getRoom() = room
    fun getParticipants() = participants
    fun getSpeakersFlow() = speakersFlow

    fun getScreencastEnabled() = screencastEnabled
    /**
     * Stores the track for orientation restarts and for stopScreenCapture, and mirrors its enabled
     * state into screencastEnabled; it does not start or publish the track.
     */
    fun startSceenCapture(localScreencastTrack: LocalScreencastVideoTrack){
        this.localScreencastTrack = localScreencastTrack

        mutableScreencastEnabled.value = localScreencastTrack.rtcTrack.enabled()
    }
    /**
     * Stops and unpublishes the stored track, updates screencastEnabled from it and drops the
     * reference; does nothing when no track is stored.
     */
    fun stopScreenCapture() = launch{
        localScreencastTrack?.let {
            it.stop()
            room.localParticipant.unpublishTrack(it, true)
            mutableScreencastEnabled.value = it.rtcTrack.enabled()

            localScreencastTrack = null //本地清空
        }

    }

    fun getMeetingEvent() = meetingEvent

    fun setFirstLaunch(boolean: Boolean){
        isFirstLaunch=boolean
    }

    fun isFirstLaunch()  = isFirstLaunch

    fun isReconnecting() = isReconnecting
    fun setReconnecting(boolean: Boolean){
        isReconnecting = boolean
    }
    fun setDisconnected(boolean: Boolean){
        isDisconnected = boolean
    }
    fun isDisconnected() = isDisconnected

    fun getMyId() = myId
    fun setMyId(id:String){
        myId = id
    }
    fun getMeetingDuration() = meetingDuration

    //记录参会人及对应的成员信息
    internal fun maintainTemp(item: ParticipantItem, addFirst: Boolean) {
        val bean = MemberBean(
            item.participant?.identity ?: "",
            item.participant?.name,
            "",
            item.participant?.isMicrophoneEnabled() ?: false,
            item.participant?.let { !(it.getTrackPublication(Track.Source.CAMERA)?.muted ?: true) } ?: false,
            1
        )
        try {
            val metadata = item.participant?.metadata ?: ""
            val metadataObject = JSONObject(metadata)
            bean.userType = metadataObject.optInt("userType", 0)
            if (bean.userType == 0) {
                bean.icon = metadataObject.optString("icon", "")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (addFirst) {
            tempItems.add(0, item)
            tempMembers.add(0, bean)
        } else {
            tempItems.add(item)
            tempMembers.add(bean)
        }
    }

    // Each emission rebuilds both lists, so participantsList[i] and membersList[i] always describe
    // the same participant (ParticipantsCollector).
    internal fun collectParticipants() = launch {
        participants.collect(ParticipantsCollector(this@MeetingService))
    }

    //会议计时
    internal inner class MyHandler: Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 101) {
                duration.value++
                sendEmptyMessageDelayed(101,1000)
            }
        }

    }

    /**
     * For liveType 11 the item has no participant and shows the other party's icon (member when
     * myId created the call, creator otherwise); any other type wraps the local participant.
     * floatingManager must exist, so a bind has to come first.
     */
    fun showSuspendedWindow(boolean: Boolean) {
        val item = if (11 == liveType) {
            val member = if (liveInfoBean?.liveCreatorId == myId) liveInfoBean?.member else liveInfoBean?.creator
            ParticipantItem(room, myId, liveInfoBean?.liveCreatorId ?: "", null, member?.iconUrl, false, true, false, boolean)
        } else {
            ParticipantItem(room, myId, liveInfoBean?.liveCreatorId ?: "", room.localParticipant, null, false, true, false, boolean)
        }
        floatingManager.show(listOf(item))
        floatingManager.setAudioEnable(audioOpen)
    }
    fun hideSuspendedWindow(){
        floatingManager.hide()

    }

    /**
     * Clears the global liveId, cancels this scope's coroutines, releases both players,
     * disconnects and releases the room, unregisters the listeners and drops pending handler work,
     * then resets the flags and the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG,"onDestroy: ")
        MeetingConfig.liveId = ""

        // Cancels only the children, so collectors and pending emits stop while the scope's own
        // job stays active.
        coroutineContext.cancelChildren()

        bgmediaPlayer?.release()
        ringPlayer?.release()
        ringPlayer = null

        room.disconnect()
        room.release()

        phoneListener.unregister()
        screenListener.unregister()

        if(MeetingConfig.mIsSmall){
            hideSuspendedWindow()
        }

        //清除handler、runnable
        mHandler.removeCallbacks(mRunnable)
        mHandler.removeCallbacksAndMessages(null)

        isDestory = true
        isConnected = false
        duration.value = 0L
    }

    /**
     * Each start re-reads every parameter, so extras missing from a later intent reset values to
     * empty or false. START_STICKY lets the system restart the service with a null intent; liveId
     * is then empty, the connect is skipped, and openActivity stops the service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        myId = intent?.getStringExtra("myId").orEmpty()
        answerUserPhone = intent?.getStringExtra("answerUserPhone").orEmpty()
        audioOpen = intent?.getBooleanExtra("audioOpen",false) ?: false
        videoOpen = intent?.getBooleanExtra("videoOpen",false) ?: false
        liveInfoBean = intent?.getParcelableExtra<LiveInfoBean>("liveInfoBean")
        liveType = liveInfoBean?.liveType ?: 1

        liveId = liveInfoBean?.iid ?: ""
        MeetingConfig.liveId = liveId

        // liveType 0 or 1 titles the notification with the meeting name; other types use the
        // member's real name.
        if(liveType == 0 || liveType == 1){
            startNotification(liveType, liveInfoBean?.liveName ?: "", "视频会议中")
        }else{
            startNotification(liveType, liveInfoBean?.member?.imRealName ?: "", if(liveType == 11) "语音通话" else "视频通话")
        }

        launch {
            room::activeSpeakers.flow.collect {
                speakers.value = it
            }
        }
        launch {
            room.events.collect(RoomEventCollector(this@MeetingService))
        }
        launch {
            room::state.flow.collect(ConnectionStateCollector(this@MeetingService))
        }

        localParticipantItem = ParticipantItem(room, myId, liveInfoBean?.liveCreatorId ?: "", room.localParticipant, null, false, false, true, false, false, { showScield, item ->
            mListener?.showOrHideShareSceenTips(showScield,item)
        })
        if(liveId.isNotEmpty()){
            launch {
                // For liveType 11, the URL and token come from creator when myId is the call's
                // creator and from member otherwise; after connecting, the microphone is turned
                // off whatever audioOpen says.
                if(liveType != 11){
                    //会议
                    connectToRoom(liveInfoBean?.liveUrl ?: "",liveInfoBean?.token ?: "")
                }else{
                    //语音通话
                    if(myId == liveInfoBean?.liveCreatorId){
                        //主控端看creator的值
                        connectToRoom(liveInfoBean?.creator?.liveUrl ?: "",liveInfoBean?.creator?.token ?: "")
                    }else{
                        //非主控看member的值
                        connectToRoom(liveInfoBean?.member?.liveUrl ?: "",liveInfoBean?.member?.token ?: "")
                    }
                    room.localParticipant.setMicrophoneEnabled(false)
                }
            }

        }
        
        // Runs straight away, without waiting for the connect coroutine to finish.
        openActivity(liveType,false)
        
        return START_STICKY
    }
}
