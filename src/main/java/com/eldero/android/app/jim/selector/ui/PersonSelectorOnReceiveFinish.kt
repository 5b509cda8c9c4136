/*
 * Suspends while collecting the selector's finishSelect flow, passing each value to a finish
 * collector bound to this selector.
 */
package com.eldero.android.app.jim.selector.ui

internal suspend inline fun PersonSelector.personSelectorOnReceiveFinish() {
    selectedStates.finishSelect.collect(PersonSelectorOnReceiveFinishCollector(this))
}
