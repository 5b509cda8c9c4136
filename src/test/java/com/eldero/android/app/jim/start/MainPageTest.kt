/*
 * Checks the main page after an agreed login: each of the five tabs moves the pager to its own
 * index, and the message tab shows its shortcut row and live bar. The Weex tabs must render their
 * bundles from the package the stub server serves. The rendered instance is found by searching the
 * fragment tree and reading AbsWeexFragment's private mWXSDKInstance field. A module call on the
 * workbench page must answer through a JS callback.
 */
package com.eldero.android.app.jim.start

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.eldero.android.app.jim.R
import com.eldero.android.chat.ui.workbench.WXDiscoveryFragment
import com.eldero.android.chat.ui.workbench.WXWorkbenchFragment
import com.eldero.android.weex.intent.AbsWeexFragment
import com.eldero.stub.server.MainPageArea
import com.eldero.stub.server.StubServer
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.bridge.JSCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main page after login: its five tabs, each one opening its page; the Weex tabs (工作台, 发现)
 * render their pages from the Weex package the server offers.
 */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        StubServer.start()
        driver.launch()
        // Agrees, then logs in, before each test.
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
    }

    @After
    fun tearDown() = driver.close()

    @Test
    fun fiveTabsEachOpenTheirPage() {
        // Listed in pager order; the test checks each title against its index.
        val tabs = listOf("消息", "通讯录", "工作台", "发现", "我的")
        driver.waitFor("the five tabs") { tabs.all { driver.findText(it) != null } }
        val pager = driver.find(R.id.vp_container_main) as ViewPager2
        tabs.forEachIndexed { index, title ->
            driver.clickText(title)
            assertEquals("page of $title", index, pager.currentItem)
        }
        assertNotNull(driver.findText("消息"))
        // back on 消息 after the tour: its page keeps the shortcut row and the live bar
        driver.clickText("消息")
        // The live bar is looked up by resource name, and it must have text.
        driver.waitFor("the shortcut row and the live bar") {
            driver.findText("待办") != null && (driver.find(driver.id("tv_live_notice")) as? android.widget.TextView)?.text?.isNotEmpty() == true
        }
    }

    /** The Weex page instance of the tab fragment of [type], when it has rendered one. */
    private fun weexPage(type: Class<out AbsWeexFragment<*>>): WXSDKInstance? {
        // Flattens the fragment tree, each list followed by its children's fragments in turn.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        // The top activity must be a FragmentActivity; the cast throws otherwise.
        val fragment = all((driver.top as FragmentActivity).supportFragmentManager.fragments).firstOrNull { type.isInstance(it) }
            ?: return null
        // Reads the private field declared on AbsWeexFragment; it is null until the page has been
        // created.
        return AbsWeexFragment::class.java.getDeclaredField("mWXSDKInstance").apply { isAccessible = true }.get(fragment) as WXSDKInstance?
    }

    @Test
    fun weexTabsRenderTheServedPackage() {
        val server = StubServer.start()
        listOf(
            Triple("工作台", WXWorkbenchFragment::class.java, "businessModule/workbench/index.js"),
            Triple("发现", WXDiscoveryFragment::class.java, "businessModule/discovery/index.js"),
        ).forEach { (tab, type, page) ->
            Steps.run(driver, "tab=$tab")
            // answered slowly (a busy machine), the page may load before the channels and the package
            // are in and show 刷新: the user taps it
            // the package's bundle, from the folder the app unzipped it to (a page made before the
            // package is in loads online, and again from the package once it is unzipped)
            driver.waitFor("the page of $tab") {
                // Taps the refresh text on every poll in which it is shown.
                driver.findText("刷新")?.let { driver.tap(it) }
                // Passes only when the page is shown and its bundle URL is under /jmp-weex/ for
                // this page, carrying a channelid query.
                weexPage(type)?.let { it.rootView?.isShown == true && it.bundleUrl.contains("/jmp-weex/$page?channelid=") } == true
            }
            val instance = weexPage(type)!!
            // The rendered template must equal the script that the stub server serves for this
            // page.
            assertEquals(MainPageArea.weexPages[page], instance.template)
        }
        // The route log must hold a GET for the package.
        assertTrue(server.routes.log.any { it.startsWith("GET ${MainPageArea.WEEX_PACKAGE}") })

        // the workbench page's module call answers through its instance
        val answers = ArrayList<Any?>()
        // Both callback methods record what they are given, so either way of answering is caught.
        weexPage(WXWorkbenchFragment::class.java)!!.callModuleMethod("WorkBench", "getCurrentOrganization", object : JSCallback {
            override fun invoke(data: Any?) {
                answers += data
            }

            override fun invokeAndKeepAlive(data: Any?) {
                answers += data
            }
        })
        // single requires exactly one answer, already there by the time callModuleMethod returns.
        val answer = answers.single() as Map<*, *>
        assertEquals(true, answer["result"])
        // The organisation's siteName comes back nested under data.
        assertEquals("示例组织", (answer["data"] as Map<*, *>)["siteName"])
    }
}
