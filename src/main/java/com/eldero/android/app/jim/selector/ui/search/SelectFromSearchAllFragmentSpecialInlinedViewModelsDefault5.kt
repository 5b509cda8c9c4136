package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.g_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.o0_2

import hf.h_2

import kotlin.jvm.internal.l_2

import wf.a_2

internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: h_2<o0_2>
) : l_2<l0_2.b_2>(0), a_2<l0_2.b_2> {
    override fun invoke(): l0_2.b_2 {
        val owner: o0_2 = a.a_2.m(ownerDelegate)
        val defaultsOwner: g_2? = owner as? g_2
        // Uses the owner's factory when the owner supplies defaults.
        var factory: l0_2.b_2? = defaultsOwner?.getDefaultViewModelProviderFactory()
        if (factory == null) {
            // If the owner has no factory, the fragment's own default factory is used, so a
            // non-null factory is always returned.
            factory = thisViewModels.defaultViewModelProviderFactory
        }

        return factory
    }

}
