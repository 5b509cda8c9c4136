/*
 * Wraps one CollapseMessagePlusOneWSN, adding data-class equality, copy and toString around it.
 */
package com.eldero.android.app.jim.base.data.model.event.im.chat

import com.eldero.android.app.jim.base.data.model.im.ws.CollapseMessagePlusOneWSN

data class CollapseMessagePlusOne(val data: CollapseMessagePlusOneWSN)
