/*
 * Keeps the group list for a group picker as a nullable StateFlow that stays null until the first
 * load, and reports load failures through a SharedFlow. getMyGroups fills the list and marks each
 * group whose groupId is a key of the selected map. clearChosen and updateChosen replace the list
 * with mapped copies, and leave it null if nothing has loaded yet.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.app.jim.base.data.model.group.GroupPartial
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectFromGroupsStateHolder : StateHolder() {
    
    private val userService by lazy { service(UserSpi::class) }
    
    private val groupService by lazy { service(GroupSpi::class) }
    
    private val _groupList: MutableStateFlow<List<GroupPartial>?> = MutableStateFlow(null)
    
    val groupList: StateFlow<List<GroupPartial>?> = _groupList.asStateFlow()
    
    /**
     * This flow has no replay, so an error emitted while nothing collects is dropped.
     */
    private val _onError = MutableSharedFlow<Boolean>()
    
    val onError: SharedFlow<Boolean> = _onError.asSharedFlow()
    
    /**
     * 清除选中状态
     */
    fun clearChosen() {
        _groupList.value = _groupList.value?.map { it.copy(isSelected = false) }
    }
    
    /**
     * 获取分组列表
     */
    fun getMyGroups(keyword: String = "", selected: HashMap<String, SelectedItem>) {
        scopeNetLife {
            // A missing group service gives an empty list, and a missing user gives an empty
            // token.
            val groups = groupService?.requestMyGroupList(
                userService?.queryCurrentUserInfo()?.accessToken ?: "", keyword
            ) ?: listOf()
            _groupList.value = groups.map {
                it.copy(isSelected = selected.containsKey(it.groupId))
            }
        }.catch {
            // emit is a suspend call, so it runs inside a new scopeNetLife block.
            scopeNetLife {
                _onError.emit(true)
            }
        }
    }
    
    /**
     * 更新选中状态
     */
    fun updateChosen(selected: HashMap<String, SelectedItem>) {
        // One timestamp is taken for the whole pass, so every group gets the same selectedTime. A
        // group absent from selected gets enSelected true and isSelected false.
        val currentTimeMillis = System.currentTimeMillis()
        _groupList.value = _groupList.value?.map {
            it.copy(
                enSelected = selected[it.groupId]?.enSelected ?: true,
                isSelected = selected.containsKey(it.groupId),
                selectedTime = currentTimeMillis
            )
        }
    }
    
}
