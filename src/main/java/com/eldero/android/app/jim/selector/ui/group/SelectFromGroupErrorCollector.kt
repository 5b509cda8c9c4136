/*
 * Collects the view state's error flow and switches the refresh layout between its error view and
 * its content.
 */
package com.eldero.android.app.jim.selector.ui.group

// 监听是否有错
suspend fun SelectFromGroup.collectError() {
    viewStates.onError.collect { hasError ->
        binding.refreshLayout.run {
            if (hasError) {
                showError(toggleRefresh = true)
            } else {
                showContent()
            }
        }
    }
}
