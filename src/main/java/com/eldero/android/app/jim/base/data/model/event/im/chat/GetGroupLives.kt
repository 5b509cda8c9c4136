/*
 * Carries only a groupId string; instances with the same groupId are equal.
 */
package com.eldero.android.app.jim.base.data.model.event.im.chat

data class GetGroupLives(val groupId: String)
