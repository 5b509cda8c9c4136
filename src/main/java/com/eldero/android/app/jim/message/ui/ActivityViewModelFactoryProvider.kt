/*
 * Returns the hosting activity's default view model factory, so view models are built by the
 * activity's factory; the fragment must be attached.
 */
package com.eldero.android.app.jim.message.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
