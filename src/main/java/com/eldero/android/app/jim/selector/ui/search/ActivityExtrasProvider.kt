/*
 * Supplies ViewModel creation extras for a fragment: the given producer's result if one exists,
 * otherwise the hosting activity's defaults.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * The fallback calls requireActivity, so it throws if the fragment is unattached when invoked.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
