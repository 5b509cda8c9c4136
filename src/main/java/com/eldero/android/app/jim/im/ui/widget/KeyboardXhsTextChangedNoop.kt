/*
 * Text callback that ignores its argument and does nothing.
 */
package com.eldero.android.app.jim.im.ui.widget

internal object KeyboardXhsTextChangedNoop : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {}
}
