/*
 * Load states published through BaseViewModel.uiState, which starts at LoadDefault.
 */
package com.eldero.android.jmeeting.base

enum class UiState {
    LoadDefault,
    Loading,
    LoadError,
    LoadComplete
}
