/*
 * Acts as the presenter for the forwarded chat-record detail screen. Each request first reads the
 * current user synchronously and quietly stops if there is no user or the access token is empty.
 * It then posts a form to a gateway endpoint with that token as the access-token header.
 * getPreviewPath turns the reply into a preview URL for the view. requestDetail decrypts the
 * forwarded messages, fills in sender names and icons, and passes them to the view. Both requests
 * are executed with the activity lifecycle and ActivityEvent.DESTROY, so they are tied to the
 * screen's destroy event.
 */
package com.eldero.android.chat.forwarddetail

import android.os.Build
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.chat.conversation.bean.Data
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.trello.rxlifecycle3.android.ActivityEvent

internal class ForwardDetailPressent : BasePresenter<ForwardDetailContract.View?, ActivityEvent>(), ForwardDetailContract.Presenter {
    private val userService = ServiceManager.get(UserSpi::class)
    private val configService = ServiceManager.get(ConfigSpi::class)
    /**
     * Asks the server for a file preview path and opens it through view.previewFile. It also stops
     * early when the user id is empty, because that id is appended to the URL.
     */
    override fun getPreviewPath(msgId: String, type: Int, title: String, isEdit: Boolean, isHaveEdit: Boolean) {
        userService?.queryCurrentUserInfoSync { userInfo ->
            if (userInfo == null) {
                return@queryCurrentUserInfoSync
            }
            val token = userInfo.accessToken
            if (token.isEmpty()) {
                return@queryCurrentUserInfoSync
            }
            val userId = userInfo.userId
            if (userId.isEmpty()) {
                return@queryCurrentUserInfoSync
            }
            val httpHeaders = mapOf("access-token" to token)
            val httpUrl = "/api-gateway/jpaas-jim-web-server/manager/file/getPreviewPath"
            // msgId and type are sent as form fields, with type converted to its decimal string.
            HttpUtils.post(httpUrl, httpHeaders)
                    .upForms("msgId", msgId).upForms("type", type.toString())
                    .execute(
                            lifecycle,
                            ActivityEvent.DESTROY,
                            object : RequestCallBack<String?>() {
                                // A reply that does not parse to an object, or whose success flag
                                // is false, is dropped without telling the view. Parse errors are
                                // only printed.
                                override fun onSuccess(response: String?) {
                                    try {
                                        val jsonObject = JSON.parseObject(response)
                                        if (jsonObject == null) {
                                            return
                                        }
                                        val success = jsonObject.getBoolean("success")
                                        if (success) {
                                            val data = jsonObject.getJSONObject("data")
                                            if (data != null) {
                                                // The user id is appended, and in edit mode an edit
                                                // flag is too. For example, previewPath "p?id=1",
                                                // user "u7" and isEdit true give
                                                // "p?id=1&user=u7&edit=1".
                                                val previewPath = data.getString("previewPath") + "&user=" + userId
                                                view?.previewFile(if (isEdit) "$previewPath&edit=1" else previewPath, title, msgId, isEdit, isHaveEdit)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onFail(code: Int, errorMsg: String) {
                                    // A transport or server failure only shows the error text as a
                                    // toast. No empty view is shown here, unlike requestDetail.
                                    view?.toastMessage(errorMsg)
                                }
                            }
                    )
        }
    }

    /**
     * Loads the messages of a forwarded record, where msgIds is passed to the server unchanged. An
     * unparsable or unsuccessful reply, or a failed request, shows the empty view instead.
     */
    override fun requestDetail(msgIds: String, type: Int) {
        userService?.queryCurrentUserInfoSync { UserInfo ->
            if (UserInfo == null) {
                return@queryCurrentUserInfoSync
            }
            val token = UserInfo.accessToken
            if (token.isEmpty()) {
                return@queryCurrentUserInfoSync
            }
            val httpHeaders = mapOf("access-token" to token)
            val httpUrl = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/redirectMessageDetail"
            HttpUtils.post(httpUrl, httpHeaders)
                    .upForms("msgIds", msgIds)
                    .upForms("type", type.toString())
                    .execute(lifecycle, ActivityEvent.DESTROY,
                            object : RequestCallBack<String?>() {
                                override fun onSuccess(response: String?) {
                                    // The cached user is needed to recognise the user's own
                                    // messages. Without it the reply is discarded and the view
                                    // gets neither details nor an empty view.
                                    val cachedUserInfo = userService!!.cachedCurrentUserInfo ?: return
                                    try {
                                        // 转发
                                        val jsonObject = JSON.parseObject(response)
                                        if (jsonObject == null) {
                                            //显示空白页
                                            view?.showEmptyView()
                                            return
                                        }
                                        val success = jsonObject.getBoolean("success")
                                        if (!success) {
                                            view?.showEmptyView()
                                            return
                                        }
                                        // All processing of the reply runs inside the
                                        // remark-and-icon callback, so the view is only updated
                                        // once that lookup hands back its list.
                                        userService.queryAllUserRemarkAndIconSync { userRemarkAndIcons ->
                                            val data = jsonObject.getObject(
                                                    "data", Data::class.java
                                            )
                                            val chats = data.chats
                                            //只有为我的转发聊天记录使用自己从本地获取
                                            //用户头像和名字
                                            if (!chats.isNullOrEmpty()) {
                                                //解密
                                                val deCodeKey = configService!!.messageDecryptKey
                                                for (chat in chats) {
                                                    // Each message is stamped with the requested type
                                                    // before its content is replaced by the SM2-decoded
                                                    // plain text.
                                                    chat.setChatType(type)
                                                    val content = chat.content
                                                    chat.setContent(sm2Decode(content, deCodeKey))
                                                    // Messages sent by the current user take the avatar
                                                    // and name from the cached profile, not from the
                                                    // server data.
                                                    if (chat.userid == cachedUserInfo.userId) {
                                                        chat.setIcon(cachedUserInfo.avatar)
                                                        chat.setUsername(cachedUserInfo.name)
                                                    } else {
                                                        var userRemarkAndIcon: UserRemarkAndIcon? = null
                                                        // The stream lookup runs only on API 24 and later.
                                                        // On older devices userRemarkAndIcon stays null, so
                                                        // other senders keep whatever icon the server
                                                        // returned.
                                                        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                                                            userRemarkAndIcon = userRemarkAndIcons.stream()
                                                                    .filter { value ->
                                                                        value.userId == chat.userid
                                                                    }
                                                                    .findFirst().orElse(null)
                                                        }
                                                        // For other senders, the name comes from
                                                        // extras.sendName only when extras is present.
                                                        // Otherwise the server-supplied username is kept.
                                                        if (chat.extras != null) chat.setUsername(
                                                                chat.extras.sendName
                                                        )
                                                        // When several remark entries share a user id, the
                                                        // first one in list order supplies the icon.
                                                        if (userRemarkAndIcon != null) chat.setIcon(
                                                                userRemarkAndIcon.icon
                                                        )
                                                    }
                                                }
                                            }
                                            // A null chat list shows nothing at all, while an
                                            // empty list is still passed to showDetail.
                                            if (chats != null) {
                                                view?.showDetail(chats)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // Any failure callback renders the empty page, whatever the code.
                                override fun onFail(code: Int, errorMsg: String) {
                                    // 渲染空白页
                                    view?.showEmptyView()
                                }
                            }
                    )
        }
    }
}
