/*
 * Holds the group's bulletin list and its stored info, and keeps the list in step with bulletin
 * notices from the IM WebSocket. Pages enter through setBulletins and addBulletins, and deletes
 * through removeBulletin. Once updateReadStatus has supplied readTotal, every bulletin shown is
 * stamped with it. The WebSocket collector starts only when the IM service connection comes up, so
 * bindJIMService is needed for live updates, and init must run first so that notices can be
 * matched to this group.
 */
package com.eldero.android.app.jim.group.ui.bulletin

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.im.ws.BulletinOperateType
import com.eldero.android.app.jim.base.data.model.im.ws.BulletinWSN
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 群公告列表页视图状态：公告列表、所属群信息，并随 WS 公告通知增删改。
 */
class GroupBulletinStateHolder : StateHolder() {

    private val imService: IMSpi? by lazy { service(IMSpi::class) }
    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    /**
     * Empty until init runs; incoming notices are compared with it.
     */
    private var groupId: String = ""

    /**
     * The page the next request asks for; refresh resets it to 1.
     */
    var pageNo: Int = 1

    /**
     * Members who should read each bulletin; 0 until the group info is known.
     */
    private var readTotal: Int = 0

    /**
     * null while (re)loading, empty when the group has no bulletin.
     */
    private val _bulletins = MutableStateFlow<List<GroupBulletin>?>(null)
    val bulletins: StateFlow<List<GroupBulletin>?> = _bulletins.asStateFlow()

    private val _groupInfo = MutableStateFlow<Group?>(null)
    val groupInfo: StateFlow<Group?> = _groupInfo.asStateFlow()

    /**
     * Starts following the stored info of the group.
     */
    fun init(groupId: String) {
        this.groupId = groupId
        // This collects for the life of the view model, so later changes to the stored group also
        // reach groupInfo.
        viewModelScope.launch {
            groupService?.queryGroupInfoFlow(groupId)?.collect { _groupInfo.value = it }
        }
    }

    fun setBulletins(bulletins: List<GroupBulletin>?) {
        // null marks a reload in progress; a list is stamped with the current readTotal before it
        // is shown.
        _bulletins.value = bulletins?.withReadTotal()
    }

    fun addBulletins(bulletins: List<GroupBulletin>) {
        // The next page is appended after what is shown: 20 items plus 10 gives 30. A null list
        // counts as empty.
        _bulletins.value = _bulletins.value.orEmpty() + bulletins.withReadTotal()
    }

    fun removeBulletin(bulletinId: String) {
        _bulletins.value = _bulletins.value?.filterNot { it.iid == bulletinId }
    }

    /**
     * Sets how many members should read each bulletin.
     */
    fun updateReadStatus(total: Int) {
        readTotal = total
        // The list already shown is re-stamped, so a total that arrives after the first page still
        // reaches every item.
        _bulletins.value = _bulletins.value?.withReadTotal()
    }

    private fun List<GroupBulletin>.withReadTotal(): List<GroupBulletin> =
        if (readTotal > 0) map { it.copy(totalNum = readTotal) } else this

    private fun onBulletinChanged(wsn: BulletinWSN) {
        val bulletin = wsn.groupNotice ?: return
        // Notices for other groups are ignored.
        if (bulletin.groupId != groupId) return
        // While the list is null, the notice is dropped rather than building a partial list.
        val current = _bulletins.value ?: return
        _bulletins.value = when (wsn.type) {
            // ADD puts the new bulletin first and removes any copy with the same iid, so a
            // repeated notice does not duplicate it. For example, [b2, b1] plus ADD b1 gives [b1,
            // b2].
            BulletinOperateType.ADD -> listOf(bulletin).withReadTotal() + current.filterNot { it.iid == bulletin.iid }
            // MODIFY swaps in the new content but keeps the old item's totalNum, so the read total
            // set here survives.
            BulletinOperateType.MODIFY -> current.map { if (it.iid == bulletin.iid) bulletin.copy(totalNum = it.totalNum) else it }
            BulletinOperateType.REMOVE -> current.filterNot { it.iid == bulletin.iid }
            // A notice without a type leaves the list as it is.
            null -> current
        }
    }

    private fun observeWSMessage() {
        imService?.observeWSMessage()?.onEach {
            val data = it.data
            // Only bulletin notices are handled; other WebSocket data is passed over.
            if (data is BulletinWSN) onBulletinChanged(data)
        }?.catch {
            // An error is logged and ends this collection; nothing here starts it again.
            LogDog.e(it, TAG)
        }?.launchIn(viewModelScope)
    }

    private var serviceConnected = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogDog.d("JIMService connected", TAG)
            binder?.let { imService?.onServiceConnected(it) }
            // The WebSocket collector starts here, only after the binder has reached the IM
            // service.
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
        // Unbinding happens only after a connect callback has set the flag.
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }

    companion object {
        private const val TAG = "GroupBulletinStateHolder"
    }
}
