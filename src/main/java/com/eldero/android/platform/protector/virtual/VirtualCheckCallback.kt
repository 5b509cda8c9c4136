/*
 * Callback that VirtualCheck invokes once per check when its local socket probe gets an answer.
 */
package com.eldero.android.platform.protector.virtual

interface VirtualCheckCallback {
    /**
     * Called when another process of this app already holds the local socket name, which is what
     * a virtual-app (multi-instance) container looks like.
     */
    fun findSuspect()
}
