/*
 * Builds the contact screen's list as one StateFlow of mixed row objects: fixed entrance rows, the
 * user's first organization with its departments, an entrance to any other organizations, then
 * users from recent single chats. updateContactList runs on viewModelScope, queries UserSpi step
 * by step and replaces contactItems only if every step succeeds. The services are resolved lazily
 * on first use. userInfo should be set before calling, since its access token is sent in the last
 * user lookup.
 */
package com.eldero.android.app.jim.contact.ui

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.contact.data.model.ContactGroupTitle
import com.eldero.android.app.jim.contact.data.model.ContactItemDivider
import com.eldero.android.app.jim.contact.data.model.ContactItemEntrance
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

class ContactStateHolder : StateHolder() {

    companion object {
        const val TOP_LEVEL = "组织架构"
    }

    /**
     * Only read for its access token; when null, an empty token is passed to getOtherSideUserInfo.
     */
    var userInfo: CurrentUser? = null

    val configService by lazy {
        service(ConfigSpi::class)
    }

    val groupService by lazy {
        service(GroupSpi::class)
    }

    val iMService by lazy {
        service(IMSpi::class)
    }

    val personSelectorService by lazy {
        service(PersonSelectorSpi::class)
    }

    private val userService by lazy {
        service(UserSpi::class)
    }


    private val itemDivider =
        ContactItemDivider(color = Color.parseColor("#E5E5E5"), marginLeft = 16.dpToPx(), marginRight = 16.dpToPx())

    /**
     * Order matters: index 0 is MyGroup, 1 and 2 are dividers, 3 is the title. The organization
     * block is inserted at index 2, between the two dividers.
     */
    private val fixItems = listOf(
        ContactItemEntrance.MyGroup(),
        itemDivider,
        itemDivider,
        ContactGroupTitle("常用联系人")
    )
    /**
     * Starts with the fixed rows so the screen has entrances before any data loads.
     */
    private val _contactItems = MutableStateFlow<List<Any>>(fixItems)
    val contactItems = _contactItems.asStateFlow()


    fun updateContactList(chatMessages: List<ChatMessage>) {
        viewModelScope.launch {
            val userId = userService?.queryCurrentUserInfo()?.userId
            // Returning here emits nothing, so the list keeps its previous value.
            if (userId.isNullOrEmpty()) {
                return@launch
            }
            val organization = userService?.queryUserOrganizations(userId)
            if (organization.isNullOrEmpty()) {
                return@launch
            }

            // Only the first organization is expanded; the others are only counted below.
            val organizationInfo = organization[0]
            val temp = mutableListOf<Any>()
            temp.add(organizationInfo)
            // A synthetic root row that reuses the organization's id and parent id under the
            // TOP_LEVEL name, with the organization name as fullName.
            temp.add(
                UserDepartment(
                    userId = userId,
                    departmentId = organizationInfo.organizationId,
                    parentId = organizationInfo.parentId,
                    name = TOP_LEVEL,
                    fullName = organizationInfo.name
                )
            )

            val userDepartmentByOrganization = userService?.queryUserDepartmentByOrganization(userId,organizationInfo.organizationId)
            userDepartmentByOrganization?.let {
                if (it.isNotEmpty()) {
                    // Keeps only departments whose hierarchicalData JSON decodes to more than one
                    // entry. Malformed JSON throws here and ends the coroutine without updating
                    // the list.
                    temp.addAll(it.filter {
                        val hierarchicalData = AppConfig.jsonDecoder.decodeFromString(
                            ListSerializer(HierarchicalData.serializer()),
                            it.hierarchicalData
                        )
                        hierarchicalData.size > 1
                    })
                }
            }

            // For example, with 3 organizations this adds a divider and MyOtherOrganization(2).
            if (organization.size > 1) {
                temp.add(itemDivider)
                temp.add(ContactItemEntrance.MyOtherOrganization(organization.size - 1))
            }

            val entranceItemList = fixItems.toMutableList().apply {
                // With org, root and one department in temp, the result is MyGroup, divider, org,
                // root, department, divider, title.
                addAll(2, temp)
            }

            // 常用联系人
            val contactUsers = chatMessages.filter {
                // Only single chats count, and message.id is used as the other user's id; a null
                // id throws.
                it.chatType == ChatType.SINGLE.code
            }.map { message ->
                val sender = message.id!!

                // Falls back in order: local user info, then remark and icon with the special
                // attention flag as 1 or 0, then a remote lookup, then a placeholder. Each message
                // therefore yields one User, and repeats are not merged.
                var targetUser = userService?.queryUserInfo(sender)

                if (targetUser == null) {
                    val userRemarkAndIcon = userService?.getUserRemarkAndIcon(sender)
                    userRemarkAndIcon?.let {
                        targetUser = User(
                            userId = sender,
                            name = it.realName,
                            avatar = it.icon,
                            remark = it.remark,
                            specialAttention = if (userService?.getUserSpecialAttention(sender) == true) 1 else 0
                        )
                    }
                }
                if (targetUser == null) {
                    targetUser = userService?.getOtherSideUserInfo(userInfo?.accessToken ?: "", sender)
                }
                if (targetUser == null) {
                    targetUser = User(
                        userId = sender,
                        name = "未知用户",
                        avatar = "",
                        remark = "未知用户",
                        specialAttention = 0
                    )
                }
                // Never null here, because the last branch assigns a placeholder.
                targetUser!!
            }
            // The published list puts the entrance items first, so the recent single-chat
            // contacts follow their "常用联系人" title. It replaces the whole list on every call.
            _contactItems.value = entranceItemList + contactUsers
        }
    }


}
