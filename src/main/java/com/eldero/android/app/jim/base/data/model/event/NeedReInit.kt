/*
 * Memberless object; being a singleton, all references are one instance.
 */
package com.eldero.android.app.jim.base.data.model.event

object NeedReInit
