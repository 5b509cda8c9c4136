/*
 * Reads and removes reject-reason drafts stored in GroupPrefs, keyed by application id, for
 * prefilling and discarding on the reject screen.
 */
package com.eldero.android.app.jim.group.ui.apply

import com.eldero.android.app.jim.group.internal.GroupPrefs
import com.eldero.android.platform.architecture.ui.state.StateHolder

class RejectApplyStateHolder : StateHolder() {
    fun checkDraft(applyIid: String) =
        GroupPrefs.groupApplyRejectReasonDraft[applyIid]

    fun clearDraft(applyIid: String) {
        GroupPrefs.groupApplyRejectReasonDraft.remove(applyIid)
    }
}
