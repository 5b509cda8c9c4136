/*
 * Shows a picture loaded by Glide inline in a TextView's text. The first getSize call starts one
 * load into a CustomTarget. When it finishes, show sizes the drawable and sets the text again, so
 * layout calls getSize once more with real bounds. Until then the span reserves its configured
 * size, or zero, and draw paints nothing. The setters return the span and only take effect if
 * called before the first layout starts the load.
 */
package com.eldero.android.app.jim.widgets.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 在文字中显示网络图片的 Span：图片由 Glide 异步加载，加载完成后刷新所在 [textView]
 */
class ConversationImageSpan(
    private val textView: TextView,
    private val url: Any?
) : ReplacementSpan() {

    enum class Align { BASELINE, CENTER, BOTTOM, TOP }

    private var width = -1
    private var height = -1
    private var align = Align.BOTTOM
    private var requestOptions = RequestOptions()
    private var drawable: Drawable? = null
    /**
     * This allows one request per span, so later layout passes only read the result.
     */
    private var requested = false

    /** 图片尺寸（px）；-1 表示用图片原尺寸 */
    fun setDrawableSize(width: Int, height: Int = width) = apply {
        this.width = width
        this.height = height
    }

    fun setRequestOption(options: RequestOptions) = apply { requestOptions = options }

    fun setAlign(align: Align) = apply { this.align = align }

    private fun load() {
        if (requested) return
        requested = true
        var request = Glide.with(textView).load(url).apply(requestOptions)
        // Glide is asked for the given size only when both the width and height are positive.
        if (width > 0 && height > 0) request = request.override(width, height)
        request.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = show(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // On failure, the error drawable from the request options is shown if there is
                // one; otherwise the span stays empty.
                errorDrawable?.let { show(it) }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun show(resource: Drawable) {
        // A size of 0 or less falls back to the intrinsic size, and a negative intrinsic size is
        // clamped to 0.
        val w = if (width > 0) width else resource.intrinsicWidth
        val h = if (height > 0) height else resource.intrinsicHeight
        resource.setBounds(0, 0, maxOf(w, 0), maxOf(h, 0))
        drawable = resource
        // re-setting the text makes the TextView measure the span again
        textView.text = textView.text
    }

    /**
     * Before the load, the default width of -1 reserves no room.
     */
    private fun boundsWidth() = drawable?.bounds?.width() ?: maxOf(width, 0)
    private fun boundsHeight() = drawable?.bounds?.height() ?: maxOf(height, 0)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        load()
        val h = boundsHeight()
        // Line metrics change only for a picture taller than the font's ascent-to-descent height.
        // A shorter picture leaves the line as the font sets it.
        if (fm != null && h > 0) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            if (h > fontHeight) {
                // the line grows to fit the picture
                when (align) {
                    Align.TOP -> {
                        fm.ascent = fontMetrics.ascent
                        fm.descent = fontMetrics.ascent + h
                    }
                    Align.CENTER -> {
                        val center = (fontMetrics.ascent + fontMetrics.descent) / 2
                        fm.ascent = center - h / 2
                        fm.descent = fm.ascent + h
                    }
                    else -> {
                        fm.descent = fontMetrics.descent
                        fm.ascent = fm.descent - h
                    }
                }
                // top and bottom are set to match, so the line's outer bounds also follow the
                // picture.
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
        }
        return boundsWidth()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Draws nothing until a drawable has arrived.
        val d = drawable ?: return
        val h = d.bounds.height()
        val fm = paint.fontMetricsInt
        // y is the baseline and top and bottom are the line's edges. BASELINE puts the picture's
        // bottom on the baseline, and BOTTOM puts it on the line's bottom.
        val transY = when (align) {
            Align.BASELINE -> y - h
            Align.TOP -> y + fm.ascent
            Align.CENTER -> y + (fm.ascent + fm.descent) / 2 - h / 2
            Align.BOTTOM -> bottom - h
        }
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
