/*
 * Unchecked exception whose cause-only and message-only constructors pass null for the other
 * argument.
 */
package com.eldero.android.chat.exception

class WebViewException : RuntimeException {
    constructor(throwable: Throwable?) : this(null, throwable)

    constructor(message: String?) : this(message, null)

    constructor(message: String?, throwable: Throwable?) :
            super(message, throwable)
}
