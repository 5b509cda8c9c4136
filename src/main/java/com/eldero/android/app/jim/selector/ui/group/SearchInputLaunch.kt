/*
 * Runs keyword collection for the group screen.
 */
package com.eldero.android.app.jim.selector.ui.group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * 搜索输入流启动
 * 说明: 在给定 scope 中收集 queryFlow，每次输入发射时更新成员列表。
 */
suspend fun searchInputLaunch(scope: CoroutineScope, queryFlow: Flow<String>, group: SelectFromGroup) {
    // collect suspends here until queryFlow completes or the calling coroutine is cancelled.
    queryFlow.collect(SearchInputEmitter(scope, group))
}
