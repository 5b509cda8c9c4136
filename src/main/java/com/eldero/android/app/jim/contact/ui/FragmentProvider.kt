/*
 * Returns the same wrapped fragment instance on every call.
 */
package com.eldero.android.app.jim.contact.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) : (() -> Fragment) {
    override fun invoke() = thisViewModels
}
