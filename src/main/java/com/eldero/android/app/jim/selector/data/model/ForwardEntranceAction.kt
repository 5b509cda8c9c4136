/*
 * Lists the two forward entrance choices, each paired with a display label.
 */
package com.eldero.android.app.jim.selector.data.model

enum class ForwardEntranceAction(val value: String) {
    SELECT_ORGANIZATION("按架构选"),
    SELECT_GROUP("按群组选")
}
