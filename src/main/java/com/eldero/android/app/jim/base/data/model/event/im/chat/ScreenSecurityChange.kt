/*
 * Holds a screenShootType integer, which is 0 when the constructor omits it.
 */
package com.eldero.android.app.jim.base.data.model.event.im.chat

data class ScreenSecurityChange(val screenShootType: Int = 0)
