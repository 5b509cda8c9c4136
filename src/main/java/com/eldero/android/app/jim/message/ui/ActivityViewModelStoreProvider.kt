/*
 * Gives the hosting activity's view model store, so view models resolved through it are kept at
 * activity scope.
 */
package com.eldero.android.app.jim.message.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
