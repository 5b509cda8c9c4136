/*
 * Two-constant enum, SHOW or DISMISS, kept through code shrinking by @Keep.
 */
package com.eldero.android.app.jim.base.data.model.event

import androidx.annotation.Keep

@Keep
enum class OrganizationPopWindowState {
    SHOW, DISMISS
}
