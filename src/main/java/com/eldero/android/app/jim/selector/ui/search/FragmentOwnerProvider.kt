/*
 * Returns the fragment it was built with, unchanged, as a producer.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
