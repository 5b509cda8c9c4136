package com.eldero.android.app.jim.selector.ui.search

/**
 * Keywords come from the activity's shared state, not this fragment's.
 */
internal suspend fun SelectFromSearchGroupFragment.observeSearchKeyWord() {
    activityViewStates.searchKeyWord.collect(KeywordCollector(this))
}
