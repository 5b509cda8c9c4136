/*
 * Adapts Android's TextWatcher interface to a Kotlin DSL: callers register up to three lambdas
 * through the builder-style functions, and the overridden callbacks forward each text event to
 * whichever lambda is set.
 */
package com.eldero.android.app.jim.utils.dsl

import android.text.Editable
import android.text.TextWatcher

/**
  * Describe TextWatcher的DSL封装
  **/
class TextWatcherDsl : TextWatcher {

    /**
     * Each stored lambda stays null until registered, so its callback is then a no-op; registering
     * again replaces the previous lambda.
     */
    private var afterTextChanged: ((Editable?) -> Unit)? = null

    private var beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? =
        null

    private var onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged?.invoke(s)
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        beforeTextChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        onTextChanged?.invoke(s, start, before, count)
    }

    /**
     * Takes a CharSequence lambda, which fits the Editable-typed field because Editable is a
     * CharSequence.
     */
    fun afterTextChanged(after: (CharSequence?) -> Unit) {
        afterTextChanged = after
    }

    fun beforeTextChanged(
        before: (CharSequence?, Int, Int, Int) -> Unit
    ) {
        beforeTextChanged = before
    }

    fun onTextChanged(
        onChange: (CharSequence?, Int, Int, Int) -> Unit
    ) {
        onTextChanged = onChange
    }
}
