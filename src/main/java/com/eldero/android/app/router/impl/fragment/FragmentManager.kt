/*
 * Keeps fragment factories by name in a concurrent map. get runs the factory on every call, so
 * each lookup yields a new fragment.
 */
package com.eldero.android.app.router.impl.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eldero.android.app.router.support.Function1
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of fragment factories by name: each factory builds a new fragment from an arguments
 * bundle.
 */
object FragmentManager {

    private val fragmentMap = ConcurrentHashMap<String, Function1<in Bundle, out Fragment?>>()

    fun register(name: String, function: Function1<in Bundle, out Fragment?>) {
        // Registering the same name again replaces the earlier factory.
        fragmentMap[name] = function
    }

    fun unregister(name: String) {
        fragmentMap.remove(name)
    }

    /**
     * A new fragment registered under name, built with bundle as its arguments; null when no
     * fragment has that name.
     */
    fun get(name: String, bundle: Bundle? = null): Fragment? {
        // A missing bundle becomes an empty Bundle, so factories never receive null from here.
        return fragmentMap[name]?.apply(bundle ?: Bundle())
    }
}
