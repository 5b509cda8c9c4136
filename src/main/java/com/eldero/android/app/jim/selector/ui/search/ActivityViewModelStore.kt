package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns a [ViewModelStore] scoped to this activity.
 *
 */
class ActivityViewModelStore(private val fragment:Fragment) : Function0<ViewModelStore> {
    /**
     * requireActivity throws when the fragment is not attached, so call this only after
     * attachment.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
