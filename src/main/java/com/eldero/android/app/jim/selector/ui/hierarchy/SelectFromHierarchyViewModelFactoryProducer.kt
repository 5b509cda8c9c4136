/*
 * Supplies the host activity's default ViewModel factory; requireActivity throws
 * IllegalStateException if the fragment has no activity.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SelectFromHierarchyViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().getDefaultViewModelProviderFactory()
    }
}
