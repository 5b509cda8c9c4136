/*
 * Gives the chat module's tests a logged-in start on StubServer and a way to inject a message from
 * PEER to ME through ChatArea, as if it arrived from the server.
 */
package com.eldero.android.chat

import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.Crypto
import com.eldero.stub.server.StubServer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** Steps the chat module's tests share: logging in as 张三 and messages that 李四 sends. */
object ChatModuleSteps {

    const val ME = "u-zhangsan"
    const val PEER = "u-lisi"

    /** Starts the stand-in server and the app, and logs in as 张三 up to the main page. */
    fun startLoggedIn(driver: AppDriver): StubServer {
        // Returns the started server so callers can reach its state and url.
        val server = StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
        return server
    }

    /**
     * 李四 sends 张三 a message of [msgType] in their single chat whose content is [plain] (encrypted
     * with the message key, as the app sends it); gives the message id.
     */
    fun peerSends(server: StubServer, msgType: Int, plain: String, msgId: String): String {
        // getValue throws if the server's users have no PEER.
        val peer = server.state.users.getValue(PEER)
        ChatArea.deliver(peer, buildJsonObject {
            put("id", msgId)
            put("from", PEER)
            put("to", ME)
            put("chatType", 2)
            put("msgType", msgType)
            // The content is encrypted with the server state's message public key, so the app must
            // decrypt it like any incoming message.
            put("content", Crypto.sm2Encrypt(plain, server.state.messagePublicKey))
            put("cmd", 11)
            putJsonObject("extras") {
                put("sendName", peer.name)
                put("sendGroupName", "")
            }
        })
        // Returns the caller's id unchanged so callers can pass it straight on.
        return msgId
    }
}
