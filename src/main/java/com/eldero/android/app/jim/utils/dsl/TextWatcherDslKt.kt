/*
 * Builds a TextWatcherDsl from a configuration block, attaches it, and returns it so callers can
 * later remove it.
 */
@file:JvmName("TextWatcherDslKt")

package com.eldero.android.app.jim.utils.dsl

import android.text.TextWatcher
import android.widget.EditText

/**
 * 自定义TextWatcher
 */
inline fun EditText.addTextWatcher(textWatcher: TextWatcherDsl.() -> Unit): TextWatcher {
    val watcher = TextWatcherDsl().apply(textWatcher)
    addTextChangedListener(watcher)
    return watcher
}
