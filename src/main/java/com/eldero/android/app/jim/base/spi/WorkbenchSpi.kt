/*
 * Workbench contract: a check whether a fragment is the workbench one, plus two suspend calls that
 * return shortcut lists for a given siteId and channelId.
 */
package com.eldero.android.app.jim.base.spi

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem

/**
 * Besides shortcuts, it exposes the badge counts and entry visibility as observable MutableLiveData values.
 */
interface WorkbenchSpi {

    fun isWorkbenchFragment(fragment: Fragment?): Boolean

    suspend fun queryWorkbenchShortcut(siteId: String, channelId: String): List<WorkbenchShortcutItem>

    suspend fun getWorkbenchShortcuts(siteId: String, channelId: String): List<WorkbenchShortcutItem>

    /**
     * Returning MutableLiveData here and in the next two getters lets any caller post a value, not
     * only observe it.
     */
    fun getTodoUnreadNum(): MutableLiveData<Int>

    fun getScheduleUnreadNum(): MutableLiveData<Int>

    fun getNeedShowShortcutEntry(): MutableLiveData<Boolean>

}
