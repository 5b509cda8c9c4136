/*
 * Keeps the member list and load state for picking people out of a group, and exposes both as
 * read-only flows. getGroupMembers fetches every member for a group and keyword using the current
 * user's access token. It inserts initial titles, marks each member against the caller's
 * selection, then publishes the list and sets Complete. A failure sets Error and emits on onError.
 * The other methods rewrite only GroupMemberFromAll entries of the published list, pass titles
 * through unchanged, and do nothing while the list is still null.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.ArrayList
import java.util.HashMap

class SelectFromGroupStateHolder : StateHolder() {
    private val userService by lazy { service(UserSpi::class) }
    private val groupService by lazy { service(GroupSpi::class) }
    /**
     * Mixes SelectorGroupTitle and GroupMemberFromAll entries; stays null until the first
     * successful load.
     */
    private val _groupMembers = MutableStateFlow<List<Any>?>(null)
    val groupMembers = _groupMembers.asStateFlow()

    /**
     * Emits true on each failed load; without replay, a collector that subscribes later never sees
     * earlier errors.
     */
    private val _onError = MutableSharedFlow<Boolean>()
    val onError = _onError.asSharedFlow()

    /**
     * Load state of the member list: Init until the first query, then Loading, Complete or Error.
     */
    private val _groupSelectFlow = MutableStateFlow<SelectFromGroupState>(SelectFromGroupState.Init)
    val groupSelectFlow = _groupSelectFlow.asStateFlow()

    /**
     * An item removed from the selection elsewhere loses its check mark in the member list.
     */
    fun updateSelected(item: SelectedItem) {
        // Only the matching member is unchecked; its canSelect stays as it was.
        _groupMembers.value = _groupMembers.value?.map {
            if (it is GroupMemberFromAll && it.id == item.id) it.copy(isSelected = false) else it
        }
    }


    /**
     * Unchecks every member without touching canSelect, unlike updateChosen.
     */
    fun clearChosen(){
        _groupMembers.value = _groupMembers.value?.map {
            if(it is GroupMemberFromAll){
                with(it){
                    copy(isSelected = false)
                }
            }else{
                it
            }
        }
    }

    fun updateChosen(
        selected: HashMap<String, SelectedItem>
    ) {
        _groupMembers.value = _groupMembers.value?.map {
            if(it is GroupMemberFromAll){
                with(it){
                    // Ids missing from selected get isSelected false but canSelect true, so only
                    // selected entries can turn canSelect off.
                    copy(isSelected = selected.containsKey(id), canSelect = selected[id]?.enSelected ?: true)
                }
            }else{
                it
            }
        }
    }

    fun getGroupMembers(
        groupId: String,
        keyword: String = "",
        selected: HashMap<String, SelectedItem>
    ) {
        _groupSelectFlow.value = SelectFromGroupState.Loading
        scopeNetLife {
            val mutableList = mutableListOf<Any>()
            // If either service is missing, the result is an empty list, so the published list is
            // empty and the state still becomes Complete.
            val members =
                    groupService?.getGroupMemberAll(groupId, userService?.queryCurrentUserInfo()?.accessToken.orEmpty(), keyword)
                            ?: emptyList()
            val grouped = ArrayList<Any>()
            val selectedKeys = selected.keys
            for (member in members) {
                // orderNum is read as a character code, so 66 becomes 'B' and goes under "B",
                // while 97 ('a') falls under "#".
                val initial = member.orderNum.toChar()
                // insert a title before the first member of each initial; initials outside A-Z are titled "#"
                if (grouped.none { it is SelectorGroupTitle && it.title == (if (initial in 'A'..'Z') initial.toString() else "#") }) {
                    grouped.add(
                            if (initial in 'A'..'Z') SelectorGroupTitle(initial.toString())
                            else SelectorGroupTitle("#")
                    )
                }
                // A member is checked when its id is among the selected keys; canSelect comes from
                // that entry's enSelected and defaults to true.
                grouped.add(with(member) {
                    copy(isSelected = selectedKeys.contains(id), canSelect = selected[id]?.enSelected ?: true)
                })
            }
            mutableList.addAll(grouped)
            _groupMembers.value = mutableList
            _groupSelectFlow.value = SelectFromGroupState.Complete
        }.catch { _ ->
            _groupSelectFlow.value = SelectFromGroupState.Error
            // emit is a suspend call, so it runs in its own network-scoped coroutine launched from
            // the failure handler.
            scopeNetLife {
                _onError.emit(true)
            }
        }
    }

}
