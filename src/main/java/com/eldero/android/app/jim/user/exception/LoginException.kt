package com.eldero.android.app.jim.user.exception

/**
 * A step of the login that could not complete (empty login answer, no user id or token, no main
 * page); reported to the crash handler as a caught exception.
 */
class LoginException(message: String) : RuntimeException(message)
