/*
 * Base activity that inflates a VB binding, sets its root as the content view, gets an SH state
 * holder from a ViewModelProvider scoped to the activity, and then runs the subclass hooks in the
 * order initView, onReceive, initData, onTransmit. Resources are passed through adaptScreen before
 * callers see them. Back presses are offered to registered interceptors before the default
 * handling runs.
 */
package com.eldero.android.platform.architecture.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.architecture.ArchitectureConfig
import com.eldero.android.platform.architecture.internal.adaptScreen
import com.eldero.android.platform.architecture.internal.getVMClazz
import com.eldero.android.platform.architecture.internal.inflateBindingWithGeneric
import com.eldero.android.platform.architecture.ui.state.StateHolder

/**
 * Activity基类，自动绑定ViewBinding
 */
abstract class BaseActivity<SH : StateHolder, VB : ViewBinding> : AppCompatActivity() {

    //VB反射ViewBinding对象
    lateinit var binding: VB

    //SH反射viewStates对象
    lateinit var viewStates: SH

    //返回时的拦截方法
    private val onBackPressInterceptors = mutableListOf<() -> Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before init(), because the subclass hooks called from there
        // read binding and viewStates.
        binding = inflateBindingWithGeneric(layoutInflater)
        val root: View? = binding.root
        if (root != null) {
            setContentView(root)
        } else {
            setContentView(0)
        }
        init()
    }

    override fun getResources(): Resources {
        return adaptScreen(super.getResources())
    }

    private fun init() {
        // viewStates is created outside the try, so a failure here propagates. An exception in any
        // hook goes to ArchitectureConfig.debug and skips the hooks after it: a throw in onReceive
        // means initData and onTransmit never run.
        viewStates = createViewHolder() as SH
        try {
            initView()
            onReceive()
            initData()
            onTransmit()
        } catch (e: Exception) {
            ArchitectureConfig.debug(e)
        }
    }

    /**
     * Because the owner is this activity, the same holder instance comes back after a
     * configuration change.
     */
    private fun createViewHolder(): ViewModel = ViewModelProvider(this)[getVMClazz()]

    /**
     * 注册返回键的拦截方法，返回true就会进行拦截，
     * 若所有拦截方法都返回false，Activity正常返回
     */
    fun onBackPressed(block: () -> Boolean) {
        // Interceptors only accumulate for the life of the activity, since nothing here removes
        // them.
        onBackPressInterceptors.add(block)
    }

    override fun onBackPressed() {
        //如果没有拦截方法处理则正常返回
        if (onBackPressInterceptors.any { it() }) {
            return
        }
        super.onBackPressed()
    }

    /**
     * 绑定完成后，初始化view
     */
    abstract fun initView()

    /**
     * 注册消息
     */
    abstract fun onReceive()

    /**
     * 数据的初始化
     */
    abstract fun initData()

    /**
     * 发送消息
     */
    abstract fun onTransmit()
}
