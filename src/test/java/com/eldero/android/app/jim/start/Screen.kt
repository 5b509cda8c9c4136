/*
 * Reads what a Robolectric-run app shows. rootViews reads the private mViews list of
 * WindowManagerGlobal by reflection and orders it as the activity's window, then the windows that
 * activity owns, then floating windows, and both texts and savePng follow that order. texts walks
 * each window's views and prints one line per non-blank TextView or hinted empty EditText, then
 * the latest toast and whatever AppDriver.system describes. savePng paints the base window, or a
 * drawn home screen, on a white bitmap. It then dims the bitmap once per dialog before placing
 * that dialog by its gravity, and draws floating windows last so they sit above everything.
 */
package com.eldero.android.app.jim.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.robolectric.shadows.ShadowToast

/** What the screen shows: the texts of its windows with their view ids, and a picture of it. */
object Screen {

    /** Whether [view] is a window the app put over every app (a floating window, TYPE_APPLICATION_OVERLAY). */
    fun isFloating(view: View): Boolean =
        ((view.layoutParams as? WindowManager.LayoutParams)?.type ?: 0) in WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW..WindowManager.LayoutParams.LAST_SYSTEM_WINDOW

    /**
     * The root views of the windows on screen, bottom first: [activity]'s window, then the
     * windows it owns (its dialogs), in the order they were added, then the app's floating
     * windows (over the home screen when no activity of the app is on screen).
     */
    fun rootViews(activity: Activity?): List<View> {
        // WindowManagerGlobal holds every view added through any WindowManager in the process,
        // which gives the dialog and overlay roots that the activity alone doesn't expose;
        // ArrayList copies the list so later window changes can't alter what is filtered below.
        val all = try {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val field = global.getDeclaredField("mViews").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            ArrayList(field.get(instance) as List<View>)
        } catch (e: Exception) {
            // On any reflection failure no extra windows are found, and the result is just the
            // activity's decor view, or an empty list when there is no activity.
            emptyList()
        }
        // The type is checked against the whole system-window range, so any system window type the
        // app adds counts as floating, but only while it is shown.
        val floating = all.filter { it.isShown && isFloating(it) }
        // With no activity (the home screen), only the floating windows are returned, in mViews
        // order.
        val decor = activity?.window?.decorView ?: return floating
        // A dialog shown while the activity starts (before it resumes) is added before the
        // activity's own window, yet stands above it: every shown window the activity owns counts.
        return listOf(decor) + all.filter { it !== decor && it.isShown && it.width > 0 && !isFloating(it) && isOwnedBy(it, activity) } + floating
    }

    /**
     * Follows baseContext from the view's context through each ContextWrapper; a dialog built on
     * the activity, even through a wrapping context, reaches it, while a window made on the
     * application context never does and is left out.
     */
    private fun isOwnedBy(view: View, activity: Activity): Boolean {
        var context = view.context
        while (context is android.content.ContextWrapper) {
            if (context === activity) return true
            context = context.baseContext
        }
        return false
    }

    /** Each text on screen, as "view-id: text" (hints of empty fields in brackets), window by window. */
    fun texts(driver: AppDriver): List<String> {
        val lines = ArrayList<String>()
        val activity = driver.top
        // The first line names the top activity's class, or marks the home screen when the driver
        // has none on top.
        lines += "[screen] ${activity?.javaClass?.name ?: "(home screen)"}"
        // Index 0 is the activity's own window; any later root that is not floating is a dialog,
        // following rootViews' order.
        driver.rootViews().forEachIndexed { index, root ->
            if (isFloating(root)) lines += "[floating window]" else if (index > 0) lines += "[dialog]"
            collect(root, driver, lines)
        }
        // Only the latest toast Robolectric recorded is listed.
        ShadowToast.getTextOfLatestToast()?.let { lines += "[toast] $it" }
        lines += driver.system.describe()
        return lines
    }

    /**
     * Goes depth-first in child order, so lines follow the view tree; a hidden or off-window view
     * skips its whole subtree.
     */
    private fun collect(view: View, driver: AppDriver, into: MutableList<String>) {
        // a view laid out wholly beyond its window (a pager's neighbouring page) is not on screen
        if (!view.isShown || (view.width > 0 && !view.getGlobalVisibleRect(Rect()))) return
        if (view is TextView) {
            // Views without an id print '-'; the others print the name the driver gives their
            // resource id.
            val id = if (view.id != View.NO_ID) driver.name(view.id) else "-"
            val text = view.text?.toString().orEmpty()
            when {
                // Multi-line text is joined so each view stays one output line, e.g. "a\nb" in a
                // view named title prints "title: a b".
                text.isNotBlank() -> into += "$id: ${text.replace("\n", " ")}"
                // An empty field shows its hint in parentheses; a blank TextView that is not an
                // EditText adds nothing.
                view is EditText && !view.hint.isNullOrBlank() -> into += "$id: (${view.hint})"
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), driver, into)
        }
    }

    /**
     * Draws the windows on screen (dialogs placed by their gravity over a dimmed activity, or the
     * home screen when no activity is on screen; floating windows where their gravity, x and y put
     * them) into a PNG file.
     */
    fun savePng(driver: AppDriver, file: File): File {
        val roots = driver.rootViews()
        val windows = roots.filterNot(::isFloating)
        val base = windows.firstOrNull()
        val metrics = driver.app.resources.displayMetrics
        // The bottom non-floating window sets the picture size, else the display does;
        // coerceAtLeast(1) keeps createBitmap from throwing on a window not yet laid out (width
        // 0).
        val width = (base?.width ?: metrics.widthPixels).coerceAtLeast(1)
        val height = (base?.height ?: metrics.heightPixels).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // The activity's window is drawn at the origin at its own size; with no activity the home
        // screen is painted instead.
        base?.draw(canvas) ?: drawHome(driver, canvas)
        // each window placed by its gravity and offset, as the window manager does (a bottom sheet at
        // the bottom, a drop-down under its anchor, a floating window where its x and y put it)
        fun place(window: View) {
            val params = window.layoutParams as? WindowManager.LayoutParams
            // Unset gravity (0) falls back to CENTER: a 400×300 dialog in a 1080×1920 bitmap lands
            // with its top-left at (340, 810).
            val gravity = params?.gravity?.takeIf { it != 0 } ?: Gravity.CENTER
            val frame = Rect()
            // Gravity.apply fits a window of that size into the full bitmap and shifts it by x and
            // y as the gravity reads them.
            Gravity.apply(gravity, window.width, window.height, Rect(0, 0, width, height), params?.x ?: 0, params?.y ?: 0, frame)
            // save and restore undo the translation, so each window is placed from the bitmap's
            // origin.
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        // Each dialog first dims everything drawn before it with translucent black, so a dialog
        // stacked on another darkens the lower one further.
        windows.drop(1).forEach { dialog ->
            canvas.drawColor(Color.argb(0x66, 0, 0, 0))
            place(dialog)
        }
        // Floating windows come last and without dimming, so they stay above the dialogs.
        roots.filter(::isFloating).forEach(::place)
        // Missing parent directories are created; a relative name resolves against the working
        // directory.
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The phone's home screen: a plain wallpaper and the app's icon with its name. */
    private fun drawHome(driver: AppDriver, canvas: Canvas) {
        canvas.drawColor(Color.rgb(0x2b, 0x4c, 0x7e))
        val density = driver.app.resources.displayMetrics.density
        // Sizes are in dp times density: at density 2 the icon is 112 px square with its top-left
        // at (48, 128).
        val size = (56 * density).toInt()
        val left = (24 * density).toInt()
        val top = (64 * density).toInt()
        val pm = driver.app.packageManager
        pm.getApplicationIcon(driver.app.applicationInfo).apply { setBounds(left, top, left + size, top + size) }.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 12 * density; textAlign = Paint.Align.CENTER }
        // The label is centred under the icon, with its baseline 16 dp below the icon's bottom
        // edge.
        canvas.drawText(pm.getApplicationLabel(driver.app.applicationInfo).toString(), left + size / 2f, top + size + 16 * density, paint)
    }
}
