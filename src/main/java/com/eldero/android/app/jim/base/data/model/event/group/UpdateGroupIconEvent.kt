/*
 * Pairs a group id with an icon string; @Keep preserves it through code shrinking.
 */
package com.eldero.android.app.jim.base.data.model.event.group

import androidx.annotation.Keep

@Keep
data class UpdateGroupIconEvent(val groupId: String = "", val icon: String = "")
