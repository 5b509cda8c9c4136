/*
 * Carries two JSONArray id lists, each defaulting to a new empty array per instance.
 */
package com.eldero.android.app.jim.base.data.model.event.group

import com.alibaba.fastjson.JSONArray

data class InviteMembersEvent(val userIds: JSONArray = JSONArray(), val organizationIds: JSONArray = JSONArray())
