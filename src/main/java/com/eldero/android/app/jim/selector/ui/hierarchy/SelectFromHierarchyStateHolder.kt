/*
 * Backs a drill-down picker of groups and contacts, where the title list is a breadcrumb path that
 * starts at the root entry and whose last item selects the node being shown. Changing the level
 * trims or extends that path, and submitTitleList then reloads the children of the new last node
 * into hierarchyList. Selection changes rebuild that list with new flags rather than changing its
 * items in place. A load failure is reported by emitting true on onError.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 层级树 选择器
 */
class SelectFromHierarchyStateHolder : StateHolder() {

    // userService
    private val userService by lazy { service(UserSpi::class) }

    // 默认首层级 通讯录
    private val defaultTitleList: List<UCenterGroup> =
        listOf(UCenterGroup(iid = "0", mechanismName = "通讯录", simpleName = "通讯录"))

    // 层级树标题
    private val _titleList: MutableStateFlow<List<UCenterGroup>> = MutableStateFlow(defaultTitleList)
    /**
     * Always holds at least the root entry, so last() in refresh never fails.
     */
    val titleList = _titleList.asStateFlow()

    // 层级树列表
    private val _hierarchyList: MutableStateFlow<List<Any>?> = MutableStateFlow(null)
    /**
     * Stays null until the first load finishes and mixes UCenterGroup, UCenterContact and any
     * other items.
     */
    val hierarchyList = _hierarchyList.asStateFlow()

    // 数据请求错误
    private val _onError = MutableSharedFlow<Boolean>()
    /**
     * With no replay or buffer, an emission reaches only collectors that are active at that
     * moment.
     */
    val onError = _onError.asSharedFlow()

    // 重置所有选择
    fun clearChosen() {
        // A null list stays null, and items that are neither groups nor contacts pass through
        // unchanged.
        val list = _hierarchyList.value?.map {
            when (it) {
                is UCenterGroup -> it.copy(isSelected = false)
                is UCenterContact -> it.copy(isSelected = false)
                else -> it
            }
        }
        _hierarchyList.value = list
    }

    // 刷新数据
    fun refresh() {
        // 获取通讯录层级树
        scopeNetLife {
            val data = mutableListOf<Any>()

            // 获取群组数据
            val groupData = userService?.run {
                // A missing or empty token yields null, which the merge below turns into an empty
                // part.
                val accessToken = queryCurrentUserInfo()?.accessToken.takeUnless { it.isNullOrEmpty() }
                if (accessToken == null) {
                    null
                } else {
                    // The last title is the current level, so its iid picks which node's children
                    // are loaded.
                    requestUCenterGroup(accessToken, _titleList.value.last().iid)
                }
            }

            // 获取用户数据
            val userData = userService?.run {
                val accessToken = queryCurrentUserInfo()?.accessToken.takeUnless { it.isNullOrEmpty() }
                if (accessToken == null) {
                    null
                } else {
                    requestUCenterContacts(accessToken, _titleList.value.last().iid)
                }
            }

            // 合并联系人与群组数据并更新
            data.addAll(userData ?: emptyList())
            data.addAll(groupData ?: emptyList())
            _hierarchyList.value = data
        }.catch {
            scopeNetLife {
                _onError.emit(true)
            }
        }
    }

    // 重置并提交层级 标题列
    fun submitTitleList(titleList: List<UCenterGroup>) {
        // The root entry always comes first and only once, so last() stays the deepest level.
        _titleList.value = (defaultTitleList + titleList).distinctBy { it.iid }
        // Each breadcrumb change reloads the list for the new deepest level.
        refresh()
    }

    // 把选定的 Contact 应用到 对应层级树数据
    fun updateChosen(selected: HashMap<String, SelectedItem>) {
        // Groups match on iid and contacts on id; for example, a selected entry with enSelected
        // false gives isSelected true and enSelected false, while an id that is absent gets
        // isSelected false and enSelected true.
        val newHierarchy = _hierarchyList.value?.map {
            when (it) {
                is UCenterGroup -> it.copy(
                    enSelected = selected[it.iid]?.enSelected ?: true,
                    isSelected = selected.containsKey(it.iid)
                )
                is UCenterContact -> it.copy(
                    enSelected = selected[it.id]?.enSelected ?: true,
                    isSelected = selected.containsKey(it.id)
                )
                else -> {
                    it
                }
            }
        }
        _hierarchyList.value = newHierarchy
    }

    // 切换层级
    fun updateSelectedLevel(level: UCenterGroup) {
        // 点击已经选中的级别
        val containsLevel = _titleList.value.any { it.iid == level.iid }
        submitTitleList(
                if (containsLevel) {
                    // For titles [root, A, B], tapping A gives indexOf 1 and subList(0, 2), which
                    // is [root, A]; indexOf compares whole objects.
                    _titleList.value.subList(0, _titleList.value.indexOf(level) + 1).toList()
                } else {
                    (_titleList.value + level).toList()
                }
        )
    }
}
