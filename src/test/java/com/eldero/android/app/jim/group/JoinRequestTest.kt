/*
 * Tests the join-request flow with two users. 李四's side runs as direct HTTP calls to the stub
 * server's API, using tokens issued from the server's state, while 张三's side is driven through the
 * app's UI. post builds a form request with an access-token header and returns the parsed JSON
 * body; lisiAsksToJoin and lisiSees are built on it. The tests rely on the server keeping request
 * history, so a rejected request and a later approved one both appear in 李四's list.
 */
package com.eldero.android.app.jim.group

import android.text.Spanned
import android.text.style.ClickableSpan
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.PeopleArea
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.fail
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Requests to join 办公室工作群, which 张三 owns and where joining needs his approval: 李四 (played
 * through the server's API, as his app calls it after scanning the group's code) asks to join; the
 * request reaches 张三 as the 入群申请 conversation, which opens his request inbox, where he rejects
 * it; 李四 asks again, and the group's chat shows 张三 the request with 去确认, which opens the inbox,
 * where he approves it.
 */
@RunWith(RobolectricTestRunner::class)
class JoinRequestTest {

    private val driver = AppDriver()
    /**
     * Set in setUp and kept, because the helpers need its url, its state to issue tokens, and its
     * routes to override them.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PeopleSteps.startLoggedIn(driver)
    }

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
    }

    /**
     * Posts the form fields to server.url + WEB + path. The response body must be a JSON object; a
     * missing body throws at !!, and a non-object fails at jsonObject.
     */
    private fun post(path: String, token: String, vararg form: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.url + WEB + path).header("access-token", token).post(body).build()
        // use closes the response after its body is read, even though the function returns from
        // inside the block.
        OkHttpClient().newCall(request).execute().use { return Json.parseToJsonElement(it.body!!.string()).jsonObject }
    }

    /** 李四 scans the group's code (张三 shows it) and, as joining needs approval, submits a request. */
    private fun lisiAsksToJoin() {
        // Tokens are issued straight from the server state for site-demo, without a login, so each
        // call acts as the chosen user.
        val zhangsan = server.state.issueAccessToken(server.state.users.getValue("u-zhangsan"), "site-demo")
        val lisi = server.state.issueAccessToken(server.state.users.getValue("u-lisi"), "site-demo")
        val code = post("manager/group/get-group-code-data", zhangsan, "groupId" to GROUP)["data"]!!
            .jsonObject["qrCodeContent"]!!.jsonPrimitive.content
        // toString on a JsonElement gives its JSON text, so matching "0", "1" and "true" requires
        // the server to send a number and a boolean rather than quoted strings.
        assertEquals("0", post("manager/group/scan-group-code-data", lisi, "code" to code)["data"]!!.jsonObject["inGroup"].toString())
        val group = post("manager/group/groupDetail", lisi, "groupId" to GROUP)["data"]!!.jsonObject["group"]!!.jsonObject
        assertEquals("1", group["enableApplyGroup"].toString())
        assertEquals("true", post("manager/group/apply/join-group-with-submit", lisi, "groupIid" to GROUP, "code" to code)["data"].toString())
    }

    /** The states of 李四's requests as his inbox shows them. */
    private fun lisiSees(): List<String> {
        val lisi = server.state.issueAccessToken(server.state.users.getValue("u-lisi"), "site-demo")
        // Maps each entry of the list to its applyState text. The server decides the order, which
        // is why the final check uses containsAll.
        return post("manager/group/apply/my-apply-list", lisi)["data"]!!.jsonArray.map { it.jsonObject["applyState"]!!.jsonPrimitive.content }
    }

    @Test
    fun theInboxShowsItsErrorPageWhenTheListFails() {
        // The list route is replaced with a 500 before the inbox opens, so its first load fails.
        server.routes.post(WEB + "manager/group/apply/my-apply-list") { fail(500, "服务器出错了") }
        service(GroupSpi::class)!!.startGroupApplyActivity(driver.top!!)
        driver.waitFor("the inbox's error page") { Steps.isOn(driver, INBOX) && driver.findText("刷新") != null }
    }

    @Test
    fun aRequestReachesTheOwnerAndIsRejectedThenApproved() {
        lisiAsksToJoin()
        Steps.run(driver, "tap=入群申请")
        driver.waitFor("the request in the inbox") { Steps.isOn(driver, INBOX) && driver.findText("申请加入：办公室工作群") != null }
        driver.click(driver.id("btn_disagree"))
        driver.waitFor("the reason screen") { driver.find(driver.id("et_reject_reason")) != null }
        driver.type(driver.id("et_reject_reason"), "请先联系办公室")
        driver.click(driver.id("btn_send"))
        // Exact equality: the server must report one request, and that request must be REJECTED.
        driver.waitFor("the rejection on the server") { lisiSees() == listOf("REJECTED") }

        driver.back()
        driver.waitFor("the main page") { Steps.isOn(driver, Steps.MAIN) }
        // The second request is sent after 张三 is back on the main page, so it arrives as a message
        // in the group's chat.
        lisiAsksToJoin()
        Steps.run(driver, "tap=办公室工作群")
        driver.waitFor("the request with 去确认 in the group's chat") {
            PeopleSteps.findTextContaining(driver, "李四申请加入群聊") != null
        }
        val row = PeopleSteps.findTextContaining(driver, "去确认")!!
        (row.text as Spanned).getSpans(0, row.text.length, ClickableSpan::class.java).single().onClick(row)
        driver.pump()
        driver.waitFor("the inbox") { Steps.isOn(driver, INBOX) && driver.find(driver.id("btn_agree")) != null }
        driver.click(driver.id("btn_agree"))
        driver.waitFor("李四 in the group") { "u-lisi" in PeopleArea.groups.getValue(GROUP).members }
        // Both of 李四's requests stay in his list: the first as REJECTED, the second as PASSED.
        assertTrue(lisiSees().containsAll(listOf("PASSED", "REJECTED")))
    }

    companion object {
        /**
         * The prefix shared by every API path posted here and by the overridden route.
         */
        private const val WEB = "/api-gateway/jpaas-jim-web-server/"
        private const val GROUP = "g-office"
        /**
         * The activity class name that Steps.isOn matches to recognize the request inbox.
         */
        private const val INBOX = "com.eldero.android.app.jim.group.ui.apply.GroupApplyActivity"
    }
}
