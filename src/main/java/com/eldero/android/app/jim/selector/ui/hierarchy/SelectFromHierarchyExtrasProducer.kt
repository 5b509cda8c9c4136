/*
 * Supplies CreationExtras for a view model lookup: a caller-given producer wins, otherwise the
 * host activity's default extras are used.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SelectFromHierarchyExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                             private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException if the fragment has no activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().getDefaultViewModelCreationExtras()
    }
}
