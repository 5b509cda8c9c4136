/*
 * Hands out the activity's ViewModelStore, so ViewModels kept there outlive this fragment and are
 * shared with other fragments of that activity.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}
}
