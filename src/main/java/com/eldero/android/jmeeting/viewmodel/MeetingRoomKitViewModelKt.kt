package com.eldero.android.jmeeting.viewmodel

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns the same object typed as read-only LiveData, so callers cannot post values through it.
 */
private fun <T> LiveData<T>.hide(): LiveData<T> = this

/**
 * Same idea for MutableStateFlow: callers get the StateFlow view only.
 */
private fun <T> MutableStateFlow<T>.hide(): StateFlow<T> = this
