/*
 * Builds the sectioned member list for a group-member selector and publishes it as a StateFlow.
 * refreshSelectList runs in viewModelScope, leaves out the current user, and puts a
 * GroupMemberTitle before the first member of each section. Each letter A to Z gets its own
 * section, and every other character shares "#". The emitted list holds titles, members and a
 * trailing RandomOffset, so consumers must handle all three types.
 */
package com.eldero.android.app.jim.group.ui.selector

import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.group.GroupMemberTitle
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SelectFromGroupMembersStateHolder : StateHolder() {

    private val userService: UserSpi? by lazy {
        UserSpi::class.service()
    }

    private val _currentList = MutableStateFlow<List<Any>>(emptyList())
    /**
     * StateFlow drops a value equal to the current one, so the trailing RandomOffset is what lets
     * a rebuild with identical members still reach collectors.
     */
    val currentList = _currentList.asStateFlow()


    fun refreshSelectList(contactList: List<GroupMemberFromAll>) {
        viewModelScope.launch {
            // The copy is cleared in both branches, so nothing from the previous list survives a
            // refresh; an empty contactList emits only the RandomOffset.
            val list = _currentList.value.toMutableList()
            val id = userService?.queryCurrentUserInfo()?.userId ?: ""
            if (contactList.isNotEmpty()) {
                list.clear()
                val finalList = mutableListOf<Any>()
                for (contactModel in contactList) {
                    // orderNum is read as a character code: 65 gives 'A' and its own section,
                    // while 97 gives 'a', which falls outside 'A'..'Z' and goes under "#".
                    val contactChar = contactModel.orderNum.toInt().toChar()
                    if (contactModel.id == id) {
                        continue
                    }
                    // A title is added only when no title for this character's section exists yet.
                    val inflate = finalList.any { item ->
                        item is GroupMemberTitle && item.title ==
                            (if (contactChar in 'A'..'Z') contactChar.toString() else "#")
                    }
                    if (inflate) {
                        finalList.add(contactModel)
                    } else {
                        finalList.add(
                            GroupMemberTitle(
                                if (contactChar in 'A'..'Z') contactChar.toString()
                                else "#"
                            )
                        )
                        finalList.add(contactModel)
                    }
                }
                list.addAll(finalList)
            } else {
                list.clear()
            }
            // A fresh random marker makes the emitted list differ from the previous one
            _currentList.value = list + RandomOffset()
        }
    }
}
