/*
 * Plays the system's own screens for a Robolectric-run app. The constructor registers camera,
 * gallery, documents and settings activities with the shadow package manager so the app's implicit
 * intents resolve to them. open records a Request for any intent the app starts that resolves
 * outside the app, and only one Request is held at a time. pick, shoot, cancel and the overlay
 * branch of answer clear it and deliver a result to the caller's shadow. Runtime permission
 * dialogs are instead read from each activity's last requested permissions and marked answered in
 * an identity set; describe lists whatever is pending.
 */
package com.eldero.android.app.jim.start

import android.app.Activity
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import com.eldero.android.app.jim.HostMediaStore
import java.awt.Color
import java.awt.GradientPaint
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.IdentityHashMap
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * What the phone's system shows the app over its own screens, and the user answers: the
 * permission dialog (allow or deny), the camera app (take a picture), the gallery and the
 * documents picker (choose a file from the phone's media store), the settings page of the app's
 * "display over other apps" switch (turned on or left off). The system apps answer the intents a
 * device's camera, gallery, documents and settings apps answer; each hands its result back to the
 * activity that started it.
 */
class SystemUi(private val driver: AppDriver) {

    /** A system app the app started, waiting for the user: its intent (a chooser's target) and who waits. */
    class Request(val started: Intent, val intent: Intent, val caller: Activity?, val requestCode: Int)

    /**
     * At most one system app waits at a time; a later open replaces an earlier request without
     * giving it a result.
     */
    var request: Request? = null
        private set

    /**
     * Compares by identity, so a later request with the same permissions and code still counts as
     * a new dialog.
     */
    private val answered = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())

    init {
        val pm = shadowOf(driver.app.packageManager)
        // Each system app is a FLAG_SYSTEM package with one activity and its intent filters, so
        // resolveActivity finds it for matching intents.
        fun app(packageName: String, activity: String, vararg filters: IntentFilter) {
            pm.installPackage(PackageInfo().apply {
                this.packageName = packageName
                applicationInfo = ApplicationInfo().apply { this.packageName = packageName; flags = ApplicationInfo.FLAG_SYSTEM }
            })
            val component = ComponentName(packageName, activity)
            pm.addActivityIfNotPresent(component)
            filters.forEach { pm.addIntentFilterForActivity(component, it) }
        }
        fun filter(action: String, vararg types: String) = IntentFilter(action).apply {
            // Implicit startActivity intents carry CATEGORY_DEFAULT and resolve only to filters
            // that accept it.
            addCategory(Intent.CATEGORY_DEFAULT)
            types.forEach { addDataType(it) }
        }
        app("com.android.camera", "com.android.camera.CaptureActivity", filter(MediaStore.ACTION_IMAGE_CAPTURE))
        app("com.android.gallery3d", "com.android.gallery3d.app.PickActivity", filter(Intent.ACTION_PICK, "image/*", "video/*"))
        app("com.android.documentsui", "com.android.documentsui.picker.PickActivity",
            filter(Intent.ACTION_GET_CONTENT, "*/*"), filter(Intent.ACTION_OPEN_DOCUMENT, "*/*"))
        // This filter matches only intents whose data has the package scheme.
        app("com.android.settings", "com.android.settings.Settings\$AppDrawOverlaySettingsActivity",
            filter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply { addDataScheme("package") })
    }

    /** The settings page of the app's overlay switch, when it waits for the user. */
    val overlaySettings: Request? get() = request?.takeIf { it.intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION }

    /** Whether [intent] is for a system app; if so it now waits for the user. */
    fun open(intent: Intent, caller: Activity?, requestCode: Int): Boolean {
        // the permission dialog: it waits for the user's answer (see permissionRequest)
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return true
        // For a chooser the wrapped intent decides; the chooser itself is kept as started, and the
        // result is delivered against it.
        val target = if (intent.action == Intent.ACTION_CHOOSER) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return false
        } else intent
        // An explicit component is taken as is, otherwise the intent is resolved; an intent that
        // resolves to nothing is not taken over.
        val component = target.component ?: target.resolveActivity(driver.app.packageManager) ?: return false
        // The app's own activities are never taken over.
        if (component.packageName == driver.app.packageName) return false
        request = Request(intent, target, caller, requestCode)
        return true
    }

    /** The permission request the app made of the system and no one answered yet, and its activity. */
    fun permissionRequest(): Pair<Activity, org.robolectric.shadows.ShadowActivity.PermissionsRequest>? =
        driver.activities().asReversed().firstNotNullOfOrNull { activity ->
            shadowOf(activity).lastRequestedPermission?.takeIf { it !in answered }?.let { activity to it }
        }

    /**
     * The user's answer to the permission dialog: every permission it asks for allowed, or denied;
     * on the overlay settings page, the switch turned on or left off, then back to the app (a
     * settings page sets no result).
     */
    fun answer(allow: Boolean) {
        // The overlay page is answered before any permission dialog waiting at the same time.
        overlaySettings?.let { open ->
            ShadowSettings.setCanDrawOverlays(allow)
            // Either answer finishes the page with RESULT_CANCELED; only the canDrawOverlays value
            // differs.
            finish(open, Activity.RESULT_CANCELED, null)
            return
        }
        // Answers the newest unanswered request of the topmost activity that has one.
        val (activity, asked) = permissionRequest() ?: throw AssertionError("no permission dialog on screen")
        // Once marked, the request drops out of permissionRequest and describe.
        answered += asked
        val pm = shadowOf(driver.app.packageManager)
        asked.requestedPermissions.forEach { permission ->
            // once denied, the dialog explains itself the next time (a device's "rationale")
            pm.setShouldShowRequestPermissionRationale(permission, !allow)
        }
        if (allow) shadowOf(driver.app).grantPermissions(*asked.requestedPermissions)
        else shadowOf(driver.app).denyPermissions(*asked.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every permission gets the same result: two permissions denied give [DENIED, DENIED]
        // under the request's own code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
    }

    /** The files the open picker offers: display name and content address, newest first. */
    fun choices(): List<Pair<String, Uri>> {
        val open = request ?: return emptyList()
        // The camera offers no files.
        if (open.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) return emptyList()
        // The MIME filter comes from the intent's type, else from its data's type, else any type.
        val type = open.intent.type ?: driver.app.contentResolver.getType(open.intent.data ?: Uri.EMPTY) ?: "*/*"
        val (selection, args) = if (type.startsWith("*")) null to null else "mime_type LIKE ?" to arrayOf(type.replace("*", "%"))
        val files = MediaStore.Files.getContentUri("external")
        // Rows come newest first by descending _id; each gives its display name and a content URI
        // in the collection HostMediaStore picks for its media_type.
        return driver.app.contentResolver.query(files, arrayOf("_id", "_display_name", "media_type"), selection, args, "_id DESC")!!.use {
            generateSequence { if (it.moveToNext()) it.getString(1) to ContentUris.withAppendedId(HostMediaStore.collectionOf(it.getInt(2)), it.getLong(0)) else null }.toList()
        }
    }

    /** In the open picker, the user chooses the file named [name] ("#N": the Nth offered, newest first). */
    fun pick(name: String) {
        val open = request ?: throw AssertionError("no picker on screen")
        // "#N" counts from 1 in the order choices returns; "#" followed by something other than a
        // number is looked up as a file name.
        val nth = if (name.startsWith("#")) name.drop(1).toIntOrNull() else null
        val uri = (if (nth != null) choices().getOrNull(nth - 1) else choices().firstOrNull { it.first == name })?.second
            ?: throw AssertionError("the picker offers no '$name': ${choices().map { it.first }}")
        // The chosen URI goes back with FLAG_GRANT_READ_URI_PERMISSION set.
        finish(open, Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** In the camera app, the user takes a picture: written where the app asked, or handed back small. */
    fun shoot() {
        val open = request?.takeIf { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
            ?: throw AssertionError("no camera on screen")
        // The scene is JPEG-encoded once; the same bytes are either written to the output or
        // decoded back into a bitmap.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(scene(), "jpg", it) }.toByteArray()
        @Suppress("DEPRECATION")
        val output = open.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        // With EXTRA_OUTPUT the picture goes to that URI and the result carries no data; without
        // it the "data" extra carries the bitmap.
        if (output != null) {
            driver.app.contentResolver.openOutputStream(output)!!.use { it.write(jpeg) }
            finish(open, Activity.RESULT_OK, null)
        } else {
            finish(open, Activity.RESULT_OK, Intent().putExtra("data", BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)))
        }
    }

    /** The user leaves the system app without choosing: the app hears RESULT_CANCELED. */
    fun cancel(): Boolean {
        // Returns false when nothing waits.
        val open = request ?: return false
        finish(open, Activity.RESULT_CANCELED, null)
        return true
    }

    private fun finish(open: Request, resultCode: Int, data: Intent?) {
        // Cleared first, so the request is gone even when no result can be delivered.
        request = null
        val caller = open.caller
        // A negative request code (a start without a result) or a missing or destroyed caller
        // receives nothing.
        if (open.requestCode >= 0 && caller != null && !caller.isDestroyed) {
            shadowOf(caller).receiveResult(open.started, resultCode, data)
        }
    }

    /** What the system shows on top, as the screen's texts print it; null when nothing. */
    fun describe(): List<String> {
        val lines = ArrayList<String>()
        // Comes before any picker, camera or settings line.
        permissionRequest()?.let { (_, asked) -> lines += "[permission dialog] ${asked.requestedPermissions.joinToString()}: allow | deny" }
        request?.let { open ->
            lines += if (open.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) "[camera app] shoot | back"
            else if (open === overlaySettings) "[settings] 显示在其他应用的上层 ${driver.app.applicationInfo.loadLabel(driver.app.packageManager)}: allow | deny"
            else "[picker ${open.intent.type ?: "*/*"}] pick=${choices().joinToString(" | pick=") { it.first }} | back"
        }
        return lines
    }

    /** What the phone's camera sees: a desk by a window, in plain shapes. */
    private fun scene(): BufferedImage {
        // A fixed 1280×960 picture: a vertical gradient over the top 600 rows, a solid band below
        // them, and a 240 px circle whose bounding box starts at (520, 420).
        val image = BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            paint = GradientPaint(0f, 0f, Color(0xb3d4fc), 0f, 600f, Color(0xf2f2f2))
            fillRect(0, 0, 1280, 600)
            color = Color(0x8b5a2b); fillRect(0, 600, 1280, 360)
            color = Color(0xd9534f); fillOval(520, 420, 240, 240)
            // dispose releases the graphics context once drawing is done.
            dispose()
        }
        return image
    }
}
