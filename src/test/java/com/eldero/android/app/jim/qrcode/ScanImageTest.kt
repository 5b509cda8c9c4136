/*
 * Tests CaptureActivity on its own. It signs in through SignedIn without the login screens, draws
 * a QR code for a known URL, compresses it to PNG and registers the bytes with the shadow content
 * resolver under a media URI. The private parsePhoto is then called by reflection with that URI,
 * as the gallery's answer would be, and the result set on finishing must carry the same text.
 * NATIVE graphics mode makes the bitmap really draw and compress, so the decoder reads actual
 * pixels.
 */
package com.eldero.android.app.jim.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.eldero.android.app.jim.config.SignedIn
import com.eldero.android.app.jim.qrcode.ui.scan.CaptureActivity
import com.eldero.android.platform.scankit.utils.CodeUtils
import com.eldero.stub.server.StubServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The scan screen's gallery path: an image holding a QR code, picked as the picture to scan,
 * ends the screen with RESULT_OK and the code's text in SCAN_RESULT.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanImageTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun scannedImageReturnsItsText() {
        SignedIn.signIn(server, "u-zhangsan")
        val text = "https://jim.example/group/join?code=8d1f2c"
        // The !! fails here if the code could not be drawn.
        val code = CodeUtils.createQRCode(text, 400)!!
        // PNG is lossless and ignores the quality argument, so the bytes decode to the drawn
        // image.
        val png = ByteArrayOutputStream().also { code.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

        val activity = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        val picture = Uri.parse("content://media/external/images/media/42")
        // Opening this URI through the activity's content resolver yields these bytes; the stream
        // can be read through only once.
        shadowOf(activity.contentResolver).registerInputStream(picture, ByteArrayInputStream(png))

        // the picture the gallery gave back
        CaptureActivity::class.java.getDeclaredMethod("parsePhoto", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(activity, Intent().setData(picture))

        // Polled because the screen finishes after the decode rather than within the reflective
        // call.
        SignedIn.waitUntil("the scan to end the screen") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(text, shadowOf(activity).resultIntent.getStringExtra("SCAN_RESULT"))
    }
}
