/*
 * Manages a group's mute-all switch and the list of members in its speak whitelist. Toggling the
 * switch sends ForbiddenAllSpeak; when that succeeds, the whitelist section is shown or hidden and
 * the list is reloaded. Members picked in the selector come back as a SelectedDingMembers event
 * and are added, and row clicks remove them. Each change that succeeds calls onTransmit to fetch
 * the list again. When the screen closes, it returns RESULT_OK only if the switch ends up
 * different from the state it was opened with.
 */
package com.eldero.android.app.jim.group.ui.forbiddenspeak

import android.app.Activity
import android.graphics.Color
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.viewModels
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedDingMembers
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.data.model.forbiddenspeak.SpeakWhiteList
import com.eldero.android.app.jim.group.databinding.GroupActivityForbiddenSpeakBinding
import com.eldero.android.app.jim.group.databinding.GroupItemWhiteListBinding
import com.eldero.android.app.jim.group.domain.forbiddenspeak.GroupForbiddenSpeakIntent
import com.eldero.android.app.jim.group.domain.forbiddenspeak.GroupForbiddenSpeakRequester
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.jim.widgets.button.SwitchButton
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setDifferModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.intentOf
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast

/**
 * @description 群聊禁言
 */
class GroupForbiddenSpeakActivity : BaseJIMActivity<GroupForbiddenSpeakStateHolder, GroupActivityForbiddenSpeakBinding>() {

    private val groupId: String? by bundle()

    /**
     * A value of 2 means the group is muted; it sets the switch's starting state, the whitelist
     * section's visibility and the check made on exit.
     */
    private val groupState: Int by bundle()

    private val groupMemberNum: Int by bundle()

    /**
     * Sent as the page number in every whitelist request. Nothing here changes it, so every load
     * asks for page 1, sized by groupMemberNum.
     */
    private var pageNo = 1

    internal val requester by viewModels<GroupForbiddenSpeakRequester>()


    companion object {

        // Request code the caller sees in onActivityResult; the result is RESULT_OK only when the
        // mute state changed.
        const val SET_FORBIDDEN_SPEAK = 1003

        private const val GROUP_ID = "groupId"

        private const val GROUP_STATE = "groupState"

        private const val GROUP_MEMBER_NUM = "groupMemberNum"

        // Stores the arguments as extras under keys matching the bundle-delegated properties
        // above, so the screen can read them back.
        @JvmStatic
        fun start(context: Activity, groupId: String, groupState: Int, groupMemberNum: Int) {
            context.startActivityForResult(
                context.intentOf<GroupForbiddenSpeakActivity>(
                    GROUP_ID to groupId,
                    GROUP_STATE to groupState,
                    GROUP_MEMBER_NUM to groupMemberNum
                ),
                SET_FORBIDDEN_SPEAK
            )
        }
    }

    override fun initView() {
        super.initView()
        //状态栏颜色+文字深色
        statusBarColor(Color.parseColor("#F7F7F7"))
        darkMode(true)
        binding.includeTopToolbar.tvTitle.text = "设置群内禁言"

        // 物理返回键
        onBackPressedDispatcher.addCallback {
            // 禁言状态有变化时通知上一页刷新
            if ((groupState == 2) != binding.switchForbiddenSpeak.isChecked) {
                setResult(RESULT_OK)
            }
            finish()
        }

        // Does the same as the system back callback, so both ways out report a changed mute state.
        // For example, if it opened with groupState 2 and the switch is now off, the caller gets
        // RESULT_OK.
        binding.includeTopToolbar.ivBack.onAvoidDuplicateClick {
            if ((groupState == 2) != binding.switchForbiddenSpeak.isChecked) {
                setResult(RESULT_OK)
            }
            finish()
        }
        initForbiddenAllSpeak()
        initSpeakWhiteList()
    }

    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
        onReceiveEvent()
    }

    private fun onReceiveEvent() {
        receiveEventLive<SelectedDingMembers> { event ->
            val membersIds = event.members.map { member -> member.first }.joinToString(",")
            requester.transmit(dialogScope().catch { toast(it.message ?: "添加失败！") }, GroupForbiddenSpeakIntent.SetSpeakWhiteList(groupId ?: throw IllegalStateException("groupId is null"), membersIds))
        }
    }

    override fun onTransmit() {
        // Loads the whitelist only while mute-all is on. The handlers in onReceiveMVI call this
        // again after each successful change, which keeps the list current.
        if (binding.switchForbiddenSpeak.isChecked) requester.transmit(GroupForbiddenSpeakIntent.GetSpeakWhiteList(groupId ?: throw IllegalStateException("groupId is null"), pageNo, groupMemberNum))
    }

    private fun initForbiddenAllSpeak() {
        binding.switchForbiddenSpeak.run {
            isChecked = groupState == 2
            setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
                    // If the request fails, the switch goes back to its previous state without
                    // firing this listener again, so it does not send a second request.
                    requester.transmit(dialogScope().catch {
                        toast(it.message ?: "操作失败！")
                        this@run.setCheckedWithoutCallback(!checked)
                    }, GroupForbiddenSpeakIntent.ForbiddenAllSpeak(groupId ?: throw IllegalStateException("groupId is null"), if (checked) 1 else 0))
                }
            })
        }
    }

    private fun initSpeakWhiteList() {
        showOrHideSpeakWhiteList(groupState == 2)
        binding.tvAddMember.onAvoidDuplicateClick {
            // When dingService is null, the click does nothing. Any selection that is made comes
            // back through onReceiveEvent.
            viewStates.dingService?.startDingSelectorInGroup(this, groupId ?: "")
        }
        binding.rvSpeakWhiteList.linear().divider {
            setDivider(1, false)
            setColor("#EAECED")
        }.setup {
            addType<SpeakWhiteList>(R.layout.group_item_white_list)
            onBind {
                getBinding<GroupItemWhiteListBinding>().run {
                    val whiteList = getModel<SpeakWhiteList>()
                    ivMemberAvatar.load(whiteList.icon) {
                        val radius = 8f.dpToPx()
                        transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                    }
                    // Shows the remark when there is one and falls back to imRealName when it is
                    // empty.
                    tvMemberName.text = whiteList.remark.ifEmpty { whiteList.imRealName }
                }
            }
            // Removes the tapped row's member by iid. The list itself only changes after the
            // reload triggered in onReceiveMVI.
            onClick(R.id.tv_remove) {
                Log.i("ForbiddenSpeak", "onClick: $modelPosition")
                val whiteList = getModel<SpeakWhiteList>()
                requester.transmit(dialogScope().catch { toast(it.message ?: "移除失败！") }, GroupForbiddenSpeakIntent.RemoveSpeakWhiteList(groupId ?: throw IllegalStateException("groupId is null"), whiteList.iid))
            }
            itemDifferCallback = object : ItemDifferCallback {
                // Returns a payload for every changed item, so the differ reports them as payload
                // updates instead of plain item changes.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
            }
        }
    }

    private fun onReceiveMVI() {
        requester.receive(this) {
            // The mute result shows or hides the section based on the type that was sent, then
            // reloads. The reload does nothing when mute was just turned off, because the switch
            // is then unchecked.
            when (it) {
                is GroupForbiddenSpeakIntent.ForbiddenAllSpeak -> if (it.success) {
                    showOrHideSpeakWhiteList(it.type == 1)
                    onTransmit()
                }
                else toast("设置失败")
                is GroupForbiddenSpeakIntent.GetSpeakWhiteList -> binding.run {
                    rvSpeakWhiteList.setDifferModels(it.whiteList)
                    // The divider below the list is shown only when there is at least one
                    // whitelisted member.
                    if (it.whiteList.isEmpty()) {
                        splitLine2.gone()
                    } else {
                        splitLine2.visible()
                    }
                }
                is GroupForbiddenSpeakIntent.SetSpeakWhiteList -> if (it.success) onTransmit() else toast("添加失败")
                is GroupForbiddenSpeakIntent.RemoveSpeakWhiteList -> if (it.success) onTransmit() else toast("移除失败")
            }
        }
    }

    /**
     * 添加指定人禁言区域
     * @param isShow 显示/隐藏
     */
    private fun showOrHideSpeakWhiteList(isShow: Boolean) {
        // Only the add-member area is toggled here. The list below it keeps whatever it last
        // showed.
        if (isShow) binding.llAddSpeakers.visible() else binding.llAddSpeakers.gone()
    }
}
