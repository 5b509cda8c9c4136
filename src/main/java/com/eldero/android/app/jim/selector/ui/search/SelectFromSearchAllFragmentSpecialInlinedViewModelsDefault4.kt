package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.g_2
import androidx.lifecycle.o0_2

import e3.a_2

import hf.h_2

import kotlin.jvm.internal.l_2

internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault4(
    private val extrasProducer: wf.a_2<a_2>?,
    private val ownerDelegate: h_2<o0_2>
) : l_2<a_2>(0), wf.a_2<a_2> {
    override fun invoke(): a_2 {
        // Extras from the caller take priority over anything the owner supplies.
        val extras: a_2? = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner: o0_2 = a.a_2.m(ownerDelegate)
        val defaultsOwner: g_2? = owner as? g_2
        // Owners that do not supply defaults fall back to a_2.a_3.b instead of null.
        return defaultsOwner?.getDefaultViewModelCreationExtras() ?: a_2.a_3.b
    }

}
