package com.eldero.android.app.jim.base.data.model.event.im.chat

import hf.l_2

/**
 * members defaults to an empty list, so an event without members holds no selections.
 */
data class SelectedAtMembers(val members: List<l_2<String, String>> = emptyList())
