/*
 * Builds one flat list mixing the current user's organizations with department entries and
 * publishes it through a StateFlow for the hierarchy selector. getUCenterTopGroup runs inside
 * scopeNetLife and queries the user id, then the organizations, then each organization's
 * departments. A null value means nothing has been published yet, and an empty list means the user
 * has no organizations.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectFromHierarchiesStateHolder : StateHolder() {
    private val userService: UserSpi? by lazy {
        service(UserSpi::class)
    }

    /**
     * Stays null, or keeps its last value, when no user id is found.
     */
    private val _hierarchyList = MutableStateFlow<List<Any>?>(null)
    val hierarchyList: StateFlow<List<Any>?> = _hierarchyList.asStateFlow()

    fun getUCenterTopGroup() {
        scopeNetLife {
            // A missing service or an empty user id returns without touching the flow.
            val userId = userService?.queryCurrentUserInfo()?.userId.takeUnless { it.isNullOrEmpty() } ?: return@scopeNetLife
            val topGroups = userService?.queryUserOrganizations(userId).takeUnless { it.isNullOrEmpty() }
                ?: run { _hierarchyList.value = listOf(); return@scopeNetLife }
            val resList = mutableListOf<Any>()
            // For organizations A and B, where A has departments a1 and a2, the list becomes [A,
            // A-as-department, a1, a2, B, B-as-department].
            topGroups.forEach { topGroup ->
                resList += topGroup
                // Each organization is also listed as a top-level department entry
                val topGroupAsDept = UserDepartment(
                    userId = userId,
                    departmentId = topGroup.organizationId,
                    parentId = topGroup.parentId,
                    name = TOP_LEVEL,
                    fullName = topGroup.name
                )
                resList += topGroupAsDept
                // A null or empty department result adds nothing for that organization.
                userService?.queryUserDepartmentByOrganization(userId, topGroup.organizationId)?.takeIf { it.isNotEmpty() }?.let { resList.addAll(it) }
            }
            // Published once, after all organizations are processed.
            _hierarchyList.value = resList
        }
    }

    companion object {
        /**
         * Used as the name of every synthetic entry, while fullName keeps the organization's own
         * name.
         */
        const val TOP_LEVEL = "组织架构"
    }
}
