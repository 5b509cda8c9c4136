/*
 * Suspends while collecting the selector's showClosePage flow, handing each value to a
 * BackCloseCollector bound to this selector.
 */
package com.eldero.android.app.jim.selector.ui

internal suspend inline fun PersonSelector.personSelectorOnReceiveShowClose() {
    selectedStates.showClosePage.collect(BackCloseCollector(this))
}
