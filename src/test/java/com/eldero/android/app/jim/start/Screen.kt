package com.eldero.android.app.jim.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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

    /**
     * The root views of the windows on screen, bottom first: [activity]'s window, then the
     * windows it owns (its dialogs), in the order they were added.
     */
    fun rootViews(activity: Activity?): List<View> {
        val all = try {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val field = global.getDeclaredField("mViews").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            ArrayList(field.get(instance) as List<View>)
        } catch (e: Exception) {
            emptyList()
        }
        val decor = activity?.window?.decorView ?: return all.filter { it.isShown }
        // A dialog shown while the activity starts (before it resumes) is added before the
        // activity's own window, yet stands above it: every shown window the activity owns counts.
        return listOf(decor) + all.filter { it !== decor && it.isShown && it.width > 0 && isOwnedBy(it, activity) }
    }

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
        lines += "[screen] ${activity?.javaClass?.name ?: "(no activity)"}"
        driver.rootViews().forEachIndexed { index, root ->
            if (index > 0) lines += "[dialog]"
            collect(root, driver, lines)
        }
        ShadowToast.getTextOfLatestToast()?.let { lines += "[toast] $it" }
        lines += driver.system.describe()
        return lines
    }

    private fun collect(view: View, driver: AppDriver, into: MutableList<String>) {
        // a view laid out wholly beyond its window (a pager's neighbouring page) is not on screen
        if (!view.isShown || (view.width > 0 && !view.getGlobalVisibleRect(Rect()))) return
        if (view is TextView) {
            val id = if (view.id != View.NO_ID) driver.name(view.id) else "-"
            val text = view.text?.toString().orEmpty()
            when {
                text.isNotBlank() -> into += "$id: ${text.replace("\n", " ")}"
                view is EditText && !view.hint.isNullOrBlank() -> into += "$id: (${view.hint})"
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), driver, into)
        }
    }

    /** Draws the windows on screen (dialogs placed by their gravity over a dimmed activity) into a PNG file. */
    fun savePng(driver: AppDriver, file: File): File {
        val roots = driver.rootViews()
        val base = roots.firstOrNull() ?: throw IllegalStateException("nothing on screen")
        val width = base.width.coerceAtLeast(1)
        val height = base.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        base.draw(canvas)
        roots.drop(1).forEach { dialog ->
            canvas.drawColor(Color.argb(0x66, 0, 0, 0))
            canvas.save()
            // placed by its window's gravity and offset, as the window manager does (a bottom sheet at
            // the bottom, a drop-down under its anchor)
            val params = dialog.layoutParams as? WindowManager.LayoutParams
            val gravity = params?.gravity?.takeIf { it != 0 } ?: Gravity.CENTER
            val frame = Rect()
            Gravity.apply(gravity, dialog.width, dialog.height, Rect(0, 0, width, height), params?.x ?: 0, params?.y ?: 0, frame)
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            dialog.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
