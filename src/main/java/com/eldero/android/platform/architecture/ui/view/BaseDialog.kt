/*
 * Base dialog that inflates a data-binding layout in setContentView(Int), keeps its binding, then
 * runs initView and initData, handing any Exception to ArchitectureConfig.debug instead of
 * throwing.
 */
package com.eldero.android.platform.architecture.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import com.eldero.android.platform.architecture.ArchitectureConfig

abstract class BaseDialog<DB: ViewDataBinding>: Dialog, View.OnClickListener {
    /**
     * Set only by setContentView(Int); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DB

    constructor(context: Context, themeResId: Int = 0) : super(context, themeResId) {
    }

    override fun setContentView(
        layoutResID: Int) {
        binding = DataBindingUtil.inflate(
            layoutInflater, layoutResID, null, false)
        super.setContentView(binding.root)
        // Runs after the root is attached, so subclasses can use binding.
        init()
    }

    open fun init() {
        try {
            // If initView throws, initData is skipped.
            initView()
            initData()
        } catch (e: Exception) {
            ArchitectureConfig.debug(e)
        }

    }

    abstract fun initView()

    abstract fun initData()

}
