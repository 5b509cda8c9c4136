package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.spi.CameraSpi
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.jim.base.spi.FileSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.app.jim.im.internal.IMPrefs
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.timerx.TimerX
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.ServiceLoader

class ChatMsgStateHolder : StateHolder() {

	private lateinit var chatType: ChatType
	private var partnerId: String? = null
	private var groupId: String? = null

	var groupInfo: Group? = null
		private set

	var userInfo: CurrentUser? = null
		private set
	var otherSideUserInfo: User? = null
		private set

	private var mergeForward = false

	val isMergeForward: Boolean
		get() = mergeForward

	//UI
	private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)
	val chatRecords: StateFlow<List<ChatRecord>?> = _chatRecords.asStateFlow()

	private var dingRecord: ChatRecord? = null
	val chatRecordForDing: ChatRecord?
		get() = dingRecord

	//定位缓存
	private var currentScrollOffset: Int = 0
	private var scrollIndex: Int = 0
	val scrollToIndex: Int
		get() = scrollIndex
	val scrollOffset: Int
		get() = currentScrollOffset

	var living: Pair<String, Boolean>? = null

	private val sendingTimers = hashMapOf<String, TimerX>()
	private val failTimers = hashMapOf<String, TimerX>()

	private val waitingToShowChatRecords = hashSetOf<String>()

	private val _sendingChatRecords = MutableStateFlow<List<Pair<ChatRecord, String>>>(emptyList())
	val sendingChatRecords: StateFlow<List<Pair<ChatRecord, String>>> = _sendingChatRecords.asStateFlow()

	private var currentPosition: Int = 0
	var flickerItemPosition: Int
		get() = currentPosition
		set(value) {
			currentPosition = value
		}

	val renderedChatRecords = HashMap<String, ChatRecord>()

	private val _topBulletins = MutableStateFlow<List<GroupBulletin>>(emptyList())
	val topBulletins: StateFlow<List<GroupBulletin>> = _topBulletins.asStateFlow()

	//Service
	val chatService: ChatSpi? by lazy { ServiceLoader.load(ChatSpi::class.java).firstOrNull() }
	val groupService: GroupSpi? by lazy { ServiceLoader.load(GroupSpi::class.java).firstOrNull() }
	val messageService: MessageSpi? by lazy { ServiceLoader.load(MessageSpi::class.java).firstOrNull() }
	val cameraService: CameraSpi? by lazy { ServiceLoader.load(CameraSpi::class.java).firstOrNull() }
	val liveService: LiveSpi? by lazy { ServiceLoader.load(LiveSpi::class.java).firstOrNull() }
	val fileService: FileSpi? by lazy { ServiceLoader.load(FileSpi::class.java).firstOrNull() }
	val dingService: DingSpi? by lazy { ServiceLoader.load(DingSpi::class.java).firstOrNull() }
	val personSelectorService: PersonSelectorSpi? by lazy { ServiceLoader.load(PersonSelectorSpi::class.java).firstOrNull() }

	fun changeVoice(msgId: String) {
		// Stops every other playing voice record and leaves the record with msgId untouched, so at
		// most the chosen one keeps playing.
		_chatRecords.value = _chatRecords.value?.map {
			if (it.msgId != msgId && it.isVoicePlaying) {
				it.copy(isVoicePlaying = false)
			} else {
				return@map it
			}
		}
	}

	fun checkDraft(key: String): String? {
		return IMPrefs.chatDraft[key] as String?
	}

	/**
	 * Resets all per-conversation state; timers are cancelled before the maps are cleared so none
	 * keeps firing for a closed chat. Positions become -1 meaning none.
	 */
	fun clearCache() {
		_chatRecords.value = emptyList()
		_sendingChatRecords.value = emptyList()
		waitingToShowChatRecords.clear()
		sendingTimers.entries.forEach { (_, timer) ->
			timer.cancel()
		}
		sendingTimers.clear()
		failTimers.entries.forEach { (_, timer) ->
			timer.cancel()
		}
		failTimers.clear()
		renderedChatRecords.clear()
		dingRecord = null
		mergeForward = false
		flickerItemPosition = -1
		scrollIndex = -1
		currentScrollOffset = 0
		_topBulletins.value = emptyList()
	}

	fun clearSelectedChatRecords() {
		_chatRecords.value =
			_chatRecords.value
				?.map {
					it.copy(isSelected = false)
				}
	}

	fun generateFileMessage(filePath: String): Pair<String, String> {
		return generateNormalMsg(
			filePath,
			MsgType.FILE,
		)
	}

	fun generateImageMessage(imagePath: String): Pair<String, String> {
		return generateNormalMsg(
			imagePath,
			MsgType.IMAGE,
		)
	}

	/**
	 * The id is the MD5 of time, the word "chat" and the sender, so the same sender and
	 * millisecond always yield the same id.
	 */
	fun generateMsgId(time: Long, from: String): String {
		return EncryptUtils.encryptMD5ToString(time.toString() + "chat" + from)
	}

	fun generateVideoMessage(videoPath: String): Pair<String, String> {
		return generateNormalMsg(
			videoPath,
			MsgType.VIDEO,
		)
	}

	fun generateVoiceMessage(voicePath: String): Pair<String, String> {
		return generateNormalMsg(
			voicePath,
			MsgType.VOICE,
		)
	}

	/**
	 * Must run before readChatRecords, since chatType is lateinit and is read there.
	 */
	fun init(chatType: ChatType, partnerId: String?, groupId: String?) {
		this.chatType = chatType
		this.partnerId = partnerId
		this.groupId = groupId
	}

	/**
	 * Also true when both groupInfo and userInfo are null, as null equals null.
	 */
	fun isOwner(): Boolean {
		return groupInfo?.createUid == userInfo?.userId
	}

	fun onSendingChatRecord(sendingChatRecords: List<Pair<ChatRecord, String>>) {
		sendingChatRecords
			.forEach { chatRecordWithRealPath ->
				run {
					val chatRecord = chatRecordWithRealPath.first
					// Re-read for every record, so a record appended earlier in this same call is
					// found by a later entry with the same msgId instead of being added twice.
					var sentChatMsg = _chatRecords.value ?: emptyList()
					var index = sentChatMsg.indexOfFirst { it.msgId == chatRecord.msgId }
					if (index != -1) {
						val sentChatMsgItem = sentChatMsg[index]
						// An existing row is replaced only when its sent status changed, or when a
						// FILE record is still SENDING, so repeated upload progress updates reach
						// the UI while other duplicates are ignored.
						if (sentChatMsgItem.sentStatus != chatRecord.sentStatus || chatRecord.msgType == MsgType.FILE && chatRecord.sentStatus == MessageSentStatus.SENDING) {
							_chatRecords.value = sentChatMsg.toMutableList()
								.apply {
									set(index, chatRecord)
								}
						}
						// Exits only the run block, not forEach, so the scroll target below is
						// still updated for records that were already present.
						return@run
					}
					addChatRecords(listOf(chatRecord), LoadType.LATEST)
				}
				// Points at the last record; with an empty or null list this gives 0 or -1.
				scrollIndex =
					(_chatRecords.value?.size ?: 1) - 1
				currentScrollOffset = 100
			}
	}

	fun reUploadFile(msgId: String) {

		// Restarts the matching upload at progress 0 and keeps its real path in the second
		// element.
		_sendingChatRecords.value = _sendingChatRecords.value.map {
			if (it.first.msgId == msgId) {
				return@map Pair(
					it.first.copy(
						sentStatus = MessageSentStatus.SENDING,
						progress = 0
					), it.second
				)
			}
			return@map it
		}

	}

	fun readChatRecords() {
		if (renderedChatRecords.isNotEmpty()) {
			// Skipped entirely when nothing has been rendered, so no user lookup or request is
			// made.
			scopeNetLife {
				val user = getUserService()?.queryCurrentUserInfo() ?: return@scopeNetLife
				val token = user.accessToken ?: return@scopeNetLife
				// Records are sorted by time so that first() and last() bound the read range;
				// records sent by the current user are dropped.
				val unReadMsgs = renderedChatRecords.values
					.sortedBy { it.time }
					.filter { it.userId != userInfo?.userId }
				val ids = unReadMsgs
					.map { it.msgId }
				if (unReadMsgs.isNotEmpty()) {
					when (chatType) {
						ChatType.GROUP -> {

							// groupId must have been passed to init for group chats, otherwise the
							// non-null assertion throws.
							ChatRepository.requestReadGroupChatRecord(
								token,
								groupId!!,
								unReadMsgs.first().time,
								unReadMsgs.last().time,
								ids.toTypedArray()
							)
						}

						ChatType.SINGLE -> {
							// partnerId must have been passed to init for single chats, otherwise
							// the non-null assertion throws.
							ChatRepository.requestReadSingleChatRecord(
								token,
								partnerId!!,
								unReadMsgs.first().time,
								unReadMsgs.last().time,
								ids.toTypedArray()
							)
						}

						else -> {}
					}
				}
				// Cleared even when nothing was reported, or for other chat types, so the next
				// call starts from newly rendered records only.
				renderedChatRecords.clear()
			}
		}
	}

	fun refreshVoiceStatus(
		isPlaying: Boolean,
		seconds: Int,
		msgId: String
	) {
		// Opening a voice record also marks it read and stores its length in seconds.
		_chatRecords.value = _chatRecords.value?.map {
			if (it.msgId != msgId) return@map it
			return@map it.copy(
				isVoicePlaying = isPlaying,
				isVoiceRead = true,
				voiceSeconds = seconds
			)
		}
	}

	fun removeReceivedChatRecord(ids: List<String>?) {
		// Sending entries are removed first so the same ids vanish from both lists; a null or
		// empty list changes nothing.
		if (ids.isNullOrEmpty()) return
		removeSendingChatRecord(ids)
		_chatRecords.value =
			_chatRecords.value?.filterNot {
				it.msgId in ids
			}
	}

	fun removeSendingChatRecord(ids: List<String>?) {
		if (ids.isNullOrEmpty()) return
		_sendingChatRecords.value =
			_sendingChatRecords.value.filterNot { ids.contains(it.first.msgId) }
	}

}
