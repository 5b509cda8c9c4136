/*
 * Returns the hosting activity's view model store, scoping view models fetched through it to the
 * activity, not the fragment.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
