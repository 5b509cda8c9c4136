/*
 * Builds four kinds of popup as Context extensions, each through the same DialogManager chain:
 * with() binds the context and style, setContentView() inflates a layout and hands its root view
 * to a lambda that fills in texts, icons and click handlers, size and cancel setters follow, and
 * show() comes last. The confirm and decision dialogs share one widget layout, and the confirm
 * variant hides the negative button and divider so one button remains. Closing goes through the
 * static DialogManager.dismiss(), not a handle to the dialog built here.
 */
package com.eldero.android.app.jim.base.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import coil.load
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager

/**
 * 对话框扩展方法
 */

/**
 * 显示通用确认弹窗
 *
 * @param confirm 弹窗配置
 * @param click 确认按钮的点击事件
 */
fun Context.showConfirmDialog(
    confirm: ConfirmDialogContent,
    click: () -> Unit = {}
) {
    // Width is 80% of the screen, truncated by toInt, e.g. a 1080 px screen gives 864 px; back
    // press and outside taps are disabled, so the positive button is the only way out offered
    // here.
    DialogManager
        .with(this, R.style.Style_Base_Dialog)
        .setContentView(com.eldero.android.app.jim.widgets.R.layout.widget_layout_jm_dialog) { view ->
            val tvTitle = view.findViewById<MaterialTextView>(com.eldero.android.app.jim.widgets.R.id.tv_title)
            // An empty title hides the title view instead of leaving a blank row.
            if (confirm.title.isEmpty()) {
                tvTitle.gone()
            } else {
                tvTitle.text = confirm.title
            }

            val tvContent = view.findViewById<MaterialTextView>(com.eldero.android.app.jim.widgets.R.id.tv_content)
            tvContent.text = confirm.message

            // 单按钮
            val btnNegative = view.findViewById<View>(com.eldero.android.app.jim.widgets.R.id.btn_negative)
            btnNegative.gone()

            // Hidden together with the negative button so the positive button is the only action
            // left visible.
            val vDivider = view.findViewById<View>(com.eldero.android.app.jim.widgets.R.id.v_divider_vertical)
            vDivider.gone()

            val btnPositive = view.findViewById<MaterialButton>(com.eldero.android.app.jim.widgets.R.id.btn_positive)
            btnPositive.text = confirm.confirmText

            // 圆角效果：上方直角，下方圆角
            val builder = btnPositive.shapeAppearanceModel.toBuilder()
            // toBuilder starts from the button's current shape, so only these four corners change;
            // radii are in pixels, hence dpToPx for the 8 dp bottom corners.
            builder.setTopLeftCorner(CornerFamily.ROUNDED, 0f)
            builder.setTopRightCorner(CornerFamily.ROUNDED, 0f)
            builder.setBottomLeftCorner(CornerFamily.ROUNDED, dpToPx(8f))
            builder.setBottomRightCorner(CornerFamily.ROUNDED, dpToPx(8f))
            btnPositive.shapeAppearanceModel = builder.build()

            // Dismisses before invoking click, so closing here does not depend on what the
            // callback does.
            btnPositive.onAvoidDuplicateClick {
                DialogManager.dismiss()
                click.invoke()
            }
        }
        .setWidth((getScreenWidth() * 0.8f).toInt())
        .setCancelable(false)
        .setCanceledOnTouchOutside(false)
        .show()
}

/**
 * 显示通用决策弹窗（两个按钮）
 * @param decision 弹窗配置
 * @param onConfirm 确认按钮的点击事件
 * @param onCancel 取消按钮的点击事件
 */
fun Context.showDecisionDialog(
    decision: DecisionDialogContent,
    onConfirm: () -> Unit,
    onCancel: () -> Unit = { DialogManager.dismiss() }
) {
    // Same layout and width as the confirm dialog, but back press or an outside tap can cancel it.
    DialogManager
        .with(this, R.style.Style_Base_Dialog)
        .setContentView(com.eldero.android.app.jim.widgets.R.layout.widget_layout_jm_dialog) { view ->
            val tvTitle = view.findViewById<MaterialTextView>(com.eldero.android.app.jim.widgets.R.id.tv_title)
            val tvContent = view.findViewById<MaterialTextView>(com.eldero.android.app.jim.widgets.R.id.tv_content)
            val btnNegative =
                view.findViewById<MaterialButton>(com.eldero.android.app.jim.widgets.R.id.btn_negative)
            val btnPositive = view.findViewById<MaterialButton>(com.eldero.android.app.jim.widgets.R.id.btn_positive)

            if (decision.title.isEmpty()) {
                tvTitle.gone()
            } else {
                tvTitle.text = decision.title
            }

            tvContent.text = decision.content
            tvContent.setTextColor(Color.parseColor("#000000"))

            btnNegative.text = decision.cancelText
            btnNegative.setTextColor(this@showDecisionDialog.color(decision.cancelTextColorRes))
            btnNegative.onAvoidDuplicateClick { onCancel() }

            btnPositive.text = decision.confirmText
            btnPositive.setTextColor(this@showDecisionDialog.color(decision.confirmTextColorRes))
            // Bold is only ever applied, never cleared, so false keeps the layout's own typeface.
            if (decision.confirmTextBold) {
                btnPositive.typeface = Typeface.DEFAULT_BOLD
            }
            // Neither handler closes the dialog itself: the default onCancel calls
            // DialogManager.dismiss(), while a caller's onConfirm must dismiss if the dialog
            // should close.
            btnPositive.onAvoidDuplicateClick { onConfirm() }
        }
        .setWidth((getScreenWidth() * 0.8f).toInt())
        .setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .show()
}

/**
 * 显示全局加载中提示弹窗(Loading状态)
 * @param loadingText 加载中文字
 * @param loadingIconRes 加载中图标
 */
fun Context.showLoadingDialog(
    loadingText: String = "加载中...",
    @DrawableRes loadingIconRes: Int = R.drawable.im_ic_jm_status_loading
) {
    // Fixed 120 dp wide with wrap-content height and no dim; neither back nor outside taps close
    // it, and this function sets up no other way to close it.
    DialogManager
        .with(this, R.style.Style_Base_Dialog)
        .setContentView(R.layout.base_dialog_loading) { view ->
            val tvLoading = view.findViewById<MaterialTextView>(R.id.status_loading_tv)
            val ivLoading = view.findViewById<AppCompatImageView>(R.id.status_loading_iv)

            tvLoading.text = loadingText
            // Coil's load takes a drawable resource id, so the default icon and any custom one go
            // through the same call.
            ivLoading.load(loadingIconRes)
        }
        .setWidth(120.dpToPx())
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setDimmedBehind(false)
        .setCancelable(false)
        .setCanceledOnTouchOutside(false)
        .show()
}


/**
 * 显示全局提示弹窗
 * @param tipText 提示文字
 * @param tipIconRes 提示图标
 */
fun Context.showTipDialog(
    tipText: String,
    @DrawableRes tipIconRes: Int = R.drawable.base_ic_tip_warning
) {
    // Like the loading dialog but 140 dp wide and cancellable by back or an outside tap, the only
    // way it closes here since no click handler is attached.
    DialogManager
        .with(this, R.style.Style_Base_Dialog)
        .setContentView(R.layout.base_layout_dialog_tip) { view ->
            val tvTip = view.findViewById<MaterialTextView>(R.id.tv_result)
            val ivTip = view.findViewById<AppCompatImageView>(R.id.iv_result)

            tvTip.text = tipText
            ivTip.load(tipIconRes)
        }
        .setWidth(140.dpToPx())
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setDimmedBehind(false)
        .setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .show()
}
