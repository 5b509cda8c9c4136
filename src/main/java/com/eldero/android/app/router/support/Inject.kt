package com.eldero.android.app.router.support

import android.os.Bundle

/**
 * Implemented by the generated `<Target>_Inject` classes; GRouter.inject finds one by the target's
 * class name and runs it.
 */
interface Inject<T> {
    /** Fills the target's service fields. */
    fun injectService(target: T)

    /** Fills the target's attribute fields from its own arguments (intent extras). */
    fun injectAttrValue(target: T)

    /** Fills the target's attribute fields from the given bundle. */
    fun injectAttrValue(target: T, bundle: Bundle)
}
