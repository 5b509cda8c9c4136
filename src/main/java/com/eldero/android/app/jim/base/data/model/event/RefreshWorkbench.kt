/*
 * Singleton with no members, so it carries no data beyond identity.
 */
package com.eldero.android.app.jim.base.data.model.event

object RefreshWorkbench
