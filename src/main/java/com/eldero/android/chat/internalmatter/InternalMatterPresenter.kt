package com.eldero.android.chat.internalmatter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.service.PhotoService
import com.trello.rxlifecycle3.android.ActivityEvent

class InternalMatterPresenter : BasePresenter<InternalMatterContract.View, ActivityEvent>(),
    InternalMatterContract.Presenter {

    @Autowired(name = "/photobrowse/PhotoModel")
    @JvmField
    var photoService: PhotoService? = null

    private val userService: UserSpi? = ServiceManager.get<UserSpi>(UserSpi::class)

    private val crashHandlerService: CrashHandlerSpi? =
        ServiceManager.get<CrashHandlerSpi>(CrashHandlerSpi::class)

    private val mInternalMatterModel = InternalMatterModel()


    /**
     * The user is handed to the view in both branches; the only difference is whether the refresh
     * timestamp is stamped. With a last stamp at t, a call at t+90s leaves the stamp alone, while
     * a call at t+150s (past 120000 ms) sets it to now.
     */
    fun checkUserToken(activity: FragmentActivity, user: CurrentUser?) {
        // user 为空时退出登录
        if (user == null) {
            logout(activity, "")
            return
        }
        val lastTimeOfLoginOrRefreshToken = userService!!.lastTimeOfLoginOrRefreshToken
        val currentTimeMillis = System.currentTimeMillis()
        // 距上次登录或刷新不足两分钟
        if (currentTimeMillis - lastTimeOfLoginOrRefreshToken < 120000L) {
            view?.setUserInfoBean(user)
            return
        }
        // 记录时间
        userService.lastTimeOfLoginOrRefreshToken = currentTimeMillis
        view?.setUserInfoBean(user)
    }


    private fun logout(activity: FragmentActivity, message: String) {
        userService!!.onLogout(activity)
    }

    /**
     * Takes the token from a fresh user query rather than from the activity. No service, no user
     * or an empty token silently skips the download.
     */
    override fun downFile(url: String?, filePath: String?) {
        userService?.queryCurrentUserInfoSync { userInfo ->
            userInfo ?: return@queryCurrentUserInfoSync
            val token = userInfo.accessToken
            if (token.isEmpty()) {
                return@queryCurrentUserInfoSync
            }
            // The model callbacks run on this new thread, which is why the view posts its UI work
            // with runOnUiThread.
            Thread { startDownloadFile(url, filePath, token) }.start()
        }
    }


    private fun startDownloadFile(url: String?, filePath: String?, token: String) {
        mInternalMatterModel.downFile(url.orEmpty(), filePath.orEmpty(), token, object : RequestCallBack<String?>() {
            override fun onFail(status: Int, errorMessage: String?) {
                view?.toastMessage("保存失败")
            }

            override fun onSuccess(filePath: String?) {
                view?.toDown(filePath)
                view?.toastMessage("保存路径为：$filePath")
            }
        })
    }


    @SuppressLint("ObsoleteSdkInt")
    override fun fileDownNew(
        msgId: String,
        chatType: String,
        redirectId: String,
        token: String,
        filePath: String,
        fileDir: String
    ) {
        // Only the presence of a user is checked here. The token passed in by the activity is used
        // as given, even when it is "".
        userService?.queryCurrentUserInfoSync { userInfo ->
            userInfo ?: return@queryCurrentUserInfoSync
            // 在子线程中下载文件
            Thread { fileDownNewRequest(msgId, chatType, redirectId, token, filePath, fileDir) }.start()
        }
    }


    private fun fileDownNewRequest(
        msgId: String,
        chatType: String,
        redirectId: String,
        token: String,
        filePath: String,
        fileDir: String
    ) {
        mInternalMatterModel.fileDownNew(
            msgId, chatType, redirectId, token, filePath, fileDir,
            object : RequestCallBack<String>() {
                override fun onFail(status: Int, errorMessage: String?) {
                    view?.toastMessage("保存失败")
                }

                override fun onSuccess(filePath: String?) {
                    view?.toDown(filePath)
                    view?.toastMessage("保存路径为：" + filePath)
                }
            })
    }

    /**
     * Returns without a request when the path or size is null, or when the token or file name is
     * empty. A non-numeric fileSize makes toLong throw, and that is not caught here. The model
     * receives the constant 2 alongside the parsed size.
     */
    override fun previewFileOperation(filePath: String?, fileSize: String?, fileName: String) {
        filePath ?: return
        fileSize ?: return
        userService?.queryCurrentUserInfoSync { userInfo ->
            userInfo ?: return@queryCurrentUserInfoSync
            val token = userInfo.accessToken
            if (token.isEmpty()) {
                return@queryCurrentUserInfoSync
            }
            if (fileName.isEmpty()) {
                return@queryCurrentUserInfoSync
            }
            mInternalMatterModel.saveFileOperation(token, 2, filePath, fileSize.toLong(), fileName)
        }
    }


    /**
     * Entry point from the activity's initData. The user query's result decides logout or delivery
     * to the view through checkUserToken.
     */
    override fun updateToken(activity: FragmentActivity) {
        if (userService == null) {
            logout(activity, "")
            return
        }
        userService.queryCurrentUserInfoSync { user ->
            checkUserToken(activity, user)
        }
    }

}
