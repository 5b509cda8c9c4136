/*
 * Zero-argument function that returns the fragment given at construction, so every call yields
 * that same instance.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda


internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault1(
    private val thisViewModels: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }

}
