/*
 * Returns the host activity's default ViewModel factory, so ViewModels resolved through it are
 * built the way the activity would build them.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		// Throws if invoked before the fragment is attached to an activity.
		return fragment.requireActivity().defaultViewModelProviderFactory
	}
}
