/*
 * Part of the stand-in backend (see StubServer.kt): people and groups. It answers, from the state
 * it keeps, the jim-web-server calls of the contacts tab, the groups and the person selector:
 *  - manager/mechanism: the organisation tree (getMechanismList) and the users of a unit
 *    (getUserByMechanismId), built from the data file's organisations and users;
 *  - manager/user: getAllUserRemarkAndIcon and search; manager/relation: modifyRemark and
 *    specialAttention; manager/app: getAllDisturbId and getRecentRedirect;
 *  - manager/group: my groups, create, detail, members (all, paged, nicknames), invite, remove,
 *    nickname, name, avatar, no-disturb, anti-screenshot, transfer, dissolve, quit, mute all and the
 *    speak whitelist, the group QR code and its check (a code of another kind names no group),
 *    the name-and-icon sync, search;
 *  - manager/group bulletins: list, detail, create, modify, delete, read status, top and ignore;
 *  - manager/group/apply: the join requests (invite, join by code, with or without the owner's
 *    approval), their inbox, agree, reject with a reason, ignore, clear, and the join permission;
 *    a request that waits for the owner reaches the owner as the 入群申请 conversation and, in the
 *    group's chat, a system message with 去确认 (both open the inbox).
 * Groups are seeded from the data file's "groups" section ({"id", "name", "owner", "members",
 * "joinPermission"}) and
 * changed by these calls; everything else starts empty. The chat part reads the members of a group
 * from here (ChatArea.groupMembers), the main page the remarks and special attention (relationOf).
 */
package com.eldero.stub.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object PeopleArea : ServerArea {

    private const val WEB = "/api-gateway/jpaas-jim-web-server/"
    private const val GROUP = WEB + "manager/group/"
    private const val APPLY = GROUP + "apply/"

    /** The app's chat types (ChatType codes). */
    private const val CHAT_TYPE_GROUP = 1
    private const val CHAT_TYPE_SINGLE = 2

    /**
     * The notices of a join request as the app reads them: the 入群申请 conversation's sender
     * (DefaultChatType.GROUP_APPLY), the message type (MsgType.JOIN_GROUP_PERMIT) and the system
     * message's kind (GroupApplyType.USER_APPLY, which shows 去确认).
     */
    private const val GROUP_APPLY = "SYSTEM_ADD_GROUP_APPLY"
    private const val MSG_JOIN_GROUP_PERMIT = 38
    private const val USER_APPLY = "USER_APPLY"

    /** Group states (groupState): 1 normal, 2 everyone muted, 3 dissolved. */
    private const val STATE_NORMAL = 1
    private const val STATE_MUTED = 2
    private const val STATE_DISSOLVED = 3

    class Bulletin(
        val iid: String,
        val groupId: String,
        @Volatile var content: String,
        val sender: String,
        @Volatile var time: Long,
        val readBy: MutableSet<String> = ConcurrentHashMap.newKeySet(),
        val ignoredBy: MutableSet<String> = ConcurrentHashMap.newKeySet(),
    )

    class Group(
        val id: String,
        @Volatile var name: String,
        @Volatile var owner: String,
        val members: MutableList<String>,
        @Volatile var avatar: String = "",
        val createTime: Long = System.currentTimeMillis(),
        /** Group nicknames by user id. */
        val nicknames: MutableMap<String, String> = ConcurrentHashMap(),
        /** Users who silenced the group. */
        val disturb: MutableSet<String> = ConcurrentHashMap.newKeySet(),
        /** 1: screenshots forbidden in the group. */
        @Volatile var antiScreenshot: Int = 0,
        /** 1: joining needs the owner's approval. */
        @Volatile var joinPermission: Int = 0,
        @Volatile var mutedAll: Boolean = false,
        /** Whitelist entries (iid to user id) that may speak while everyone is muted. */
        val whitelist: MutableList<Pair<String, String>> = CopyOnWriteArrayList(),
        @Volatile var dissolved: Boolean = false,
        val bulletins: MutableList<Bulletin> = CopyOnWriteArrayList(),
        /** The code of the group's QR code; a new one is issued on each request. */
        @Volatile var qrCode: String = "",
    ) {
        val state: Int get() = if (dissolved) STATE_DISSOLVED else if (mutedAll) STATE_MUTED else STATE_NORMAL
    }

    /** A request to join a group: scanned by the applicant, or an invitation by a member. */
    class Apply(
        val iid: String,
        val groupId: String,
        val applicantId: String,
        val invitorId: String,
        val type: String,
        @Volatile var state: String = "PENDING",
        @Volatile var reason: String = "",
        val time: Long = System.currentTimeMillis(),
        val hiddenFor: MutableSet<String> = ConcurrentHashMap.newKeySet(),
    )

    val groups = ConcurrentHashMap<String, Group>()
    private val applies = CopyOnWriteArrayList<Apply>()

    /** Remarks by viewer, then by user. */
    private val remarks = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Special attention by viewer. */
    private val attention = ConcurrentHashMap<String, MutableSet<String>>()

    @Volatile
    private var state: ServerState? = null

    /** The viewer's remark of [userId] and whether the viewer pays it special attention (for the main page). */
    fun relationOf(viewerId: String, userId: String): Pair<String, Int> =
        (remarks[viewerId]?.get(userId) ?: "") to (if (attention[viewerId]?.contains(userId) == true) 1 else 0)

    /** Whether the two users share a group. */
    fun shareGroup(a: String, b: String): Boolean = groups.values.any { !it.dissolved && a in it.members && b in it.members }

    override fun register(routes: Routes, state: ServerState) {
        this.state = state
        groups.clear()
        applies.clear()
        remarks.clear()
        attention.clear()
        (state.data["groups"] as? JsonArray)?.forEach { seed(state, it.jsonObject) }
        ChatArea.groupMembers = { groupId -> groups[groupId]?.members?.toList() ?: emptyList() }

        registerOrganisations(routes, state)
        registerUsers(routes, state)
        registerGroups(routes, state)
        registerBulletins(routes)
        registerApplies(routes, state)
    }

    private fun seed(state: ServerState, o: JsonObject) {
        val id = o.string("id").ifEmpty { o.string("groupId") }
        if (id.isEmpty()) return
        val members = (o["members"] ?: o["memberIds"])?.jsonArray?.map { it.jsonPrimitive.content }?.filter { it in state.users }
            ?: emptyList()
        val owner = o.string("owner").ifEmpty { members.firstOrNull() ?: "" }
        groups[id] = Group(id, o.string("name").ifEmpty { o.string("groupName") }, owner,
            CopyOnWriteArrayList((listOf(owner) + members).filter { it.isNotEmpty() }.distinct()),
            avatar = o.string("avatar"), joinPermission = o.string("joinPermission").toIntOrNull() ?: 0)
    }

    // ------------------------------------------------------------ users and organisations

    private fun registerOrganisations(routes: Routes, state: ServerState) {
        // The units under pid ("0": the organisations at the top of the tree).
        routes.get(WEB + "manager/mechanism/getMechanismList") { call ->
            call.user ?: return@get unauthorized()
            val pid = call.param("pid").ifEmpty { "0" }
            ok(buildJsonArray {
                state.organisations.values.filter { it.parentId == pid }.forEach { add(unitJson(state, it)) }
            })
        }
        // The users placed directly in unit pid.
        routes.get(WEB + "manager/mechanism/getUserByMechanismId") { call ->
            val me = call.user ?: return@get unauthorized()
            val pid = call.param("pid")
            ok(buildJsonArray {
                state.users.values.filter { pid in it.departments }.forEach { u ->
                    add(buildJsonObject {
                        put("id", u.id)
                        put("name", u.name)
                        put("remark", relationOf(me.id, u.id).first)
                        put("avatar", u.avatar)
                        put("userPosition", u.position)
                    })
                }
            })
        }
    }

    private fun unitJson(state: ServerState, unit: ServerState.Organisation) = buildJsonObject {
        put("iid", unit.id)
        put("mechanismName", unit.name)
        put("pid", unit.parentId)
        put("includeSub", if (state.organisations.values.any { it.parentId == unit.id }) 1 else 0)
        put("showState", unit.showState)
        put("memberNum", state.users.values.count { u -> u.departments.any { d -> state.pathTo(d).any { it.id == unit.id } } })
        put("simpleName", unit.name)
        put("siteId", unit.siteId)
        put("icon", unit.icon)
    }

    private fun registerUsers(routes: Routes, state: ServerState) {
        // Remark, real name and icon of every user the caller may see; an unchanged list (same
        // hash) comes back without data.
        routes.post(WEB + "manager/user/getAllUserRemarkAndIcon") { call ->
            val me = call.user ?: return@post unauthorized()
            val data = buildJsonObject {
                state.users.values.forEach { u ->
                    put(u.id, buildJsonObject {
                        put("remark", relationOf(me.id, u.id).first)
                        put("realName", u.name)
                        put("icon", u.avatar)
                    })
                }
            }
            val hash = data.toString().hashCode().toLong()
            ok(buildJsonObject {
                put("hash", hash)
                put("domain", "")
                if (call.param("hash") != hash.toString()) put("data", data)
            })
        }
        routes.post(WEB + "manager/relation/modifyRemark") { call ->
            val me = call.user ?: return@post unauthorized()
            val friend = call.param("friendId")
            if (friend !in state.users) return@post fail(400, "用户不存在")
            val remark = call.param("remark")
            val mine = remarks.getOrPut(me.id) { ConcurrentHashMap() }
            if (remark.isEmpty()) mine.remove(friend) else mine[friend] = remark
            ok(JsonPrimitive(true))
        }
        routes.post(WEB + "manager/relation/specialAttention") { call ->
            val me = call.user ?: return@post unauthorized()
            val friend = call.param("friendId")
            if (friend !in state.users) return@post fail(400, "用户不存在")
            val mine = attention.getOrPut(me.id) { ConcurrentHashMap.newKeySet() }
            if (call.param("type") == "1") mine += friend else mine -= friend
            ok(JsonPrimitive(true))
        }
        routes.post(WEB + "manager/app/getAllDisturbId") { call ->
            val me = call.user ?: return@post unauthorized()
            ok(buildJsonObject {
                put("groupIds", buildJsonArray { groups.values.filter { me.id in it.disturb }.forEach { add(JsonPrimitive(it.id)) } })
                put("userIds", JsonArray(emptyList()))
                put("attentionUserIds", buildJsonArray {
                    attention[me.id]?.forEach { add(buildJsonObject { put("acceptId", it) }) }
                })
            })
        }
        // The chats the caller forwarded to lately (the chat part's forwarded records), newest first.
        routes.get(WEB + "manager/app/getRecentRedirect") { call ->
            val me = call.user ?: return@get unauthorized()
            ok(buildJsonArray {
                page(ChatArea.forwardedChats(me.id), call).forEach { r ->
                    val group = groups[r.groupId]
                    val peer = state.users[r.to]
                    add(buildJsonObject {
                        put("id", group?.id ?: r.to)
                        put("name", group?.name ?: peer?.name ?: r.to)
                        put("remark", if (group == null) relationOf(me.id, r.to).first else "")
                        put("chatType", r.chatType)
                        put("icon", group?.avatar ?: peer?.avatar ?: "")
                        put("time", r.time)
                    })
                }
            })
        }
        routes.get(WEB + "manager/user/search") { call ->
            val me = call.user ?: return@get unauthorized()
            val keyword = call.param("keyword")
            val found = state.users.values.filter {
                keyword.isNotEmpty() && (it.name.contains(keyword) || it.account.contains(keyword) ||
                    relationOf(me.id, it.id).first.contains(keyword))
            }
            ok(buildJsonObject {
                put("list", buildJsonArray {
                    page(found, call).forEach { u ->
                        add(buildJsonObject {
                            put("id", u.id)
                            put("name", relationOf(me.id, u.id).first.ifEmpty { u.name })
                            put("icon", u.avatar)
                            put("userName", u.account)
                            put("hierarchicalMechanism", state.hierarchyOf(u).firstOrNull()?.joinToString("-") { it.name } ?: "")
                            put("userPosition", u.position)
                            put("jobNumber", u.jobNumber)
                        })
                    }
                })
            })
        }
    }

    // ------------------------------------------------------------ groups

    private fun registerGroups(routes: Routes, state: ServerState) {
        routes.post(GROUP + "groupByMySelf") { call ->
            val me = call.user ?: return@post unauthorized()
            groupPage(call, myGroups(me.id).filter { it.owner == me.id })
        }
        routes.post(GROUP + "groupByJoined") { call ->
            val me = call.user ?: return@post unauthorized()
            groupPage(call, myGroups(me.id).filter { it.owner != me.id })
        }
        routes.post(GROUP + "getMyGroupList") { call ->
            val me = call.user ?: return@post unauthorized()
            val keyword = call.param("keyword")
            ok(buildJsonArray {
                page(myGroups(me.id).filter { keyword.isEmpty() || it.name.contains(keyword) }, call).forEach { g ->
                    add(buildJsonObject {
                        put("iid", g.id)
                        put("groupName", g.name)
                        put("groupNick", g.avatar)
                        put("memberNum", g.members.size)
                        put("groupState", g.state)
                    })
                }
            })
        }
        routes.get(GROUP + "search") { call ->
            val me = call.user ?: return@get unauthorized()
            val keyword = call.param("keyword")
            val found = myGroups(me.id).mapNotNull { g ->
                val names = g.members.mapNotNull { state.users[it] }.filter { keyword.isNotEmpty() && it.name.contains(keyword) }
                if (keyword.isEmpty() || (!g.name.contains(keyword) && names.isEmpty())) null else g to names
            }
            ok(buildJsonObject {
                put("list", buildJsonArray {
                    page(found, call).forEach { (g, names) ->
                        add(buildJsonObject {
                            put("iid", g.id)
                            put("groupName", g.name)
                            put("groupNick", g.avatar)
                            put("memberNum", g.members.size)
                            put("searchNum", names.size)
                            put("imRealName", names.joinToString("、") { it.name })
                            put("userNames", buildJsonArray { names.forEach { add(JsonPrimitive(it.name)) } })
                            put("groupState", g.state)
                        })
                    }
                })
            })
        }
        routes.post(GROUP + "createGroup") { call ->
            val me = call.user ?: return@post unauthorized()
            val members = (listOf(me.id) + idsOf(call.param("memberIids")) + usersOfUnits(state, idsOf(call.param("organizationIids"))))
                .filter { it in state.users }.distinct()
            if (members.size < 2) return@post fail(400, "群成员至少两人")
            val name = call.param("groupName").ifEmpty { members.mapNotNull { state.users[it]?.name }.take(3).joinToString("、") }
            val group = Group("g-" + UUID.randomUUID().toString().take(8), name, me.id, CopyOnWriteArrayList(members))
            call.files.firstOrNull()?.let { group.avatar = "/files/group-${group.id}" }
            groups[group.id] = group
            members.forEach { member ->
                ConversationArea.conversationsOf(member).getOrPut(group.id) {
                    ConversationArea.Conversation(group.id, CHAT_TYPE_GROUP, null, group.id, group.name, group.avatar,
                        content = "${me.name}创建了群聊", from = me.id, sendName = me.name)
                }
            }
            ok(detailJson(group, me.id))
        }
        routes.post(GROUP + "groupDetail") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = groups[call.param("groupId")] ?: return@post fail(404, "群聊不存在")
            ok(detailJson(group, me.id))
        }
        routes.post(GROUP + "getAllGroupById") { call ->
            val me = call.user ?: return@post unauthorized()
            val data = buildJsonObject {
                myGroups(me.id).forEach { g ->
                    put(g.id, buildJsonObject {
                        put("groupName", g.name)
                        put("groupNick", g.avatar)
                        put("memberNum", g.members.size)
                        put("groupState", g.state)
                    })
                }
            }
            val hash = data.toString().hashCode().toLong()
            ok(buildJsonObject {
                put("hash", hash)
                put("domain", "")
                if (call.param("hash") != hash.toString()) put("group", data)
            })
        }
        routes.post(GROUP + "groupNotifyMemberList") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            val list = membersOf(state, group, me.id, call.param("keyword"))
            ok(buildJsonObject {
                put("pageNo", 1); put("pageSize", list.size); put("totalCount", list.size); put("totalPage", 1)
                put("list", JsonArray(list))
            })
        }
        routes.post(GROUP + "groupMemberList") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            val list = membersOf(state, group, me.id, call.param("keyword"))
            val pageSize = call.param("pageSize").toIntOrNull()?.takeIf { it > 0 } ?: list.size.coerceAtLeast(1)
            ok(buildJsonObject {
                put("pageNo", call.param("pageNo").toIntOrNull() ?: 1); put("pageSize", pageSize)
                put("totalCount", list.size); put("totalPage", (list.size + pageSize - 1) / pageSize)
                put("list", JsonArray(page(list, call)))
            })
        }
        routes.get(GROUP + "get-group-nickname-user") { call ->
            val me = call.user ?: return@get unauthorized()
            val group = memberGroup(call, me) ?: return@get fail(404, "群聊不存在")
            ok(buildJsonObject { group.nicknames.forEach { (id, nickname) -> put(id, nickname) } })
        }
        routes.post(GROUP + "save-group-nickname") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            val nickname = call.param("groupNickname")
            if (nickname.isEmpty()) group.nicknames.remove(me.id) else group.nicknames[me.id] = nickname
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "removeMembers") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以移出成员")
            val removed = idsOf(call.param("memberIids")).filter { it != group.owner && it in group.members }
            if (removed.isEmpty()) return@post fail(400, "移出成员失败！")
            group.members.removeAll(removed.toSet())
            memberChange(group, removed, "REMOVE")
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "transferGroupLeader") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以转让群聊")
            val to = call.param("userId")
            if (to !in group.members || to == me.id) return@post fail(400, "转让群聊失败！")
            group.owner = to
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "modifyGroupName") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以修改群名称")
            val name = call.param("groupName")
            if (name.isEmpty()) return@post fail(400, "群名称不能为空")
            group.name = name
            group.members.forEach { ConversationArea.conversationsOf(it)[group.id]?.name = name }
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "uploadGroupAvatar") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以修改群头像")
            call.files.firstOrNull() ?: return@post fail(400, "请选择图片")
            group.avatar = "/files/group-${group.id}-${System.currentTimeMillis()}"
            group.members.forEach { ConversationArea.conversationsOf(it)[group.id]?.icon = group.avatar }
            ok(JsonPrimitive(group.avatar))
        }
        routes.post(GROUP + "setGroupDisturb") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            if (call.param("isDisturb") == "1") group.disturb += me.id else group.disturb -= me.id
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "screenshotSetting") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以设置")
            group.antiScreenshot = if (call.param("screenshot") == "1") 1 else 0
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "dissolveGroup") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以解散群聊")
            group.dissolved = true
            group.members.forEach { ConversationArea.conversationsOf(it).remove(group.id) }
            ok(JsonPrimitive(true))
        }
        // A member leaves; an owner who leaves hands the group to the next member, and the last
        // member's leaving dissolves it.
        routes.post(GROUP + "quitGroup") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            group.members.remove(me.id)
            ConversationArea.conversationsOf(me.id).remove(group.id)
            if (group.members.isEmpty()) group.dissolved = true
            else if (group.owner == me.id) group.owner = group.members.first()
            memberChange(group, listOf(me.id), "QUIT")
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "forbid-group-all-speak") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以设置")
            group.mutedAll = call.param("type") == "1"
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "get-group-speak-whitelist") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            ok(buildJsonArray {
                page(group.whitelist.toList(), call).forEach { (iid, userId) ->
                    val u = state.users[userId]
                    add(buildJsonObject {
                        put("iid", iid)
                        put("userId", userId)
                        put("icon", u?.avatar ?: "")
                        put("remark", relationOf(me.id, userId).first)
                        put("imRealName", u?.name ?: "")
                    })
                }
            })
        }
        routes.post(GROUP + "set-group-speak-whitelist") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以设置")
            idsOf(call.param("memberIids")).filter { it in group.members && group.whitelist.none { w -> w.second == it } }
                .forEach { group.whitelist += ("w-" + UUID.randomUUID().toString().take(8)) to it }
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "remove-group-speak-whitelist") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以设置")
            group.whitelist.removeIf { it.first == call.param("iid") }
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "get-group-code-data") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            group.qrCode = "jimgroup:" + group.id + ":" + UUID.randomUUID().toString().take(12)
            ok(buildJsonObject { put("qrCodeContent", group.qrCode) })
        }
        routes.post(GROUP + "scan-group-code-data") { call ->
            val me = call.user ?: return@post unauthorized()
            // a code of another kind (not one this server gives for a group) names no group
            if (!call.param("code").startsWith("jimgroup:")) return@post ok(buildJsonObject { put("inGroup", 0) })
            val group = groupOfCode(call.param("code")) ?: return@post fail(410, "二维码已过期")
            ok(buildJsonObject {
                put("inGroup", if (me.id in group.members) 1 else 0)
                put("group", groupJson(group, me.id))
            })
        }
    }

    private fun groupOfCode(code: String): Group? =
        groups.values.firstOrNull { code.isNotEmpty() && it.qrCode == code && !it.dissolved }

    private fun myGroups(userId: String): List<Group> =
        groups.values.filter { !it.dissolved && userId in it.members }.sortedByDescending { it.createTime }

    private fun memberGroup(call: Call, me: ServerState.User): Group? =
        groups[call.param("groupId").ifEmpty { call.param("groupIid") }]?.takeIf { !it.dissolved && me.id in it.members }

    private fun ownGroup(call: Call, me: ServerState.User): Group? =
        memberGroup(call, me)?.takeIf { it.owner == me.id }

    private fun groupPage(call: Call, list: List<Group>) = ok(buildJsonObject {
        val me = call.user!!.id
        put("pageNo", call.param("pageNo").toIntOrNull() ?: 1)
        put("pageSize", call.param("pageSize").toIntOrNull() ?: list.size)
        put("totalCount", list.size)
        put("group", buildJsonArray { page(list, call).forEach { add(groupJson(it, me)) } })
    })

    /** The group as GroupDetail, seen by [viewer]. */
    private fun groupJson(g: Group, viewer: String) = buildJsonObject {
        put("iid", g.id)
        put("groupNumber", g.id)
        put("groupName", g.name)
        put("groupNickname", g.nicknames[viewer] ?: "")
        put("groupNick", g.avatar)
        put("groupType", 0)
        put("memberNum", g.members.size)
        put("createUid", g.owner)
        put("groupState", g.state)
        put("speakWhitelist", g.whitelist.size)
        put("groupNotice", g.bulletins.lastOrNull()?.content ?: "")
        put("qrCode", g.qrCode)
        put("deleted", g.dissolved)
        put("isDisturb", if (viewer in g.disturb) 1 else 0)
        put("screenshot", g.antiScreenshot)
        put("topMessage", ConversationArea.conversationsOf(viewer)[g.id]?.top ?: 0)
        put("enableApplyGroup", g.joinPermission)
    }

    private fun detailJson(g: Group, viewer: String) = buildJsonObject {
        put("domain", "")
        put("group", groupJson(g, viewer))
    }

    /** The members as GroupMemberFromAll (owner first), filtered by [keyword] on name and remark. */
    private fun membersOf(state: ServerState, g: Group, viewer: String, keyword: String): List<JsonElement> =
        g.members.sortedBy { if (it == g.owner) 0 else 1 }.mapNotNull { state.users[it] }.filter {
            keyword.isEmpty() || it.name.contains(keyword) || relationOf(viewer, it.id).first.contains(keyword) ||
                (g.nicknames[it.id] ?: "").contains(keyword)
        }.map { u ->
            buildJsonObject {
                put("id", u.id)
                put("name", u.name)
                put("icon", u.avatar)
                put("remark", relationOf(viewer, u.id).first)
                put("role", if (u.id == g.owner) "群主" else "")
                val initial = u.account.firstOrNull()?.uppercaseChar() ?: '#'
                put("orderNum", (if (initial in 'A'..'Z') initial else '#').code)
            }
        }

    /** Tells the members of [group] (and the [changed] users) that its members changed. */
    private fun memberChange(group: Group, changed: List<String>, type: String) {
        val state = state ?: return
        val notice = buildJsonObject {
            put("groupId", group.id)
            put("type", type)
            put("size", group.members.size)
            put("user", buildJsonArray {
                changed.mapNotNull { state.users[it] }.forEach { u ->
                    add(buildJsonObject { put("imUserId", u.id); put("imRealName", u.name); put("imUserName", u.account) })
                }
            })
        }
        val command = if (type == "ADD") 9 else 10
        (group.members + changed).distinct().forEach { ChatArea.send(it, command, notice) }
    }

    private fun usersOfUnits(state: ServerState, units: List<String>): List<String> =
        state.users.values.filter { u -> u.departments.any { d -> state.pathTo(d).any { it.id in units } } }.map { it.id }

    // ------------------------------------------------------------ bulletins

    private fun registerBulletins(routes: Routes) {
        routes.post(GROUP + "get-group-notice-list") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            ok(buildJsonArray { page(group.bulletins.sortedByDescending { it.time }, call).forEach { add(bulletinJson(it, group)) } })
        }
        routes.post(GROUP + "get-notice-by-iid") { call ->
            val me = call.user ?: return@post unauthorized()
            val (group, bulletin) = bulletin(call.param("iid"), me) ?: return@post fail(404, "公告不存在")
            bulletin.readBy += me.id
            ok(bulletinJson(bulletin, group))
        }
        routes.post(GROUP + "create-group-notice") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以发布公告")
            val content = call.param("content")
            if (content.isEmpty()) return@post fail(400, "内容不能为空")
            val bulletin = Bulletin("n-" + UUID.randomUUID().toString().take(8), group.id, content, me.id, System.currentTimeMillis())
            bulletin.readBy += me.id
            group.bulletins += bulletin
            bulletinChange(group, bulletin, "ADD")
            ok(bulletinJson(bulletin, group))
        }
        routes.post(GROUP + "modify-group-notice") { call ->
            val me = call.user ?: return@post unauthorized()
            val (group, bulletin) = bulletin(call.param("iid"), me) ?: return@post fail(404, "公告不存在")
            if (group.owner != me.id) return@post fail(403, "只有群主可以编辑公告")
            bulletin.content = call.param("content")
            bulletin.time = System.currentTimeMillis()
            bulletin.readBy.retainAll(setOf(me.id))
            bulletin.ignoredBy.clear()
            bulletinChange(group, bulletin, "MODIFY")
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "delete-group-notice") { call ->
            val me = call.user ?: return@post unauthorized()
            val (group, bulletin) = bulletin(call.param("iid"), me) ?: return@post fail(404, "公告不存在")
            if (group.owner != me.id) return@post fail(403, "只有群主可以删除公告")
            group.bulletins.remove(bulletin)
            bulletinChange(group, bulletin, "REMOVE")
            ok(JsonPrimitive(true))
        }
        routes.post(GROUP + "get-notice-unread") { call ->
            val me = call.user ?: return@post unauthorized()
            val (group, bulletin) = bulletin(call.param("iid"), me) ?: return@post fail(404, "公告不存在")
            val state = state!!
            fun people(ids: List<String>) = buildJsonArray {
                ids.mapNotNull { state.users[it] }.forEach { u ->
                    add(buildJsonObject {
                        put("userId", u.id)
                        put("remark", relationOf(me.id, u.id).first)
                        put("realName", u.name)
                        put("icon", u.avatar)
                    })
                }
            }
            val others = group.members.filter { it != bulletin.sender }
            ok(buildJsonObject {
                put("readList", people(others.filter { it in bulletin.readBy }))
                put("unReadList", people(others.filter { it !in bulletin.readBy }))
            })
        }
        // The pinned bulletin of a group: its newest one the caller has neither read nor ignored.
        routes.post(GROUP + "get-my-group-notice") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            ok(buildJsonArray {
                group.bulletins.sortedByDescending { it.time }
                    .filter { me.id !in it.readBy && me.id !in it.ignoredBy }.take(1)
                    .forEach { add(bulletinJson(it, group)) }
            })
        }
        routes.post(GROUP + "ignore-group-notice") { call ->
            val me = call.user ?: return@post unauthorized()
            val (_, bulletin) = bulletin(call.param("iid"), me) ?: return@post fail(404, "公告不存在")
            bulletin.ignoredBy += me.id
            ok(JsonPrimitive(true))
        }
    }

    private fun bulletin(iid: String, me: ServerState.User): Pair<Group, Bulletin>? =
        groups.values.filter { me.id in it.members }.firstNotNullOfOrNull { g -> g.bulletins.firstOrNull { it.iid == iid }?.let { g to it } }

    private fun bulletinJson(b: Bulletin, group: Group) = buildJsonObject {
        val sender = state?.users?.get(b.sender)
        put("iid", b.iid)
        put("groupId", b.groupId)
        put("content", b.content)
        put("sendName", sender?.name ?: "")
        put("sendAvatar", sender?.avatar ?: "")
        put("sendTime", b.time)
        put("readNum", group.members.count { it != b.sender && it in b.readBy })
        put("totalNum", group.members.count { it != b.sender })
    }

    /** Pushes a bulletin change (websocket command 60) to the group's members. */
    private fun bulletinChange(group: Group, bulletin: Bulletin, type: String) {
        val notice = buildJsonObject {
            put("groupNotice", bulletinJson(bulletin, group))
            put("type", type)
        }
        group.members.forEach { ChatArea.send(it, 60, notice) }
    }

    // ------------------------------------------------------------ join requests

    private fun registerApplies(routes: Routes, state: ServerState) {
        routes.post(APPLY + "set-join-permission") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = ownGroup(call, me) ?: return@post fail(403, "只有群主可以设置")
            group.joinPermission = if (call.param("type") == "1") 1 else 0
            ok(JsonPrimitive(true))
        }
        // Members join at once; invite-group-member-with-submit asks the owner first.
        routes.post(APPLY + "invite-group-member") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            if (group.joinPermission == 1 && group.owner != me.id) return@post fail(403, "入群需群主审核")
            val added = invited(state, call).filter { it !in group.members }
            if (added.isEmpty()) return@post fail(400, "所选成员已在群中")
            group.members += added
            added.forEach { member ->
                ConversationArea.conversationsOf(member).getOrPut(group.id) {
                    ConversationArea.Conversation(group.id, CHAT_TYPE_GROUP, null, group.id, group.name, group.avatar,
                        content = "${me.name}邀请你加入了群聊", from = me.id, sendName = me.name)
                }
            }
            memberChange(group, added, "ADD")
            ok(JsonPrimitive(true))
        }
        routes.post(APPLY + "invite-group-member-with-submit") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = memberGroup(call, me) ?: return@post fail(404, "群聊不存在")
            invited(state, call).filter { it !in group.members }.forEach {
                submit(state, group, Apply("a-" + UUID.randomUUID().toString().take(8), group.id, it, me.id, "INVITE"))
            }
            ok(JsonPrimitive(true))
        }
        routes.post(APPLY + "join-group") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = groupOfCode(call.param("code")) ?: return@post fail(410, "二维码已过期")
            if (group.joinPermission == 1) return@post fail(403, "入群需群主审核")
            if (me.id !in group.members) {
                group.members += me.id
                memberChange(group, listOf(me.id), "ADD")
            }
            ok(JsonPrimitive(true))
        }
        routes.post(APPLY + "join-group-with-submit") { call ->
            val me = call.user ?: return@post unauthorized()
            val group = groupOfCode(call.param("code")) ?: return@post fail(410, "二维码已过期")
            submit(state, group, Apply("a-" + UUID.randomUUID().toString().take(8), group.id, me.id, "", "SCAN"))
            ok(JsonPrimitive(true))
        }
        routes.post(APPLY + "my-apply-list") { call ->
            val me = call.user ?: return@post unauthorized()
            val rows = applies.filter { me.id !in it.hiddenFor }.mapNotNull { a ->
                val group = groups[a.groupId] ?: return@mapNotNull null
                when {
                    group.owner == me.id -> applyJson(state, a, group, "APPLY")
                    a.applicantId == me.id && a.state != "PENDING" -> applyJson(state, a, group, "REPLY")
                    else -> null
                }
            }.sortedByDescending { it["createTime"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0L }
            ok(JsonArray(page(rows, call)))
        }
        routes.post(APPLY + "agree-apply-by-iid") { call ->
            val me = call.user ?: return@post unauthorized()
            val (apply, group) = ownApply(call, me) ?: return@post fail(404, "申请不存在")
            apply.state = "PASSED"
            if (apply.applicantId !in group.members) {
                group.members += apply.applicantId
                memberChange(group, listOf(apply.applicantId), "ADD")
            }
            ok(JsonPrimitive(true))
        }
        routes.post(APPLY + "reject-apply-by-iid") { call ->
            val me = call.user ?: return@post unauthorized()
            val (apply, _) = ownApply(call, me) ?: return@post fail(404, "申请不存在")
            apply.state = "REJECTED"
            apply.reason = call.param("reason")
            ok(JsonPrimitive(true))
        }
        routes.post(APPLY + "ignore-apply-by-iid") { call ->
            val me = call.user ?: return@post unauthorized()
            val apply = applies.firstOrNull { it.iid == call.param("iid") } ?: return@post fail(404, "申请不存在")
            apply.hiddenFor += me.id
            ok(JsonPrimitive(true))
        }
        routes.post(APPLY + "empty-apply-list") { call ->
            val me = call.user ?: return@post unauthorized()
            applies.forEach { it.hiddenFor += me.id }
            ok(JsonPrimitive(true))
        }
    }

    /**
     * Keeps [apply] and tells the owner of [group]: the 入群申请 conversation (a notice from
     * GROUP_APPLY) and a system message in the group's chat that only the owner sees.
     */
    private fun submit(state: ServerState, group: Group, apply: Apply) {
        applies += apply
        val applicant = state.users[apply.applicantId]?.name ?: apply.applicantId
        val content = if (apply.type == "INVITE") {
            "${state.users[apply.invitorId]?.name ?: apply.invitorId}邀请${applicant}加入群聊"
        } else {
            "${applicant}申请加入群聊"
        }
        ChatArea.systemMessage(group.id, group.name, group.avatar, setOf(group.owner), MSG_JOIN_GROUP_PERMIT, content,
            buildJsonObject { put("groupApply", buildJsonObject { put("type", USER_APPLY) }) })
        val notice = "$content“${group.name}”"
        ConversationArea.recordNotice(group.owner, GROUP_APPLY, {
            ConversationArea.Conversation(GROUP_APPLY, ConversationArea.CHAT_TYPE_DEFAULT, null, null, "入群申请", "")
        }, GROUP_APPLY, notice, MSG_JOIN_GROUP_PERMIT, apply.iid, apply.time)
        ChatArea.systemNotice(group.owner, GROUP_APPLY, apply.iid, MSG_JOIN_GROUP_PERMIT, notice, apply.time)
    }

    private fun invited(state: ServerState, call: Call): List<String> =
        (idsOf(call.param("memberIids")) + usersOfUnits(state, idsOf(call.param("organizationIids"))))
            .filter { it in state.users }.distinct()

    private fun ownApply(call: Call, me: ServerState.User): Pair<Apply, Group>? {
        val apply = applies.firstOrNull { it.iid == call.param("iid") && it.state == "PENDING" } ?: return null
        val group = groups[apply.groupId]?.takeIf { it.owner == me.id && !it.dissolved } ?: return null
        return apply to group
    }

    private fun applyJson(state: ServerState, a: Apply, group: Group, msgType: String) = buildJsonObject {
        put("iid", a.iid)
        put("groupId", group.id)
        put("groupName", group.name)
        put("applicantId", a.applicantId)
        put("applicantName", state.users[a.applicantId]?.name ?: "")
        put("invitorId", a.invitorId)
        put("invitorName", state.users[a.invitorId]?.name ?: "")
        put("applyContent", a.reason)
        put("applyType", a.type)
        put("applyState", a.state)
        put("applyMsgType", msgType)
        put("createTime", a.time)
    }

    // ------------------------------------------------------------ helpers

    private fun unauthorized() = fail(401, "登录已失效，请重新登录")

    /** A JSON array of ids, or a comma-separated list. */
    private fun idsOf(value: String): List<String> = if (value.isBlank()) emptyList() else try {
        Json.parseToJsonElement(value).jsonArray.map { it.jsonPrimitive.content }
    } catch (e: Exception) {
        value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }

    /** The page that pageNo (from 1) and pageSize ask for; the whole list without them. */
    private fun <T> page(list: List<T>, call: Call): List<T> {
        val pageSize = call.param("pageSize").toIntOrNull()?.takeIf { it > 0 } ?: return list
        val pageNo = (call.param("pageNo").toIntOrNull() ?: 1).coerceAtLeast(1)
        return list.drop((pageNo - 1) * pageSize).take(pageSize)
    }
}
