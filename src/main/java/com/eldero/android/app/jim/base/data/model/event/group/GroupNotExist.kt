/*
 * Carries a single group id string; instances are equal when their ids match.
 */
package com.eldero.android.app.jim.base.data.model.event.group

data class GroupNotExist(val groupId: String)
