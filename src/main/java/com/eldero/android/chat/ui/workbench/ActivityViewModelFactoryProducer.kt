/*
 * Returns the host activity's default view model factory, throwing if the fragment has no
 * activity.
 */
package com.eldero.android.chat.ui.workbench

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal fun Fragment.activityViewModelFactoryProducer(): ViewModelProvider.Factory {
    return requireActivity().defaultViewModelProviderFactory
}
