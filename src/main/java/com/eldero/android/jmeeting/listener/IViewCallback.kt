/*
 * Declares one hook a view uses to report entering the background.
 */
package com.eldero.android.jmeeting.listener

interface IViewCallback {
    fun enterBackground()
}
