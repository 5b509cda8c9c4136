/*
 * Returns the given producer's creation extras, or the host activity's defaults when no producer
 * is passed.
 */
package com.eldero.android.chat.ui.workbench

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal fun Fragment.activityCreationExtrasProducer(extrasProducer: (() -> CreationExtras)?): CreationExtras {
    return extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
