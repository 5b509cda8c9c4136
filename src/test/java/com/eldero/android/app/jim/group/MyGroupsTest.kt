/*
 * Covers the my-groups screen, opened through the GroupSpi service. The tests create a group
 * through the person selector and the create page and check the result in PeopleArea, make sure
 * the list survives an activity recreate, and recover from a failed load. The failing-load test
 * replaces the list route with a 500, then registers PeopleArea's routes again on the same server
 * before tapping 刷新, so the retry is served with the group data.
 */
package com.eldero.android.app.jim.group

import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.PeopleArea
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.fail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My groups and group creation: 张三 starts a group chat from 我的群组, picks 李四 in the person
 * selector, names the group, and finds it among the groups he created. When the list fails to
 * load, its error page's 刷新 loads it again.
 */
@RunWith(RobolectricTestRunner::class)
class MyGroupsTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        PeopleSteps.startLoggedIn(driver)
    }

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
    }

    @Test
    fun createAGroupAndSeeItUnderMyGroups() {
        service(GroupSpi::class)!!.startMyGroupActivity(driver.top!!)
        driver.waitFor("my groups with 项目协调群") {
            Steps.isOn(driver, PeopleSteps.MY_GROUP) && driver.findText("项目协调群") != null
        }

        driver.clickText("发起群聊")
        driver.waitFor("the recent chats") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) && driver.findText("李四") != null }
        driver.clickText("李四")
        // 张三 himself is in every new group: with 李四 two are chosen
        driver.waitFor("李四 chosen") { driver.findText("确定(2/3000)") != null }
        driver.click(R.id.btn_selector_selected_confirm)

        driver.waitFor("the new group's page") { Steps.isOn(driver, PeopleSteps.CREATE_GROUP) }
        driver.type(R.id.et_content, "周会小组")
        driver.click(R.id.btn_complete)
        driver.waitFor("the group on the server") { PeopleArea.groups.values.any { it.name == "周会小组" } }
        // first finds the group by name; the wait above guarantees that at least one such group
        // exists.
        val group = PeopleArea.groups.values.first { it.name == "周会小组" }
        assertEquals("u-zhangsan", group.owner)
        // toList keeps the members' order, so the owner must come first, followed by the member
        // picked in the selector.
        assertEquals(listOf("u-zhangsan", "u-lisi"), group.members.toList())

        // A new my-groups screen is started on top of the current one, and it must list the new
        // group.
        service(GroupSpi::class)!!.startMyGroupActivity(driver.top!!)
        driver.waitFor("周会小组 under my groups") {
            Steps.isOn(driver, PeopleSteps.MY_GROUP) && driver.findText("周会小组") != null
        }
    }

    @Test
    fun myGroupsShowAgainAfterTheScreenIsRecreated() {
        service(GroupSpi::class)!!.startMyGroupActivity(driver.top!!)
        driver.waitFor("my groups with 项目协调群") {
            Steps.isOn(driver, PeopleSteps.MY_GROUP) && driver.findText("项目协调群") != null
        }
        // recreate rebuilds the activity in the way a configuration change does, and the new
        // instance must show the list again.
        driver.top!!.recreate()
        driver.waitFor("my groups with 项目协调群 again") {
            Steps.isOn(driver, PeopleSteps.MY_GROUP) && driver.findText("项目协调群") != null
        }
    }

    @Test
    fun refreshLoadsMyGroupsAfterAFailedLoad() {
        val server = StubServer.start()
        server.routes.post("/api-gateway/jpaas-jim-web-server/manager/group/groupByMySelf") { fail(500, "服务器出错了") }
        service(GroupSpi::class)!!.startMyGroupActivity(driver.top!!)
        driver.waitFor("the error page") { Steps.isOn(driver, PeopleSteps.MY_GROUP) && driver.findText("刷新") != null }
        // Registering PeopleArea on the same routes again means the list request that follows 刷新
        // is answered by PeopleArea, not by the failing handler.
        PeopleArea.register(server.routes, server.state)
        driver.clickText("刷新")
        driver.waitFor("my groups with 项目协调群") { driver.findText("项目协调群") != null }
    }
}
