/*
 * Suspends while collecting the view model's wsStateChange flow, passing each value to
 * ObserveWSStateCollector.
 */
package com.eldero.android.chat.ui.workbench

suspend fun collectWSStateChanges(fragment: WXWorkbenchFragment) {
    fragment.mainViewModel.wsStateChange.collect(ObserveWSStateCollector(fragment))
}
