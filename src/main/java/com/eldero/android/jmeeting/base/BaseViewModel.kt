package com.eldero.android.jmeeting.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Also implements DefaultLifecycleObserver; every screen view model extends this class to share the UI state and launch
 * helper.
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    val _uiState = MutableLiveData(UiState.LoadDefault)
    val uiState: LiveData<UiState> = _uiState

    /**
     * The job runs in viewModelScope, so it is cancelled when the view model is cleared; the
     * returned Job lets callers cancel it sooner.
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            block()
        }
    }
}
