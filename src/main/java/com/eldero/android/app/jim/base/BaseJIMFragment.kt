/*
 * Shared base for the app's fragments, typed by the same state holder and view binding as
 * BaseFragment; its only addition is router injection when the view is set up.
 */
package com.eldero.android.app.jim.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.eldero.android.app.router.GRouter
import com.eldero.android.platform.architecture.ui.fragment.BaseFragment
import com.eldero.android.platform.architecture.ui.state.StateHolder

/**
 * 应用内 Fragment 的基类，与 [BaseJIMActivity] 对应；页面生命周期由 [BaseFragment] 提供
 */
abstract class BaseJIMFragment<SH : StateHolder, VB : ViewBinding> : BaseFragment<SH, VB>() {

    /** As [BaseJIMActivity.initView]: fills the router-injected fields; subclasses call super. */
    override fun initView(savedInstanceState: Bundle?) {
        // Subclass fields are injected only if the override calls super before using them.
        GRouter.inject(this)
    }
}
