/*
 * Texts for a two-button decision dialog; button colour resources default to the widget module's
 * positive and negative colours, and the confirm text is not bold.
 */
package com.eldero.android.app.jim.base.utils

import com.eldero.android.app.jim.widgets.R

data class DecisionDialogContent(
        val title: String,
        val content: String,
        val confirmText: String,
        val cancelText: String,
        val confirmTextColorRes: Int = R.color.widget_text_button_positive,
        val cancelTextColorRes: Int = R.color.widget_text_button_negative,
        val confirmTextBold: Boolean = false
)
