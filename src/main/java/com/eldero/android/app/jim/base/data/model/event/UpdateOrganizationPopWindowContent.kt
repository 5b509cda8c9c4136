/*
 * Wraps an optional Organization; built without arguments, userHierarchies stays null.
 */
package com.eldero.android.app.jim.base.data.model.event

import androidx.annotation.Keep
import com.eldero.android.app.jim.base.data.model.db.user.Organization

@Keep
data class UpdateOrganizationPopWindowContent(val userHierarchies: Organization? = null)
