/*
 * Error callback for closing a meeting. Every failure sets the UI state to LoadError, whatever its
 * type.
 */
package com.eldero.android.jmeeting.viewmodel

import com.eldero.android.jmeeting.base.UiState

internal class CloseMeetingError(private val viewModel: MeetingRoomKitViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel._uiState.value = UiState.LoadError
    }

}
