/*
 * Models workbench requests: load or update with an optional URL, and a current-user load carrying
 * an Android Context and an optional user StateFlow.
 */
package com.eldero.android.chat.domain.intent.workbench

import android.content.Context

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser

import kotlinx.coroutines.flow.StateFlow

/**
 * Both URL fields default to null, and needUpdate defaults to false.
 */
sealed class WorkbenchIntent {

    /**
     * 加载工作台的数据
     */
    data class LoadWorkbench(
        val workbenchUrl: String? = null,
        val needUpdate: Boolean = false
    ) : WorkbenchIntent()

    /**
     * 更新数据
     */
    data class UpdateWorkbench(val workbenchUrl: String? = null) : WorkbenchIntent()

    /**
     * 加载当前用户
     */
    data class LoadCurrentUser(val context: Context, val userInfo: StateFlow<CurrentUser?>? = null) : WorkbenchIntent()

}
