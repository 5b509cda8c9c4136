package com.eldero.android.app.jim.im.ui

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.mTmpFile
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.component.Progress
import com.eldero.android.platform.network.interfaces.ProgressListener
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.platform.tiptools.toast.toast
import com.luck.picture.lib.PictureSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.serialization.builtins.ListSerializer
import videocompress.VideoCompressListener
import java.io.File
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {

    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    private var voicePlayer: MediaPlayer? = null
    private var voicePlayScope: CoroutineScope? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so a tap outside the keyboard view hides it once per
        // gesture; the event is always passed on to super.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val kbxv = binding.includeBottomToolbar.kbxvChatMsg
            if (kbxv.isShouldHideView(ev)) {
                kbxv.hide()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        super.initData()
        // Without a chatType the screen cannot be initialised, so it shows a busy message and
        // leaves; bindJIMService still runs afterwards.
        chatType?.run { viewStates.init(this, partnerId, groupId) } ?: run {
            toast("系统繁忙，请稍后再试")
            onBackPressedDispatcher.onBackPressed()
        }
        viewStates.bindJIMService(this)
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initBulletinTopBanner()
        initChatRecordList()
        initRefreshLayout()
        initBottomToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 909 && resultCode == RESULT_OK) {  // 选择图片
            val selectList = PictureSelector.obtainMultipleResult(data)
            selectList.forEach { localMedia ->

                val file = File(localMedia.getImagePath())

                val imageWidth = localMedia.width
                val imageHeight = localMedia.height
                val fileName = localMedia.fileName
                val fileSize = localMedia.size
                // The query string carries width, height, fileName and fileSize to the local
                // message; fileName is not URL-encoded here, unlike the file branch, so names
                // containing & or ? would split the query.
                val ext = "?width=$imageWidth&height=$imageHeight&fileName=$fileName&fileSize=$fileSize"

                val msgId = viewStates.generateImageMessage(localMedia.path + ext).first

                // The first upload reuses the same msgId and ext; on failure the catch block waits
                // 500 ms with a one-shot TimerX and sends the identical UploadFile once more, so
                // the placeholder message is updated rather than duplicated.
                requester.transmit(
                    scope = netLifeScope().catch {
                        TimerX(500, 1, TimeUnit.MILLISECONDS)
                            .finish {
                                requester.transmit(
                                    netLifeScope(),
                                    ChatMsgIntent.UploadFile(file, MsgType.IMAGE, msgId, ext)
                                )
                            }
                            .start()
                    },
                    intent = ChatMsgIntent.UploadFile(file, MsgType.IMAGE, msgId, ext)
                )
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // mTmpFile is the camera output; when it is null the result is ignored.
            compressImageAndSend(mTmpFile ?: return)
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            val uri = data?.data ?: return
            val file = FileUtils.getFileFromUri(this, uri)
            if (file.exists() && file.isFile) {
                if (!file.name.contains(".")) {
                    toast("不支持的视频格式")
                    return
                } else {
                    // The check above guarantees a dot, so ext is the text after the last one,
                    // e.g. "clip.MP4" gives "MP4" and is lowercased before lookup.
                    val ext = file.name.substring(file.name.lastIndexOf(".") + 1)
                    if (ext.lowercase(Locale.ROOT) in AppConfig.supportVideoFormats) {
                        // A compressed copy already cached under cacheDir/video with the same name
                        // is sent directly, skipping another compression pass.
                        val compressedVideoFile = cacheDir.resolve("video").resolve(file.name)
                        if (compressedVideoFile.exists()) {
                            prepareVideoAndSend(compressedVideoFile)
                        } else {
                            viewStates.cameraService?.compressVideo(this, file, object : VideoCompressListener {
                                override fun onSaveVideoFailed(errorCode: Int) {
                                    LogDog.v("onSaveVideoFailed===：$errorCode", "ChatMsgActivity")
                                    // If compression fails, the original uncompressed file is sent
                                    // instead so the user's choice is not lost.
                                    prepareVideoAndSend(file)
                                }

                                override fun onSaveVideoSuccess(path: String?) {
                                    LogDog.v("onSaveVideoSuccess===：$path", "ChatMsgActivity")
                                    // A null path on success sends nothing.
                                    if (path != null) {
                                        prepareVideoAndSend(File(path))
                                    }
                                }

                                override fun onSaveVideoCanceled() {
                                }

                                override fun onProgressUpdate(percent: Float) {
                                    LogDog.v("onProgressUpdate===：$percent", "ChatMsgActivity")
                                }
                            })
                        }
                        return
                    } else {
                        toast("不支持的视频格式")
                        return
                    }
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            val path = data?.getStringExtra("path")
            if (path.isNullOrEmpty()) return
            prepareVideoAndSend(File(path))
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data == null) {
                return
            }
            val uri = data.data ?: return
            val file = FileUtils.getFileFromUri(this, uri)
            if (file.exists() && file.isFile) {
                // With no dot, lastIndexOf returns -1 and ext becomes the whole name, which then
                // falls through to the generic file branch.
                val dotIndex = file.name.lastIndexOf(".")
                // URLEncoder encodes form-style, turning spaces into "+"; restoring ":" and "/"
                // and mapping "+" to "%20" yields a path-style string, e.g. "my doc.pdf" becomes
                // "my%20doc.pdf".
                fun encode(input: String): String {
                    // get encode string
                    var text = URLEncoder.encode(input, "UTF-8")
                    // replace special char
                    text = Pattern.compile("%3A").matcher(text).replaceAll(":")
                    text = Pattern.compile("%2F").matcher(text).replaceAll("/")
                    text = Pattern.compile("\\+").matcher(text).replaceAll("%20")
                    return text
                }
                val encodeUrl = encode(file.name)

                val ext = file.name.substring(dotIndex + 1)
                // Files picked through the generic picker are routed by extension, so images and
                // videos get the same compression path as the dedicated pickers.
                if (ext.lowercase() in AppConfig.supportImageFormats) {
                    compressImageAndSend(file)
                } else if (ext.lowercase() in AppConfig.supportVideoFormats) {
                    prepareVideoAndSend(file)
                } else {
                    try {
                        val ext2 = "?fileName=${encodeUrl}&fileSize=${file.length()}"
                        val msgId = viewStates.generateFileMessage(AppConfig.defaultSourceUrl + ext2).first
                        val dateUploadListener = object : ProgressListener() {
                            override fun onProgress(p: Progress) {
                                LogDog.v("onProgress===：$msgId ${p.progress()}", "ChatMsgActivity")
                            }
                        }
                        requester.transmit(
                            scope = netLifeScope().catch { err ->
                                LogDog.e("上传文件异常", occurred = err)
                                // Retries once after 500 ms with the same listener and msgId; the
                                // error message is toasted immediately, before the retry finishes.
                                TimerX(500, 1, TimeUnit.MILLISECONDS)
                                    .finish {
                                        requester.transmit(
                                            netLifeScope(),
                                            ChatMsgIntent.UploadFile(file, MsgType.FILE, msgId, ext2, dateUploadListener)
                                        )
                                    }
                                    .start()
                                toast(err.message)
                            },
                            intent = ChatMsgIntent.UploadFile(file, MsgType.FILE, msgId, ext2, dateUploadListener)
                        )
                    } catch (e: Exception) {
                        LogDog.e("选择文件异常", occurred = e)
                    }
                }
            }
        }
    }

    /**
     * Service and keyboard view are released before super.onDestroy; the voice scope is cancelled
     * first so no pending coroutine touches the player after release.
     */
    override fun onDestroy() {
        viewStates.unbindJIMService(this)
        binding.includeBottomToolbar.kbxvChatMsg.destroy()

        voicePlayScope?.cancel()
        voicePlayer?.run {
            if (isPlaying) {
                stop()
            }
            release()
        }
        // Cleared so a late callback finds no released player to reuse.
        voicePlayer = null

        super.onDestroy()
    }

    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
        observeChatRecords()
        onReceiveEvent()
        observeTopBulletins()

        selectForShareContactLauncher = viewStates.personSelectorService?.registerSelectForForward(this) {
            if (it != null) {
                // An empty selection decodes to an empty list and returns without sending.
                val selectedItems = AppConfig.jsonDecoder
                    .decodeFromString(ListSerializer(SelectedItem.serializer()), it.selectedItems)
                    .takeIf { value -> value.isNotEmpty() } ?: return@registerSelectForForward

                viewStates.sendForwardMessage(
                    selectedItems = selectedItems,
                    forwardChatRecords = currentChatRecords
                        .filter { chatRecord -> chatRecord.isSelected }
                        .let { filteredForwardChatRecords ->
                            if (viewStates.isMergeForward)
                                // Merged forwarding drops only records with unsupported files,
                                // while item-by-item forwarding drops any record marked
                                // unsupported for forwarding.
                                filteredForwardChatRecords.filterNot { chatRecord -> chatRecord.unSupportForwardFile }
                            else
                                filteredForwardChatRecords.filterNot { chatRecord -> chatRecord.unSupportToForward }
                        },
                    extraMessage = it.extraMessage.orEmpty()
                )
                // Selection is cleared and, if multi-select mode is on, it is toggled off and the
                // normal input bar restored, so the list leaves select mode after a forward.
                viewStates.clearSelectedChatRecords()
                binding.run {
                    if (rvChatMsg.getBindingAdapter().toggleMode) {
                        rvChatMsg.getBindingAdapter().toggle()
                        includeBottomToolbar.llMoreFunction.gone()
                        includeBottomToolbar.kbxvChatMsg.visible()
                    }
                }
            }
        }
    }
}
