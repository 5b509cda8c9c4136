/*
 * Presenter behind a live-playback screen that loads a paged list of recordings, deletes a
 * recording and forwards a video link into a group chat. The list and delete calls post form
 * fields through HttpUtils.jpaasPost and parse the JSON reply with fastjson. Replies are passed to
 * a view that may be null, so each step checks it first. Page 1 replaces the shown list and later
 * pages append to it; each list outcome ends with finishLoad. The user and IM services are
 * resolved lazily on first use and may be null.
 */
package com.eldero.android.chat.live

import com.alibaba.fastjson.JSON
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.network.utils.scopeNet
import com.trello.rxlifecycle3.android.ActivityEvent

class LivePlaybackPresenter : BasePresenter<LivePlaybackContract.View, ActivityEvent>(), LivePlaybackContract.Presenter {

    /**
     * Resolved on first access; if no UserSpi is registered this stays null and forwardVideo sends
     * nothing.
     */
    private val userService: UserSpi? by lazy {
        service(UserSpi::class)
    }

    private val conversationModel: ConversationModel<ActivityEvent> by lazy {
        ConversationModel()
    }

    private val iMService: IMSpi? by lazy {
        service(IMSpi::class)
    }

    override fun requestPlayBack(
        userId: String?,
        groupId: String?,
        type: Int,
        searchText: String?,
        pageNo: Int
    ) {
        // Page size is fixed at 10, and pageNo 1 is treated as a refresh rather than a load-more.
        HttpUtils.jpaasPost("/api-gateway/jpaas-jags-server/interface/", "zbpxljfsb", "searchPlayBack", "", false).upForms("userId", userId)
            .upForms("groupId", groupId).upForms("type", type).upForms("searchText", searchText)
            .upForms("pageNo", pageNo).upForms("pageSize", 10)
            .execute(object : RequestCallBack<String?>() {
                override fun onSuccess(result: String?) {
                    // An empty body stops the loading indicator, and only page 1 shows the empty
                    // view, so a failed later page keeps the rows already shown.
                    if (result.isNullOrEmpty()) {
                        view?.finishLoad()
                        if (pageNo == 1) {
                            view?.showEmptyView()
                        }
                    } else {
                        // A missing "data" object takes the same path as an empty body.
                        val resultObject = JSON.parseObject(result).getJSONObject("data")
                        // takeIf turns an empty array into null, so it falls into the elvis branch
                        // below; for example, page 3 returning [] only stops loading, while page 1
                        // returning [] also shows the empty view.
                        resultObject?.getJSONArray("list")?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            // The array is serialized back to text so fastjson can map it onto
                            // LivePlaybackBean.
                            val listData: List<LivePlaybackBean> =
                                JSON.parseArray(it.toJSONString(), LivePlaybackBean::class.java)
                            view?.let { view ->
                                if (pageNo > 1) {
                                    view.loadMore(listData)
                                } else {
                                    view.loadRefresh(listData)
                                }
                                view.finishLoad()
                            }
                        } ?: view?.let { view ->
                            view.finishLoad()
                            if (pageNo == 1) {
                                view.showEmptyView()
                            }
                        }
                    }
                }

                // A transport or server failure is handled the same way as an empty result.
                override fun onFail(code: Int, msg: String?) {
                    view?.finishLoad()
                    if (pageNo == 1) {
                        view?.showEmptyView()
                    }
                }
            })
    }

    override fun requestDelete(id: String, userId: String?, position: Int) {
        HttpUtils.jpaasPost("/api-gateway/jpaas-jags-server/interface/", "zbpxljfsb", "removePlayBack", "", false).upForms("iid", id)
            .upForms("userId", userId)
            .execute(object : RequestCallBack<String?>() {
                override fun onSuccess(result: String?) {
                    val resultObject = JSON.parseObject(result)
                    // getBooleanValue reads a missing "success" field as false, so the row is only
                    // removed when the server explicitly reports success.
                    val success = resultObject?.getBooleanValue("success")
                    val message = resultObject?.getString("message")
                    view?.let {
                        if (success == true) {
                            it.deleteSucceeded(position)
                        }
                        // The server message is shown whether or not the delete succeeded.
                        it.toastMessage(message)
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    // Shows the failure message from the callback; the position is left untouched.
                    view?.toastMessage(msg)
                }
            })
    }

    /**
     * Runs inside scopeNet, refreshes the user info first, and then reads the current user to fill
     * in the sender id, name and group name.
     */
    override fun forwardVideo(groupId: String, videoUrl: String) {
        scopeNet {
            userService?.updateUserInfo()
            //构建消息实体
            val currentUser = userService?.queryCurrentUserInfo()
            // If there is no current user or no IM service, the forward does nothing and shows no
            // error.
            currentUser?.let {
                iMService?.sendMessage(conversationModel.getSendMsg(it.userId, null, videoUrl,
                    3, 1, groupId, it.name, it.sendGroupName))
            }
        }
    }

}
