/*
 * Shows an incoming meeting invitation as a non-focusable dialog pinned to the top of the screen,
 * built by the nested Builder, which inflates the layout, loads the inviter's avatar and wires the
 * answer and refuse buttons. show sets MeetingConfig.isInCall, slides the content in, tracks the
 * content height for swipe detection, vibrates or rings according to the ringer mode and starts a
 * 60-step countdown whose end dismisses the dialog. Every exit goes through the overridden
 * dismiss, which cancels the coroutine scope, clears the flag, stops vibration and ringing,
 * releases the request manager and animates out before the real window dismissal. Create the
 * dialog through Builder.create, because show dereferences the view that create stores.
 */
package com.eldero.android.jmeeting.widget.dialog

import coil.load
import coil.transform.CircleCropTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.JoinConfParam
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.MeetingNoticeDialogBinding
import com.eldero.android.jmeeting.manager.AcceptMeetingManager
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.utils.countDownCoroutines
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.MediaPlayUtils
import com.eldero.android.jmeeting.utils.VibrateUtils

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

/**
 * 收到视频通话邀请通知dialog
 */
class MeetingNoticeDialog @JvmOverloads constructor(context: Context, themeResId : Int = R.style.MeetingNoticeDialog) : Dialog(context, themeResId),CoroutineScope {
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Main.immediate runs
     * work at once when already on the main thread; dismiss cancels this job, and a cancelled job
     * stays cancelled, so the same instance cannot start a fresh countdown if shown again.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
    private val mAnimationDuration = 200
    /**
     * Filled only by the layout listener from setDialogSize; until the first layout it is 0, so
     * isOutOfBounds is false for every touch and swipes are ignored.
     */
    private var mHeight :Int = 0
    private var mView: View? = null
    var mContentView: View? = null
    val requestManager = AcceptMeetingManager()
    /**
     * Set for the whole slide-out animation so that repeated dismiss calls (timer, swipe, buttons)
     * return early instead of starting a second animation.
     */
    var mIsAnimating : Boolean = false
    /**
     * Raw screen Y of the last qualifying ACTION_DOWN; a value of 0 or less means no swipe has
     * started on the dialog.
     */
    private var mStartY = 0f
    class Builder(val mContext : Context){
        private var mAvatarUrl: String? = null
        private var mInviterName: String? = null
        private var mInviteContent: String? = null
        var myId : String?  = null
        var liveId : String?  = null
        var liveType:Int = 0
        fun setLiveId(liveId: String) : Builder{
            this.liveId = liveId
            return this
        }
        fun setLiveType(liveType: Int) : Builder{
            this.liveType = liveType
            return this
        }
        fun setMyId(myId: String) : Builder{
            this.myId = myId
            return this
        }
        /**
         * 设置头像
         */
        fun setAvatar(avatarUrl: String?): Builder {
            mAvatarUrl = avatarUrl
            return this
        }

        /**
         * 设置邀请者名称
         */
        fun setInviterName(inviterName: String?): Builder {
            mInviterName = inviterName
            return this
        }

        fun setInviteContent(inviteContent: String?): Builder {
            mInviteContent = inviteContent
            return this
        }

        /**
         * The binding root is stored in mView and passed through the overridden setContentView,
         * which also sets mContentView, so both views the animations and size tracking need exist
         * before show is called.
         */
        fun create(): MeetingNoticeDialog {
            val dialog = MeetingNoticeDialog(mContext)
            val binding = MeetingNoticeDialogBinding.inflate(dialog.layoutInflater)
            dialog.mView = binding.root
            dialog.setContentView(binding.root)
            //设置邀请者头像
            binding.ivInviterAvator.load(mAvatarUrl) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.ic_default_oval_avatar)
            }
            //设置邀请者名称
            binding.tvInviterName.text = "${mInviterName}邀请你加入"
            binding.tvInviteContent.text = mInviteContent
            // Only liveType 1 reveals the camera answer button, which joins with video on; any
            // other value leaves that button as the layout defines it, and the plain answer button
            // joins with video off.
            if (liveType == 1){
                binding.ivAnswerWithCamera.visibility = View.VISIBLE
                binding.ivAnswerWithCamera.setSingleClick {
                    JMeetingSdk.instance
                        .joinMeeting(
                            mContext,
                            JoinConfParam(liveId ?:"",myId ?:"",videoOpen = true),
                            null, null)
                    dialog.dismiss()
                }
            }
            //接听
            binding.ivAnswer.setSingleClick {
                JMeetingSdk.instance
                    .joinMeeting(
                        mContext,
                        JoinConfParam(liveId ?:"",myId ?:"",videoOpen = false),
                        null, null)
                dialog.dismiss()
            }
            //拒绝
            binding.ivRefuse.setSingleClick {
                // dismiss runs first, so the deny request is sent after dismiss has already called
                // requestManager.release.
                dialog.dismiss()
                dialog.requestManager.requestDeny(liveId ?:"",myId ?:"",liveType)
            }
            return dialog
        }
    }

    override fun show() {
        super.show()
        // Shared flag raised while the invitation is showing and lowered again in dismiss.
        MeetingConfig.isInCall = true
        //开启进入动画
        animateUp()
        //获取页面高度，用于滑动关闭的判断
        setDialogSize()
        //震动或者响铃
        vibrateOrPlayring()

        // This dialog is passed as the coroutine scope, and onFinished stops alerts and dismisses,
        // so an unanswered invitation closes itself.
        countDownCoroutines(60, this, onFinished = {
            onCountDownFinished()
        })
    }

    private fun onCountDownFinished(){
        VibrateUtils.cancel()
        MediaPlayUtils.stopRing()
        dismiss()
    }
    /**
     * 拿到页面高度
     */
    private fun setDialogSize(){
        // Requires mView to be set by Builder.create, otherwise this throws; the height is
        // refreshed on every layout pass, not just once.
        mView!!.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            mHeight = view.height
        }
    }
    private fun vibrateOrPlayring(){
        val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Silent mode gives neither alert, vibrate mode gives vibration only, and normal mode
        // gives both vibration and the incoming ringtone.
        val ringMode = audioManager.ringerMode;
        //判断手机当前的情景模式
        if (ringMode != AudioManager.RINGER_MODE_SILENT) {
            VibrateUtils.vibrate(longArrayOf(500, 1000, 500, 1000), 0)
        }
        if (ringMode == AudioManager.RINGER_MODE_NORMAL) {
            // Builds an android.resource URI for the bundled raw ringtone using the app's own
            // package name.
            val path = "android.resource://" + context.packageName + "/" + R.raw.incoming
            MediaPlayUtils.playRing(context, path)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置窗口不获取焦点
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            // Plain assignment replaces all existing window flags with FLAG_NOT_FOCUSABLE, so the
            // dialog does not take focus from the screen behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            //设置宽充满屏幕
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            //设置内容在顶部
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER
            window.attributes = layoutParams
        }
        //设置外部是否可取消
        setCanceledOnTouchOutside(false)
    }
    /**
     * 在弹框上滑动时关闭页面
     */
    @SuppressLint("ClickableViewAccessibility")

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //如果点在弹框区域内，缓存开始滑动的startY
                if (isOutOfBounds(event)) {
                    // Example: a press at local y 50 inside a 200-pixel-high view with raw Y 300
                    // stores mStartY = 300.
                    mStartY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                //如果开始点的不是开始点击弹框，那么也不会执行这个动画
                if (mStartY <= 0f) return false
                //滑动的距离
                val startY = mStartY
                if (!isOutOfBounds(event)) return false
                // The distance uses raw screen Y while the bounds check uses view-local Y;
                // continuing the example, release at raw Y 310 moves 10 pixels and is ignored,
                // while release at raw Y 250 moves 50 and dismisses.
                val offsetY = event.rawY
                //最小响应滑动距离
                val minDistance = 20f
                //没超过最小滑动距离
                if (abs(startY - offsetY) < minDistance) {
                    return false
                }
                //关闭弹框
                dismiss()
            }
        }

        // Returns false in every case, including after a dismiss.
        return false;
    }

    override fun dismiss() {
        if(mIsAnimating) return
        // Cancels every coroutine in this dialog's scope, including work started by the countdown.
        coroutineContext.cancel()
        MeetingConfig.isInCall = false
        VibrateUtils.cancel()
        MediaPlayUtils.stopRing()
        // The window is not removed here; animateDown removes it when its animation ends.
        animateDown()
        requestManager.release()
    }

    /**
     * 执行下滑动画
     */
    private fun animateDown() {
        mContentView ?: return
        // Moves the content from its place to minus its own height on Y, sliding it up out of view
        // while the alpha fades from 1 to 0 over 200 ms.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f
        )
        val alphaAnimation = AlphaAnimation(1f,0f)
        // Passing true makes the child animations share the set's interpolator.
        val animationSet =   AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)

        /*DecelerateInterpolator:动画 由快变慢
        AccelerateInterpolator:动画 由慢变快
        AccelerateDecelerateInterpolator:动画 两端慢，中间快
        LinearInterpolator:动画 匀速*/
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.duration = mAnimationDuration.toLong()
        /*fillAfter:设置控件的状态，这个只会影响到控件的位置，与动画参数无关，如果设置为false，动画执行到End时，控件会闪回动画开始的状态，*/
        animationSet.fillAfter = true
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mIsAnimating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                mIsAnimating = false
                // The real Dialog dismissal is posted to the view's queue so it runs after this
                // callback returns; any exception it throws is only printed.
                mContentView!!.post {
                    try {
                        super@MeetingNoticeDialog.dismiss()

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
     * 执行上滑动画
     */
    private fun animateUp() {
        mContentView?: return
        // Mirror of animateDown: the content starts one own-height above its place, fully
        // transparent, and slides down into position while fading in.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        val alphaAnimation = AlphaAnimation(0f,1f)
        val animationSet =   AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)

        animationSet.interpolator = DecelerateInterpolator()
        animationSet.duration = mAnimationDuration.toLong()
        /*fillAfter:设置控件的状态，这个只会影响到控件的位置，与动画参数无关，如果设置为false，动画执行到End时，控件会闪回动画开始的状态，*/
        animationSet.fillAfter = true
        mContentView!!.startAnimation(animationSet)
    }

    /**
     * Despite its name, returns true only when the touch lies inside the content, for example 0 <
     * y ≤ 200 when mHeight is 200; y of 0 or less and anything below the measured height give
     * false.
     */
    private fun isOutOfBounds(event: MotionEvent): Boolean {
        val y = event.y
        if (y <= 0) return false
        return y <= mHeight
    }


    override fun setContentView(view: View) {
        // Keeps the view the animations run on; every setContentView(View) call passes through
        // here, including the one in Builder.create.
        this.mContentView = view
        super.setContentView(view)
    }

}
