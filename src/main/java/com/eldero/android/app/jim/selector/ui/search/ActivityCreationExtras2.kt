/*
 * Supplies view model creation extras, using the given producer's result if present and otherwise
 * the host activity's default extras.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras2(private val extrasProducer: (() -> CreationExtras)?,private val fragment: Fragment) :
    Function0<CreationExtras> {
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
