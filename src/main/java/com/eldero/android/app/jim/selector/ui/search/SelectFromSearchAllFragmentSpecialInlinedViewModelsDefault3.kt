package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.n0_2
import androidx.lifecycle.o0_2

import hf.h_2

import kotlin.jvm.internal.l_2

import wf.a_2

internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault3(
    private val ownerDelegate: h_2<o0_2>
) : l_2<n0_2>(0), a_2<n0_2> {
    override fun invoke(): n0_2 {
        // The store comes from the owner resolved through the delegate, so it shares that owner's
        // lifetime.
        return a.a_2.m(ownerDelegate).getViewModelStore()
    }

}
