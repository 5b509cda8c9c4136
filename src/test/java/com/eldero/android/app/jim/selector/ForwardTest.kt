package com.eldero.android.app.jim.selector

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.selector.ui.PersonSelector
import com.eldero.android.app.jim.selector.ui.search.SelectFromSearch
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.StubServer
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Forwarding a message through the person selector: a tap on 李四 among the recent chats opens the
 * forward dialog; sending returns 李四 to the caller. Starting a group: 王五 picked under 办公室 in the
 * organisation tree and 李四 on the search page both reach the group being created.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardTest {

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
    fun forwardThroughThePersonSelector() {
        val message = "材料已经发你邮箱了"
        val caller = driver.top!!
        caller.startActivity(
            Intent(caller, PersonSelector::class.java)
                .putExtra(PersonSelector.INPUT, PersonSelectorScene.Forward(forwardMessage = message, forwardIds = ""))
        )
        driver.waitFor("the recent chats") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) && driver.findText("李四") != null }
        val selector = driver.top!!

        driver.clickText("李四")
        driver.waitFor("the forward dialog") { driver.findText("发送(1)") != null && driver.findText(message) != null }
        driver.clickText("发送(1)")

        driver.waitFor("the selector to close") { selector.isFinishing || selector.isDestroyed }
        val result = shadowOf(selector)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val chosen = AppConfig.jsonDecoder.decodeFromString(
            ListSerializer(SelectedItem.serializer()),
            result.resultIntent.getStringExtra(PersonSelector.OUTPUT)!!
        )
        assertEquals(listOf("u-lisi"), chosen.map { it.id })
    }

    @Test
    fun peoplePickedFromTheTreeAndFromSearchReachTheCaller() {
        // the messages tab's 发起群聊
        driver.click(driver.id("iv_create_group"))
        driver.waitFor("the selector") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) && driver.findText("按架构选") != null }
        driver.clickText("按架构选")
        driver.waitFor("办公室") { driver.findText("办公室") != null }
        driver.clickText("办公室")
        driver.waitFor("王五 under 办公室") { driver.findText("王五") != null }
        driver.clickText("王五")
        driver.click(driver.id("et_search"))
        driver.waitFor("the search page") { driver.top is SelectFromSearch }
        driver.type(driver.id("et_search"), "李四")
        driver.waitFor("李四 found") { (driver.find(driver.id("tv_name")) as? TextView)?.text?.toString() == "李四" }
        driver.tap(driver.find(driver.id("tv_name"))!!)
        driver.back()
        driver.waitFor("three picked") { driver.findText("确定(3/3000)") != null }
        driver.click(driver.id("btn_selector_selected_confirm"))
        driver.waitFor("the new group's members") { driver.top?.javaClass?.name == PeopleSteps.CREATE_GROUP && driver.findText("3人") != null }
    }
}
