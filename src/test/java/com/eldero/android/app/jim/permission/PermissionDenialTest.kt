/*
 * Builds PermissionRequestActivity twice with Robolectric for the same camera request, without the
 * rest of the app. The first instance receives a simulated denial through
 * onRequestPermissionsResult and is checked for its result code, its toast and the denial stored
 * in PermissionPrefs. The second instance is checked for showing a settings dialog instead of
 * asking the system. The two share state only through PermissionPrefs.deniedPermissions, so the
 * order of the two halves matters.
 */
package com.eldero.android.app.jim.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.eldero.android.app.jim.config.SignedIn
import com.eldero.android.app.jim.permission.internal.PermissionPrefs
import com.eldero.android.app.jim.permission.ui.PermissionRequestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The permission request screen remembers a denial: the first request asks the system, the user
 * denies the camera, the screen tells so and records it; the next request for the camera does not
 * ask the system again but offers the settings page.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionDenialTest {

    /**
     * Builds the intent both requests use: the camera as the only permission, plus the
     * explanation's title and content extras.
     */
    private fun request(): Intent = Intent(ApplicationProvider.getApplicationContext(), PermissionRequestActivity::class.java)
        .putExtra("permissions", arrayOf(Manifest.permission.CAMERA))
        .putExtra("tipTitle", "相机权限使用说明")
        .putExtra("tipContent", "用于使用扫一扫")

    @Test
    fun denialIsRemembered() {
        // Clears any camera denial left in the shared prefs, so the first request really goes to
        // the system.
        PermissionPrefs.deniedPermissions.remove(Manifest.permission.CAMERA)

        // first request: the system is asked, and the camera denied
        val first = Robolectric.buildActivity(PermissionRequestActivity::class.java, request()).setup().get()
        // The request is made only after setup, so the test polls until the shadow has recorded
        // it.
        SignedIn.waitUntil("the system prompt") { shadowOf(first).lastRequestedPermission != null }
        val asked = shadowOf(first).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        // Answers as the system would, reusing the recorded request code and permissions and
        // marking every one denied, so the activity matches the answer to its request.
        first.onRequestPermissionsResult(
            asked.requestCode,
            asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        SignedIn.waitUntil("the denial to end the screen") { first.isFinishing }
        // A denial still ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("相机"))
        assertTrue("the denial is remembered", PermissionPrefs.deniedPermissions.contains(Manifest.permission.CAMERA))

        // second request: no system prompt, the settings dialog instead
        val second = Robolectric.buildActivity(PermissionRequestActivity::class.java, request()).setup().get()
        SignedIn.waitUntil("the settings dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // A fresh instance with no recorded request shows that the stored denial skipped the
        // system prompt.
        assertNull("the system is not asked again", shadowOf(second).lastRequestedPermission)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's text is read from the standard android.R.id.message view and must name the
        // camera.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().contains("相机"))
    }
}
