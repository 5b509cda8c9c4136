/*
 * A view callback that ignores the view it receives and does nothing.
 */
package com.eldero.android.app.jim.selector.ui.group

import android.view.View

private object BottomToolbarNoOp : (View) -> Unit {
    override fun invoke(p1: View) {
    }
}
