/*
 * Holds what the bulletin detail page shows. The bulletin is seeded by init and replaced by
 * updateBulletin, and loadReadStatus fetches the read and unread member lists. loadReadStatus
 * needs the groupId set by init and the current user's access token.
 */
package com.eldero.android.app.jim.group.ui.bulletin

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.BulletinRepository
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 群公告详情页视图状态：公告本身与已读、未读成员；the read and unread tabs share it with the
 * activity.
 */
class BulletinDetailStateHolder : StateHolder() {

    val userService: UserSpi? by lazy { service(UserSpi::class) }

    var groupId: String = ""
        private set

    private val _bulletin = MutableStateFlow<GroupBulletin?>(null)
    val bulletin: StateFlow<GroupBulletin?> = _bulletin.asStateFlow()

    /**
     * The lists start empty rather than null, so the tab titles read 0 before the first load.
     */
    private val _readList = MutableStateFlow<List<UserRemarkAndIcon>>(emptyList())
    val readList: StateFlow<List<UserRemarkAndIcon>> = _readList.asStateFlow()

    private val _unreadList = MutableStateFlow<List<UserRemarkAndIcon>>(emptyList())
    val unreadList: StateFlow<List<UserRemarkAndIcon>> = _unreadList.asStateFlow()

    fun init(groupId: String, bulletin: GroupBulletin?) {
        this.groupId = groupId
        // A null bulletin keeps the current value instead of clearing it.
        if (bulletin != null) _bulletin.value = bulletin
    }

    fun updateBulletin(bulletin: GroupBulletin) {
        _bulletin.value = bulletin
    }

    /**
     * Loads who has read the bulletin and who has not; a failure keeps the lists as they were.
     */
    fun loadReadStatus(bulletinId: String) {
        scopeNetLife {
            // Without the user service or a token the request is not made and no error is raised,
            // so the lists stay as they were.
            val token = userService?.queryCurrentUserInfo()?.accessToken ?: return@scopeNetLife
            val status = BulletinRepository.requestBulletinReadStatus(token, groupId, bulletinId)
            // Both lists are set from the same response, so the two tab counts change together.
            _readList.value = status.readList
            _unreadList.value = status.unReadList
        }.catch {
            LogDog.e(it, TAG)
        }
    }

    companion object {
        private const val TAG = "BulletinDetailStateHolder"
    }
}
