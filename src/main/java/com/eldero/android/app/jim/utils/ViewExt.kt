/*
 * Extension helpers for Android views: a click wrapper that turns clicks into a coroutine flow and
 * runs a block on a scope, visibility and fade shortcuts, and two ways to snapshot a view as an
 * image, either into the shared media gallery or into the app cache.
 */
package com.eldero.android.app.jim.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.view.drawToBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Clicks are throttled so that only the first one within the time window runs the block
@OptIn(ExperimentalCoroutinesApi::class)
fun View.onAvoidDuplicateClick(
    time: Long = 500L,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    block: (View) -> Unit
) = callbackFlow {
    setOnClickListener { trySend(Unit) }
    // Closing the flow, for example by cancelling the scope, detaches the click listener again.
    awaitClose { this@onAvoidDuplicateClick.setOnClickListener(null) }
}.throttleFirst(time).onEach { block(this@onAvoidDuplicateClick) }.launchIn(scope)

/**
 * Generates Java overloads, and each call builds its own main-thread scope for the collection.
 */
@JvmOverloads
fun View.onAvoidDuplicateClick(time: Long = 500L, block: (View) -> Unit) = onAvoidDuplicateClick(
    time,
    CoroutineScope(Dispatchers.Main),
    block
)

fun View.visible() = apply {
    visibility = View.VISIBLE
}

/**
 * True only for VISIBLE, so INVISIBLE and GONE both read as false.
 */
val View.isVisible
    get() = visibility == View.VISIBLE

fun View.invisible() = apply {
    visibility = View.INVISIBLE
}

fun View.gone() = apply {
    visibility = View.GONE
}

fun View.startFlicker(
    fromAlpha: Float = 1f,
    toAlpha: Float = 0f,
    config: AlphaAnimation.() -> Unit
) {
    val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
    // The caller's config block runs before the animation starts, so duration or repeat settings
    // take effect.
    alphaAnimation.config()
    startAnimation(alphaAnimation)
}

fun View.saveToGallery(
    context: Context,
    fileName: String,
    folderName: String
): String {
    // drawToBitmap throws if the view has not been laid out yet.
    val bitmap = drawToBitmap()

    val values = ContentValues().apply(
        block = {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/" + folderName
            )
        },
    )

    val uri = context.contentResolver
        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

    // False when the insert gives no uri, no output stream opens, or compression fails.
    val status = uri?.let {
        context.contentResolver.openOutputStream(it)?.use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    } ?: false
    // With fileName "a" and folderName "b" the result is "DCIM/b/a.png", and failure yields an
    // empty string.
    return if (status) "${Environment.DIRECTORY_DCIM}/$folderName/$fileName.png" else ""
}

/**
 * Errors while writing are only printed, and the file object is returned either way.
 */
fun View.toFile(context: Context, fileName: String): File {
    val bitmap = drawToBitmap()
    val newFile = File(context.cacheDir, fileName)
    var file_out: FileOutputStream? = null
    try {
        file_out = FileOutputStream(newFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, file_out)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            file_out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return newFile
}
