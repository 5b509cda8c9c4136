package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the activity this fragment is
 * associated with.
 */
internal class ActivityStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Called lazily, so the fragment must be attached by then or requireActivity throws.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
