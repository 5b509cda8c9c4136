/*
 * Stateless transform whose Lambda arity 1 matches its single parameter; for example, Pair("7",
 * "@Ann") yields "@Ann".
 */
package com.eldero.android.app.jim.im.ui.widget

import kotlin.jvm.internal.Lambda

/**
 * Maps each pair to its second value, dropping the first.
 */
internal object KeyboardXhsAtMemberMarker : Lambda<CharSequence>(1), (Pair<String, String>) -> CharSequence {
    override fun invoke(it: Pair<String, String>): CharSequence {
        return it.second
    }
}
