/*
 * Coordinates the data and actions behind the "mine" page: the profile, the QR business card,
 * avatar upload, logout and the image disk cache. Each user-dependent action first asks UserSpi
 * for the current user and continues in a matching *Sync method, which stops when there is no user
 * or the access token is empty. Network requests go through MainPageModel and MineModel, and their
 * results are pushed to the view only while it is attached. Requests and Rx streams are bound to
 * FragmentEvent.DESTROY, and the cache streams are composed with RxSchedulers.applySchedulers
 * before results reach the view.
 */
package com.eldero.android.chat.mine

import android.annotation.SuppressLint

import androidx.fragment.app.FragmentActivity

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.mainpage.MainPageModel
import com.eldero.android.chat.mainpage.bean.UserPage
import com.eldero.android.http.common.RxSchedulers
import com.eldero.android.loader.ImageLoader

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import com.trello.rxlifecycle3.android.FragmentEvent

import java.io.File

class MinePresenter : BasePresenter<MineContract.View?, FragmentEvent>(), MineContract.Presenter {

    /**
     * May be null; each public method that needs it returns or skips its work when it is absent.
     */
    val userService = ServiceManager.get(UserSpi::class)
    private val mineModel: MineModel<FragmentEvent> = MineModel()
    private val mainPageModel: MainPageModel<FragmentEvent> = MainPageModel()
    private val conversationModel =  ConversationModel<FragmentEvent>()

    /**
     * type 1 is used after an avatar upload so that an extra bus event is posted once the page is
     * shown.
     */
    override fun getMainPage(type: Int) {
        userService?.queryCurrentUserInfoSync {
            getMainPageSync(type, it)
        }
    }

    override fun getQRCallingCard() {
        // Returns early without a user service, before any user lookup.
        if (userService == null) return
        userService?.queryCurrentUserInfoSync {
            getQRCallingCardSync(it)
        }
    }

    /**
     * The current user passed to logoutSync is not needed for the logout itself.
     */
    override fun logout(activity: FragmentActivity) {
        userService?.queryCurrentUserInfoSync {
            logoutSync(activity, it)
        }
    }

    override fun onUploadUserAvatar() {
        view?.choosePhoto()
    }

    /**
     * Called from the fragment after a photo is picked.
     */
    override fun uploadUserAvatar(file: File) {
        if (userService == null) return
        userService?.queryCurrentUserInfoSync {
            uploadUserAvatarSync(file, it)
        }
    }

    // 获取主页、关于
    private fun getMainPageSync(type: Int, currentUser: CurrentUser?) {
        // 未登录
        if(currentUser == null) return

        // An empty token is treated as not logged in, and nothing is shown or requested.
        val token = currentUser.accessToken
        if (token.isEmpty()) {
            return
        }

        // 设置头像
        view?.showUserAvatar(currentUser.avatar)

        // Failures are ignored, so the fragment's hasInit stays false and the next onResume
        // retries.
        mainPageModel.requestMainPage("", token, object : RequestCallBack<UserPage?>() {
            override fun onFail(errorCode: Int, msg: String?) {
            }

            override fun onSuccess(page: UserPage?) {
                if(page != null) {
                    if (view == null) {
                        return
                    }
                    view!!.showUserCenter(page)
                    // Posts "UPDATEOWNERICON" only after showUserCenter has stored the new icon in
                    // "ownerIcon", so listeners read the updated value.
                    if (type == 1) {
                        RxBus.getInstace().post("UPDATEOWNERICON", null)
                    }
                }
            }
        }, getLifecycle(), FragmentEvent.DESTROY)
    }

    // 获取当前用户的信息
    fun getQRCallingCardSync(currentUser: CurrentUser?) {
        // A null user ends the flow without showing the card.
        val currentUser = currentUser ?: return

        // 未登录
        val token = currentUser.accessToken
        if (token.isEmpty()) {
            return
        }

        // 获取头像被用于二维码名片图像
        val avatorUrl = currentUser.avatar
        // A stored avatar is used directly; otherwise the icon is fetched from the main page.
        if(!StringUtils.isEmpty(avatorUrl)){
            view?.showQRCallingCard(currentUser, avatorUrl)
        }else{
            // Both failure and a null page still show the card, with an empty icon, so the QR card
            // always opens once this request finishes.
            mainPageModel.requestMainPage("", token, object : RequestCallBack<UserPage?>() {
                override fun onFail(errorCode: Int, msg: String?) {
                    if (view == null) {
                        return
                    }
                    // 获取个人名片的二维码
                    view!!.showQRCallingCard(currentUser, "")
                }

                override fun onSuccess(page: UserPage?) {
                    if (page == null) {
                        // 获取个人名片的二维码
                        view?.showQRCallingCard(currentUser, "")
                        return
                    }
                    // 获取个人名片的二维码
                    view?.showQRCallingCard(currentUser, page.icon)
                    // The fetched icon is stored for later reads of "ownerIcon".
                    SPUtils.init().putString("ownerIcon", page.icon)
                }
            }, getLifecycle(), FragmentEvent.DESTROY)
        }
    }

    fun logoutSync(activity: FragmentActivity, currentUser: CurrentUser?){
        // Logout is delegated entirely to the user service with the given activity.
        userService?.onLogout(activity)
    }

    fun uploadUserAvatarSync(file: File, currentUser: CurrentUser?) {

        val currentUser = currentUser ?: return

        // 未登录
        val token = currentUser.accessToken
        if (token.isEmpty()) {
            return
        }

        // Both outcomes go through toastMessage, which also closes the fragment's upload dialog.
        mineModel.requestUploadUserAvatar(token, file, object : RequestCallBack<String>() {
            override fun onFail(errorCode: Int, msg: String?) {
                view?.toastMessage("头像上传失败")
            }

            override fun onSuccess(result: String?) {
                view?.toastMessage("头像上传成功")
                // Reloads the page with type 1 so the new avatar is shown and announced on the
                // bus.
                getMainPage(1)
            }
        }, this.lifecycle, FragmentEvent.DESTROY)
    }

    @SuppressLint("CheckResult")
    override fun clearCache() {
        // Clears the image loader's disk cache and emits one value to the subscriber.
        Observable.create({ emitter: ObservableEmitter<Boolean> ->
            ImageLoader.clearDiskCache(UtilsConfig.app)
            // A value is emitted with onNext and the stream then completes.
            emitter.onNext(true)
            emitter.onComplete()
        }).compose(RxSchedulers.applySchedulers()).compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY)).subscribe { aBoolean: Boolean? ->
            view?.toastMessage("缓存清理成功")
            view?.showCacheSize("")
        }
    }

    @SuppressLint("CheckResult")
    override fun computeCacheSize() {
        // Measures the image disk cache and emits a readable size string, or an empty string when
        // the size is unknown.
        Observable.create({ emitter: ObservableEmitter<String> ->
            val cacheDir = UtilsConfig.app.cacheDir
            if (cacheDir == null) {
                emitter.onNext("")
            }
            // Only the image_manager_disk_cache folder inside the app cache directory is counted.
            val cachePath = cacheDir.toString() + "/image_manager_disk_cache"
            val cacheSize = FileUtils.getDirLength(cachePath)
            var cacheSizeStr = ""
            // A length of -1 from FileUtils leaves the size as "", so the row is blank rather than
            // showing an error.
            if (cacheSize != -1L) {
                cacheSizeStr = byte2FitMemorySize(cacheSize)
            }
            emitter.onNext(cacheSizeStr)
            emitter.onComplete()
        }).compose(RxSchedulers.applySchedulers()).compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY)).subscribe { cacheSize: String? ->
            view?.showCacheSize(cacheSize)
        }
    }

    @SuppressLint("DefaultLocale")
    private fun byte2FitMemorySize(byteNum: Long): String {
        // Binary units: each step up divides by 1024, and 0.0005 is added before formatting to one
        // decimal.
        val MEMORY_UNIT = 1024
        return when {
            byteNum < 0 -> {
                "shouldn't be less than zero!"
            }
            byteNum < MEMORY_UNIT -> {
                // For example, 500 bytes gives "500.0B", and 0 bytes gives "0.0B", which is turned
                // into an empty string below.
                val result = String.format("%.1fB", byteNum + 0.0005)
                if ("0.0B" == result) "" else result
            }
            byteNum < MEMORY_UNIT * MEMORY_UNIT -> {
                // For example, 1536 bytes gives 1536 / 1024 = 1.5, plus 0.0005, formatted as
                // "1.5KB".
                String.format("%.1fKB", byteNum.toDouble() / MEMORY_UNIT + 0.0005)
            }
            byteNum < MEMORY_UNIT * MEMORY_UNIT * MEMORY_UNIT -> {
                String.format("%.1fMB", byteNum.toDouble() / (MEMORY_UNIT * MEMORY_UNIT) + 0.0005)
            }
            else -> {
                String.format("%.1fGB", byteNum.toDouble() / (MEMORY_UNIT * MEMORY_UNIT * MEMORY_UNIT) + 0.0005)
            }
        }
    }
}
