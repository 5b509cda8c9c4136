/*
 * Collects remark-and-icon records for the ids in a JSON array by querying UserRepository once per
 * entry, then calls back once with the whole list.
 */
package com.eldero.android.app.jim.user.spi

import com.alibaba.fastjson.JSONArray
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.user.data.repo.UserRepository

/**
 * 根据多个登录名查询用户头像和备注名
 */
internal suspend fun getUserRemarkListSync(data: JSONArray, callback: (List<UserRemarkAndIcon>) -> Unit) {
    val userRemarkList = ArrayList<UserRemarkAndIcon>()
    for (i in 0 until data.size) {
        val id = data.getString(i)
        val userRemark = UserRepository.queryUserRemarkAndIcon(id)
        // Ids with no stored record are skipped, so the list can be shorter than the array, and an
        // empty array yields an empty list.
        if (userRemark != null)
            userRemarkList.add(userRemark)
    }
    callback(userRemarkList)
}
