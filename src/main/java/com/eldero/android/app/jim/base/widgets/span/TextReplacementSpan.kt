/*
 * Draws an inline mention in place of its text: getSize strips the @_ and _@ markers, parses the
 * rest as JSON and stores the display name, the mentioned id and the measured width. draw then
 * paints from those fields, so it relies on getSize having run first. A mention of the uuid user
 * gets a rounded highlight, and a non-null readIds adds a read or unread icon.
 */
package com.eldero.android.app.jim.base.widgets.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import androidx.core.content.ContextCompat

import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.router.impl.service.ServiceManager

import org.json.JSONException
import org.json.JSONObject

class TextReplacementSpan(
        private val context:Context,private val drawText: String, private val uuid: String?,
        private val readIds: List<String>?, private val color: Int) : ReplacementSpan() {

    private val userService: UserSpi? = ServiceManager.get(UserSpi::class)

    /**
     * Set by getSize and read by draw and onClick; they keep their earlier values when parsing
     * fails.
     */
    private var userName: String = ""
    private var size: Float = 0f
    private var userId: String? = null

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Parsed again only to learn whether everyone is mentioned; a parse failure draws it as a
        // single-user mention.
        val drawText = drawText.replace("@_", "").replace("_@", "")
        try {
            val json = JSONObject(drawText)
            val isAll = json.optBoolean("all")
            drawAfterCheck(isAll,canvas,x,y,paint)
        } catch (e: JSONException) {
            e.printStackTrace()
            drawAfterCheck(false,canvas,x,y,paint)
        }

    }

    private fun drawAfterCheck(isAll:Boolean,canvas: Canvas, x: Float, y: Int, paint: Paint){
        if ( !StringUtils.isEmpty(uuid) && uuid == userId) {// 自己艾特自己
            paint.isAntiAlias = true
            paint.color = Color.parseColor("#0089FF")
            // The rectangle runs from 5px above the ascent to 5px below the descent and 10px past
            // the text, inside the 20px extra that getSize reserves.
            canvas.drawRoundRect(RectF(x, y + paint.ascent() - 5, x + size + 10, y + paint.descent() + 5), dpToPx(4).toFloat(), dpToPx(4).toFloat(), paint)// 绘制背景色
            paint.color = Color.WHITE
        } else {
            paint.color = color
        }
        paint.isAntiAlias = true
        canvas.drawText(userName, x + 5, y.toFloat(), paint)
        // A mention of everyone never shows a read icon.
        if (isAll){
            return
        }
        // read / unread indicator after the name
        readIds?.let {
            val read = it.contains(userId)
            val drawableRes = if (read) R.drawable.ic_yidu else R.drawable.ic_weidu
            val drawable = ContextCompat.getDrawable(context, drawableRes)!!
            // The icon is a 14dp square starting 5px after the name, with its bottom 2dp above the
            // baseline.
            drawable.setBounds(
                (x + size + 5).toInt(),
                y-dpToPx(16),
                dpToPx(14) + (x + size + 5).toInt(),
                y + dpToPx(14) - dpToPx(16)
            )
            drawable.draw(canvas)
        }
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawText = drawText.replace("@_", "").replace("_@", "")
        try {
            val json = JSONObject(drawText)
            userId = json.optString("userId")
            userName = "@" + json.optString("userName")
            if ( json.optBoolean("all")){
                userName = "@所有人"
            }
        } catch (e: JSONException) {
            // Falls back to the raw property text with its markers, because the stripped local
            // copy shadows it.
            userName = this.drawText
            e.printStackTrace()
        }

        size = paint.measureText(userName)
        // Checked before the self-mention case, so a non-null readIds always gets 16dp extra for
        // the icon.
        if (readIds!=null) {
            return size.toInt() + dpToPx(16)
        }

        return if (!StringUtils.isEmpty(uuid) && uuid == userId) {// 自己艾特自己
            size.toInt() + 20
        } else {
            size.toInt() + dpToPx(4)
        }
    }

    fun onClick() {
        if (StringUtils.isEmpty(userId)) {
            return
        }

        // Without a uuid, a click opens a profile only when a read list is present.
        if (StringUtils.isEmpty(uuid) && readIds==null) {
            return
        }

        userService?.startUserProfileActivity(context, userId!!, "")
    }
}
