/*
 * Keeps a list of folder entries in a state flow for a folder picker, and lets the user tick
 * entries, filter them by search and restore the full list from a backup snapshot. setFileItemList
 * loads a list and takes the snapshot. checkFile and refreshFileListBySearch rework the flow value
 * in place, and resetFileList puts the snapshot back. sendForward reads the ticked file entries
 * from the flow and sends each as an SM2-encoded FILE message to every chosen person or group,
 * followed by an optional text message per recipient. Every list update runs in a launched
 * coroutine, so it takes effect after the calling method returns.
 */
package com.eldero.android.chat.ui.file.folder

import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.data.bean.response.FolderItem
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import java.util.UUID

class FolderSettingStateHolder : StateHolder() {

    private val imService by lazy { service<IMSpi>() }
    private val userService by lazy { service<UserSpi>() }
    private val configService by lazy { service<ConfigSpi>() }
    val personSelectorService by lazy { service<PersonSelectorSpi>() }
    private val groupService by lazy { service<GroupSpi>() }

    private val _fileList = MutableStateFlow<List<FolderItem>>(emptyList())
    val fileList = _fileList.asStateFlow()

    /**
     * Snapshot of the full list, filled only by refreshFileListAndBackup, so that resetFileList
     * can undo a search filter.
     */
    private val backupList = mutableListOf<FolderItem>()
    /**
     * Returns the backing mutable list itself, not a copy.
     */
    val backupFileList get() = backupList

    /**
     * A null list is ignored, leaving the current value in place.
     */
    fun refreshFileList(list: List<FolderItem>? = null) {
        if (list != null) {
            viewModelScope.launch {
                _fileList.value = list
            }
        }
    }

    /**
     * The snapshot copies the flow value as it is now, before any new list is assigned.
     */
    private fun refreshFileListAndBackup(list: List<FolderItem>? = null) {
        backupList.clear()
        backupList.addAll(_fileList.value)
        if (list != null) {
            viewModelScope.launch {
                _fileList.value = list
            }
        }
    }

    /**
     * Replaces only the entry at position; an out-of-range position leaves every entry as it was.
     */
    fun checkFile(position: Int, checked: Boolean) {
        viewModelScope.launch {
            val list = _fileList.value
            _fileList.value = list.mapIndexed { index, folderItem ->
                if (index == position) folderItem.copy(selected = checked) else folderItem
            }
        }
    }

    /**
     * Each result entry is swapped for the current entry with the same id, so ticks survive a
     * search. For example, if id 7 is ticked in the current list and appears in the results, it
     * stays ticked. Results with no matching id are used as given.
     */
    fun refreshFileListBySearch(list: List<FolderItem>? = null) {
        if (list != null) {
            viewModelScope.launch {
                _fileList.value = list.map { selectedFile ->
                    val file = _fileList.value.firstOrNull { it.id == selectedFile.id }
                    file ?: selectedFile
                }
            }
        }
    }

    fun resetFileList() {
        viewModelScope.launch {
            _fileList.value = backupFileList
        }
    }

    fun sendForward(selectList: List<SelectedItem>, extraMessage: String) {
        // Returns without sending anything if there is no current user or no message encryption
        // key.
        scopeNetLife {
            val user = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            val msgEncryptKey = configService?.messageEncryptKey ?: return@scopeNetLife
            selectList.forEach {
                // Selections that are neither PERSON nor GROUP are skipped.
                val chatType = when (it.type) {
                    SelectedType.PERSON -> {
                        ChatType.SINGLE
                    }

                    SelectedType.GROUP -> {
                        ChatType.GROUP
                    }

                    else -> {
                        return@forEach
                    }
                }
                // A group target puts its id in groupId and leaves partnerId empty. A single chat
                // does the reverse.
                val groupInfo = if (chatType == ChatType.GROUP) groupService?.getGroupInfo(it.id) else null
                val sendId = if (chatType == ChatType.GROUP) it.id else ""
                val receiveId = if (chatType == ChatType.SINGLE) it.id else ""

                // Uses the user's nickname in the group when it is set and non-empty, and the
                // account name otherwise.
                val sendUserName = groupInfo?.groupNickname?.takeIf { name -> name.isNotEmpty() }
                    ?: user.name
                val sendGroupName = user.sendGroupName

                // Only entries that are ticked and marked as files are sent. The flow is read when
                // sending runs, not when sendForward was called.
                fileList.value.filter { file -> file.selected && file.file }.forEach { file ->
                    val currentTimeMillis = System.currentTimeMillis()
                    // Id is the MD5 of time, "chat", user id and a random UUID, e.g. time 1000 and
                    // user 42 hash "1000chat42" followed by the UUID.
                    val msgId =
                        EncryptUtils.encryptMD5ToString(
                            "${currentTimeMillis}chat${user.userId}${UUID.randomUUID()}"
                        )
                    // For example, path /a/b.pdf with fullName b.pdf and size 10 gives
                    // "/a/b.pdf?fileName=b.pdf&fileSize=10" before encoding.
                    val fileContent = file.absolutePath + "?fileName=${file.fullName}&fileSize=${file.size}"
                    val encodeContent = sm2Encode(input = fileContent, key = msgEncryptKey)
                    val extra = NormalMsgExtra(
                        sendName = sendUserName,
                        sendGroupName = sendGroupName,
                        actionEnum = 1
                    )
                    val sendMessage = JIMWSSendMessage(
                        msgType = MsgType.FILE,
                        groupId = sendId,
                        createTime = currentTimeMillis,
                        extras = extra,
                        from = user.userId,
                        msgId = msgId,
                        partnerId = receiveId,
                        content = encodeContent,
                        chatType = chatType
                    )
                    imService?.sendMessage(AppConfig.jsonDecoder.encodeToString(sendMessage))
                }

                // The optional note is sent to each recipient after its files, as a TEXT message
                // with no actionEnum set.
                if (extraMessage.isNotEmpty()){
                    val currentTimeMillis = System.currentTimeMillis()
                    // Built the same way as the file message ids, with a fresh UUID, so ids differ
                    // even within the same millisecond.
                    val msgId =
                        EncryptUtils.encryptMD5ToString(
                            "${currentTimeMillis}chat${user.userId}${UUID.randomUUID()}"
                        )
                    val encodeContent = sm2Encode(input = extraMessage, key = msgEncryptKey)
                    val extra = NormalMsgExtra(
                        sendName = sendUserName,
                        sendGroupName = sendGroupName
                    )
                    val sendMessage = JIMWSSendMessage(
                        msgType = MsgType.TEXT,
                        groupId = sendId,
                        createTime = currentTimeMillis,
                        extras = extra,
                        from = user.userId,
                        msgId = msgId,
                        partnerId = receiveId,
                        content = encodeContent,
                        chatType = chatType
                    )
                    imService?.sendMessage(AppConfig.jsonDecoder.encodeToString(sendMessage))
                }
            }
        }
    }

    fun setFileItemList(list: List<FolderItem>) {
        viewModelScope.launch {
            _fileList.value = list
            // Called with no argument after the assignment, so the snapshot copies the list just
            // loaded.
            refreshFileListAndBackup()
        }
    }

}
