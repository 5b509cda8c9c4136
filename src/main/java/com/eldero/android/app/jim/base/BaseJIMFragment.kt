package com.eldero.android.app.jim.base

import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.architecture.ui.fragment.BaseFragment
import com.eldero.android.platform.architecture.ui.state.StateHolder

/**
 * 应用内 Fragment 的基类，与 [BaseJIMActivity] 对应；页面生命周期由 [BaseFragment] 提供
 */
abstract class BaseJIMFragment<SH : StateHolder, VB : ViewBinding> : BaseFragment<SH, VB>()
