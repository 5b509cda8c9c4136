/*
 * Backs a contact detail screen. Each action first gets the current user's access token from the
 * user service and stops when the token is missing or empty. It then issues a request tied to
 * ActivityEvent.DESTROY and reports the outcome to the attached view. The actions clear a
 * conversation, load the contact's main page, set private-chat do-not-disturb in both the message
 * store and the user cache, and pin a conversation. A separate action resolves the feedback report
 * script path from the Weex offline base. Every callback checks view for null before using it.
 */
package com.eldero.android.chat.contact.detail

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.mainpage.MainPageModel
import com.eldero.android.chat.mainpage.bean.UserPage
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.network.utils.scope

import android.webkit.URLUtil
import com.trello.rxlifecycle3.android.ActivityEvent
import java.io.File

import org.json.JSONException
import org.json.JSONObject

class ContactDetialPresenter:BasePresenter<ContactDetialContract.View,ActivityEvent>(),ContactDetialContract.Presenter {


    /**
     * All services are looked up once, at construction. Since every action starts from
     * userService, a null userService makes each of them do nothing.
     */
    val userService: UserSpi? = ServiceManager.get(UserSpi::class)
    private val weexService: WeexSpi? = ServiceManager.get(WeexSpi::class)

    private val messageService:MessageSpi? = ServiceManager.get(MessageSpi::class)
    private val conversationModel:ConversationModel<ActivityEvent> = ConversationModel()
    private val mainPageModel: MainPageModel<ActivityEvent> = MainPageModel()

    /**
     * Empties the conversation with type 2 and an empty third argument; a null conversationId
     * becomes an empty string. Only a reply whose success flag is true reaches the view, which
     * receives finsh unchanged. Failures send no view call, and replies that are not JSON are only
     * printed.
     */
    override fun deleteConversationList(conversationId: String?, finsh: Boolean) {
        userService?.queryCurrentUserInfoSync {
            val token = it?.accessToken ?: return@queryCurrentUserInfoSync
            if (token.isEmpty()) {
                return@queryCurrentUserInfoSync
            }
            conversationModel.emptyConversationList(token,conversationId ?: "","",2).execute(lifecycle, ActivityEvent.DESTROY, object:RequestCallBack<String>(){
                override fun onFail(code: Int, message: String?) {
                }

                override fun onSuccess(result: String?) {
                    try {
                        val root = JSONObject(result!!)
                        val success = root.optBoolean("success", false)
                        root.optString("message", "")
                        if (view != null) {
                            if (success) {
                                view!!.deleteConversationListHint(finsh)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            })

        }
    }

    /**
     * Proceeds only when a cached user with a siteId exists. Trailing slashes are trimmed from the
     * offline base before the script path is appended, so "/data/weex/" becomes
     * "/data/weex/businessModule/feedBack/submit.js".
     */
    override fun getReportUrl() {
        val user = userService?.cachedCurrentUserInfo ?: return
        if (StringUtils.isEmpty(user.siteId)) {
            return
        }
        val path = weexService!!.weexOfflineUrl.trimEnd('/') + "/businessModule/feedBack/submit.js"

        // The view navigates only when the joined path is a valid URL or, as the offline base is a
        // folder of the unzipped Weex package, a file there.
        if (URLUtil.isValidUrl(path) || File(path).isFile) {
            if (view != null) {
                view!!.gotoReport(path)
            }
        }
    }

    /**
     * Hands the user delivered by the service to queryContactAction, along with this presenter and
     * the requested userId.
     */
    override fun queryContact(userId: String?) {
        userService?.queryCurrentUserInfoSync {
            queryContactAction(this, userId, it)
        }

    }

    companion object {
        /** Loads the contact's main page once the current user (and its token) is known. */
        @JvmStatic
        fun queryContactAction(presenter: ContactDetialPresenter, userId: String?, currentUser: CurrentUser?): Any {
            // Running inside presenter.run gives the callback access to the presenter's
            // mainPageModel, view and lifecycle. Every path returns Unit, so the Any result
            // carries no data.
            presenter.run {
            val token = currentUser?.accessToken ?: return Unit
            if (token.isEmpty()) {
                return Unit
            }
            // A null page is ignored. A failure shows its message as a toast.
            mainPageModel.requestMainPage(userId, token, object : RequestCallBack<UserPage?>() {
                override fun onSuccess(result: UserPage?) {
                    if (result == null) {
                        return
                    }
                    if (view != null) {
                        view!!.showContact(result)
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    if (view != null) {
                        view!!.toastMessage(message)
                    }
                }
            }, lifecycle, ActivityEvent.DESTROY)
            }
            return Unit
        }
    }

    /**
     * Sends friendId and type as form fields, with the token in the access-token header. The
     * message store and the cached user are updated only after the server reports success. Only
     * type "1" counts as do-not-disturb on; "0" or any other value turns it off locally.
     */
    override fun setPrivateChatDisturb(toid: String, type: String) {
        userService?.queryCurrentUserInfoSync {
            val token = it?.accessToken ?: return@queryCurrentUserInfoSync
            if (token.isEmpty()) {
                return@queryCurrentUserInfoSync
            }
            val header = mapOf<String,String>("access-token" to token)

            HttpUtils.post("/api-gateway/jpaas-jim-web-server/manager/user/setPrivateChatDisturb", header)
                .upForms("friendId", toid)
                .upForms("type", type)
                .execute(lifecycle, ActivityEvent.DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(result: String?) {
                        try {
                            val isSucess = JSONObject(result!!).optBoolean("success", false)
                            if (isSucess) {
                                // 设置数据库消息免打扰
                                val isDisturb = (type == "1")
                                if (messageService != null) {
                                    messageService?.updateNoDisturb(toid, isDisturb)
                                }
                                // 设置缓存的免打扰
                                userService?.setUserNoDisturb(toid, isDisturb)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(code: Int, err: String?) {}
                })

        }

    }

    /**
     * Unlike the other actions, this one checks the token with StringUtils.isEmpty and runs the
     * message service call inside scope instead of a callback request. A null msgId is sent as an
     * empty string, and a null messageService means nothing is sent.
     */
    override fun updateTopMsg(msgId: String?, isTop: Boolean) {
        userService?.queryCurrentUserInfoSync {
            val token = it?.accessToken ?: return@queryCurrentUserInfoSync
            if (StringUtils.isEmpty(token)) {
                return@queryCurrentUserInfoSync
            }
            // isTop maps to "1" or "0"; once the server has it, the stored conversation that the
            // messages list observes is pinned too.
            scope { messageService?.setChatMessageTop(msgId ?: "", token, if (isTop) "1" else "0", "2") }
        }
    }
}
