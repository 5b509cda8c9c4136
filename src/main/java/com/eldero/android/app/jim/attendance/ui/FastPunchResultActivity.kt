/*
 * Shows the outcome of a fast punch passed in through the intent as a banner pinned to the top of
 * the screen, then closes itself. initData reads the FastPunchResult, fills the message and result
 * text, plays a sound when isShock is set, reports an analytics event with the current user's
 * details, and starts a five-second timer. Every exit, whether from the button, back, the timer or
 * missing data, goes through the back dispatcher to the callback that calls finish. onStart
 * re-applies the transparent, non-modal window style each time the page becomes visible.
 */
package com.eldero.android.app.jim.attendance.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.addCallback
import com.eldero.android.app.jim.attendance.FastPunchType
import com.eldero.android.app.jim.attendance.R
import com.eldero.android.app.jim.attendance.data.FastPunchResult
import com.eldero.android.app.jim.attendance.databinding.AttendanceActivityFastPunchResultBinding
import com.eldero.android.app.jim.attendance.internal.toDate
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.playSound
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.statusbar.immersive
import com.eldero.android.platform.statusbar.statusMargin
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.sdk.analytics.AnalyticsAgent
import java.util.UUID
import java.util.concurrent.TimeUnit

class FastPunchResultActivity : BaseActivity<StateHolder, AttendanceActivityFastPunchResultBinding>() {

    /**
     * Backed by the intent bundle under FAST_PUNCH_RESULT; it is null when the extra is absent,
     * and initData then closes the page at once.
     */
    private var fastPunchResult: FastPunchResult? by bundle<FastPunchResult?>(FAST_PUNCH_RESULT)

    /**
     * Resolved lazily through the router and may be null, in which case no analytics event is
     * sent.
     */
    private val userService: UserSpi? by lazy {
        service(UserSpi::class)
    }

    override fun initView() {
        immersive()
        binding.root.statusMargin()

        // Both the button and system back go through the dispatcher, so they share the finish
        // callback registered below.
        binding.includeAction.btnPositive.onAvoidDuplicateClick {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback { finish() }
    }

    override fun initData() {
        fastPunchResult?.run {
            // Exhaustive over both punch types, so a new enum value would fail to compile here
            // rather than leave the text blank.
            binding.includeContent.tvAttendanceMsg.text = when (fastPunchType) {
                FastPunchType.WORK -> "上班极速打卡成功"
                FastPunchType.OFF_WORK -> "下班极速打卡成功"
            }
            // The time is formatted as HH:mm, followed by two spaces, the punch-type label and the
            // address in full-width parentheses, for example 08:59, the label, then （address）.
            binding.includeContent.tvAttendanceResult.text =
                "${punchTime.toDate("HH:mm")}  ${
                    when (fastPunchType) {
                        FastPunchType.WORK -> "上班打卡"
                        FastPunchType.OFF_WORK -> "下班打卡"
                    }
                }（${punchAddress}）"
            // The duty sound plays only when isShock is set; both punch types map to their own
            // raw sound.
            if (isShock) {
                when (fastPunchType) {
                    FastPunchType.WORK -> R.raw.on_duty
                    FastPunchType.OFF_WORK -> R.raw.off_duty
                }.playSound()
            }
            // If either the user service or the returned user info is null, nothing is tracked.
            scopeLife {
                //获取当前用户信息后上报极速打卡埋点
                val txUserInfo = userService?.queryCurrentUserInfo()
                txUserInfo?.run {
                    // Inside the nested run blocks, unqualified names resolve first against the
                    // user info and then against the punch result. data_iid is a fresh UUID, so
                    // each report is distinct, while bool_success is always "0".
                    AnalyticsAgent.sharedInstance()?.trackCustomEvent(
                        "ae07c42624eb4f76ba720afa16d92912",
                        2L,
                        mapOf(
                            "data_iid" to UUID.randomUUID().toString(),
                            "version" to AppConfig.versionCode.toString(),//版本号
                            "address" to "jsam-fast-punch",//页面的标识
                            "param" to requestParams,
                            "bool_success" to "0",
                            "content" to "",
                            "success_content" to locationSource.value,
                            "user_name" to name,
                            "number" to jobNumber,
                            "device_type" to "android"
                        )
                    )
                }
            }
            //停留5秒后关闭页面
            TimerX(5, 1, TimeUnit.SECONDS)
                .finish { onBackPressedDispatcher.onBackPressed() }
                .start()
        } ?: onBackPressedDispatcher.onBackPressed()
    }

    override fun onReceive() {
        //no data
    }

    override fun onTransmit() {
        //no data
    }

    @SuppressLint("MissingSuperCall")
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            // Replaces the stored result with the one from the new intent before the views are set
            // up again.
            fastPunchResult = intent.getParcelableExtra(FAST_PUNCH_RESULT)
        }
        initView()
    }

    public override fun onStart() {
        super.onStart()
        // The window style is set again on every start.
        initDialogStyle()
    }

    private fun initDialogStyle() {
        window?.let {
            //窗口以外的触摸事件交给下层窗口处理
            it.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            it.setDimAmount(0f) // 设置昏暗度为0
            it.setBackgroundDrawableResource(android.R.color.transparent) //背景需要透明
            // A full-width, content-height window with gravity TOP makes the page sit as a banner
            // at the top of the screen.
            val wlp: WindowManager.LayoutParams = it.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.TOP //设置位置
            it.attributes = wlp
        }
    }

    companion object {
        /**
         * This same key is used by the bundle delegate and by the extra lookup in onNewIntent.
         */
        const val FAST_PUNCH_RESULT = "fast_punch_result"
    }
}
