package com.eldero.android.app.jim.message.ui

internal suspend fun MessageFragment.observeWsStateChanges() {
    mainViewModel.wsStateChange.collect(
        MessageFragmentWsStateCollector(this)
    )
}
