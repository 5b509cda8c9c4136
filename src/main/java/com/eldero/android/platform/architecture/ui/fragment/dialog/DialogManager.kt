/*
 * with puts a fresh Params in building, the setters fill it, and show moves it to shown after
 * dismissing what is on screen. A second with discards an unshown configuration.
 * ManagedDialogFragment hosts the dialog when the context leads to a FragmentActivity that can
 * take a fragment; otherwise a plain Dialog is kept in dialog. Both paths build content through
 * createDialog and size the window through applyWindow. Dismiss callbacks clear the shared fields
 * only when they belong to the current dialog, so a late callback from a replaced dialog can't
 * erase its successor.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * 全局弹窗：同一时间只有一个，新弹窗显示时关闭旧的。
 *
 * ```
 * DialogManager.with(context, R.style.xxx)
 *     .setContentView(R.layout.xxx) { view -> ... }
 *     .setWidth(width)
 *     .setCancelable(false)
 *     .show()
 * DialogManager.dismiss()
 * ```
 * 在 FragmentActivity 中默认以 DialogFragment 承载，随页面销毁而关闭；[useDialog] 时直接使用 Dialog。
 */
@SuppressLint("StaticFieldLeak")
object DialogManager {

    /**
     * Holds everything one dialog needs. The fragment path keeps this same object as shown, so
     * later changes to it, as in applySize, reach that fragment.
     */
    private class Params(val context: Context, @StyleRes val style: Int) {
        var useDialog = false
        @LayoutRes
        var layout = 0
        var convertView: ((View) -> Unit)? = null
        var width: Int? = null
        var height: Int? = null
        var dimmedBehind = true
        var cancelable = true
        var canceledOnTouchOutside = true
        var onDismiss: DialogInterface.OnDismissListener? = null
    }

    private const val TAG = "DialogManager"

    /** The dialog being configured between [with] and [show]. */
    private var building: Params? = null

    /** The dialog on screen and what it was built from. */
    private var shown: Params? = null
    private var dialog: Dialog? = null
    private var fragment: ManagedDialogFragment? = null

    /**
     * Every setter throws unless with() has started a dialog, whereas show() simply returns.
     */
    private fun params(): Params = building ?: throw IllegalStateException("DialogManager.with() must be called first")

    /** 开始配置一个弹窗，[style] 为弹窗主题 */
    fun with(context: Context, @StyleRes style: Int): DialogManager {
        building = Params(context, style)
        return this
    }

    /** 直接使用 Dialog，而不是 DialogFragment */
    fun useDialog(): DialogManager = apply { params().useDialog = true }

    /** 弹窗布局，创建后交给 [convertView] 设置 */
    fun setContentView(@LayoutRes layout: Int, convertView: (View) -> Unit): DialogManager = apply {
        params().layout = layout
        params().convertView = convertView
    }

    /** 弹窗宽度（像素，或 LayoutParams 的 MATCH_PARENT、WRAP_CONTENT） */
    fun setWidth(width: Int): DialogManager = apply { params().width = width }

    /** 弹窗高度（像素，或 LayoutParams 的 MATCH_PARENT、WRAP_CONTENT） */
    fun setHeight(height: Int): DialogManager = apply { params().height = height }

    /** 是否使背景变暗 */
    fun setDimmedBehind(dimmed: Boolean): DialogManager = apply { params().dimmedBehind = dimmed }

    /** 返回键是否可关闭 */
    fun setCancelable(cancelable: Boolean): DialogManager = apply { params().cancelable = cancelable }

    /** 点击弹窗外部是否关闭 */
    fun setCanceledOnTouchOutside(cancel: Boolean): DialogManager = apply { params().canceledOnTouchOutside = cancel }

    /** 弹窗关闭时回调（包括 [dismiss] 和被新弹窗替换） */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener): DialogManager =
        apply { params().onDismiss = listener }

    /** 显示配置好的弹窗，并关闭之前的弹窗 */
    fun show() {
        val p = building ?: return
        // Cleared first, so a setter called after show() throws instead of changing the shown
        // dialog.
        building = null
        dismiss()
        shown = p
        // findActivity unwraps ContextWrappers. An application context, or an Activity that isn't
        // a FragmentActivity, yields null and leads to the plain Dialog.
        val activity = p.context.findActivity() as? FragmentActivity
        val manager = activity?.supportFragmentManager
        // A fragment can't be committed after state is saved or while the activity finishes, so
        // those cases also fall back to a plain Dialog.
        if (!p.useDialog && manager != null && !manager.isStateSaved && !activity.isFinishing) {
            val f = ManagedDialogFragment()
            // Set before showNow, because the fragment's onCreate runs inside showNow and takes
            // shown only when it finds itself in this field.
            fragment = f
            f.showNow(manager, TAG)
        } else {
            val d = createDialog(p.context, p)
            d.setOnDismissListener {
                if (dialog === d) {
                    dialog = null
                    shown = null
                }
                p.onDismiss?.onDismiss(it)
            }
            dialog = d
            d.show()
            applyWindow(d.window, p)
        }
    }

    /** 关闭当前弹窗 */
    fun dismiss() {
        // Fields are nulled before dismissing, so the dismiss callbacks see that they are no
        // longer current.
        fragment?.let {
            fragment = null
            if (it.isAdded) it.dismissAllowingStateLoss()
        }
        dialog?.let {
            dialog = null
            if (it.isShowing) it.dismiss()
        }
    }

    /** 当前是否有弹窗在显示 */
    fun isShowing(): Boolean = getDialog()?.isShowing == true

    /** 当前弹窗 */
    fun getDialog(): Dialog? = dialog ?: fragment?.dialog

    /**
     * 记下 [window] 现在的宽高作为当前弹窗的宽高，之后重新显示（如回到前台）时沿用
     */
    fun applySize(window: Window?) {
        // For example, after the caller resizes the window to 800 px wide, shown keeps 800, and
        // the fragment's onStart applies it again on return to the foreground.
        val attributes = window?.attributes ?: return
        shown?.let {
            it.width = attributes.width
            it.height = attributes.height
        }
        window.attributes = attributes
    }

    private fun Context.findActivity(): android.app.Activity? {
        var context: Context? = this
        while (context is ContextWrapper) {
            if (context is android.app.Activity) return context
            context = context.baseContext
        }
        return null
    }

    private fun createDialog(context: Context, p: Params): Dialog {
        val d = Dialog(context, p.style)
        // Inflated with the dialog's own context, so the layout is themed by style.
        val view = LayoutInflater.from(d.context).inflate(p.layout, null, false)
        d.setContentView(view)
        d.setCancelable(p.cancelable)
        d.setCanceledOnTouchOutside(p.canceledOnTouchOutside)
        p.convertView?.invoke(view)
        return d
    }

    private fun applyWindow(window: Window?, p: Params) {
        window ?: return
        val attributes = window.attributes
        p.width?.let { attributes.width = it }
        p.height?.let { attributes.height = it }
        window.attributes = attributes
        if (!p.dimmedBehind) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Hosts the manager's dialog. The content comes from a lambda that cannot be saved, so a
     * fragment recreated by the system (rotation, process death) removes itself.
     */
    class ManagedDialogFragment : DialogFragment() {

        private var params: Params? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fresh creation that is the manager's current fragment takes shown; one restored
            // from saved state, or any other instance, gets null.
            params = if (savedInstanceState == null && fragment === this) shown else null
            if (params == null) {
                // showsDialog = false stops the fragment from creating and showing an empty dialog
                // while it removes itself.
                showsDialog = false
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                // DialogFragment sets the dialog's cancelable flag from its own, so that flag has
                // to match p.cancelable.
                isCancelable = params!!.cancelable
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val p = params ?: return super.onCreateDialog(savedInstanceState)
            return createDialog(requireContext(), p)
        }

        override fun onStart() {
            super.onStart()
            // onStart runs on each return to the foreground, so size and dimming are reapplied
            // from params every time.
            params?.let { applyWindow(dialog?.window, it) }
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            val p = params ?: return
            if (fragment === this) {
                fragment = null
                shown = null
            }
            p.onDismiss?.onDismiss(dialog)
        }

        override fun onDestroy() {
            super.onDestroy()
            if (fragment === this) {
                fragment = null
                shown = null
            }
        }
    }
}
