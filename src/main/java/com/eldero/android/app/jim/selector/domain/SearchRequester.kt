/*
 * Handles search intents: for each one it reads the current user's access token, asks the
 * repository for that keyword and page, then sends back a copy of the intent carrying the returned
 * list. The lifecycle callbacks are empty.
 */
package com.eldero.android.app.jim.selector.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.selector.data.PersonSelectorRepository
import com.eldero.android.app.router.impl.service.service

class SearchRequester : GNetMVIDispatcher<SearchIntent>() {
    /**
     * Looked up lazily, on the first search rather than at construction.
     */
    private val userService by lazy { service(UserSpi::class) }

    override suspend fun onHandle(event: SearchIntent) {
        when (event) {
            is SearchIntent.SearchUser -> {
                // With no service or no current user info, the method returns and nothing is sent
                // for this intent.
                val userInfo = userService?.queryCurrentUserInfo() ?: return
                val userTree = PersonSelectorRepository.requestSearchUser(
                    accessToken = userInfo.accessToken,
                    keyword = event.keyword,
                    pageNo = event.pageNo,
                    pageSize = event.pageSize
                )
                // The copy keeps keyword and paging, so receivers know which page this list
                // belongs to.
                sendResult(event.copy(result = userTree.list))
            }

            is SearchIntent.SearchGroup -> {
                val userInfo = userService?.queryCurrentUserInfo() ?: return
                val groupResp = PersonSelectorRepository.requestSearchGroup(
                    accessToken = userInfo.accessToken,
                    keyword = event.keyword,
                    pageNo = event.pageNo,
                    pageSize = event.pageSize
                )
                sendResult(event.copy(result = groupResp.list))
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
