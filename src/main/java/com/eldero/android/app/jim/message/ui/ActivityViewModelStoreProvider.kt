package com.eldero.android.app.jim.message.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import android.gov.nist.javax.sdp.fields.FragmentActivityStores

/**
 * Lazily supplies the host activity's ViewModelStore, so ViewModels are shared across fragments of
 * that activity.
 */
internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return FragmentActivityStores.viewModelStoreOf(fragment, "requireActivity().viewModelStore")
    }
}
