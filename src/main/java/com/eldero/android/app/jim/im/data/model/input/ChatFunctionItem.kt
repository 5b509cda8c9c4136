/*
 * Wraps a single ChatFunction; equality follows the wrapped value's data-class equality.
 */
package com.eldero.android.app.jim.im.data.model.input

data class ChatFunctionItem(val chatFunction: ChatFunction)
