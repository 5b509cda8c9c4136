/*
 * A floating debug panel. Callers register DevFunction buttons and push lines with log, before or
 * after the view exists. The function list and the console text live in the fragment and outlive
 * the view. Binding is non-null only between onCreateView and onDestroyView, so during that span
 * those calls update the screen at once; otherwise onCreateView replays the stored state. A
 * minimize toggle animates the console's height between zero and its last expanded height.
 */
package com.eldero.android.platform.debugkit

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eldero.android.platform.debugkit.databinding.DebugkitFragmentDevToolsBinding
import com.eldero.android.platform.debugkit.databinding.DebugkitFunctionButtonDarkBinding

/**
 * 悬浮调试面板：控制台输出和一排功能按钮（[DevFunction]）；可收起控制台，可关闭。
 */
class DevFragment : Fragment() {

    /**
     * Null whenever no view exists; every screen update goes through it, so calls made then only
     * touch stored state.
     */
    private var binding: DebugkitFragmentDevToolsBinding? = null
    private val functions = mutableListOf<DevFunction>()
    /**
     * The whole console history; it grows without bound and is set in full on the text view on
     * every log.
     */
    private val console = StringBuilder()
    /**
     * The height captured just before collapsing, and restored on expand.
     */
    private var consoleHeight = 0
    private var minified = false

    /** 添加功能按钮 */
    fun addFunctions(vararg function: DevFunction) {
        functions.addAll(function)
        // Only the new functions get buttons here; with no view yet, onCreateView later adds
        // buttons for the whole list.
        binding?.let { addButtons(it, function.asList()) }
    }

    /** 向控制台追加一行 */
    fun log(message: String) {
        console.append(message).append('\n')
        binding?.let {
            it.tvConsole.text = console
            // Posted so the scroll runs after the new text is laid out; otherwise it would stop at
            // the old bottom.
            it.svConsoleScrollView.post { it.svConsoleScrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DebugkitFragmentDevToolsBinding.inflate(inflater, container, false)
        binding = b
        b.tvConsole.text = console
        addButtons(b, functions)
        b.ivToolsCloseButton.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        b.ivToolsMinify.setOnClickListener { toggleMinify(b) }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun addButtons(b: DebugkitFragmentDevToolsBinding, list: List<DevFunction>) {
        for (function in list) {
            val button = DebugkitFunctionButtonDarkBinding.inflate(layoutInflater, b.llButtonContainer, true).toolsButton
            button.text = function.name
            button.setOnClickListener { onFunctionClick(function, function.name) }
        }
    }

    /** 执行功能按钮：控制台先打印按钮名 [name]，再打印执行结果 */
    fun onFunctionClick(function: DevFunction, name: String) {
        log("> $name")
        function.action(this)?.let { log(it) }
    }

    /** 收起或展开控制台，以动画改变其高度 */
    private fun toggleMinify(b: DebugkitFragmentDevToolsBinding) {
        val current = b.svConsoleScrollView.height
        if (!minified) consoleHeight = current
        minified = !minified
        b.ivToolsMinify.rotation = if (minified) 180f else 0f
        ValueAnimator.ofInt(current, if (minified) 0 else consoleHeight).apply {
            duration = 200
            addUpdateListener { onAnimatorUpdate(it) }
            start()
        }
    }

    /** 动画的每一帧：把控制台高度设为动画当前值 */
    fun onAnimatorUpdate(animator: ValueAnimator) {
        val view = binding?.svConsoleScrollView ?: return
        view.layoutParams = view.layoutParams.apply { height = animator.animatedValue as Int }
    }
}
