/*
 * Hands out the host activity's view model store, so the fragment shares its view models.
 */
package com.eldero.android.chat.ui.workbench

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal fun Fragment.activityViewModelStoreProducer(): ViewModelStore {
    return requireActivity().viewModelStore
}
