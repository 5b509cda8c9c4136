/*
 * Keeps workbench shortcut lists for each site and channel pair in a local database and refreshes
 * them from a portal endpoint. requestMessageShortcutList posts the site and channel. When the
 * response's first list carries content configs, it replaces the stored rows for that pair by
 * deleting and then saving. Otherwise it returns the stored rows, or null when there are none. All
 * database work runs inside withIO on a DAO that is created lazily.
 */
package com.eldero.android.app.jim.workbench.data.repo

import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.app.jim.base.data.repo.converter.JMPortalWebServerConverter
import com.eldero.android.app.jim.workbench.data.db.WorkbenchDatabase
import com.eldero.android.app.jim.workbench.data.db.WorkbenchShortcutDao
import com.eldero.android.app.jim.workbench.data.model.response.WorkbenchShortcutsResponse
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

object WorkbenchRepository {
    private val workbenchDao: WorkbenchShortcutDao by lazy { WorkbenchDatabase.getInstance().workbenchShortcutDao() }

    /**
     * Loads the rows for this pair first and passes them to the delete call, so only that pair's
     * rows are removed.
     */
    suspend fun clearWorkbenchShortcutList(siteId: String, channelId: String) = withIO {
        return@withIO workbenchDao.deleteWorkbenchShortcuts(workbenchDao.getWorkbenchShortcutsBySiteIdAndChannelId(siteId, channelId))
    }

    suspend fun queryWorkbenchShortcutList(siteId: String, channelId: String) = withIO {
        return@withIO workbenchDao.getWorkbenchShortcutsBySiteIdAndChannelId(siteId, channelId)
    }

    suspend fun requestMessageShortcutList(siteId: String, channelId: String): List<WorkbenchShortcutItem>? = withIO {
        var contentConfigs: List<WorkbenchShortcutItem>? = null
        try {
            val response: WorkbenchShortcutsResponse = requestPost<WorkbenchShortcutsResponse>("/api-gateway/jpaas-jmportal-web-server/interface/showcomponent") {
                param("siteId", siteId)
                param("channelId", channelId)
                param("isMqAction", "1")
                converter = JMPortalWebServerConverter()
            }.await()
            // Only the first list's content configs are used; a failed request or a missing list
            // leaves contentConfigs null.
            val lists = response.lists?.firstOrNull()
            contentConfigs = lists?.contentConfigs
        } catch (e: Exception) {
        }

        // An empty configs list is still non-null, so it clears the stored rows, saves nothing and
        // returns the empty list.
        contentConfigs?.let {
            clearWorkbenchShortcutList(siteId, channelId)
            saveWorkbenchShortcutList(siteId, channelId, it)
            return@withIO it
        }

        // Fall back to the locally cached shortcuts when the request yields no configs
        val workbenchList = queryWorkbenchShortcutList(siteId, channelId)
        // takeIf turns an empty cache into null.
        return@withIO workbenchList.takeIf { it.isNotEmpty() }
    }

    suspend fun saveWorkbenchShortcutList(siteId: String, channelId: String, list: List<WorkbenchShortcutItem>) = withIO {
        val currentTimeMillis = System.currentTimeMillis()
        // Each id is the current time plus the item's position, so at time 1000 three items get
        // ids 1000, 1001 and 1002.
        val wb = list.mapIndexed { index, workbenchShortcut ->
            workbenchShortcut.copy(
                iid = index + currentTimeMillis,
                siteId = siteId,
                channelId = channelId
            )
        }
        return@withIO workbenchDao.saveWorkbenchShortcuts(wb)
    }
}
