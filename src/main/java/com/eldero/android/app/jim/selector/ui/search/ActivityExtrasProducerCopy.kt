/*
 * Supplies view model creation extras: the given producer's result when one is passed, otherwise
 * the host activity's default extras, where requireActivity throws if the fragment is detached.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducerCopy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
