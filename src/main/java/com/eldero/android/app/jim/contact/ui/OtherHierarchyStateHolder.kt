/*
 * Builds the flat list behind an organization hierarchy view for the current user and publishes it
 * through hierarchyList. getUCenterTopGroup runs in a network-lifetime coroutine and reads the
 * user id, then the user's organizations. For each organization after the first, it emits the
 * organization, a made-up category entry for it, and its deeper departments. Elements differ in
 * type, so consumers must tell entries apart by runtime type.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer

class OtherHierarchyStateHolder : StateHolder() {

    companion object {
        // 拼造的分类条目所使用的上级名称
        const val TOP_LEVEL = "组织架构"
    }

    private val userService by lazy { service(UserSpi::class) }
    val configService by lazy { service(ConfigSpi::class) }
    /**
     * Stays null until a load finishes, so observers can tell "not loaded yet" apart from the
     * emptyList() result.
     */
    private val _hierarchyList = MutableStateFlow<List<Any>?>(null)
    val hierarchyList: StateFlow<List<Any>?> = _hierarchyList.asStateFlow()

    /**
     * 获取uCenter顶级分类
     */
    fun getUCenterTopGroup() {
        scopeNetLife {
            // A missing service or user id ends the coroutine without touching the state, and so
            // does an empty id at the next check.
            val result = userService?.queryCurrentUserInfo()?.userId ?: return@scopeNetLife
            if (result.isNotEmpty()) {
                val userId = result
                val localOrgResult = userService?.queryUserOrganizations(userId)

                if (!localOrgResult.isNullOrEmpty()) {
                    val list = mutableListOf<Any>()
                    // Index 0 is dropped. With exactly one organization, subList(1, 1) is empty,
                    // so an empty list is published from the branch below.
                    val subOrgList = localOrgResult.subList(1, localOrgResult.size) // 跳过第一个组织

                    subOrgList.forEach { org ->
                        list.add(org)

                        val groupName = org.name
                        val groupId = org.organizationId
                        val parentId = org.parentId

                        // 拼造该单位的分类条目
                        val department = UserDepartment(userId, groupId, 0, parentId, TOP_LEVEL, groupName)
                        list.add(department)

                        val baseData = userService?.queryUserDepartmentByOrganization(userId, groupId)

                        if (!baseData.isNullOrEmpty()) { // 判空当前单位下的组织部门
                            val bases = baseData.filter { base ->
                                // 只保留层级数大于 1 的部门
                                val group = AppConfig.jsonDecoder.decodeFromString(ListSerializer(HierarchicalData.serializer()), base.hierarchicalData)
                                group.size > 1
                            }
                            list.addAll(bases)
                        }
                    }
                    _hierarchyList.value = list
                } else {
                    _hierarchyList.value = emptyList()
                }
            }
        }
    }

}
