/*
 * Gives every item change the same non-null payload, the value true.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback

class InitMessageListDiffer : ItemDifferCallback {
  override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
}
