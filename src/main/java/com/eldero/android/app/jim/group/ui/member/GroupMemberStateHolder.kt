/*
 * Holds the group member list and signals the screen when it should load the list again. Once the
 * IM service connection comes up, WebSocket notices about member changes are filtered by the
 * groupId set in init, and a match emits the current time on refreshTag. The screen then reloads
 * the members and stores them through setMemberList. bindJIMService and unbindJIMService tie the
 * connection to the activity, and unbinding happens only after a connection has been made.
 */
package com.eldero.android.app.jim.group.ui.member

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfOneGroupMemberWSN
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 群成员页视图状态：成员列表；群成员变动的 WS 通知触发 [refreshTag]。
 */
class GroupMemberStateHolder : StateHolder() {

    private val imService: IMSpi? by lazy { service(IMSpi::class) }
    val personSelectorService: PersonSelectorSpi? by lazy { service(PersonSelectorSpi::class) }

    private var groupId: String = ""

    /**
     * null until the first result arrives.
     */
    private val _memberList = MutableStateFlow<List<GroupMemberFromAll>?>(null)
    val memberList: StateFlow<List<GroupMemberFromAll>?> = _memberList.asStateFlow()

    /**
     * Emits when the members of this group changed elsewhere, so the list is loaded again.
     */
    private val _refreshTag = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    val refreshTag: SharedFlow<Long> = _refreshTag.asSharedFlow()

    fun init(groupId: String) {
        this.groupId = groupId
    }

    fun setMemberList(list: List<GroupMemberFromAll>) {
        _memberList.value = list
    }

    private fun observeWSMessage() {
        imService?.observeWSMessage()?.onEach {
            // Both the whole-group and the single-member change notices carry a groupId; any other
            // data leaves this element early.
            val changedGroupId = when (val data = it.data) {
                is ChangeOfGroupMemberWSN -> data.groupId
                is ChangeOfOneGroupMemberWSN -> data.groupId
                else -> return@onEach
            }
            // tryEmit never suspends inside the collector, and its result is ignored, so a signal
            // that finds the buffer full is dropped.
            if (changedGroupId == groupId) _refreshTag.tryEmit(System.currentTimeMillis())
        }?.catch {
            // A failure is logged and ends this collection.
            LogDog.e(it, TAG)
        }?.launchIn(viewModelScope)
    }

    private var serviceConnected = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogDog.d("JIMService connected", TAG)
            binder?.let { imService?.onServiceConnected(it) }
            // Collection starts only once the service is connected, so notices sent before that
            // are not seen.
            observeWSMessage()
            serviceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogDog.d("JIMService disconnected", TAG)
            serviceConnected = false
        }
    }

    /**
     * 绑定和断开 JIMService
     */
    fun bindJIMService(context: AppCompatActivity) {
        imService?.startAndBindJIMService(context, serviceConnection)
    }

    fun unbindJIMService(context: AppCompatActivity) {
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }

    companion object {
        private const val TAG = "GroupMemberStateHolder"
    }
}
