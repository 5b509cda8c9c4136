/*
 * Shows a group reached through a QR code and lets the user join it or back out. start packs the
 * group id and code into the launching intent; onTransmit then asks JoinGroupRequester to load the
 * group, and onReceiveMVI routes the requester's results back to the views. The group load returns
 * a StateFlow that is collected to fill the avatar, name and member count, while the join result
 * either closes the page or opens the group chat. The join button's label is shared state:
 * showGroupInfo and showError set it, and the click handler reads it to pick an action.
 */
package com.eldero.android.app.jim.group.ui.qrcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.databinding.GroupActivityJoinGroupBinding
import com.eldero.android.app.jim.group.domain.qrcode.JoinGroupIntent
import com.eldero.android.app.jim.group.domain.qrcode.JoinGroupRequester
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.spannablex.setSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.timerx.TimerX
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.TimeUnit

class JoinGroupActivity : BaseJIMActivity<StateHolder, GroupActivityJoinGroupBinding>() {

    /**
     * A ViewModel, so it outlives configuration changes; both intents go out through transmit and
     * their results come back through receive.
     */
    private val requester by viewModels<JoinGroupRequester>()

    /**
     * Both values come from the launching intent's extras; without them, the checkNotNull calls
     * below throw IllegalStateException.
     */
    private val groupId: String? by bundle()
    private val code: String? by bundle()

    private val defaultAvatarRes: Int by lazy {
        com.eldero.android.app.jim.base.R.drawable.ic_default_avatar
    }

    /**
     * May be null, in which case the successful-join path just finishes without opening a chat.
     */
    private val iMService: IMSpi? by lazy { service(IMSpi::class) }

    companion object {
        private const val GROUP_ID = "groupId"
        private const val CODE = "code"

        @JvmStatic
        fun start(context: Context, groupId: String, code: String) {
            val params = arrayOf<Pair<String, Any?>>(
                GROUP_ID to groupId,
                CODE to code,
            )
            val intent = Intent(context, JoinGroupActivity::class.java)
            // params always holds two entries here, so this branch is always taken.
            if (params.isNotEmpty()) {
                intent.withArguments(*params)
            }
            // A non-Activity context has no task to start into, so the new-task flag is added.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        statusBarColor(this, color(com.eldero.android.app.jim.base.R.color.md_theme_light_background))
        darkMode(this, true)
        initTopToolbar()
        initButton()
    }

    private fun initButton() {
        binding.btnJoin.apply {
            // The button text tells whether the page shows an error or a group to join
            onAvoidDuplicateClick {
                // Compares against the literal labels written by showGroupInfo and showError; any
                // other text, such as before loading completes, makes the click do nothing.
                when (text) {
                    "我知道了" -> onBackPressedDispatcher.onBackPressed()
                    "加入群聊" -> requester.transmit(
                        dialogScope().catch {
                            // A failed join request swaps the page to the error state, so the next
                            // click takes the back branch.
                            showError(it.message ?: "未知错误")
                        },
                        JoinGroupIntent.JoinGroup(
                            checkNotNull(code) { "code is null" },
                            checkNotNull(groupId) { "groupId is null" }
                        )
                    )
                }
            }
        }
    }

    private fun initTopToolbar() {
        val topLayout = binding.includeTopToolbar
        // This callback also handles the onBackPressed call made from the button, so both paths
        // finish the activity.
        onBackPressedDispatcher.addCallback {
            finish()
        }
        topLayout.ivBack.onAvoidDuplicateClick {
            finish()
        }
        topLayout.tvTitle.text = "加入群聊"
    }

    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
    }

    private fun onReceiveMVI() {
        requester.receive(this) {
            if (it is JoinGroupIntent.LoadGroupInfo) {
                // A null groupInfo is ignored and the page stays unchanged.
                it.groupInfo?.let(::onGroupInfoLoaded)
            } else if (it is JoinGroupIntent.JoinGroup) {
                if (it.success) {
                    // When approval is needed, the user only gets a toast and the page closes
                    // through TimerX's finish callback instead of right away.
                    if (it.needPermission) {
                        toast("群聊申请已发送给群主及群管理员，请等待确认")
                        TimerX(500, 1, TimeUnit.MILLISECONDS)
                            .finish {
                                finish()
                            }
                            .start()
                    } else {
                        toast("加入群聊成功")
                        TimerX(500, 1, TimeUnit.MILLISECONDS)
                            .finish {
                                // The group name is taken from tvTip by cutting at the first
                                // newline, e.g. "Team\n（12）" gives "Team", so it depends on the
                                // text layout built in showGroupInfo.
                                iMService?.jumpToChatActivity(
                                    binding.tvTip.text.toString().substringBefore("\n"),
                                    this@JoinGroupActivity,
                                    ChatType.GROUP,
                                    null,
                                    groupId!!
                                )
                                finish()
                            }
                            .start()
                    }
                } else {
                    showError("通过二维码入群失败")
                }
            }
        }
    }

    override fun onTransmit() {
        // Runs the first group load; failures show in the error state.
        requester.transmit(
            netLifeScope().catch {
                showError(it.message ?: "未知错误")
            },
            JoinGroupIntent.LoadGroupInfo(checkNotNull(groupId) { "groupId is null" })
        )
    }

    private fun onGroupInfoLoaded(groupInfoFlow: StateFlow<Group?>) {
        scopeLife {
            // Collection stops below STARTED and restarts on return, so each update of the flow
            // re-renders the views; each call to this method launches another collector.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupInfoFlow.collect {
                    // Null values are skipped, leaving whatever the views already show.
                    if (it != null) {
                        showGroupInfo(it)
                    }
                }
            }
        }
    }

    private fun showGroupInfo(group: Group) {
        binding.apply {

            ivAvatar.load(group.avatar) {
                crossfade(true)
                placeholder(defaultAvatarRes)
                error(defaultAvatarRes)
                transformations(RoundedCornersTransformation(8f.dpToPx()))
            }

            // Two lines: the name, then the member count in full-width parentheses, painted gray
            // through HighlightSpan.
            tvTip.text = SpannableStringBuilder()
                .append(group.groupName)
                .append("\n")
                .append("（${group.memberNum}）".setSpan(HighlightSpan(Color.parseColor("#999999"))))

            // This label switches the click handler to sending the join request.
            btnJoin.text = "加入群聊"
        }
    }

    private fun showError(error: String) {
        binding.apply {
            // The error image replaces the avatar, and the new label makes the button leave the
            // page.
            ivAvatar.load(R.drawable.group_ic_qrcode_error)
            tvTip.text = error
            btnJoin.text = "我知道了"
        }
    }
}
