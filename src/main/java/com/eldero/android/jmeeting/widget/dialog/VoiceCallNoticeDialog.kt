/*
 * Shows an incoming voice-call notice as a full-width dialog pinned to the top of the screen,
 * which slides and fades in on show and out on dismiss. Builder.create inflates the layout, stores
 * its root in both mView and mContentView, loads the avatar and wires the answer and refuse
 * buttons. show then sets MeetingConfig.isInCall, starts the entry animation, begins tracking the
 * view height used by swipe detection, starts vibration or ringing and schedules a 60-second
 * auto-dismiss. dismiss undoes that shared state and lets the exit animation's end perform the
 * real window removal, so dialogs must come from create, since show dereferences mView.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.VoiceCallNoticeDialogBinding
import com.eldero.android.jmeeting.manager.AcceptMeetingManager
import com.eldero.android.jmeeting.utils.MediaPlayUtils
import com.eldero.android.jmeeting.utils.RequestPermissionUtils
import com.eldero.android.jmeeting.utils.VibrateUtils
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.utils.setSingleClick

import kotlin.math.abs

/**
 * 通知接听弹窗
 */
class VoiceCallNoticeDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId: Int = R.style.MeetingNoticeDialog
) : Dialog(context, themeResId) {

    private var mContentView: View? = null
    /**
     * Raw screen Y of a press that landed inside the content height; zero means no such press has
     * been recorded.
     */
    private var mStartY = 0f
    /**
     * Content view height in pixels, filled by the layout listener from setDialogSize; it stays 0
     * until the first layout, so no touch counts as inside before then.
     */
    private var mHeight = 0
    /**
     * Length in milliseconds shared by the entry and exit animations.
     */
    private val mAnimationDuration = 200

    /**
     * Set only while the exit animation runs, so repeated dismiss calls during it are ignored.
     */
    private var mIsAnimating = false
    private var mView: View? = null
    private val requestManager = AcceptMeetingManager()

    // 添加自动关闭的Handler
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Fires 60 seconds after show unless dismiss removes it first.
     */
    private val mRunnable = Runnable {
        //停止响铃和震动
        VibrateUtils.cancel()
        MediaPlayUtils.stopRing()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { window ->
            val params = window.attributes.apply {
                // This assignment replaces the window's flags, leaving non-focusable as the only
                // one set, so the window underneath keeps key input.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                width = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            window.attributes = params
        }

        // Outside touches do not cancel the dialog; onTouchEvent below handles swipes instead.
        setCanceledOnTouchOutside(false)
    }


    /**
     * Treats a vertical drag of at least 20 pixels as a swipe to dismiss, e.g. press at rawY 300
     * and release at rawY 270 gives 30 and dismisses. It always returns false, so the event is
     * never reported as consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时记录起始位置
                if (isOutOfBounds(event)) {
                    mStartY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                // 滑动距离判断逻辑
                if (mStartY <= 0 || !isOutOfBounds(event)) {
                    return false
                }

                val endY = event.rawY
                if (abs(mStartY - endY) >= 20) {
                    dismiss()
                }
            }
        }
        return false
    }

    /**
     * 判断触摸点是否在 View 高度范围内
     */
    private fun isOutOfBounds(event: MotionEvent): Boolean {
        // Returns true when the touch lies inside the view, that is, local y is above 0 and at
        // most mHeight.
        return event.y > 0 && event.y <= mHeight
    }

    override fun setContentView(view: View) {
        // Kept so the animations run on the same view that was set as content.
        mContentView = view
        super.setContentView(view)
    }

    override fun show() {
        super.show()
        MeetingConfig.isInCall = true
        animateUp()
        // The listener only records the height; it is read later when touches arrive.
        setDialogSize()
        vibrateOrPlayring()
        //60s超时取消接听dialog
        mHandler.postDelayed(mRunnable, 60 * 1000)
    }


    /**
     * Stops the timer, vibration and ringtone and releases the request manager at once, while
     * removing the window waits for the exit animation.
     */
    override fun dismiss() {
        if (mIsAnimating) {
            return
        }
        MeetingConfig.isInCall = false
        mHandler.removeCallbacks(mRunnable)
        VibrateUtils.cancel()
        MediaPlayUtils.stopRing()
        animateDown()
        requestManager.release()
    }

    /**
     * Vibrates in both vibrate and normal ringer modes, but plays the ringtone only in normal
     * mode, so silent mode produces neither.
     */
    private fun vibrateOrPlayring() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringerMode = audioManager.ringerMode
        //震动
        if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
            val pattern = longArrayOf(500, 1000, 500, 1000)
            VibrateUtils.vibrate(pattern, 0)
        }
        // 播放响铃（仅在响铃模式下）
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // Builds an android.resource URI that points at the bundled raw ringtone of this
            // package.
            val ringUri = "android.resource://${context.packageName}/${R.raw.incoming}"
            MediaPlayUtils.playRing(context, ringUri)
        }
    }

    /**
     * 记录 DialogView 高度
     */
    private fun setDialogSize() {
        mView!!.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            mHeight = v.height
        }
    }

    /**
     * 入场动画
     */
    private fun animateUp() {
        if (mContentView == null) {
            return
        }
        // Moves from one full own-height above its place down to its laid-out position.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f
        )
        val alpha = AlphaAnimation(0f, 1f)
        // Passing true makes the set's interpolator apply to both child animations.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translate)
        animationSet.addAnimation(alpha)
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.duration = mAnimationDuration.toLong()
        // Keeps the final frame after the animation ends instead of snapping back.
        animationSet.fillAfter = true
        mContentView!!.startAnimation(animationSet)
    }


    /**
     * 退场动画
     */
    private fun animateDown() {
        if (mContentView == null) {
            return
        }
        // Mirror of the entry animation: moves up by its own height while fading out.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f
        )
        val anim = AlphaAnimation(1f, 0f)
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translate)
        animationSet.addAnimation(anim)
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.duration = mAnimationDuration.toLong()
        animationSet.fillAfter = true
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mIsAnimating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                mIsAnimating = false
                // 动画结束后关闭弹窗
                mContentView!!.post {
                    try {
                        super@VoiceCallNoticeDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        mContentView!!.startAnimation(animationSet)
    }

    /**
     * Collects the display values and the ids sent with accept and refuse requests, then builds a
     * ready dialog in create.
     */
    class Builder(internal val mContext: Context) {
        private var mInviterName: String? = null
        private var mAvatarUrl: String? = null
        private var liveId: String? = null
        private var myId: String? = null

        /**
         * 设置邀请人姓名
         */
        fun setInviterName(inviterName: String?): Builder {
            this.mInviterName = inviterName
            return this
        }

        /**
         * 设置头像
         */
        fun setAvatar(avatarUrl: String?): Builder {
            this.mAvatarUrl = avatarUrl
            return this
        }

        fun setLiveId(liveId: String): Builder {
            this.liveId = liveId
            return this
        }

        fun setMyId(myId: String): Builder {
            this.myId = myId
            return this
        }

        /**
         * 创建 VoiceCallNoticeDialog
         */
        fun create(): VoiceCallNoticeDialog {
            val dialog = VoiceCallNoticeDialog(mContext)
            val binding = VoiceCallNoticeDialogBinding.inflate(dialog.layoutInflater)
            // mView must be set here because show reads it through a non-null assertion.
            dialog.mView = binding.root

            dialog.setContentView(binding.root)

            val ivInviterAvator: ImageView = binding.ivInviterAvator
            val eduUrl = mAvatarUrl

            val imageLoader = coil.Coil.imageLoader(ivInviterAvator.context)
            val requestBuilder = coil.request.ImageRequest.Builder(ivInviterAvator.context)
            requestBuilder.data(eduUrl)
            requestBuilder.target(ivInviterAvator)
            // dp2px converts 8 dp to pixels, and that radius is applied to all four corners of the
            // loaded avatar.
            val cornerRadius = 8.dp2px
            requestBuilder.transformations(coil.transform.RoundedCornersTransformation(cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat()))
            // The default oval avatar is shown if the image request fails.
            requestBuilder.error(R.drawable.ic_default_oval_avatar)
            imageLoader.enqueue(requestBuilder.build())
            //设置邀请人昵称
            binding.tvInviterName.text = mInviterName
            binding.ivAnswer.setSingleClick {
                // The permission request needs a FragmentActivity; with any other context only the
                // dismiss below runs.
                if (mContext is FragmentActivity){
                    //判断有无麦克风权限
                    RequestPermissionUtils.requestRecordAudioPermission(mContext as FragmentActivity, null, {
                        // A missing liveId or myId is sent as an empty string.
                        dialog.requestManager.requestAcceptSingle(mContext, liveId ?: "", myId ?: "")
                    }, null)
                }
                dialog.dismiss()
            }

            binding.ivRefuse.setSingleClick {
                dialog.dismiss()
                //拒绝
                dialog.requestManager.requestCloseVoiceCall(liveId ?: "", myId ?: "", 2)
            }
            return dialog
        }
    }
}
