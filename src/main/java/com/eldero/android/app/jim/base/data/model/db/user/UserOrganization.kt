/*
 * Pairs a user id with an organization id and an order number.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import androidx.annotation.Keep

@Keep
data class UserOrganization(
    val userId : String = "",
    val organizationId : String = "",
    val orderNum : Int = 0
)
