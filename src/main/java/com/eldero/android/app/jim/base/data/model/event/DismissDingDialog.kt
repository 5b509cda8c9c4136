/*
 * Memberless singleton: every reference is one and the same instance.
 */
package com.eldero.android.app.jim.base.data.model.event

object DismissDingDialog
