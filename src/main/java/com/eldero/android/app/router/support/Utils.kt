/*
 * Wraps an exception as a NavigationException, returning one that already is one unchanged.
 */
package com.eldero.android.app.router.support

import com.eldero.android.app.router.error.ignore.NavigationException

/**
 * @desc 转换为跳转异常
 */
internal fun Exception.toNavigationException(): NavigationException {
    return if (this is NavigationException) this else NavigationException(cause = this)
}
