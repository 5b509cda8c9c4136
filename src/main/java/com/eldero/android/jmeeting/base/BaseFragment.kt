/*
 * Fragment version of the generic base. onCreateView inflates the binding named by the first type
 * argument, or else layoutId(). onViewCreated then gets the view model from the second type
 * argument, registers it as an observer of the fragment's lifecycle, and calls initView and
 * initData in that order. With neither a binding type nor a layout, the view cannot be built and
 * an IllegalArgumentException is thrown.
 */
package com.eldero.android.jmeeting.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldero.android.jmeeting.widget.dialog.FTipDialog
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    private val mTipDialog by lazy {
        FTipDialog.Builder(requireContext())
            .setIconType(FTipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("加载中")
            .create()
    }

    @LayoutRes
    open fun layoutId(): Int = 0

    private fun createViewModel() {
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            // The safe cast falls back to BaseViewModel when the second type argument is not a
            // plain class.
            val modelClass : Class<VM> = superClass.actualTypeArguments[1] as? Class<VM> ?: BaseViewModel::class.java as Class<VM>
            viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[modelClass]
        }
    }

    open fun showComplete() { }

    open fun showError() { }

    private fun showLoadView() {
        mTipDialog.show()
    }

    private fun dismissLoadView() {
        mTipDialog.dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    abstract fun initView()
    abstract fun initData()

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val superClass = javaClass.genericSuperclass
        val viewBinding = if (superClass is ParameterizedType) {
            val vbClass = superClass.actualTypeArguments[0]
            // The first type argument must be a class for this cast to pass.
            if (ViewBinding::class.java.isAssignableFrom(vbClass as Class<*>)) {
                if (vbClass != ViewBinding::class.java) {
                    val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
                    // Uses the fragment's own layoutInflater and does not attach the view to
                    // container.
                    binding = method.invoke(null, layoutInflater) as VB
                    // Returns straight out of initViewBinding with the binding's root.
                    return (binding as VB).root
                }
            }

            if (layoutId() != 0) {
                // With a plain layout, binding is never set.
                inflater.inflate(layoutId(), container, false)
            } else {
                // The message says that a fragment not using ViewBinding must override layoutId.
                throw IllegalArgumentException("如果不使用ViewBinding，则需要重写方法layoutId")
            }
        } else {
            throw IllegalArgumentException("Generic error")
        }
        return viewBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        // Registers with the fragment's lifecycle, not its view's. Registering the same observer
        // again on a later view creation has no effect.
        lifecycle.addObserver(viewModel)
        initView()
        initData()
    }

}
