/*
 * Before-text-changed callback that ignores its text, start, count and after arguments.
 */
package com.eldero.android.app.jim.im.ui.widget

internal object KeyboardXhsBeforeTextChangedNoop : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(text: CharSequence?, start: Int, count: Int, after: Int) {}
}
