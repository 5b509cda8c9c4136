/*
 * A no-op callback that receives a View and does nothing with it.
 */
package com.eldero.android.app.jim.im.dev

import android.view.View

internal object BottomToolbarViewListener : (View) -> Unit {

    override fun invoke(it: View) {

    }
}
