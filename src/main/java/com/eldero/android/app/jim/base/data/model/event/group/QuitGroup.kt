/*
 * Holds one group id string; data-class equality compares instances by that id.
 */
package com.eldero.android.app.jim.base.data.model.event.group

data class QuitGroup(val groupId: String)
