package com.eldero.android.jmeeting.viewmodel

import androidx.lifecycle.LiveData
import qi.g0_2
import qi.v0_2

/**
 * Returns the same object typed as read-only LiveData, so callers cannot post values through it.
 */
private fun <T> LiveData<T>.hide(): LiveData<T> = this

/**
 * Same idea for g0_2: callers get the v0_2 view only.
 */
private fun <T> g0_2<T>.hide(): v0_2<T> = this
