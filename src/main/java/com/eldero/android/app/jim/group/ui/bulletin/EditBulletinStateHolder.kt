/*
 * Stores and reads a bulletin draft per group in GroupPrefs.groupBulletinDraft, keyed by groupId,
 * so a later checkDraft returns what saveDraft stored.
 */
package com.eldero.android.app.jim.group.ui.bulletin

import com.eldero.android.app.jim.group.internal.GroupPrefs
import com.eldero.android.platform.architecture.ui.state.StateHolder

class EditBulletinStateHolder : StateHolder() {

    fun checkDraft(groupId: String): String? {
        return GroupPrefs.groupBulletinDraft.get(groupId)
    }

    fun saveDraft(groupId: String, draft: String) {
        GroupPrefs.groupBulletinDraft.put(groupId, draft)
    }
}
