/*
 * Singleton holding no state; any reference to it compares equal.
 */
package com.eldero.android.app.jim.base.data.model.event

object LogoutEvent
