/*
 * Configures a list decoration to draw a divider with a fixed color and a margin of 56, only on
 * holders that NormalItemEnabled accepts.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.platform.recyclerviewx.DefaultDecoration

object NormalItemDivider : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDivider(1, false)
        decoration.setColor("#E0E2E3")
        decoration.setMargin(56, 0, true)
        decoration.onEnabled(NormalItemEnabled)
    }
}
