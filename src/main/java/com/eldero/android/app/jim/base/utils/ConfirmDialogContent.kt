/*
 * Immutable holder of the three texts shown in a confirmation dialog.
 */
package com.eldero.android.app.jim.base.utils

data class ConfirmDialogContent(
        val title: String,
        val message: String,
        val confirmText: String,
)
