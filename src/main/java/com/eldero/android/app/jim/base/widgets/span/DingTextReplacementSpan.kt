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

class DingTextReplacementSpan(
    private val context: Context, private val drawText: String, private val uuid: String?,
    private val readIds: List<String>?, private val joinIds:List<String>?,
    private val color: Int
) : ReplacementSpan() {

    private val userService: UserSpi? = ServiceManager.get(UserSpi::class)

    private var size: Float = 0f
    private var userId: String? = null
    private var userName: String? = null

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {

        if (!StringUtils.isEmpty(uuid) && uuid == userId) {// 自己艾特自己
            paint.isAntiAlias = true
            paint.color = Color.parseColor("#0089FF")
            canvas.drawRoundRect(
                RectF(
                    x,
                    y.toFloat() + paint.ascent() - 5,
                    x + size + 10,
                    y.toFloat() + paint.descent() + 5
                ),
                dpToPx(4).toFloat(),
                dpToPx(4).toFloat(),
                paint
            ) // 绘制背景色
            paint.color = Color.WHITE
        } else {
            paint.color = color
        }
        paint.isAntiAlias = true
        // userName must have been set by getSize; ReplacementSpan layout calls getSize before
        // draw, so draw relies on that order.
        canvas.drawText(userName!!, x + 5, y.toFloat(), paint)

        // read / unread indicator after the name
        readIds?.let {
            // userId is null until getSize has run, and then contains is false, so the unread icon
            // is drawn.
            val read = it.contains(userId)
            val drawableRes = if (read) R.drawable.ic_yidu else R.drawable.ic_weidu
            val drawable = ContextCompat.getDrawable(context, drawableRes)!!
            drawable.setBounds(
                (x + size + 5).toInt(),
                y-dpToPx(16),
                dpToPx(14) + (x + size + 5).toInt(),
                y + dpToPx(14) - dpToPx(16)
            )
            drawable.draw(canvas)
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawText = drawText.replace("@_", "").replace("_@", "")
        try {
            val json = JSONObject(drawText)
            userId = json.optString("userId")
            // With several joined names, every name except the one matching joinIds[0] is prefixed
            // with "、" so the names read as a list.
            if(joinIds!=null&&joinIds.size>1){
                if(joinIds[0]!=userId){
                    userName = "、" + json.optString("userName")
                }else{
                    userName = json.optString("userName")
                }
            }else{
                userName = json.optString("userName")
            }
            if (json.optBoolean("all")) {
                userName = "@所有人"
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // userName is only assigned inside the try, so if drawText is not valid JSON it stays null
        // and measureText receives null.
        size = paint.measureText(userName)
        if (readIds!=null) {
            // The icon is 14dp wide starting 5px after the text, so 16dp of width is reserved
            // whenever readIds is present.
            return size.toInt() + dpToPx(16)
        }
        // The highlighted self-mention needs room for the 5px padding on each side of the rounded
        // background, hence the extra 20px.
        return if (!StringUtils.isEmpty(uuid) && uuid == userId) {// 自己艾特自己
            size.toInt() + 20
        } else {
            size.toInt() + dpToPx(4)
        }
    }

    /**
     * Opens the mentioned user's profile; nothing happens when no userId was parsed.
     */
    fun onClick() {
        if (StringUtils.isEmpty(userId)) {
            return
        }
        userService?.startUserProfileActivity(context, userId!!, "")
    }
}
