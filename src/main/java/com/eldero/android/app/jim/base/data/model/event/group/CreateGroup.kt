/*
 * Holds one Group as its only field, compared by value as a data class.
 */
package com.eldero.android.app.jim.base.data.model.event.group

import com.eldero.android.app.jim.base.data.model.db.user.Group

data class CreateGroup(val group: Group)
