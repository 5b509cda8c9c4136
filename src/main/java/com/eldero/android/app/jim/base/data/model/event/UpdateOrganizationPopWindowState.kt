/*
 * Carries one required, non-null OrganizationPopWindowState; equality compares that value.
 */
package com.eldero.android.app.jim.base.data.model.event

import androidx.annotation.Keep

@Keep
data class UpdateOrganizationPopWindowState(val state: OrganizationPopWindowState)
