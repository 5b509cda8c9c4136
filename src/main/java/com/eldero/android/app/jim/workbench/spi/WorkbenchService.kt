package com.eldero.android.app.jim.workbench.spi

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.WorkbenchSpi
import com.eldero.android.app.jim.workbench.data.repo.WorkbenchRepository
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service

/**
 * 工作台服务：快捷入口（服务端优先，失败时用本地缓存），以及待办、日程数量与快捷入口是否展示
 */
@ServiceAnno(WorkbenchSpi::class)
class WorkbenchService : WorkbenchSpi {

    /**
     * Looked up lazily on first use. If no ChatSpi is registered it is null, and
     * isWorkbenchFragment then returns false.
     */
    private val chatService: ChatSpi? by lazy { service(ChatSpi::class) }

    /**
     * Holds no value until someone posts one, unlike the shortcut flag, which starts as true.
     */
    private val todoUnreadNum = MutableLiveData<Int>()

    private val scheduleUnreadNum = MutableLiveData<Int>()

    /** 快捷入口默认展示 */
    private val needShowShortcutEntry = MutableLiveData(true)

    /**
     * 工作台页是聊天模块的 Weex 工作台页
     */
    override fun isWorkbenchFragment(fragment: Fragment?): Boolean =
        fragment != null && chatService?.isWorkbenchFragment(fragment) == true

    /**
     * 本地缓存的快捷入口
     */
    override suspend fun queryWorkbenchShortcut(siteId: String, channelId: String): List<WorkbenchShortcutItem> =
        WorkbenchRepository.queryWorkbenchShortcutList(siteId, channelId)

    /**
     * 从服务端获取快捷入口并缓存；请求失败时取本地缓存，都没有时为空
     */
    override suspend fun getWorkbenchShortcuts(siteId: String, channelId: String): List<WorkbenchShortcutItem> =
        WorkbenchRepository.requestMessageShortcutList(siteId, channelId) ?: emptyList()

    override fun getTodoUnreadNum(): MutableLiveData<Int> = todoUnreadNum

    override fun getScheduleUnreadNum(): MutableLiveData<Int> = scheduleUnreadNum

    override fun getNeedShowShortcutEntry(): MutableLiveData<Boolean> = needShowShortcutEntry
}
