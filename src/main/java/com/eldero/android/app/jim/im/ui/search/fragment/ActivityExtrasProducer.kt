/*
 * Supplies CreationExtras for an activity-scoped ViewModel lookup, preferring the caller's
 * producer and otherwise falling back to the host activity's defaults.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) :
	Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		// requireActivity throws when the fragment is not attached, so this may only run after
		// attachment.
		return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
