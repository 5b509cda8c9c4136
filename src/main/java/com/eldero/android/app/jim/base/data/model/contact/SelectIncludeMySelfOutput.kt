/*
 * Plain holder for one selected-items string, empty by default.
 */
package com.eldero.android.app.jim.base.data.model.contact

data class SelectIncludeMySelfOutput(
    val selectedItems: String = ""
)
