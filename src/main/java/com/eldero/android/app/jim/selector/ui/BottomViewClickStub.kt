/*
 * Serves as a (View) -> Unit click handler that ignores the view it is given.
 */
package com.eldero.android.app.jim.selector.ui

import android.view.View

object BottomViewClickStub : (View) -> Unit {
    override fun invoke(view: View) {
        // Intentionally does nothing.
    }
}
