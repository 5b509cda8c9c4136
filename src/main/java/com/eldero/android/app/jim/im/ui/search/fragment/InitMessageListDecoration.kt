/*
 * Styles the result list's dividers: thickness, a fixed grey colour and margins.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import com.eldero.android.platform.recyclerviewx.DefaultDecoration

private val InitMessageListDecoration: DefaultDecoration.() -> Unit = {
  setDivider(1, false)
  setColor("#E1E3E5")
  setMargin(68, 0, true)
}
