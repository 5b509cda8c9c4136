/*
 * Runs the launch gate as a chain of non-cancelable dialogs. onTransmit either opens the agreement
 * dialog or goes straight to onAgreed. The dialogs move forward only through their button
 * handlers, each dismissing itself before opening the next. onAgreed updates the privacy flags and
 * hands off to the state holder. The securityState observer set in onReceive then either launches
 * the main route or opens the risk dialogs, and every path ends in launch or in exitApp.
 */
package com.eldero.android.app.jim.launch.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocationClient
import com.eldero.android.app.jim.base.BaseApplication
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.router.RouterConfig
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.launch.R
import com.eldero.android.app.jim.launch.data.model.SecurityState
import com.eldero.android.app.jim.launch.databinding.LaunchActivityLauncherBinding
import com.eldero.android.app.jim.launch.databinding.LaunchDialogPermissionTipBinding
import com.eldero.android.app.jim.launch.databinding.LaunchDialogSecurityTipsBinding
import com.eldero.android.app.jim.launch.databinding.LaunchDialogUserAgreementAndPrivacyPolicyBinding
import com.eldero.android.app.jim.launch.databinding.LaunchDialogWarningTipsBinding
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.jim.utils.exitApp
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.spannablex.movement.ClickableMovementMethod
import com.eldero.android.platform.spannablex.replaceSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.statusbar.immersive

/**
 * 启动页：首次安装（或升级后首次启动）时先征得用户对《用户协议》《隐私政策》的同意，
 * 同意后给出权限说明，再做设备安全检测（root、Xposed、虚拟环境），检测结果有风险时提示，
 * 最后进入主页（未登录时由登录拦截器转到登录页）。
 */
@RouterAnno(hostAndPath = RouterConfig.APP_LAUNCH)
class LauncherActivity : BaseActivity<LauncherStateHolder, LaunchActivityLauncherBinding>() {

    companion object {
        private const val TAG = "LauncherActivity"

        /** 对话框宽度所占屏幕比例 */
        private const val WIDTH_RATE_OF_DIALOG = 0.8f
    }

    /**
     * This is null when no UserSpi is registered. Then needAgreement is always true, because null
     * != true, and the agreement shows on every start.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * When null, the law links still render, but tapping them does nothing.
     */
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }

    /** 是否需要征得同意：未同意过，或安装、升级后的第一次启动 */
    private val needAgreement: Boolean
        get() = userService?.agreedUserAgreementAndPrivacyPolicy != true ||
            AppConfig.isFirstLaunchAfterInstall ||
            AppConfig.isFirstLaunchAfterUpdate()

    /**
     * The launcher's own layout gets only immersive status-bar handling; every prompt is a dialog.
     */
    override fun initView() {
        immersive()
    }

    /**
     * Each emitted state is logged; PASS launches, and any other value opens the risk dialog with
     * that state's message.
     */
    override fun onReceive() {
        viewStates.securityState.observe(this) { state ->
            LogDog.i("安全检测结果：$state", TAG)
            if (state == SecurityState.PASS) {
                launch()
            } else {
                showSecurityTips(state)
            }
        }
    }

    override fun initData() {
    }

    /**
     * Example: a user who agreed before still sees the agreement on the first launch after an
     * update, because any one condition in needAgreement is enough.
     */
    override fun onTransmit() {
        if (needAgreement) {
            showUserAgreementAndPrivacyPolicy()
        } else {
            onAgreed()
        }
    }

    /** 用户协议和隐私政策 */
    private fun showUserAgreementAndPrivacyPolicy() {
        // Refusing leads to a second explanation rather than an exit; agreeing leads to the
        // permission tip.
        showDialog(R.style.Style_Dialog_UserAgreementAndPrivacyPolicy, R.layout.launch_dialog_user_agreement_and_privacy_policy) { view ->
            val dialog = LaunchDialogUserAgreementAndPrivacyPolicyBinding.bind(view)
            dialog.tvTitle.setText(R.string.launch_title_dialog_u_a_a_p_p)
            dialog.tvContent.movementMethod = ClickableMovementMethod.getInstance()
            // The movement method set above is what lets the HighlightSpans from withLawLinks take
            // taps.
            dialog.tvContent.text = withLawLinks(getString(R.string.launch_content_dialog_u_a_a_p_p))
            dialog.btnNegative.setText(R.string.launch_content_btn_negative_dialog_u_a_a_p_p)
            dialog.btnPositive.setText(R.string.launch_content_btn_positive_dialog_u_a_a_p_p)
            dialog.btnNegative.setOnClickListener {
                DialogManager.dismiss()
                showUserAgreementAndPrivacyPolicyTips()
            }
            dialog.btnPositive.setOnClickListener {
                DialogManager.dismiss()
                showPermissionTip()
            }
        }
    }

    /** 不同意时再次说明：仍不同意则退出应用，否则回到协议 */
    private fun showUserAgreementAndPrivacyPolicyTips() {
        // Positive reopens the agreement dialog, so a user can move between the two dialogs until
        // agreeing or leaving.
        showDialog(R.style.Style_Dialog_UserAgreementAndPrivacyPolicy, R.layout.launch_dialog_user_agreement_and_privacy_policy) { view ->
            val dialog = LaunchDialogUserAgreementAndPrivacyPolicyBinding.bind(view)
            dialog.tvTitle.setText(R.string.launch_title_dialog_tips_u_a_a_p_p)
            dialog.tvContent.movementMethod = ClickableMovementMethod.getInstance()
            dialog.tvContent.text = withLawLinks(getString(R.string.launch_content_dialog_tips_u_a_a_p_p))
            dialog.btnNegative.setText(R.string.launch_content_btn_negative_dialog_tips_u_a_a_p_p)
            dialog.btnPositive.setText(R.string.launch_content_btn_positive_dialog_tips_u_a_a_p_p)
            dialog.btnNegative.setOnClickListener {
                DialogManager.dismiss()
                LogDog.i("用户不同意用户协议和隐私政策，退出应用", TAG)
                // The dialogs are non-cancelable, so this button is how a user who will not agree
                // leaves.
                exitApp(this)
            }
            dialog.btnPositive.setOnClickListener {
                DialogManager.dismiss()
                showUserAgreementAndPrivacyPolicy()
            }
        }
    }

    /** 权限说明，确认后记录同意并开始安全检测 */
    private fun showPermissionTip() {
        // A single confirm button: once reached, the permission tip always leads to onAgreed.
        showDialog(R.style.Style_Dialog_UserAgreementAndPrivacyPolicy, R.layout.launch_dialog_permission_tip) { view ->
            val dialog = LaunchDialogPermissionTipBinding.bind(view)
            dialog.tvTitle.setText(R.string.launch_title_dialog_permission_tip)
            dialog.tvContent.setText(R.string.launch_content_dialog_permission_tip)
            dialog.btnConfirm.setOnClickListener {
                DialogManager.dismiss()
                onAgreed()
            }
        }
    }

    /** 已同意：通知应用完成同意后的初始化，记录同意并做安全检测 */
    private fun onAgreed() {
        // 隐私合规：协议已展示且用户已同意（高德定位，设备标识）
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        // onAgreed also runs on starts that skip the dialogs, so this flag and the event below are
        // repeated on every such launch.
        SPUtils.init().putString("app_privacy_is_pass", "1")
        RxBus.getInstace().post(BaseApplication.EVENT_PERMISSION_IS_SHOW, true)
        // Launching waits for the state holder: the screen moves on only when securityState emits
        // and the observer in onReceive handles it.
        viewStates.recordAgreedAndLaunch(this)
    }

    /** 安全检测未通过：说明风险，由用户决定继续使用或退出 */
    private fun showSecurityTips(state: SecurityState) {
        showDialog(R.style.Style_Dialog_SecurityTips, R.layout.launch_dialog_security_tips) { view ->
            val dialog = LaunchDialogSecurityTipsBinding.bind(view)
            dialog.tvTitle.setText(R.string.launch_title_dialog_security_tips)
            // Both risk dialogs show the same state.message text.
            dialog.tvContent.text = state.message
            dialog.btnNegative.setText(R.string.launch_content_btn_negative_dialog_security_tips)
            dialog.btnPositive.setText(R.string.launch_content_btn_positive_dialog_security_tips)
            // Negative exits at once; positive adds one more warning before launching.
            dialog.btnNegative.setOnClickListener {
                DialogManager.dismiss()
                exitApp(this)
            }
            dialog.btnPositive.setOnClickListener {
                DialogManager.dismiss()
                showWarningTips(state)
            }
        }
    }

    /** 继续使用前的最后提醒，确认后进入应用 */
    private fun showWarningTips(state: SecurityState) {
        showDialog(R.style.Style_Dialog_SecurityTips, R.layout.launch_dialog_warning_tips) { view ->
            val dialog = LaunchDialogWarningTipsBinding.bind(view)
            dialog.tvTitle.setText(R.string.launch_title_dialog_warning_tips)
            dialog.tvContent.text = state.message
            dialog.btnConfirm.setText(R.string.content_btn_positive_dialog_warning_tips)
            // There is no exit path here: confirming launches despite the detected risk.
            dialog.btnConfirm.setOnClickListener {
                DialogManager.dismiss()
                launch()
            }
        }
    }

    /** 进入主页；未登录时登录拦截器先打开登录页 */
    private fun launch() {
        // finish is called from forward's callback rather than before routing starts.
        Router.with(this)
            .hostAndPath(RouterConfig.APP_MAIN)
            .forward {
                finish()
            }
    }

    /** 协议文本中的《用户协议》《隐私政策》可点击查看 */
    private fun withLawLinks(content: CharSequence): CharSequence {
        // The activity is captured as a FragmentActivity for the configService calls in the span
        // click handlers.
        val activity: FragmentActivity = this
        val color = getColor(R.color.launch_tc_highlight_link)
        return content
            .replaceSpan(getString(R.string.launch_title_user_agreement)) {
                HighlightSpan(color) { configService?.showServiceAgreement(activity) }
            }
            .replaceSpan(getString(R.string.launch_title_privacy_policy)) {
                HighlightSpan(color) { configService?.showPrivacyPolicy(activity) }
            }
    }

    private fun showDialog(style: Int, layout: Int, convertView: (View) -> Unit) {
        // Every dialog is 80% of the screen width, truncated to whole pixels, and ignores back
        // presses and outside taps; for example, a 1080 px screen gives 864 px.
        DialogManager.with(this, style)
            .setContentView(layout, convertView)
            .setWidth((getScreenWidth() * WIDTH_RATE_OF_DIALOG).toInt())
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }
}
