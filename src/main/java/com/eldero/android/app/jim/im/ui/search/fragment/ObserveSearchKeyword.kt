/*
 * Sends each keyword from the activity's state to the keyword collector, suspending while it
 * collects.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

/**
 * 搜索关键词变更
 */
internal suspend fun ChatSearchAllFragment.collectSearchKeyword() {
    activityViewStates.searchKeyword.collect(ChatSearchAllFragmentKeywordCollector(this))
}
