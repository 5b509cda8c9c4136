/*
 * Base for activities that work out their view binding and view model from the subclass's two
 * generic type arguments. In onCreate it inflates the binding or sets layoutId(), gets the view
 * model, and registers it as a lifecycle observer. Only then does it call initView and initData,
 * so both can use binding and viewModel. attachBaseContext fixes the font scale at 1.
 * refreshUiState turns a UiState LiveData into showing or hiding a loading dialog, which is built
 * on first use.
 */
package com.eldero.android.jmeeting.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldero.android.jmeeting.widget.dialog.FTipDialog
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    @LayoutRes
    open fun layoutId(): Int = 0

    val mTipDialog by lazy {
        FTipDialog.Builder(this)
            .setIconType(FTipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("加载中")
            .create()
    }

    private fun createViewModel(type: Type) {
        val modelClass: Class<VM> =
            if (type is Class<*>) {
                // This branch is taken when the second type argument is a plain class. Anything
                // else, such as a type variable, falls back to BaseViewModel.
                type as Class<VM>
            } else {
                BaseViewModel::class.java as Class<VM>
            }
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[modelClass]
    }

    fun refreshUiState(uiState: LiveData<UiState>) {
        uiState.observe(this) {
            // A null state value throws here.
            when (it!!) {
                UiState.Loading -> showLoadView()
                UiState.LoadComplete -> {
                    dismissLoadView()
                    showComplete()
                }

                UiState.LoadError -> {
                    dismissLoadView()
                    showError()
                }

                else -> {}
            }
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

    private fun getConfigurationContext(context: Context): Context {
        val configuration = context.resources.configuration
        // Sets the scale to 1 so the system font size setting does not enlarge text.
        configuration.fontScale = 1f
        return context.createConfigurationContext(configuration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(getConfigurationContext(newBase))
    }

    private fun initViewBindingAndViewModel() {
        // Only the direct superclass is read, so a subclass must extend BaseActivity with concrete
        // type arguments. If it does not, viewModel is never set and onCreate fails when it reads
        // viewModel.
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val vbClass = superClass.actualTypeArguments[0] as Class<*>
            // If VB is ViewBinding itself, binding stays uninitialized and layoutId() is used when
            // it is nonzero.
            if (vbClass != ViewBinding::class.java) {
                // Calls the binding class's static inflate(LayoutInflater) by reflection.
                val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
                binding = method.invoke(null, layoutInflater) as VB
                setContentView(binding.root)
            } else if (layoutId() != 0) {
                setContentView(layoutId())
            }
            createViewModel(superClass.actualTypeArguments[1])
        }
    }

    abstract fun initView()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBindingAndViewModel()
        lifecycle.addObserver(viewModel)
        initView()
        initData()
    }
}
