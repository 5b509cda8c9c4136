/*
 * Carries a group-chat creation request; the same object is sent back with success and result
 * filled in.
 */
package com.eldero.android.app.jim.group.domain.create

import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import java.io.File

sealed class CreateGroupChatIntent {
    /**
     * Defaults describe a request not yet answered: success false and no Group.
     */
    data class CreateGroupChat(
        val groupName: String,
        val selectedItems: List<SelectedItem>,
        val avatarFile: File? = null,
        val success: Boolean = false,
        val result: Group? = null,
    ) :
        CreateGroupChatIntent()
}
