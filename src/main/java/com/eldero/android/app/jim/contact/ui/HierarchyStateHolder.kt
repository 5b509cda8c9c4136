package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class HierarchyStateHolder : StateHolder() {

    private val defaultTitleList = listOf(UCenterGroup("0", "通讯录", "", 0, 0, 0, "通讯录",
            "", "", false, false, false))
    private val userService by lazy { service(UserSpi::class) }
    val configService by lazy { service(ConfigSpi::class) }
    val iMService by lazy { service(IMSpi::class) }
    private val _titleList = MutableStateFlow(defaultTitleList)
    val titleList = _titleList.asStateFlow()
    /**
     * Null until the first refresh finishes, which tells "not loaded" apart from an empty result.
     */
    private val _hierarchyList: MutableStateFlow<List<Any>?> = MutableStateFlow(null)
    val hierarchyList = _hierarchyList.asStateFlow()
    private val _onError = MutableSharedFlow<Boolean>()
    val onError = _onError.asSharedFlow()

    // Loads the groups and contacts of the last (current) title level; each request is skipped without an access token.
    fun refresh() {
        scopeNetLife {
            // An empty token counts as missing, so the group request is skipped and the group part
            // stays empty.
            val accessToken = userService?.queryCurrentUserInfo()?.accessToken.takeIf { !it.isNullOrEmpty() }
            var groupInfo: List<Any> = emptyList()
            if(accessToken != null) groupInfo = userService?.requestUCenterGroup(accessToken, _titleList.value.last().iid).orEmpty()
            // The token is read again, so the contact request checks it on its own.
            val accessTokenA = userService?.queryCurrentUserInfo()?.accessToken.takeIf { !it.isNullOrEmpty() }
            var contactInfo: List<Any> = emptyList()
            if(accessTokenA != null) contactInfo = userService?.requestUCenterContacts(accessTokenA, _titleList.value.last().iid).orEmpty()
            // Contacts come before groups in the combined list, and either part is empty when its
            // request was skipped.
            _hierarchyList.value = contactInfo + groupInfo
        }.catch { this@HierarchyStateHolder.scopeNetLife { _onError.emit(true) } }
    }

    fun submitTitleList(titleList: List<UCenterGroup>) {
        // The root entry always comes first and only once, so refresh loads the last entry given,
        // or the root when the list is empty.
        _titleList.value = (defaultTitleList + titleList).distinctBy { it.iid }
        refresh()
    }

    // A level already in the title list cuts the list after it; otherwise the list is adjusted by the level.
    fun updateSelectedLevel(level: UCenterGroup) {
        val index = _titleList.value.indexOfFirst { it.iid == level.iid }
        val newTitleList = if (index != -1) {
            // Keeps the matched level and every entry before it, so the selected level stays in
            // the list.
            _titleList.value.subList(0, _titleList.value.indexOf(level) + 1).toList()
        } else {
            (_titleList.value + level).toList()
        }
        submitTitleList(newTitleList)
    }
}
