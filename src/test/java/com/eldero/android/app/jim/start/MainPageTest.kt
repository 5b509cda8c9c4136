package com.eldero.android.app.jim.start

import androidx.viewpager2.widget.ViewPager2
import com.eldero.android.app.jim.R
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main page after login: its five tabs, each one opening its page. */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
    }

    @After
    fun tearDown() = driver.close()

    @Test
    fun fiveTabsEachOpenTheirPage() {
        val tabs = listOf("消息", "通讯录", "工作台", "发现", "我的")
        driver.waitFor("the five tabs") { tabs.all { driver.findText(it) != null } }
        val pager = driver.find(R.id.vp_container_main) as ViewPager2
        tabs.forEachIndexed { index, title ->
            driver.clickText(title)
            assertEquals("page of $title", index, pager.currentItem)
        }
        assertNotNull(driver.findText("消息"))
    }
}
