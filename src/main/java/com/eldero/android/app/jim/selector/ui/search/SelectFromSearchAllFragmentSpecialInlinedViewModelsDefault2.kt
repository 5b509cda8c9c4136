package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.o0_2

import kotlin.jvm.internal.l_2

import wf.a_2

internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault2(
    private val ownerProducer: a_2<o0_2>
) : l_2<o0_2>(0), a_2<o0_2> {
    /**
     * Calls the owner producer again on every invocation.
     */
    override fun invoke(): o0_2 = ownerProducer.invoke()

}
