/*
 * Base bottom-sheet dialog fragment that applies the AppBottomSheet style and inflates a VB
 * binding. In onViewCreated it creates an SH state holder, finds the dialog's design_bottom_sheet
 * container as rootView and wraps it in a BottomSheetBehavior. It then runs initView, onReceive,
 * initData and onTransmit, so subclasses can already use rootView and behavior from initView
 * onward. Dismiss and cancel events are forwarded to optional listeners after the superclass has
 * handled them.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldero.android.platform.architecture.R
import com.eldero.android.platform.architecture.internal.getVMClazz
import com.eldero.android.platform.architecture.internal.inflateBindingWithGeneric
import com.eldero.android.platform.architecture.ui.state.StateHolder

/**
 * BottomSheetDialogFragment的基类，实现底部弹窗的基本功能
 */
abstract class BaseBottomSheetDialogFragment<SH : StateHolder, VB : ViewBinding> : BottomSheetDialogFragment() {

    lateinit var mActivity: AppCompatActivity

    //布局挂件
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!
    lateinit var rootView : FrameLayout

    lateinit var viewStates: SH

    //SH反射viewStates初始化
    private fun createViewModel(): ViewModel = ViewModelProvider(this)[getVMClazz()]

    //底部弹窗行为
    lateinit var behavior: BottomSheetBehavior<FrameLayout>

    //弹窗关闭和取消的监听
    var onDismissListener: DialogInterface.OnDismissListener? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which happens after onCreate, so the
        // style applies to that dialog.
        setStyle(STYLE_NORMAL,R.style.AppBottomSheet)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is cast to AppCompatActivity, so any other kind of host throws
        // ClassCastException.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBindingWithGeneric(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStates = createViewModel() as SH
        // The dialog is created before onCreateView, so it exists here. The id refers to the
        // container view from the Material library's bottom-sheet layout, which is what
        // BottomSheetBehavior.from expects.
        rootView = dialog!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        behavior = BottomSheetBehavior.from(rootView)
        initView(savedInstanceState)
        onReceive()
        initData()
        onTransmit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is called after super.onDismiss, and only if a listener is set.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Like onDismiss, the listener runs only after the superclass cancel handling.
        onCancelListener?.onCancel(dialog)
    }

    /**
     * 当绑定后，view初始化的方法
     * @param savedInstanceState Bundle 存储
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 注册消息
     */
    abstract fun onReceive()

    /**
     * 获取数据的方法
     */
    abstract fun initData()

    /**
     * 发送消息
     */
    abstract fun onTransmit()

    /**
     * 将背景处理为透明
     */
    fun setBackgroundTransparent(){
        // Reads rootView, so calling this before onViewCreated throws an uninitialized lateinit
        // error.
        rootView.setBackgroundColor(Color.TRANSPARENT)
    }
}
