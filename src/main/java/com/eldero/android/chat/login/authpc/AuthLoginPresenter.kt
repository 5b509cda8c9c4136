/*
 * Presenter that completes an authorization login by sending the code, the state, the device UUID
 * and a "manufacturer model" device name through LoginModel. The presenter's lifecycle is passed
 * with ActivityEvent.DESTROY. The state value decides what follows: "1" shows the authorization
 * prompt, "2" runs a code login and forwards its result, and "3" reports a cancelled login. Any
 * failure is shown through showTimeout.
 */
package com.eldero.android.chat.login.authpc

import android.util.Pair
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.ui.login.requestCodeLogin
import com.eldero.android.app.jim.utils.PhoneUtils
import com.eldero.android.app.jim.utils.manufacturer
import com.eldero.android.app.jim.utils.model
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.chat.login.LoginModel
import com.eldero.android.platform.logdog.LogDog
import com.trello.rxlifecycle3.android.ActivityEvent

open class AuthLoginPresenter : BasePresenter<AuthLoginContract.View?, ActivityEvent>(),
    AuthLoginContract.Presenter {

    private val userService = ServiceManager.get(UserSpi::class)

    private val loginModel = LoginModel<ActivityEvent>()

    companion object {
        private const val TAG = "AuthLoginPresenter"
    }

    override fun requestAuthLogin(code: String?, state: String?) {
        // Returns without a callback when no UserSpi is available, so the view gets no response.
        val userSpi = userService ?: return
        val uuid = PhoneUtils.getUUID()
        // Joins the two device fields with a single space.
        val deviceName = manufacturer + " " + model
        loginModel.requestAuthLogin(code, userSpi.userId, state, uuid, deviceName, object : RequestCallBack<Pair<Boolean, String>?>() {
            override fun onSuccess(data: Pair<Boolean, String>?) {
                LogDog.i("data:$data", "devtester")
                data?.let {
                    // Nothing happens unless a view is attached and the first value of the pair is
                    // true; a state other than "1", "2" or "3" is ignored.
                    if (view != null && it.first) {
                        when (state) {
                            "1" -> view?.showAuthLogin()
                            "2" -> {
                                // A null code is sent as an empty string, and the login result is
                                // forwarded whether or not isSuccess is true.
                                requestCodeLogin(code.orEmpty()){isSuccess, loginResult ->
                                    LogDog.i("s:$loginResult", "devtester")
                                    view?.authLoginSuccess(loginResult)
                                }
                            }

                            "3" -> view?.cancelLoginSuccess()
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                LogDog.i("errMsg:$msg", "devtester")
                // Every failure code goes to showTimeout, with the message passed through
                // unchanged.
                view?.showTimeout(msg)
            }
        }, lifecycle, ActivityEvent.DESTROY)
    }

}
