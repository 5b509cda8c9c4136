package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.l_2

import wf.a_2

internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault1(
    private val thisViewModels: Fragment
) : l_2<Fragment>(0), a_2<Fragment> {
    /**
     * Returns the fragment itself, so it serves as its own default owner.
     */
    override fun invoke(): Fragment {
        return thisViewModels
    }

}
