/*
 * Returns the host activity's ViewModelStore, so view models fetched with it are shared with the
 * activity.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SelectFromHierarchyViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().getViewModelStore()
    }
}
