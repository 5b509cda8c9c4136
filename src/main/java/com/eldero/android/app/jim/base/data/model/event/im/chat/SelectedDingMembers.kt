/*
 * Same shape as SelectedAtMembers: a string-pair list that defaults to empty.
 */
package com.eldero.android.app.jim.base.data.model.event.im.chat

import kotlin.Pair

data class SelectedDingMembers(val members: List<Pair<String, String>> = emptyList())
