/*
 * Holds the created-groups list as an observable StateFlow that changes only through the methods
 * below; null means no list is held, which differs from an empty list.
 */
package com.eldero.android.app.jim.group.ui.checkout.fragment

import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.group.data.model.GroupDetail
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GroupCreatedStateHolder : StateHolder() {

    private val messageService: MessageSpi? by lazy { service(MessageSpi::class) }

    private val _groupList = MutableStateFlow<List<GroupDetail>?>(null)
    // 群列表
    val groupList: StateFlow<List<GroupDetail>?> = _groupList.asStateFlow()

    fun clearList() {
        _groupList.value = null
    }

    fun deleteGroup(groupId: String) {
        // Filtering a null list keeps it null, but the chat messages for groupId are still
        // deleted.
        _groupList.value = _groupList.value?.filter { it.groupId != groupId }
        messageService?.deleteChatMessageByIid(groupId)
    }

    fun submitGroupList(result: List<GroupDetail>, appendTop: Boolean = false) {
        _groupList.value = if (appendTop) {
            // Prepending result [A] to a held list [B] gives [A, B]; when no list is held, the
            // value stays null and result is not used.
            _groupList.value?.let { result + it }
        } else {
            result
        }
    }
}
