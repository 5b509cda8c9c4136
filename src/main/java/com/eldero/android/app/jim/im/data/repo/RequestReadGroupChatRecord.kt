/*
 * Marks a group's messages as read by posting the group id, a start and end time, and the chosen
 * message ids, and returns the server's Boolean reply.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.coroutineScope

suspend fun ChatRepository.readGroupChatRecordRequest(
    accessToken:String, groupId:String, startTime:Long, endTime: Long,msgIds:Array<String>
): Boolean = coroutineScope {
    requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/readPublicMsg") {
        this.addHeader("access-token",accessToken)
        this.param("groupId",  groupId)// 群id
        // Both times are sent as the plain decimal text of the Long values.
        this.param("start",  startTime.toString())// 开始时间
        this.param("end",  endTime.toString())// 结束时间
        // message ids as a JSON array of quoted strings
        val builder = StringBuilder().append("[")
        // Only the first id goes in without a leading comma. For example, ids a and b give
        // ["a","b"], and an empty array gives [].
        msgIds.forEachIndexed{ index, itId ->
            if (index == 0) {
                builder.append("\"$itId\"")
            } else {
                builder.append(",").append("\"$itId\"")
            }
        }
        builder.append("]")
        this.param("msgIds",    builder.toString())
    }.await()
}
