package com.eldero.android.app.router.impl

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eldero.android.app.router.impl.fragment.FragmentManager

/**
 * Creates a fragment registered by name (Router.with(fragmentName)) with the parameters put here as
 * its arguments.
 */
class FragmentNavigator internal constructor(
    private val fragmentName: String,
) : BundleBuilder<FragmentNavigator>() {

    /** A new fragment, or null when no fragment is registered under the name. */
    fun navigate(): Fragment? = FragmentManager.get(fragmentName, Bundle(getBundle()))
}
