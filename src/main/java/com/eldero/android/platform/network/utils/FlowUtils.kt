/*
 * Turns edits of an EditText into a flow of its text, emitting only the last value after a pause:
 * typing a, ab and abc within 800 ms yields only abc.
 */
package com.eldero.android.platform.network.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

/**
 * The text of this field as a flow that emits once typing has paused for [timeoutMillis].
 */
fun EditText.debounce(timeoutMillis: Long = 800): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Each edit sends the whole current text, with null becoming empty; nothing is sent
            // before the first edit.
            trySend(s?.toString().orEmpty())
        }
    }
    addTextChangedListener(watcher)
    // Removes the watcher when collection stops; the watcher is added and removed in the
    // collector's context, so collect on the main thread.
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(timeoutMillis)
