/*
 * Base fragment that inflates a VB binding in onCreateView. In onViewCreated it creates an SH
 * state holder scoped to the fragment and calls initView, onReceive, initData and onTransmit in
 * that order. On resume it can post a delayed lazyLoadData call on the main thread, guarded by
 * isFirstLoad, and onDestroy removes any posts still pending.
 */
package com.eldero.android.platform.architecture.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.architecture.internal.getVMClazz
import com.eldero.android.platform.architecture.internal.inflateBindingWithGeneric
import com.eldero.android.platform.architecture.ui.state.StateHolder

/**
 * Fragment基类，有ViewBinding
 */
abstract class BaseFragment<SH : StateHolder, VB : ViewBinding> : Fragment() {

    lateinit var mActivity: AppCompatActivity

    lateinit var viewStates: SH

    //SH反射viewStates初始化
    private fun createViewModel(): ViewModel = ViewModelProvider(this)[getVMClazz()]

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    //是否第一次加载
    private var isFirstLoad = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is cast to AppCompatActivity, so attaching to any other kind of host
        // throws ClassCastException.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBindingWithGeneric(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting the flag on every onViewCreated lets the lazy load run again each time the
        // view is recreated.
        isFirstLoad = true
        viewStates = createViewModel() as SH
        initView(savedInstanceState)
        onReceive()
        initData()
        onTransmit()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 页面显示时，若处于STARTED状态且是第一次加载，延迟触发懒加载
     */
    private fun onVisible() {
        // During onResume the fragment lifecycle has not yet moved to RESUMED, so the check passes
        // while isFirstLoad is true. The flag is cleared only inside the posted block, after
        // lazyLoadData returns.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirstLoad) {
            handler.postDelayed({
                lazyLoadData()
                isFirstLoad = false
            }, lazyLoadTime())
        }
    }

    /**
     * 懒加载延迟时间（毫秒），默认300
     */
    open fun lazyLoadTime(): Long {
        // This value is the delay passed to postDelayed in onVisible; override it to change the
        // wait before lazyLoadData.
        return 300
    }

    /**
     * 懒加载数据操作，只在初次加载时触发，默认无操作
     */
    open fun lazyLoadData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback on this handler, including a lazy load that
        // has not fired yet.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 当绑定后，view初始化的方法
     * @param savedInstanceState Bundle 存储
     */
    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * 注册消息
     */
    open fun onReceive() {}

    /**
     * 获取数据的方法
     */
    open fun initData() {}

    /**
     * 发送消息
     */
    abstract fun onTransmit()

}
