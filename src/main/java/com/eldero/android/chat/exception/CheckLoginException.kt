/*
 * Unchecked exception whose constructors all end in the message-and-cause form, and either
 * argument may be null.
 */
package com.eldero.android.chat.exception

class CheckLoginException : RuntimeException {
    constructor(throwable: Throwable?) : this(null, throwable)

    constructor(message: String?) : this(message, null)

    constructor(message: String?, throwable: Throwable?) :
            super(message, throwable)
}
