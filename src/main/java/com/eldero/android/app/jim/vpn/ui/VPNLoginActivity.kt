/*
 * Collects an account and a password, filters what is typed, and starts a VPN connection through
 * the inherited vpnService using those values. initView registers the back-key handler, the
 * immersive status bar, the login button and two text watchers. The watchers keep the login button
 * enabled only while both fields are non-empty. A login click, or an activity result with request
 * code 1 and RESULT_OK, leads to startVPN. The outcome comes back through updateState: CONNECTED
 * finishes the screen with RESULT_OK, and AUTH_FAILED shows an error.
 */
package com.eldero.android.app.jim.vpn.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.activity.addCallback
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.utils.exitApp
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.dsl.TextWatcherDsl
import com.eldero.android.app.jim.vpn.databinding.VpnActivityVpnLoginBinding
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput
import com.eldero.android.platform.softinput.showSoftInput
import com.eldero.android.platform.statusbar.immersive
import com.eldero.android.platform.statusbar.statusMargin
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.app.jim.utils.StringUtils
import de.blinkt.openvpn.core.ConnectionStatus

@RouterAnno(hostAndPath = "vpn/login")
class VPNLoginActivity : BaseJIMActivity<StateHolder, VpnActivityVpnLoginBinding>() {

    companion object {
        private const val TAG = "VPNLoginActivity"
    }


    /**
     * Puts the account field forward with the soft keyboard shown whenever the base class sets up
     * keyboard handling.
     */
    override fun initSoftKeyboardListener() {
        binding.etIdentity.run {
            showSoftInput()
        }
    }

    override fun onTransmit() {

    }

    override fun onReceive() {

    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        interceptBackKey()
        this@VPNLoginActivity.immersive(darkMode = true)
        binding.ivLogo.statusMargin()
        initLoginButton()
        setTextChangedListener()
    }


    @Suppress("SameParameterValue")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 together with RESULT_OK starts the connection; any other result is
        // ignored here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startVPN()
        }
    }

    /**
     * Both vpnService calls are null-safe, so with no service only the loading dialog appears. The
     * credentials are read from the fields at call time, not cached.
     */
    private fun startVPN() {
        mVPNLoadingDialog?.show()
        vpnService?.initVPN(
            binding.etIdentity.text.toString(),
            binding.etPassword.text.toString()
        )
        vpnService?.startVPN(this)
    }

    /*初始化登录按钮*/
    private fun initLoginButton() {
        // The keyboard is hidden first. The account is checked before the password, so with both
        // empty only the "account cannot be empty" toast appears and no connection starts.
        binding.btnLogin.onAvoidDuplicateClick {
            if (this@VPNLoginActivity.hasSoftInput()) {
                this@VPNLoginActivity.hideSoftInput()
            }
            val userIdentity = binding.etIdentity.text.toString()
            when {
                userIdentity.isEmpty() -> {
                    "账号不能为空".toast()
                }

                binding.etPassword.text.toString().isEmpty() -> {
                    "密码不能为空".toast()
                }

                else -> {
                    startVPN()
                }
            }

        }
    }

    /**
     * 用户名和密码输入变化监听
     */
    private fun setTextChangedListener() {
        // Each watcher lambda is applied to a new TextWatcherDsl. The identity lambda's isIllegal
        // and tmp are created inside it, so they are shared only by that one watcher's callbacks.
        binding.etIdentity.addTextChangedListener(TextWatcherDsl().apply(identityTextWatcher))
        binding.etPassword.addTextChangedListener(TextWatcherDsl().apply(passwordTextWatcher))

    }

    /**
     * 账号输入监听
     */
    private val identityTextWatcher: TextWatcherDsl.() -> Unit =
        {
            var isIllegal = false
            var tmp: String = ""
            beforeTextChanged { charSequence: CharSequence?, _, _, _ ->
                if (!isIllegal) {
                    //check inputs of EditText is not illegal
                    tmp = charSequence.toString()
                }
            }

            onTextChanged { charSequence: CharSequence?, start: Int, before: Int, _ ->
                // only pure insertions are checked for emoji, SQL or Chinese text
                isIllegal =
                    if (before == 0) {
                        // Takes the text from the insertion point to the end, not just the
                        // inserted characters. For example, typing "x" into "ab|c" gives "abxc"
                        // with start 2, so "xc" is checked.
                        val emoji = charSequence?.subSequence(start, charSequence.length)
                        StringUtils.containsEmoji(emoji.toString()) or StringUtils.containsSQL(emoji.toString()) or StringUtils.isChinese(
                            emoji.toString()
                        )
                    } else {
                        false
                    }
            }
            afterTextChanged { charSequence ->

                if (isIllegal) {
                    //if now Input illegal , tmp inputs allocate to EditText
                    "请输入正确账号".toast()
                    // setText runs this watcher again. beforeTextChanged does not overwrite tmp
                    // while isIllegal is still true. On that nested pass before equals the
                    // replaced length, which is above zero, so isIllegal becomes false.
                    binding.etIdentity.setText(tmp)
                }
                val btnLogin = binding.btnLogin
                // The button is clickable, enabled and tinted #0088FE only when both fields hold
                // text; otherwise it is disabled and tinted #7FBBF7.
                btnLogin.backgroundTintList =
                    if (charSequence.toString().isNotEmpty() && binding.etPassword.text.toString()
                            .isNotEmpty()
                    ) {
                        btnLogin.isClickable = true
                        btnLogin.isEnabled = true
                        ColorStateList.valueOf(Color.parseColor("#0088FE"))
                    } else {
                        btnLogin.isClickable = false
                        btnLogin.isEnabled = false
                        ColorStateList.valueOf(Color.parseColor("#7FBBF7"))
                    }
            }

        }


    /**
     * 密码输入监听
     */
    private val passwordTextWatcher: TextWatcherDsl.() -> Unit =
        {
            afterTextChanged { charSequence ->
                val btnLogin = binding.btnLogin
                // Same enable rule as the account watcher, seen from the password side, with no
                // content filtering on the password.
                btnLogin.backgroundTintList =
                    if (charSequence.toString().isNotEmpty() && binding.etIdentity.text.toString().isNotEmpty()) {
                        btnLogin.isClickable = true
                        btnLogin.isEnabled = true
                        ColorStateList.valueOf(Color.parseColor("#0088FE"))
                    } else {
                        btnLogin.isClickable = false
                        btnLogin.isEnabled = false
                        ColorStateList.valueOf(Color.parseColor("#7FBBF7"))
                    }

            }
        }

    /*物理返回键拦截*/
    private fun interceptBackKey() {
        // Back press exits the whole app instead of returning to a previous screen.
        onBackPressedDispatcher.addCallback {
            exitApp()
        }
    }


    /**
     * Re-sends the current credentials to the service, logs the account name, and hands RESULT_OK
     * to the caller before closing.
     */
    private fun onVPNSuccess() {
        vpnService
            ?.initVPN(binding.etIdentity.text.toString(), binding.etPassword.text.toString())
        LogDog.d(
            "VPN 登录成功，用户名:${binding.etIdentity.text}",
            TAG
        )


        setResult(RESULT_OK)

        finish()
    }

    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?,
        Intent: Intent?
    ) {
        super.updateState(state, logmessage, localizedResId, level, Intent)
        // States are matched as plain strings; any other state is handled only by super.
        // runOnUiThread puts the UI work on the main thread whichever thread reports the state.
        if (state == "AUTH_FAILED") {
            runOnUiThread { showErrorMessage("", "登录名或密码错误，请重新输入 ") }
        } else if (state == "CONNECTED") {
            runOnUiThread { onVPNSuccess() }
        }
    }


}
