package com.eldero.android.jmeeting.adapter

import android.graphics.Color
import android.util.Log
import android.view.View
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.databinding.ParticipantItemBinding
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject

internal fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

private fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Stroke color prefers speaking over unmuted; when isSame is true both are ignored and the stroke
 * width is zero.
 */
internal fun showOrHideFocus(imageView: ParticipantItemBinding, isSpeaking: Boolean, isUnMuted: Boolean,
                             isSame: Boolean, isVisible: Boolean) {
    val stroke = if (isSpeaking&&!isSame){"#52C41A"}
    else if (isUnMuted&&!isSame){"#1677FF"}
    else{"#3A3A3A"}

    val videoRl = imageView.videoRl
    videoRl.setBuilder(
        videoRl.getBuilder()
        .setStrokeWidth(if(!isVisible&& !isSame){getDp2px(1)}else 0)
        .setStrokeColor(Color.parseColor(stroke))
        .setSolidColor(if (isVisible)Color.WHITE else Color.parseColor("#1B1B1B"))
        .setRadius(getDp2px(4).toFloat()) as CustomBuilder
    )
}

internal inline fun logD(message: () -> String) {
    Log.d("ParticipantItem", message())
}

/** Shows [track] (a video track) on the item's renderer, in place of the one shown before. */
internal fun videoTrackCollector(item: ParticipantItem, binding: ParticipantItemBinding): suspend (Track?) -> Unit = { track ->
    item.setupVideo(track as? VideoTrack, binding.renderer)
}

/**
 * One participant's tile of the meeting room: their video (the screen share first, else the
 * camera), or their avatar (internal users) or the last two characters of their name when the video
 * is off; their name, host badge, muted microphone, phone-call mark and speaking border.
 *
 * [userId] is the local user's id and [hostId] the meeting host's; [speakerView] marks the large
 * main window and [miniView] the floating window. [iconUrl] is the avatar when the participant is
 * not in the room (a voice call not yet answered). [isAnswer] mirrors the local camera (front
 * camera). [onShareScreenTips] hears when this tile starts or stops showing a screen share, and
 * [onScreenShareOff] is the main window's "stop sharing" button.
 */
class ParticipantItem(
    val room: Room,
    userId: String,
    var hostId: String,
    participant: Participant?,
    val iconUrl: String? = null,
    val speakerView: Boolean = false,
    val miniView: Boolean = false,
    val isLocalItem: Boolean = false,
    var isAnswer: Boolean = false,
    var isOpenScreenShare: Boolean = false,
    onShareScreenTips: ((Boolean, ParticipantItem) -> Unit)? = null,
    onScreenShareOff: (() -> Unit)? = null,
) : BindableItem<ParticipantItemBinding>() {

    /** The main window's item of [localParticipant] (or any participant) in the room. */
    constructor(
        room: Room,
        userId: String,
        hostId: String,
        localParticipant: Participant?,
        isLocalItem: Boolean,
        isOpenScreenShare: Boolean = false,
        isAnswer: Boolean = false,
        onScreenShareOff: (() -> Unit)? = null,
    ) : this(room, userId, hostId, localParticipant, null, true, false, isLocalItem, isAnswer, isOpenScreenShare, null, onScreenShareOff)

    private val myId: String = userId

    var participant: Participant? = participant
        set(value) {
            field = value
            memberBean = memberOf(value)
        }

    /** The shown user's id: the participant's identity, or the local user's when there is none. */
    val userId: String get() = participant?.identity ?: myId

    var isSharingListener: ((Boolean, ParticipantItem) -> Unit)? = onShareScreenTips
    var stopScreenShareListener: (() -> Unit)? = onScreenShareOff

    /** The shown video publication is a screen share. */
    var isScreenShareSource = false

    /** This tile shows a screen share now. */
    var isSharing = false

    var isSpeaking = false
        private set
    var isUnmuted = false
        private set

    /** The participant as a member of the member list. */
    var memberBean: MemberBean = memberOf(participant)
        private set

    private var onPhone = false
    private var isPortrait = true
    private var boundBinding: ParticipantItemBinding? = null
    private var coroutineScope: CoroutineScope? = null
    private var boundVideoTrack: VideoTrack? = null
    private var boundRenderer: TextureViewRenderer? = null

    private fun memberOf(participant: Participant?): MemberBean {
        val bean = MemberBean(
            participant?.identity ?: myId,
            participant?.name,
            iconUrl ?: "",
            participant?.isMicrophoneEnabled() ?: false,
            participant?.let { !(it.getTrackPublication(Track.Source.CAMERA)?.muted ?: true) } ?: false,
            1,
        )
        try {
            val metadata = JSONObject(participant?.metadata ?: "")
            bean.userType = metadata.optInt("userType", 0)
            metadata.optString("icon", "").takeIf { it.isNotEmpty() }?.let { bean.icon = it }
        } catch (e: Exception) {
            // No metadata: an internal user with the given icon.
        }
        return bean
    }

    override fun getLayout(): Int = R.layout.participant_item

    override fun initializeViewBinding(view: View): ParticipantItemBinding = ParticipantItemBinding.bind(view)

    override fun bind(viewBinding: ParticipantItemBinding, position: Int) {
        release()
        boundBinding = viewBinding
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        coroutineScope = scope
        room.initVideoRenderer(viewBinding.renderer)
        boundRenderer = viewBinding.renderer
        viewBinding.renderer.setMirror(isAnswer && participant is LocalParticipant)
        bindMember(viewBinding)
        updateHost(viewBinding)
        viewBinding.ivOnPhone.changeVisibility(onPhone)
        viewBinding.llShareScreen.changeVisibility(false)

        val participant = participant
        if (participant == null) {
            // Nobody in the room yet: the avatar only.
            viewBinding.renderer.visibleOrInvisible(false)
            viewBinding.muteIndicator.changeVisibility(false)
            viewBinding.videoIb.changeVisibility(false)
            viewBinding.micIb.changeVisibility(false)
            showOrHideFocus(viewBinding, false, false, true, false)
            return
        }
        scope.launch {
            participant::isSpeaking.flow.collectLatest {
                isSpeaking = it
                memberBean.isSpeaking = it
                showOrHideFocus(viewBinding, isSpeaking, isUnmuted, speakerView || miniView, viewBinding.renderer.visibility == View.VISIBLE)
            }
        }
        scope.launch {
            participant::audioTracks.flow
                .flatMapLatest { tracks ->
                    val publication = tracks.firstOrNull { it.first.source == Track.Source.MICROPHONE }?.first
                    mutedFlowOf(publication)
                }
                .collectLatest { muted ->
                    isUnmuted = !muted
                    memberBean.audioOpen = !muted
                    FlowBus.with<MemberBean>("modifyMute").post(scope, memberBean)
                    viewBinding.muteIndicator.changeVisibility(muted)
                    showOrHideFocus(viewBinding, isSpeaking, isUnmuted, speakerView || miniView, viewBinding.renderer.visibility == View.VISIBLE)
                }
        }
        val videoTrackPubFlow: Flow<TrackPublication?> = participant::videoTracks.flow
            .map { tracks ->
                tracks.firstOrNull { it.first.source == Track.Source.SCREEN_SHARE }?.first
                    ?: tracks.firstOrNull { it.first.source == Track.Source.CAMERA }?.first
                    ?: tracks.firstOrNull()?.first
            }
            .distinctUntilChanged()
        scope.launch { collectScreenShare(videoTrackPubFlow, this@ParticipantItem) }
        scope.launch { collectVideoTrack(videoTrackPubFlow, this@ParticipantItem, viewBinding) }
        scope.launch { bindVideoTrackPubFlow(videoTrackPubFlow, this@ParticipantItem, position, viewBinding) }
        scope.launch {
            videoTrackPubFlow
                .flatMapLatest { publication -> if (publication == null) flowOf(true) else mutedFlowOf(publication) }
                .collectLatest { muted ->
                    applySharingState(this@ParticipantItem, this, position, viewBinding, muted)
                    showOrHideFocus(viewBinding, isSpeaking, isUnmuted, speakerView || miniView, !muted)
                }
        }
    }

    private fun bindMember(binding: ParticipantItemBinding) {
        val bean = memberBean
        val name = participant?.name?.takeIf { it.isNotEmpty() } ?: bean.name ?: ""
        binding.identityText.text = name
        binding.identityText.changeVisibility(!miniView)
        if (bean.userType == 0) {
            binding.tvMemberInitials.changeVisibility(false)
            binding.ivMemberAvatar.changeVisibility(true)
            binding.ivMemberAvatar.load(bean.icon) {
                transformations(RoundedCornersTransformation(getDp2px(5).toFloat()))
                placeholder(R.drawable.ic_default_avatar)
                error(R.drawable.ic_default_avatar)
            }
        } else {
            binding.ivMemberAvatar.changeVisibility(false)
            binding.tvMemberInitials.changeVisibility(true)
            binding.tvMemberInitials.text = if (name.length > 2) name.substring(name.length - 2) else name
        }
    }

    private fun updateHost(binding: ParticipantItemBinding) {
        val identity = participant?.identity ?: myId
        binding.tvCreator.changeVisibility(!miniView && identity.isNotEmpty() && identity == hostId)
    }

    /** Shows [videoTrack] on [renderer], moving the renderer off the track shown before. */
    internal fun setupVideo(videoTrack: VideoTrack?, renderer: TextureViewRenderer) {
        if (boundVideoTrack === videoTrack && boundRenderer === renderer) return
        boundRenderer?.let { boundVideoTrack?.removeRenderer(it) }
        boundVideoTrack = videoTrack
        boundRenderer = renderer
        videoTrack?.addRenderer(renderer)
    }

    /** The participant is (true) or is no more (false) on another phone call. */
    fun setOnPhone(isOnPhone: Boolean) {
        onPhone = isOnPhone
        boundBinding?.ivOnPhone?.changeVisibility(isOnPhone)
    }

    fun setOnTelephone(isOnTelephone: Boolean) = setOnPhone(isOnTelephone)

    /** [newHostId] is the meeting's host now. */
    fun notifyMeetingHost(newHostId: String) {
        hostId = newHostId
        boundBinding?.let { updateHost(it) }
    }

    /** The screen turned to portrait (true) or landscape (false). */
    fun orientationChange(portrait: Boolean) {
        isPortrait = portrait
        boundBinding?.renderer?.requestLayout()
    }

    /** Mirrors the local camera's picture (front camera). */
    fun setMirror(mirror: Boolean) {
        isAnswer = mirror
        boundBinding?.renderer?.setMirror(mirror && participant is LocalParticipant)
    }

    /** Stops following the participant and frees the renderer. */
    fun release() {
        coroutineScope?.cancel()
        coroutineScope = null
        boundRenderer?.let {
            boundVideoTrack?.removeRenderer(it)
            it.release()
        }
        boundVideoTrack = null
        boundRenderer = null
        boundBinding = null
    }

    override fun unbind(viewHolder: GroupieViewHolder<ParticipantItemBinding>) {
        release()
        super.unbind(viewHolder)
    }
}
