/*
 * A horizontal banner showing a one-line message title, a label from the message's first button
 * and a close icon. init reads colors and text sizes from XML attributes, then builds the three
 * children from them; the public setters later change those children directly. The listener gets
 * onClick from a banner click and onClose from the icon.
 */
package com.eldero.android.jms.hanwebapp

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.jms.push.util.dp2px

class BannerRemindView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(
    context, attrs, defStyleAttr
) {
    /**
     * Sizes are held in sp; attribute values are read as pixels and converted to sp.
     */
    private var titleTextSize = 14
    private var subTitleTextSize = 14

    /**
     * Attribute values in init replace these defaults before initView copies them into the
     * children.
     */
    @ColorInt
    private var titleColor = Color.parseColor("#0078EF")

    @ColorInt
    private var subTitleColor = Color.parseColor("#0078EF")

    @ColorInt
    private var backgroundColor = Color.parseColor("#EAF5FF")

    /**
     * Assigned in initView, which init calls, so the setters below can use them once the view is
     * constructed.
     */
    private lateinit var subTtitleView: TextView
    private lateinit var titleView: TextView

    private var mListener: OnClickListener? = null

    private var remindMessageBean: RemindMessageBean? = null

    val messageId: String
        get() = if (remindMessageBean == null) "" else remindMessageBean!!.iid ?: ""


    /**
     * onClose comes from the close icon, onClick from the rest of the banner.
     */
    interface OnClickListener {
        abstract fun onClose()
        abstract fun onClick()
    }

    private fun initTitleView(): View {
        titleView = AppCompatTextView(getContext())
        // The title takes the room the subtitle and the close icon leave, so a long one ellipsizes.
        val params = LayoutParams(0, -2, 1f)
        params.marginEnd = 12.dp2px
        titleView.layoutParams = params
        titleView.setTextColor(titleColor)
        // setTextSize(Float) takes sp, the unit the field is held in.
        titleView.setTextSize(titleTextSize.toFloat())
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        return titleView
    }

    private fun initTitleSubView(): View {
        subTtitleView = AppCompatTextView(getContext())
        // -2 is wrap content: the label keeps its full width and the title shrinks instead.
        val params = LayoutParams(-2, -2)
        params.marginEnd = 12.dp2px
        subTtitleView.layoutParams = params
        subTtitleView.setTextColor(subTitleColor)
        subTtitleView.setTextSize(subTitleTextSize.toFloat())
        return subTtitleView
    }

    private fun initCloseView(): View {
        val closeView: View = AppCompatImageView(getContext())
        closeView.layoutParams = LayoutParams(-2, -2)
        (closeView as AppCompatImageView).setImageResource(R.drawable.banner_reminder_close_icon)
        // The icon consumes its own click, so closing never also fires the banner's onClick.
        closeView.setOnClickListener { handleCloseClick(this, it) }
        return closeView
    }

    companion object {
        /** The close icon's click: tells the listener, when one is set. */
        @JvmStatic
        fun handleCloseClick(banner: BannerRemindView, view: View) {
            if (banner.mListener != null) {
                banner.mListener!!.onClose()
            }
        }
    }

    private fun initView() {
        setPadding(14.dp2px, 0, 14.dp2px, 0)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setBackgroundColor(backgroundColor)
        addView(initTitleView())
        addView(initTitleSubView())
        addView(initCloseView())
        // This lambda sets the View's own listener; it only forwards to mListener, which
        // setOnClickListener(OnClickListener) below stores.
        setOnClickListener {
            if (mListener != null) {
                mListener!!.onClick()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度未限定或仅有上限时使用默认高度 45dp
        fun measureHeight(measureSpec: Int): Int {
            val specMode = MeasureSpec.getMode(measureSpec)
            val specSize = MeasureSpec.getSize(measureSpec)
            return when (specMode) {
                MeasureSpec.EXACTLY -> specSize
                MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> 45.dp2px
                else -> specSize
            }
        }

        // Children are measured by super first; only the banner's height is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, measureHeight(heightMeasureSpec))
    }

    /**
     * These setters change only the child view; the stored fields keep their attribute values.
     */
    fun setSubTitleColor(@ColorInt color: Int) {
        subTtitleView.setTextColor(color)
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setTitleTextSize(titleTextSize: Float) {
        titleView.setTextSize(titleTextSize)
    }

    fun setSubTitleTextSize(subTitleTextSize: Float) {
        subTtitleView.setTextSize(subTitleTextSize)
    }

    /**
     * With no buttons the label keeps its previous text rather than being cleared.
     */
    fun setMessage(bean: RemindMessageBean) {
        titleView.text = bean.body
        if (bean.buttons.isNotEmpty()) {
            subTtitleView.text = bean.buttons[0].name
        }
    }

    /**
     * A new listener replaces the old; handlers read it at click time, so it can be set any time.
     */
    fun setOnClickListener(listener: OnClickListener) {
        this.mListener = listener
    }

    init {
        if (attrs != null) {
            val array = getContext().obtainStyledAttributes(attrs, R.styleable.BannerRemindView)
            // getDimension yields pixels, so the value is divided by scaledDensity and rounded to
            // sp; at scaledDensity 3, 48px gives 16 and 20px gives 7.
            titleTextSize = Math.round(array.getDimension(
                R.styleable.BannerRemindView_title_textSize,
                titleTextSize * resources.displayMetrics.scaledDensity
            ) / resources.displayMetrics.scaledDensity)
            subTitleTextSize = Math.round(array.getDimension(
                R.styleable.BannerRemindView_subTitle_textSize,
                subTitleTextSize * resources.displayMetrics.scaledDensity
            ) / resources.displayMetrics.scaledDensity)
            titleColor = array.getColor(R.styleable.BannerRemindView_title_color, titleColor)
            subTitleColor =
                array.getColor(R.styleable.BannerRemindView_subTitle_color, subTitleColor)
            backgroundColor = array.getColor(
                R.styleable.BannerRemindView_android_backdropColor, backgroundColor
            )
            // The TypedArray is recycled only after every value is read.
            array.recycle()
        }
        // initView comes after the attribute reads, so the children start with attribute values,
        // not defaults.
        initView()
    }
}
