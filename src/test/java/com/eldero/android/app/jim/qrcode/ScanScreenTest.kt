/*
 * Runs the app signed in as zhangsan and reaches CaptureActivity from the messages tab's scan
 * icon, answering the camera request on the way. The first test makes a real QR picture by saving
 * a group's code to the album, then picks it through the album button and expects that code back.
 * The second picks a blank picture and expects a cancel with no data, then reopens the screen and
 * closes it with its back button. Native graphics mode makes the saved and decoded pictures real
 * bitmaps.
 */
package com.eldero.android.app.jim.qrcode

import android.app.Activity
import android.widget.ImageView
import coil.drawable.CrossfadeDrawable
import com.eldero.android.app.jim.qrcode.ui.scan.CaptureActivity
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.PeopleArea
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The scan screen from the messages tab, the phone's camera allowed: its album button decodes
 * a QR picture chosen in the phone's gallery and hands the code back (a blank picture hands
 * nothing back), and its back button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanScreenTest {

    private val driver = AppDriver()

    @Before
    fun signIn() {
        StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
    }

    @After
    fun tearDown() = driver.close()

    /** Opens the scan screen from the messages tab; the user allows the camera when asked. */
    private fun openScanScreen(): CaptureActivity {
        Steps.run(driver, "tap=#iv_scan")
        driver.waitFor("the scan screen") {
            // The camera request may appear at any poll, so each poll grants a pending request
            // before checking whether the scan screen is on top.
            driver.system.permissionRequest()?.let { driver.system.answer(true) }
            driver.top is CaptureActivity
        }
        // The cast holds because the wait ended only once the top activity was a CaptureActivity.
        return driver.top as CaptureActivity
    }

    @Test
    fun groupCodeSavedToTheAlbumIsDecodedFromTheAlbum() {
        // 张三 saves his group's QR code to the phone's album
        Steps.run(driver, "tab=通讯录,tap=我的群组,tap=项目协调群,tap=#iv_more_dot,tap=群二维码")
        // An enabled save button shows that the group's code has arrived.
        driver.waitFor("the group's code on screen") { driver.find(driver.id("ll_save_qr_code"))?.isEnabled == true }
        // the code fades in; the user waits until it has (the save draws what is on screen)
        driver.waitFor("the code's fade-in") { (driver.find(driver.id("iv_group_qr_code")) as ImageView).drawable is CrossfadeDrawable }
        // One further pump after the drawable appears lets its fade go on before the view is
        // saved.
        driver.pump()
        Steps.run(driver, "tap=#ll_save_qr_code")
        // Only the start of the toast is matched, the DCIM path, leaving the file name free.
        driver.waitFor("the code saved") { ShadowToast.getTextOfLatestToast()?.startsWith("保存到手机DCIM/") == true }
        // The expected result is read from the server's group; the prefix check confirms it is the
        // demo group's code.
        val code = PeopleArea.groups.getValue("g-demo").qrCode
        assertTrue(code, code.startsWith("jimgroup:g-demo:"))
        // Four backs undo the four screens opened from the contacts tab, leaving the main page
        // before 消息 is chosen.
        Steps.run(driver, "back,back,back,back,tab=消息")

        val scan = openScanScreen()
        // the album: the app asks to read pictures, then the gallery offers the newest first
        Steps.run(driver, "tap=#iv_right,allow,pick=#1")
        // Either state ends the wait, since the screen may already be destroyed when polled.
        driver.waitFor("the scan screen to end") { scan.isFinishing || scan.isDestroyed }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals(code, shadowOf(scan).resultIntent.getStringExtra("SCAN_RESULT"))
    }

    @Test
    fun blankPictureHandsNothingBackAndBackCloses() {
        val scan = openScanScreen()
        // blank.png holds no code.
        Steps.run(driver, "tap=#iv_right,allow,pick=blank.png")
        driver.waitFor("the scan screen to end") { scan.isFinishing || scan.isDestroyed }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).resultCode)
        // A picture without a code sets no result intent at all.
        assertNull(shadowOf(scan).resultIntent)

        val again = openScanScreen()
        Steps.run(driver, "tap=#iv_left")
        driver.waitFor("the scan screen to close") { again.isFinishing || again.isDestroyed }
        // Back on the scan screen returns straight to the main page.
        assertTrue(Steps.isOn(driver, Steps.MAIN))
    }
}
