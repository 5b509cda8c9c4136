/*
 * Base for dialog fragments whose layout is inflated from a ViewBinding generic, sized and styled
 * from a chain of builder setters, and rebuilt after recreation. The setters fill a
 * BaseDialogParams object and return the concrete subclass type, so calls can be chained and end
 * with show(). The lifecycle reads these params at each stage: onCreate restores them,
 * onViewCreated passes the binding to the ViewHandlerListener and may open the keyboard, and
 * onStart applies size, gravity, background, animation and cancel rules to the window.
 * onSaveInstanceState writes the params and both listeners into the Bundle, so they come back
 * after a configuration change.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.eldero.android.platform.architecture.R
import com.eldero.android.platform.architecture.internal.dp2PxInt
import com.eldero.android.platform.architecture.internal.getScreenHeight
import com.eldero.android.platform.architecture.internal.getScreenWidth
import com.eldero.android.platform.architecture.internal.inflateBindingWithGeneric

import kotlinx.parcelize.Parcelize

/**
 * 【自定义对话框（封装）】
 *
 * 弹窗参数、ViewHandler 与退出监听器在销毁重建时会保存并恢复。
 */
abstract class BaseRestoreDialogFragment<CD : BaseRestoreDialogFragment<CD, VB>, VB : ViewBinding> :
    DialogFragment() {

    /**
     * Assigned in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext : Context

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and the end of the view's life; reading it while the backing
     * field is null throws a NullPointerException.
     */
    val binding: VB get() = _binding!!

    ///////////////////////////////////////////////////////////////////////////
    // 【属性】
    // ///////////////////////////////////////////////////////////////////////////

    var baseDialogParams = BaseDialogParams()
    /**
     * Restored from the saved state if it was written there, otherwise taken from viewHandler() in
     * onCreate.
     */
    var viewHandlerListener: ViewHandlerListener? = null
    /**
     * Only settable through setDismissListener, and saved with the params so it is called again
     * after recreation.
     */
    private var onDialogDismissListener: OnDialogDismissListener? = null

    /**
     * Runs in the constructor, so the style is in place before the DialogFragment creates its
     * dialog.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    open fun createObserver() {
        //创建观察者，子类选择性实现
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the Bundle replaces whatever the setters set; a missing params entry falls
        // back to defaults.
        savedInstanceState?.run {
            baseDialogParams = getParcelable(KEY_PARAMS) ?: BaseDialogParams()
            viewHandlerListener = getParcelable(KEY_VIEW_HANDLER)
            onDialogDismissListener = getParcelable(KEY_DISMISS_LISTENER)
        }
        // Covers both a first creation and a saved state that held no handler, so convertView
        // always has a handler to use.
        if (viewHandlerListener == null) viewHandlerListener = viewHandler()
    }

    /**
     * 子类提供弹窗的【ViewHandler】
     */
    abstract fun viewHandler(): ViewHandlerListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        // Must run before the dialog gets its content view, which is why it sits here rather than
        // in onStart.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = inflateBindingWithGeneric(inflater, container, false)
        return binding.root
    }

    /**
     * The dialog window exists by onStart, so window attributes can be changed here; this runs on
     * every start, not only the first.
     */
    override fun onStart() {
        super.onStart()
        setDialogWindow()
        setDialogOutsideTouchable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after binding is set in onCreateView, so the handler gets a live binding and this
        // fragment to bind views to.
        viewHandlerListener?.convertView(binding, this)
        createObserver()
        setOpenKeyboard(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The params are Parcelize-generated; fragmentManager is held by the superclass outside
        // the primary constructor, so it is not written and comes back null.
        outState.putParcelable(KEY_PARAMS, baseDialogParams)
        outState.putParcelable(KEY_VIEW_HANDLER, viewHandlerListener)
        outState.putParcelable(KEY_DISMISS_LISTENER, onDialogDismissListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Zero means no keyboard field was set, so there is no keyboard to close.
        if (baseDialogParams.needKeyboardViewId != 0) {
            val editText = view?.findViewById<EditText>(baseDialogParams.needKeyboardViewId)
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return
            imm.hideSoftInputFromWindow(editText?.windowToken, 0)
        }
        // The attached listener is told only after the fragment's own dismiss handling has run.
        super.onDismiss(dialog)
        onDialogDismissListener?.onDismiss(dialog)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 【公有方法】
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * 显示
     */
    fun show(): CD {
        // With no FragmentManager set, nothing is shown, yet the instance is still returned.
        baseDialogParams.fragmentManager?.let {
            show(it, baseDialogParams.tag)
        }
        // Unchecked cast to the self type CD, so chained setters keep returning the concrete
        // subclass.
        return this as CD
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        baseDialogParams.fragmentManager = fragmentManager
    }
    /**
     * 设置【宽度占屏幕比例】
     */
    fun setWidthScale(scale: Float): CD = apply { baseDialogParams.widthScale = scale } as CD

    //设置高宽
    fun setWidthDp(dp: Float): CD = apply { baseDialogParams.widthDp = dp } as CD
    fun setHeightDp(dp: Float): CD = apply { baseDialogParams.heightDp = dp } as CD

    //设置上下margin值
    fun setVerticalMargin(verticalMargin : Float): CD = apply {baseDialogParams.verticalMargin = verticalMargin} as CD

    /**
     * 设置【高度占屏幕比例】
     */
    fun setHeightScale(scale: Float): CD = apply { baseDialogParams.heightScale = scale } as CD

    /**
     * 设置是否【保持宽比】
     */
    fun setKeepWidthScale(isKeep: Boolean): CD = apply { baseDialogParams.keepWidthScale = isKeep } as CD

    /**
     * 设置是否【保持高比】
     */
    fun setKeepHeightScale(isKeep: Boolean): CD = apply { baseDialogParams.keepHeightScale = isKeep } as CD

    fun setGravity(gravity: Int): CD = apply { baseDialogParams.gravity = gravity } as CD

    /**
     * 设置【TAG】
     */
    fun setTag(tag: String): CD = apply { baseDialogParams.tag = tag } as CD

    /**
     * 设置【是否可以取消】
     */
    fun setCancelableAll(cancelable: Boolean): CD = apply { baseDialogParams.cancelable = cancelable } as CD

    /**
     * 设置【点击弹窗外部是否取消】
     */
    fun setCancelableOutside(cancelableOutside: Boolean): CD = apply { baseDialogParams.cancelableOutside = cancelableOutside } as CD

    /**
     * 设置【背景图片】
     */
    fun setBackgroundDrawableRes(@DrawableRes resId: Int): CD =
        apply { baseDialogParams.backgroundDrawableRes = resId } as CD

    /**
     * 设置【动画】
     */
    fun setAnimStyle(@StyleRes animStyleRes: Int): CD =
        apply { baseDialogParams.animStyle = animStyleRes } as CD

    /**
     * 设置【弹窗退出监听器】
     */
    fun setDismissListener(onDialogDismissListener: OnDialogDismissListener): CD =
        apply { this.onDialogDismissListener = onDialogDismissListener } as CD

    /**
     * A nonzero id turns on both the auto-open in setOpenKeyboard and the keyboard hide in
     * onDismiss.
     */
    fun setNeedKeyboardEditTextId(@IdRes id: Int): CD =
        apply { baseDialogParams.needKeyboardViewId = id } as CD

    ///////////////////////////////////////////////////////////////////////////
    // 【私有方法】
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * 设置【弹窗外部是否可以点击】
     */
    private fun setDialogOutsideTouchable() {
        // A non-cancelable dialog clears isCancelable; otherwise isCancelable keeps its current
        // value and only the outside-touch rule is set.
        if (!baseDialogParams.cancelable) {
            isCancelable = baseDialogParams.cancelable
        } else {
            dialog?.setCanceledOnTouchOutside(baseDialogParams.cancelableOutside)
        }
    }

    /**
     * 设置弹窗的【DialogWindow】
     */
    private fun setDialogWindow() {
        // Does nothing if the dialog or its window is null.
        dialog?.window?.apply {
            val lp = attributes.also {
                it.gravity = baseDialogParams.gravity
            }
            //高宽
            val orientation = resources.configuration.orientation
            // isHorizontal is true in portrait and isVertical in landscape; scales always apply in
            // portrait, but in landscape only when the matching keep flag is set.
            val isHorizontal = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val isVertical = orientation == Configuration.ORIENTATION_LANDSCAPE
            val keepWidthScale = baseDialogParams.keepWidthScale
            val keepHeightScale = baseDialogParams.keepHeightScale

            // A scale takes precedence over dp. For example, on a 1080 px wide screen a widthScale
            // of 0.8 gives 864 px; in landscape without keepWidthScale the width is left as the
            // window had it and widthDp is ignored.
            if (baseDialogParams.widthScale > 0f) {
                if ((isVertical && keepWidthScale) || isHorizontal) {
                    lp.width = (getScreenWidth() * baseDialogParams.widthScale).toInt()
                }
            } else if (baseDialogParams.widthDp > 0f) {
                lp.width = baseDialogParams.widthDp.dp2PxInt()
            }

            // Same rule as width, using screen height, heightScale, keepHeightScale and heightDp.
            if (baseDialogParams.heightScale > 0f) {
                if ((isVertical && keepHeightScale) || isHorizontal) {
                    lp.height = (getScreenHeight() * baseDialogParams.heightScale).toInt()
                }
            } else if (baseDialogParams.heightDp > 0f) {
                lp.height = baseDialogParams.heightDp.dp2PxInt()
            }

            lp.verticalMargin = baseDialogParams.verticalMargin
            // The edited attributes are assigned back so the window applies them.
            attributes = lp
            // A resource id of 0 clears the window background; the default params use a dialog
            // background drawable.
            if (baseDialogParams.backgroundDrawableRes == 0) {
                setBackgroundDrawable(null)
            } else {
                setBackgroundDrawableResource(baseDialogParams.backgroundDrawableRes)
            }
            // With the default of 0, the animation style is set to 0.
            setWindowAnimations(baseDialogParams.animStyle)
        }
    }

    private fun setOpenKeyboard(view: View) {
        // Opens the keyboard only in portrait and only when a keyboard field id is set.
        val isHorizontal = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val needEditText = baseDialogParams.needKeyboardViewId != 0
        if (!isHorizontal || !needEditText) return
        val editText = view.findViewById<EditText>(baseDialogParams.needKeyboardViewId)
        editText.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Fires on every layout pass and tries again until showSoftInput reports success, then
            // removes itself so it stops firing.
            override fun onGlobalLayout() {
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        ?: return
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                val shown = imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                if (shown) {
                    editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    ///////////////////////////////////////////////////////////////////////////
    // 【内部类】
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * fm不参与序列化的数据
     */
    abstract class UnParcelableBaseDialogParams(
        var fragmentManager: FragmentManager? = null,
    )

    /**
     * Parcelable holder for every setter value; the defaults give a centred, cancelable dialog
     * with no size override and the default background drawable.
     */
    @Parcelize
    data class BaseDialogParams(
        //高宽缩放比
        var widthScale: Float = 0f,
        var widthDp: Float = 0f,
        var heightScale: Float = 0f,
        var heightDp: Float = 0f,
        //是否保持高宽
        var keepWidthScale: Boolean = false,
        var keepHeightScale: Boolean = false,
        //上下margin
        var verticalMargin: Float = 0f,
        //对齐方式
        var gravity: Int = Gravity.CENTER,
        //对话框TAG
        var tag: String = "GDialog",
        //是否可以取消
        var cancelable: Boolean = true,
        //点击弹窗外部是否【可取消】
        var cancelableOutside: Boolean = true,
        //背景图片
        @DrawableRes var backgroundDrawableRes: Int = R.drawable.architecture_g_dialog_bg,
        //动画
        @StyleRes var animStyle: Int = 0,
        @IdRes var needKeyboardViewId: Int = 0
    ) : UnParcelableBaseDialogParams(), Parcelable

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; both must use the same key for each
     * value.
     */
    companion object {
        private const val KEY_PARAMS = "key_params"
        private const val KEY_VIEW_HANDLER = "view_handler"
        private const val KEY_DISMISS_LISTENER = "dismiss_listener"
    }

}
