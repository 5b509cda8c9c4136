/*
 * Sets up a video or audio meeting before creating it, with a title field, a meeting-type switch,
 * microphone and camera toggles, and a CameraX front or back preview. The first call to openCamera
 * requests camera permission and fetches the ProcessCameraProvider asynchronously in startCamera;
 * later calls reuse the cached provider. bindPreview binds a new Preview to the activity lifecycle
 * and sets mRunning, and every unbindAll clears that flag. The selected state of the toggle views
 * is the shared state: a selected microphone or camera button means off, and createMeeting reads
 * it to build CreateConfParam. A meeting is created either from the enter button or from the
 * participant callback registered in initData, which first fills friendList and mechanismList.
 */
package com.eldero.android.jmeeting.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.CreateConfParam
import com.eldero.android.jmeeting.bean.LiveType
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.RequestPermissionUtils
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.jmeeting.widget.dialog.FTipDialog
import java.util.concurrent.ExecutionException
import com.eldero.android.jmeeting.viewmodel.MeetingCreateViewModel
import com.eldero.android.jmeeting.databinding.ActivityMeetingCreateBinding

/**
 * 创建会议页面
 * <p>
 * 视频会议的创建, 视频预览, 打开摄像头和麦克风
 */
open class MeetingCreateActivity : BaseActivity<ActivityMeetingCreateBinding, MeetingCreateViewModel>() {
    /**
     * Stays null until the first startCamera; openCamera treats null as the sign that permission
     * has not been requested and the provider not yet fetched.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Set on the main thread by the startCamera listener, and stays null while the future is
     * pending.
     */
    var mCameraProvider: ProcessCameraProvider? = null
    private lateinit var loadingDialog: FTipDialog
    private var groupId: String? = null
    /**
     * True while a preview is bound, so openCamera does not bind a second time.
     */
    var mRunning = false
    /**
     * Holds the creator id from the intent, or an empty string if the extra is missing.
     */
    var myId: String = ""
    private var myName: String = ""
    private var liveType: LiveType = LiveType.VIDEO_MEETING
    /**
     * Starts as the default front camera; bindPreview replaces it with a selector built from
     * isFront, so later hasCamera checks use the last bound lens.
     */
    private var mCameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    /**
     * Mirrors the facing toggle: it is false while ivToggleFacing is selected.
     */
    var isFront = true
    /**
     * Filled only by the participant callback and passed to CreateConfParam as is, so it is empty
     * if that callback never ran.
     */
    private val friendList = mutableListOf<String>()
    private val mechanismList = mutableListOf<String>()

    // 初始化数据
    override fun initData() {

        // 检查录音权限
        RequestPermissionUtils.requestRecordAudioPermission(activity = this, onDenied = {
            finish()
        })
        // 注册加人后创建会议的回调
        JMeetingSdk.instance.setAddParticipantCallback { organizationList, friendsList ->
            friendList.clear()
            // Both lists are cleared before refilling, so a repeated callback replaces the earlier
            // selection instead of appending duplicates.
            mechanismList.clear()
            friendList.addAll(friendsList)
            mechanismList.addAll(organizationList)

            createMeeting()              // 加人成功后直接创建会议
        }
        // 当前页面数据处理的监听对象
        viewModel.uiState.observe(this) {
            // Only LoadError is handled here; success and failure of createMeeting close the
            // dialog in its own callbacks.
            when (it) {
                UiState.LoadError -> {
                    // 会议创建失败, 弹窗消失
                    loadingDialog.dismiss()
                }

                else -> {}
            }
        }
        // 从服务器获取到配置后, 设置最大上限人数
        viewModel.maxUser.observe(this) {
            // Stored in MeetingConfig so the limit can be read from outside this screen.
            MeetingConfig.maxUser = it
            // 打开添加联系人界面
            // 读取自己的icon头像
            // 设置已邀请的自己
            val mUserIconUrl =
                getSharedPreferences("utils_sp", MODE_PRIVATE).getString("ownerIcon", "")
            // The icon comes from the "ownerIcon" preference and is an empty string if it was
            // never stored.
            val userBean = MemberBean(
                userId = myId,
                name = myName,
                icon = mUserIconUrl,
                isSpeaking = false,
                state = 0
            )
            // The creator is sent as the only invited member; nothing happens if operateCallback
            // is null.
            JMeetingSdk.operateCallback?.onInviteUser(groupId, mutableListOf(userBean))
        }
    }

    // 初始化视图
    override fun initView() {

        // The status bar is tinted with the same base color used for the opaque preview cover.
        BarUtils.setStatusBarColor(this, Color.parseColor("#171A1D"), false)

        myId = intent.getStringExtra("myId") ?: ""
        myName = intent.getStringExtra("myName") ?: ""
        // May be null; it is only forwarded to onInviteUser.
        groupId = intent.getStringExtra("groupId")

        // This hint also serves as the default meeting name, because createMeeting falls back to
        // it when the field is empty.
        binding.etMeetingTitle.hint = "$myName" + "发起的视频会议"
        binding.etMeetingTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The hint is grey while the field is being edited and white otherwise.
                binding.etMeetingTitle.setHintTextColor(Color.parseColor("#808080"))
            } else {
                binding.etMeetingTitle.setHintTextColor(Color.WHITE)
            }
        }

        // Tapping the root view drops focus from the title and hides the soft keyboard.
        binding.root.setSingleClick {
            binding.etMeetingTitle.clearFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etMeetingTitle.windowToken, 0)
        }

        // Both createMeeting and the LoadError observer use this lateinit dialog, so it must be
        // created before either of them runs.
        loadingDialog = FTipDialog.Builder(this@MeetingCreateActivity)
            .setIconType(FTipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在创建...")
            .create(false)

        // 关闭当前页面
        binding.ivClose.setSingleClick {
            onBackPressed()
        }

        //<editor-fold defaultstate="collapsed" desc="视频会议预览 摄像头视频画面">
        // 默认打开摄像头
        binding.ivTurnCameraOnOff.isSelected = true
        // The camera button starts selected, which this code treats as camera off, so the facing
        // switch starts hidden as well.
        binding.ivToggleFacing.gone()
        binding.ivToggleFacing.setSingleClick {
            val mProvider = mCameraProvider
            // Ignored until the provider exists. A selected facing button means the back lens, and
            // the preview is unbound and rebound so that bindPreview builds a new selector from
            // isFront.
            if (mProvider != null) {
                binding.ivToggleFacing.isSelected = !binding.ivToggleFacing.isSelected
                isFront = !binding.ivToggleFacing.isSelected
                mProvider.unbindAll()
                mRunning = false
                bindPreview(mProvider)
            }
        }

        // The camera button keeps its state across type changes but is disabled for audio. Going
        // back to video restores the preview and facing switch and reopens the camera if the
        // button shows camera on.
        binding.rgMeetingType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_video_meeting) {
                liveType = LiveType.VIDEO_MEETING
                binding.etMeetingTitle.hint = "$myName" + "发起的视频会议"
                binding.ivTurnCameraOnOff.isEnabled = true
                binding.previewview.changeVisibility(!binding.ivTurnCameraOnOff.isSelected)
                binding.ivToggleFacing.changeVisibility(!binding.ivTurnCameraOnOff.isSelected)
                // Uses #D9171A1D while the camera is on and the plain #171A1D while it is off.
                binding.coverView.setBackgroundColor(
                    Color.parseColor(
                        if (!binding.ivTurnCameraOnOff.isSelected) {
                            "#D9171A1D"
                        } else {
                            "#171A1D"
                        }
                    )
                )
                if (!binding.ivTurnCameraOnOff.isSelected) {
                    // 打开摄像头进行预览
                    openCamera()
                }
            } else {
                liveType = LiveType.AUDIO_MEETING
                binding.etMeetingTitle.hint = "$myName" + "发起的语音会议"
                binding.ivTurnCameraOnOff.isEnabled = false
                binding.previewview.gone()
                binding.ivToggleFacing.gone()
                binding.coverView.setBackgroundColor(
                    Color.parseColor("#171A1D")
                )

                // 停止视频预览
                mCameraProvider?.unbindAll()
                // Cleared so that a later openCamera binds again.
                mRunning = false
            }
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="下方的按钮模块">
        // 点击麦克风按钮进行开关麦克风
        binding.ivTurnVoiceOnOff.setSingleClick {
            // Selected means muted, because createMeeting sends audioOpen as the inverse.
            binding.ivTurnVoiceOnOff.isSelected = !binding.ivTurnVoiceOnOff.isSelected
        }

        // 点击视频按钮进行开关摄像头
        binding.ivTurnCameraOnOff.setSingleClick {
            // Selected means camera off. Turning the camera on flips the button only if openCamera
            // reports a camera; turning it off unbinds and flips at once. If openCamera returns
            // without calling back, because a preview is already running or the provider is still
            // loading, the button keeps its state.
            if (binding.ivTurnCameraOnOff.isSelected) {
                // 打开摄像头进行预览
                openCamera { opened ->
                    if (opened) {
                        changeViewState(it)
                    }
                }
            } else {
                // 停止视频预览
                mCameraProvider?.unbindAll()
                mRunning = false
                changeViewState(it)
            }
        }

        // 弹出加人界面, 进入会议
        binding.btnAddPepole.setSingleClick {
            // 1.请求服务器设置最大上限用户个数
            viewModel.requestMeetingSetting(myId)
        }
        // 加入会议
        binding.tvEnterMeeting.setSingleClick {
            // Skips the add-people flow; the lists hold whatever the participant callback last
            // supplied.
            createMeeting()
        }
        //</editor-fold>

        JMeetingSdk.operateCallback?.registerUserInvitedListener(this)
    }

    /**
     * Shows the loading dialog, builds the parameters from the current UI state and passes them to
     * the SDK. On success it closes the screen; on failure it only hides the dialog, so the user
     * can retry.
     */
    private fun createMeeting() {
        loadingDialog.show()

        // With an empty field the title is the hint, that is myName followed by 发起的视频会议 or
        // 发起的语音会议; any typed text replaces it.
        var title = binding.etMeetingTitle.hint.toString()
        val content = binding.etMeetingTitle.text
        if (null != content && content.isNotEmpty()) {
            title = content.toString()
        }

        JMeetingSdk.instance.createMeeting(
            this@MeetingCreateActivity, CreateConfParam(
                liveName = title,
                liveCreatorId = myId,
                liveCreatorName = myName,
                liveType = liveType,
                friendIds = friendList,
                mechanismId = mechanismList,
                audioOpen = !binding.ivTurnVoiceOnOff.isSelected,
                videoOpen = if (liveType == LiveType.VIDEO_MEETING) {
                    // Audio meetings always send video off, whatever the disabled camera button
                    // shows.
                    !binding.ivTurnCameraOnOff.isSelected
                } else {
                    false
                },
            ),
            success = {
                // 关闭当前页面
                loadingDialog.dismiss()
                finish()
            }) {
            // 创建失败, 只关闭弹窗
            loadingDialog.dismiss()
        }
    }

    /**
     * 打开摄像头
     */
    fun openCamera(callback: ((Boolean) -> Unit)? = null) {
        // 创建视频动态配置管理器实例
        if (cameraProviderFuture == null) {
            // startCamera runs only if permission is granted. If it is refused, the callback is
            // never invoked and the future stays null, so the next call asks again.
            RequestPermissionUtils.requestCameraPermission(this, onGranted = {
                startCamera(callback)
            })
        } else {
            val mProvider = mCameraProvider
            // If the provider is still null or a preview is already bound, the method returns
            // without calling back.
            if (mProvider != null && !mRunning) {
                // 判断是否拥有摄像头
                if (mProvider.hasCamera(mCameraSelector)) {
                    callback?.invoke(true)
                    // The callback runs before binding, so the button flips first; the check uses
                    // the lens of the last binding.
                    bindPreview(mCameraProvider!!)
                } else {
                    callback?.invoke(false)
                    toast("未检测到摄像头")
                }
            }
        }
    }

    private fun startCamera(callback: ((Boolean) -> Unit)? = null) {
        // The listener runs on the main executor, so the callback, toast and binding all happen on
        // the UI thread, and get() returns the already completed result.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture?.addListener(
            Runnable {
                try {
                    mCameraProvider = cameraProviderFuture!!.get()
                    // 判断是否拥有摄像机
                    if (mCameraProvider!!.hasCamera(mCameraSelector)) {
                        callback?.invoke(true)
                        //配置预览页
                        bindPreview(mCameraProvider!!)
                    } else {
                        callback?.invoke(false)
                        toast("未检测到摄像头")
                    }
                } catch (e: ExecutionException) {
                    // A failed provider lookup is logged and reported to the caller as false.
                    e.printStackTrace()
                    callback?.invoke(false)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    callback?.invoke(false)
                }
            }, ContextCompat.getMainExecutor(this)
        )
    }

    //相机操作具体实现
    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        // Builds a new Preview use case on each bind; for example, isFront false gives
        // LENS_FACING_BACK. bindToLifecycle ties the camera to this activity's lifecycle.
        val previewUseCase = Preview.Builder().build()
        mCameraSelector = CameraSelector.Builder()
            .requireLensFacing(if (isFront) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
            .build()
        // 配置预览页
        previewUseCase.setSurfaceProvider(binding.previewview.surfaceProvider)
        // 将预览绑定到生命周期
        cameraProvider.bindToLifecycle(this, mCameraSelector, previewUseCase)
        // Stays true until something calls unbindAll and clears it.
        mRunning = true
    }

    /**
     * Flips the camera button and derives the rest from its new state: when not selected, the
     * preview and facing switch show with the lighter cover color; when selected, they hide behind
     * the opaque color.
     */
    private fun changeViewState(view: ImageView) {
        view.isSelected = !view.isSelected
        binding.previewview.changeVisibility(!view.isSelected)
        binding.ivToggleFacing.changeVisibility(!view.isSelected)
        binding.coverView.setBackgroundColor(
            Color.parseColor(
                if (view.isSelected) {
                    "#171A1D"
                } else {
                    "#D9171A1D"
                }
            )
        )
    }

    companion object {
        /**
         * Lets Java callers call start as a static method.
         */
        @JvmStatic
        fun start(context: Context, myId: String, myName: String, groupId: String?) {
            // initView reads these extras back; a null groupId is passed along as null.
            val intent = Intent(context, MeetingCreateActivity::class.java)
                .putExtra("myId", myId)
                .putExtra("myName", myName)
                .putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }

}
