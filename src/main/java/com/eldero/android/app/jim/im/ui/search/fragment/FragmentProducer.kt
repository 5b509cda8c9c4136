/*
 * Returns the same fragment on every call, so it can serve as the owner producer for a ViewModel
 * lookup.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val viewModelsFragment: Fragment) : Function0<Fragment> {
	override fun invoke(): Fragment {
		return viewModelsFragment
	}
}
