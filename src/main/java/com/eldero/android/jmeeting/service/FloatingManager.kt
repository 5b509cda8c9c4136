/*
 * Shows a small draggable overlay window holding a horizontal list of participant items and a mute
 * toggle. show adds the window and fills the list, and hide removes it and clears the list, so
 * hide must follow a matching show. Both set the shared MeetingConfig.mIsSmall flag, and other
 * methods read that flag to know whether the view is attached. Touches move the window within
 * maxX/maxY. When a drag ends, MoveAnimator slides the window to the nearer side edge, while a
 * short touch counts as a click.
 */
package com.eldero.android.jmeeting.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.utils.getScreenHeight
import com.eldero.android.jmeeting.utils.getScreenWidth
import com.eldero.android.jmeeting.utils.isLandscape
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 创建悬浮框
 */
class FloatingManager(
    context: Context,
    onClickListener: (() -> Unit)?,
    val onMuteListener: ((Boolean) -> Unit)?
) {
    // WindowManager
    private val winManager by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    // LayoutParams
    private val wmParams: WindowManager.LayoutParams by lazy { layoutParams }

    // 悬浮框view
    private val remoteView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.remoteview, null)
    }

    /**
     * Configured on first access, which happens in show. The touch listener passed here receives
     * every touch event, so taps reach the click handler only through the performClick calls in
     * FloatingListener.
     */
    private val mRecyclerView: RecyclerView by lazy {
        remoteView.findViewById<RecyclerView>(R.id.mini_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setSingleClick {
                onClickListener?.invoke()
            }
            setOnTouchListener(FloatingListener { performClick() })
        }
    }
    private val miniAdapter = GroupAdapter<GroupieViewHolder>()
    private var isMoveing: Boolean = false
    private var mOriginalX = 0
    private var mOriginalY = 0
    private var mOriginalRawX = 0
    private var mOriginalRawY = 0
    private var mTouchDownTime: Long = 0
    /**
     * Largest x and y that keep the 92dp × 163dp window on screen. onConfigurationChanged
     * recomputes them when the orientation changes.
     */
    private var maxX: Int = getScreenWidth() - getDp2px(92)
    private var maxY: Int = getScreenHeight() + BarUtils.getStatusBarHeight() - getDp2px(163)

    /**
     * Builds a new params object on each read. wmParams reads it once, so position changes made
     * later stay in that single cached instance.
     */
    private val layoutParams: WindowManager.LayoutParams
        get() {
            val params = WindowManager.LayoutParams()
            //类型
            params.type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else WindowManager.LayoutParams.TYPE_PHONE
            //设置flag
            params.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            params.width = getDp2px(92)
            params.height = getDp2px(163)
            params.format = PixelFormat.RGBA_8888
            params.gravity = Gravity.TOP or Gravity.START
            params.x = getScreenWidth() - getDp2px(92)
            // Raw pixels, not dp.
            params.y = 210
            return params
        }

    //是否靠左
    private fun isNearestLeft(): Boolean {
        // The window's centre is x plus half its 92dp width. In landscape the screen height is
        // used as the horizontal extent.
        val middle = if (isLandscape()) getScreenHeight() / 2 else getScreenWidth() / 2
        return wmParams.x + getDp2px(46) < middle
    }

    //靠边
    private fun moveToEdge() {
        val isLeft = isNearestLeft()
        val moveTo = if (isLeft) 0 else maxX
        mMoveAnimator.start(moveTo)
    }

    //隐藏悬浮框
    fun hide() {
        MeetingConfig.mIsSmall = false
        mMoveAnimator.stop()
        winManager.removeView(remoteView)
        // Releases the first item before clearing the adapter.
        val firstItem = miniAdapter.getItem(0)
        (firstItem as ParticipantItem).release()
        miniAdapter.clear()
        mRecyclerView.adapter = null
    }

    fun onConfigurationChanged(configuration: Int) {
        when (configuration) {
            Configuration.ORIENTATION_PORTRAIT -> {
                maxX = getScreenWidth() - getDp2px(92)
                maxY = getScreenHeight() + BarUtils.getStatusBarHeight() - getDp2px(163)
                wmParams.apply {
                    x = maxX
                    y = 210
                }
                // The view can be updated only while it is attached, which is what mIsSmall
                // tracks.
                if (MeetingConfig.mIsSmall) winManager.updateViewLayout(remoteView, wmParams)
            }
            else -> {
                // Swaps width and height from the portrait branch. Vertical centring: with a width
                // of 1080 px and 163dp = 489 px, y = (1080 − 489) / 2 = 295.
                maxX = getScreenHeight() + BarUtils.getStatusBarHeight() - getDp2px(92)
                maxY = getScreenWidth() - getDp2px(163)
                wmParams.apply {
                    x = maxX
                    y = (getScreenWidth() - getDp2px(163)) / 2
                }
                if (MeetingConfig.mIsSmall) winManager.updateViewLayout(remoteView, wmParams)
            }
        }
    }

    fun setAudioEnable(enable: Boolean){
        remoteView.findViewById<TextView>(R.id.tv_mini_audio)?.let {
            it.text = if (enable) "静音自己" else "解除静音"
        }
        remoteView.findViewById<FShapeLinearLayout>(R.id.ll_mini_toggle_audio)?.run {
            // Selected means muted. The click reports the current selected state, so the listener
            // receives true while muted. Each call replaces the previous click handler.
            isSelected = !enable
            setSingleClick {
                onMuteListener?.invoke(isSelected)
            }
        }
    }

    fun show(items: List<ParticipantItem>) {
        MeetingConfig.mIsSmall = true
        wmParams.x = maxX
        wmParams.y = if (isLandscape()) (getScreenWidth() - getDp2px(163)) / 2 else 210
        // Repositions to the right edge before attaching, matching the default layout for the
        // current orientation.
        winManager.addView(remoteView, wmParams)
        mRecyclerView.adapter = miniAdapter
        miniAdapter.addAll(items)
    }

    //滑动动画
    private val mMoveAnimator = MoveAnimator()

    /**
     * Eases x toward destinationX over 400 ms by reposting itself on the main thread. Each frame
     * moves by the elapsed fraction of the remaining distance. For example, with x=100,
     * destination 0 and progress 0.1, x becomes 90. At progress 1 the whole remainder is applied,
     * so the window lands exactly on the target.
     */
    inner class MoveAnimator : Runnable {
        private val handler: Handler = Handler(Looper.getMainLooper())
        private var startingTime: Long = 0
        private var destinationX: Int = 0

        override fun run() {
            val progress = min(1.0f, (System.currentTimeMillis() - startingTime) / 400f)
            val deltaX = ((destinationX - wmParams.x) * progress).toInt()
            wmParams.x += deltaX
            winManager.updateViewLayout(remoteView, wmParams)
            if (progress < 1) {
                handler.post(this)
            }
        }

        // Restarts the timer. Any frame already queued keeps running toward the new destination.
        fun start(x: Int) {
            destinationX = x
            startingTime = System.currentTimeMillis()
            handler.post(this)
        }

        // Called on touch down and in hide, so the animation neither fights a drag nor updates a
        // removed view.
        fun stop() {
            handler.removeCallbacks(this)
        }
    }

    //触摸监听
    inner class FloatingListener(val listener: (() -> Unit)? = null) : View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mOriginalX = wmParams.x
                    mOriginalY = wmParams.y
                    mOriginalRawX = event.rawX.toInt()
                    mOriginalRawY = event.rawY.toInt()
                    mTouchDownTime = System.currentTimeMillis()
                    isMoveing = false
                    mMoveAnimator.stop()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves relative to the touch-down point using screen coordinates, so the
                    // window's own movement does not skew the offset.
                    val moveX = mOriginalX + event.rawX.toInt() - mOriginalRawX
                    val moveY = mOriginalY + event.rawY.toInt() - mOriginalRawY
                    // Clamps to 0..maxX. For example, starting at x=500 and dragging 600 px left
                    // gives −100, which becomes 0.
                    if (moveX < 0) wmParams.x = 0 else if (moveX > maxX) wmParams.x = maxX else wmParams.x = moveX
                    if (moveY < 0) wmParams.y = 0 else if (moveY > maxY) wmParams.y = maxY else wmParams.y = moveY
                    winManager.updateViewLayout(remoteView, wmParams)
                    // Recomputed on every move from the down point, so a finger that wanders more
                    // than 20 px and then comes back within 20 px counts as not moving again.
                    isMoveing = sqrt(((event.rawX.toInt() - mOriginalRawX) * (event.rawX.toInt() - mOriginalRawX) + (event.rawY.toInt() - mOriginalRawY) * (event.rawY.toInt() - mOriginalRawY)).toDouble()) > 20
                }
                MotionEvent.ACTION_UP -> {
                    // A tap is at most 300 ms with no movement. Anything else, including a long
                    // press, ends by snapping to the nearer edge.
                    if (System.currentTimeMillis() - mTouchDownTime <= 300 && !isMoveing) {
                        mMoveAnimator.stop()
                        listener?.invoke()
                        mRecyclerView.performClick()
                    } else {
                        moveToEdge()
                    }
                }
            }
            // Consuming every event keeps the RecyclerView's own touch handling from running.
            return true
        }
    }
}
