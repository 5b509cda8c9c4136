/*
 * Part of the stand-in backend (see StubServer.kt): the state it answers from. Loaded from its
 * data file (stubs/server/data.json, or the one -Djim.stub.data names: organisations, users and
 * their passwords, channels, the config source's settings, the IM message keys; a file naming a
 * "base" holds only the sections it replaces there) and the app's settings (the keys both share);
 * tokens are issued and kept while the server runs. Later parts keep their own state (groups,
 * chats, messages, files, meetings) in their area files, reading their section of [data].
 */
package com.eldero.stub.server

import java.io.File
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ServerState(
    /** The app's settings file (shared keys, addresses). */
    val settings: Properties,
    /** The whole data file, for the sections of later parts. */
    val data: JsonObject,
) {

    companion object {
        fun load(dataFile: File, settings: Properties): ServerState = ServerState(settings, read(dataFile))

        /** A data file that names a "base" file (beside it) holds the sections it replaces in that one. */
        private fun read(file: File): JsonObject {
            val data = Json.parseToJsonElement(file.readText(Charsets.UTF_8)).jsonObject
            val base = data["base"]?.jsonPrimitive?.content ?: return data
            return JsonObject(read(File(file.absoluteFile.parentFile, base)) + data)
        }
    }

    /** A unit of the organisation tree; a root unit (parentId "0") is an organisation of its own site. */
    data class Organisation(
        val id: String,
        val name: String,
        val parentId: String,
        val siteId: String,
        val siteName: String,
        val includeSub: Int = 1,
        val showState: Int = 0,
        val icon: String = "",
    )

    data class User(
        val id: String,
        val account: String,
        @Volatile var password: String,
        val name: String,
        val jobNumber: String,
        val position: String,
        val mobile: String,
        val email: String,
        @Volatile var avatar: String,
        /** The units the user belongs to (leaves of the tree). */
        val departments: List<String>,
        /** 0 normal, 1 password changed, 2 shut down or left, 3 device limited (AccountStatus). */
        @Volatile var state: Int = 0,
    )

    val organisations: Map<String, Organisation> = LinkedHashMap<String, Organisation>().apply {
        data["organisations"]?.jsonArray?.forEach {
            val o = it.jsonObject
            val id = o.string("id")
            put(id, Organisation(id, o.string("name"), o.string("parentId").ifEmpty { "0" }, o.string("siteId"), o.string("siteName"), icon = o.string("icon")))
        }
    }

    val users: Map<String, User> = LinkedHashMap<String, User>().apply {
        data["users"]?.jsonArray?.forEach {
            val u = it.jsonObject
            val id = u.string("id")
            put(id, User(
                id = id,
                account = u.string("account"),
                password = u.string("password"),
                name = u.string("name"),
                jobNumber = u.string("jobNumber"),
                position = u.string("position"),
                mobile = u.string("mobile"),
                email = u.string("email"),
                avatar = u.string("avatar"),
                departments = u["departments"]?.jsonArray?.map { d -> d.jsonPrimitive.content } ?: emptyList(),
                state = u["state"]?.jsonPrimitive?.intOrNull ?: 0,
            ))
        }
    }

    /** The config source's settings (the getCacheSetting answer, less what the app's settings give). */
    val configSettings: JsonObject = data["config"]?.jsonObject ?: JsonObject(emptyMap())

    /** The channels of the main page per site (jmportal channelfirst). */
    val channels: JsonArray = data["channels"]?.jsonArray ?: JsonArray(emptyList())

    val channelFlag: String = data["channelFlag"]?.jsonPrimitive?.content ?: "1"

    /** The pair whose public key encrypts IM messages (getImSetting aesKey) and private key decrypts them (attribute). */
    val messagePublicKey: String = data["messageKeys"]?.jsonObject?.string("publicKey") ?: ""
    val messagePrivateKey: String = data["messageKeys"]?.jsonObject?.string("privateKey") ?: ""

    /** The app's default pair: the config source encrypts the IM keys with its public key. */
    val appDefaultPublicKey: String get() = settings.getProperty("sm2.message.publicKey", "")
    val appDefaultPrivateKey: String get() = settings.getProperty("sm2.message.privateKey", "")

    /** The login service's pair: the app encrypts the account with the public key, the service answers with it too. */
    val loginPublicKey: String get() = settings.getProperty("sm2.login.publicKey", "")
    val loginPrivateKey: String get() = settings.getProperty("sm2.login.privateKey", "")

    /** Session length given with each access token, in seconds. */
    val sessionTime: Long = data["sessionTime"]?.jsonPrimitive?.int?.toLong() ?: 7200L

    /** Tokens of the login service (tokenId -> user id). */
    private val loginTokens = ConcurrentHashMap<String, String>()

    /** Access tokens of the jim-web-server (token -> user id and site). */
    private val accessTokens = ConcurrentHashMap<String, Pair<String, String>>()

    fun userByAccount(account: String): User? = users.values.firstOrNull { it.account == account }

    fun userByLoginToken(tokenId: String): User? = loginTokens[tokenId]?.let { users[it] }

    fun userByAccessToken(token: String): User? = accessTokens[token]?.let { users[it.first] }

    fun siteOfAccessToken(token: String): String? = accessTokens[token]?.second

    fun issueLoginToken(user: User): String = ("jt-" + UUID.randomUUID()).also { loginTokens[it] = user.id }

    fun issueAccessToken(user: User, siteId: String): String =
        UUID.randomUUID().toString().replace("-", "").also { accessTokens[it] = user.id to siteId }

    /** Every access token issued for [user] stops being valid. */
    fun revokeAccessTokens(user: User) {
        accessTokens.entries.removeIf { it.value.first == user.id }
    }

    /** The path from the root organisation down to [unitId]. */
    fun pathTo(unitId: String): List<Organisation> {
        val path = ArrayList<Organisation>()
        var current = organisations[unitId]
        while (current != null && path.none { it.id == current!!.id }) {
            path.add(0, current)
            current = organisations[current.parentId]
        }
        return path
    }

    /** The user's organisation paths, one per department. */
    fun hierarchyOf(user: User): List<List<Organisation>> = user.departments.map { pathTo(it) }.filter { it.isNotEmpty() }

    /** The sites (root organisations) the user belongs to, in order. */
    fun sitesOf(user: User): List<Organisation> = hierarchyOf(user).map { it.first() }.distinctBy { it.siteId }
}
