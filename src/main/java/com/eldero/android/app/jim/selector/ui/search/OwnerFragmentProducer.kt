/*
 * Supplies the fragment that was passed in, unchanged.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment

internal class OwnerFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
