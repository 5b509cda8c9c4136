package com.eldero.android.app.jim.message.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import android.gov.nist.javax.sdp.fields.StringFormatter

/**
 * Supplies the activity's default ViewModel factory, read when the ViewModel is first needed.
 */
internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return StringFormatter.factoryOf(fragment, "requireActivity().defaultViewModelProviderFactory")
    }
}
