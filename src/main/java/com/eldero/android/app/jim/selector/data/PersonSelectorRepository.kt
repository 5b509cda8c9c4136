/*
 * Fetches person-selector data over HTTP GET: recent forward targets, matching groups and matching
 * users. Each method runs its request inside withIO, passes the access token as the "access-token"
 * header, adds paging only when asked, and awaits the response typed as the method's return value.
 */
package com.eldero.android.app.jim.selector.data

import com.eldero.android.app.jim.selector.data.model.RecentForward
import com.eldero.android.app.jim.selector.data.model.SearchGroupResponse
import com.eldero.android.app.jim.selector.data.model.SearchUserResponse
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.utils.withIO

/**
 * Holds no state, so its methods are independent and may be called in any order.
 */
object PersonSelectorRepository {

    /**
     * With the defaults of 0, no paging parameters are sent.
     */
    suspend fun requestRecentForwardList(
        accessToken: String,
        pageNo: Int = 0,
        pageSize: Int = 0
    ): List<RecentForward> {
        return withIO {
            requestGet<List<RecentForward>>("/api-gateway/jpaas-jim-web-server/manager/app/getRecentRedirect") {
                addHeader("access-token", accessToken)
                //分页参数，可选
                if (pageNo > 0 && pageSize > 0) {
                    param("pageNo", pageNo)
                    param("pageSize", pageSize)
                }
            }.await()
        }
    }

    suspend fun requestSearchGroup(
        accessToken: String,
        keyword: String,
        pageNo: Int = 0,
        pageSize: Int = 0
    ): SearchGroupResponse {
        return withIO {
            requestGet<SearchGroupResponse>("/api-gateway/jpaas-jim-web-server/manager/group/search") {
                addHeader("access-token", accessToken)
                // The keyword is always sent, even when empty.
                param("keyword", keyword)
                //分页参数，可选
                if (pageNo > 0 && pageSize > 0) {
                    param("pageNo", pageNo)
                    param("pageSize", pageSize)
                }
            }.await()
        }
    }

    suspend fun requestSearchUser(
        accessToken: String,
        keyword: String,
        pageNo: Int = 0,
        pageSize: Int = 0
    ): SearchUserResponse {
        return withIO {
            // Same request shape as requestSearchGroup; only the path and response type differ.
            requestGet<SearchUserResponse>("/api-gateway/jpaas-jim-web-server/manager/user/search") {
                addHeader("access-token", accessToken)
                param("keyword", keyword)
                //分页参数，可选
                if (pageNo > 0 && pageSize > 0) {
                    param("pageNo", pageNo)
                    param("pageSize", pageSize)
                }
            }.await()
        }
    }

}
