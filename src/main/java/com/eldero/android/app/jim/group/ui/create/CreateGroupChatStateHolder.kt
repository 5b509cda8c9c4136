/*
 * Keeps the create-group state: a person selector service looked up on first use, a read-only
 * StateFlow of selected items and an optional avatar file.
 */
package com.eldero.android.app.jim.group.ui.create

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File

class CreateGroupChatStateHolder : StateHolder() {

    val personSelectorService: PersonSelectorSpi? by lazy {
        service(PersonSelectorSpi::class)
    }

    private val _selectedList = MutableStateFlow<List<SelectedItem>>(emptyList())
    val selectedList = _selectedList.asStateFlow()

    var avatarFile: File?= null

    /**
     * Replaces the whole selection instead of merging, so collectors of selectedList receive
     * exactly this list.
     */
    fun updateSelected(selected: List<SelectedItem>) {
        _selectedList.value = selected
    }
}
